/*
 * Wraps the family, member, sharing, invitation and user-profile endpoints as form POST calls,
 * each answered through the caller's IBaseAction. Every method follows one path: it checks
 * connectivity, builds an OkGo request tagged with this model instance, adds the session Cookie
 * and form parameters, and runs it asynchronously. On success the endpoint address and the raw
 * body go to requestSuccess; on failure the error body goes to requestError. Shared state lives
 * outside the class, in MyApplication's cookie, uid and homeId and in the stored LOGIN_RESULT
 * JSON, so login must have filled these before any call. Offline, only a toast appears and iAction
 * is never called.
 */
package com.pellaza.smarthome.request.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.smarthome.HomeBean;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.bean.smarthome.news.NotificationMessageBean;
import com.pellaza.smarthome.request.presenter.IBaseAction;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.NetUtils;
import com.pellaza.smarthome.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Holds no fields, so one instance can serve any number of calls. Each request is tagged with the
 * instance, so cancelling that tag through OkGo stops every pending request this instance started.
 */
public class FamilyModel {
    /**
     * 获取家列表
     *
     * @param context
     * @param iAction
     */
    public void getFamily(Context context, final IBaseAction iAction) {
        // Connectivity is checked before the request is built. When the check fails, the method
        // shows a toast and returns without calling iAction, so a caller waiting for either
        // callback gets no answer.
        if (NetUtils.isConnected(context)) {
            // The list is keyed by MyApplication.uid plus a fixed device value of 1. The cookie
            // and uid are read when the call is made, so a completed login must already have set
            // them.
            OkGo.<String>post("http://api.smarthome.example/action/home/list")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 1)
                    .params("uid", MyApplication.uid)
                    .execute(new StringCallback() {
                        // The endpoint address is passed as the first argument, so a single
                        // IBaseAction shared by several requests can tell which one answered.
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The try block guards only the listener call. An exception thrown
                            // while the caller handles the body is printed and swallowed here, so
                            // it never reaches OkGo.
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/home/list", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // OkGo routes failed calls here instead of to onSuccess. The body handed
                        // on is whatever the error response holds, so it may not be the server's
                        // usual reply.
                        @Override
                        public void onError(Response<String> response) {
                            // Runs the library's default error handling before the listener is
                            // told.
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            // R.string.net_unconnected is resolved against the passed context. This toast is the
            // only feedback for an offline call.
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取家庭成员列表
     *
     * @param context
     * @param homeId
     * @param iAction
     */
    public void getFamilyMember(Context context, String homeId, final IBaseAction iAction) {
        // The home is named by the homeId argument rather than MyApplication.homeId, so members of
        // any home the caller chooses can be listed.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://api.smarthome.example/action/user/family")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The result is keyed by this endpoint's address, as in getFamily,
                                // so a shared listener can tell the member list from the home
                                // list.
                                iAction.requestSuccess("http://api.smarthome.example/action/user/family", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // No dialog is involved here, so on error only the listener needs to
                            // react.
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加家庭
     *
     * @param context
     * @param home
     * @param iAction
     */
    public void addFamily(Context context, HomeBean.Home home, final IBaseAction iAction) {
        // The loading dialog is built up front with this context. It is shown only after the
        // network check passes, so an offline call shows nothing but the toast.
        DialogUtils.getInstance().createLoadingDialog(context);
        if (NetUtils.isConnected(context)) {
            // The dialog is shown before the request is queued and closed in both callbacks. That
            // way it covers exactly the time the request is in flight.
            DialogUtils.getInstance().showDialog();
            OkGo.<String>post("http://api.smarthome.example/action/home/add")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("name", home.getName())
                    .params("num", home.getNum())
                    .params("street",
                            home.getAddress() + "," + home.getAddress_detail())
                    .params("district", home.getDistrict())
                    .params("wifi", home.getWifi())
                    .params("uid", MyApplication.uid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/home/add", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // closeDialog comes after the try block, so the dialog is dismissed
                            // even when requestSuccess throws.
                            DialogUtils.getInstance().closeDialog();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                            // The dialog closes only after the listener has run, so it stays up
                            // while the error is being handled.
                            DialogUtils.getInstance().closeDialog();
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加家庭成员
     *
     * @param context
     * @param name
     * @param phone
     * @param pwd
     * @param code
     * @param iAction
     */
    public void addFamilyMember(Context context, String name, String phone, String pwd,
                                String code, final IBaseAction iAction) {
        // Uses the same dialog sequence as addFamily: create it, show it when online, and close it
        // in either callback.
        DialogUtils.getInstance().createLoadingDialog(context);
        if (NetUtils.isConnected(context)) {
            DialogUtils.getInstance().showDialog();
            // Only the member name is written to the log. The phone, password and code travel in
            // the form body alone.
            Log.e("家人名称", "addFamilyMember: " + name);
            // The member joins the home held in MyApplication.homeId, so that field must point at
            // the current home before this call. The name, phone, password and code are sent
            // exactly as passed, with no checks in this method.
            OkGo.<String>post("http://api.smarthome.example/action/user/member/add")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("name", name)
                    .params("phone", phone)
                    .params("pwd", pwd)
                    .params("code", code)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/member/add", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Closing after the try block means a throwing success handler still
                            // dismisses the dialog.
                            DialogUtils.getInstance().closeDialog();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                            // The dialog is dismissed only after requestError has returned.
                            DialogUtils.getInstance().closeDialog();
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除家庭成员
     *
     * @param context
     * @param memberId
     * @param iAction
     */
    public void deleteFamilyMember(Context context, String memberId, final IBaseAction iAction) {
        // Removal runs without a loading dialog, unlike add and rename, so any progress display is
        // up to the caller.
        if (NetUtils.isConnected(context)) {
            // The request names both the member and the home. The home comes from
            // MyApplication.homeId, not from an argument, so the member is removed from whichever
            // home that field holds at call time.
            OkGo.<String>post("http://api.smarthome.example/action/user/member/remove")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("memberId", memberId)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/member/remove", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The error body goes straight to the listener. Nothing in this method
                            // retries or restores local state.
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重命名家庭成员
     *
     * @param context
     * @param memberId
     * @param memberName
     * @param iAction
     */
    public void renemeFamilyMember(Context context, String memberId, String memberName,
                                   final IBaseAction iAction) {
        // Follows the same create, show and close dialog pattern as addFamilyMember.
        DialogUtils.getInstance().createLoadingDialog(context);
        if (NetUtils.isConnected(context)) {
            DialogUtils.getInstance().showDialog();
            // The new name is sent exactly as passed, with no emptiness check, unlike
            // updateFamilyName.
            OkGo.<String>post("http://api.smarthome.example/action/user/member/rename")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("memberId", memberId)
                    .params("memberName", memberName)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/member/rename", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Closes after requestSuccess returns or throws, so a failed handler
                            // never leaves the dialog stuck open.
                            DialogUtils.getInstance().closeDialog();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                            // The listener sees the error before the dialog disappears.
                            DialogUtils.getInstance().closeDialog();
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享设备给成员
     *
     * @param context
     * @param deviceId
     * @param memberId
     * @param iAction
     */
    public void shareDevice(Context context, String deviceId, String memberId,
                            final IBaseAction iAction) {
        // Device, scene and room sharing share one shape: the item id, the member id and
        // MyApplication.homeId, with no dialog.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://api.smarthome.example/action/device/share")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId", deviceId)
                    .params("memberId", memberId)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The endpoint address is the key a shared listener can use to
                                // tell this share from the scene and room shares.
                                iAction.requestSuccess("http://api.smarthome.example/action/device/share", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享场景给成员
     *
     * @param context
     * @param sceneId
     * @param memberId
     * @param iAction
     */
    public void shareScene(Context context, String sceneId, String memberId,
                           final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Uses the same parameters as shareDevice, with sceneId in place of deviceId.
            OkGo.<String>post("http://api.smarthome.example/action/scene/share")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("sceneId", sceneId)
                    .params("memberId", memberId)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The scene share result is delivered with its own endpoint
                                // address, just as the device and room shares are.
                                iAction.requestSuccess("http://api.smarthome.example/action/scene/share", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享房间给成员
     *
     * @param context
     * @param roomId
     * @param memberId
     * @param iAction
     */
    public void shareRoom(Context context, String roomId, String memberId,
                          final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Uses the same parameters as shareDevice, with roomId in place of deviceId. It also
            // relies on MyApplication.homeId being current.
            OkGo.<String>post("http://api.smarthome.example/action/room/share")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("roomId", roomId)
                    .params("memberId", memberId)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/room/share", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed room share reaches the listener through requestError, like
                            // every other call in this class.
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新家庭信息
     *
     * @param context
     * @param home
     * @param iAction
     */
    public void updateFamily(Context context, HomeBean.Home home, final IBaseAction iAction) {
        // Uses the same dialog sequence as addFamily, so only one loading state is visible while
        // the update runs.
        DialogUtils.getInstance().createLoadingDialog(context);
        if (NetUtils.isConnected(context)) {
            DialogUtils.getInstance().showDialog();
            // Sends the full home record with its id, so the server can tell which home to change.
            // The other fields match addFamily.
            OkGo.<String>post("http://api.smarthome.example/action/home/update")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("id", home.getId())
                    .params("name", home.getName())
                    .params("wifi", home.getWifi())
                    .params("num", home.getNum())
                    .params("street",
                            home.getAddress() + "," + home.getAddress_detail())
                    .params("district", home.getDistrict())
                    .params("uid", MyApplication.uid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/home/update", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // closeDialog runs after the try block, whatever requestSuccess does.
                            DialogUtils.getInstance().closeDialog();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                            // The dialog is dismissed after requestError returns.
                            DialogUtils.getInstance().closeDialog();
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新家庭名称
     *
     * @param context
     * @param homeId
     * @param name
     * @param iAction
     */
    public void updateFamilyName(Context context, String homeId, String name, final IBaseAction iAction) {
        // The dialog is created before validation. An empty name returns before showDialog, so
        // nothing is displayed in that case.
        DialogUtils.getInstance().createLoadingDialog(context);
        // TextUtils.isEmpty treats both null and an empty string as empty, so either stops here
        // with a toast and no request. A name made only of spaces still passes.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "家庭名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (NetUtils.isConnected(context)) {
            DialogUtils.getInstance().showDialog();
            // The uid comes from the JSON saved under LOGIN_RESULT, not from MyApplication.uid.
            // This call therefore depends on that stored login result having been written and
            // containing a user.
            String result = SPUtils.getInstance().getString("LOGIN_RESULT");
            LoginBean loginBean = JsonUtil.parse(result, LoginBean.class);
            // The home is named by the homeId argument and only its name changes. The rest of the
            // record is left to updateFamily.
            OkGo.<String>post("http://api.smarthome.example/action/home/update/name")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", homeId)
                    .params("uid", loginBean.getUser().getId())
                    .params("name", name)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/home/update/name", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // As in the other dialog-backed calls, the close sits outside the try
                            // block.
                            DialogUtils.getInstance().closeDialog();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                            DialogUtils.getInstance().closeDialog();
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除家庭
     *
     * @param context
     * @param homeId
     * @param uid
     * @param iAction
     */
    public void deleteFamily(Context context, String homeId, String uid, final IBaseAction iAction) {
        // The caller passes in both the home and the uid, and no dialog is shown while the removal
        // runs.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://api.smarthome.example/action/home/remove")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", homeId)
                    .params("uid", uid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/home/remove", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed removal is reported only through requestError. No local
                            // home list is touched here.
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取手机验证码
     *
     * @param context
     * @param phone
     * @param iAction
     */
    public void getCode(Context context, String phone, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // This is the only request in the class that sends no Cookie header, so it works
            // before a session exists. It carries just the phone number.
            OkGo.<String>post("http://api.smarthome.example/passport/sms/reg")
                    .tag(this)
                    .params("phone", phone)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/passport/sms/reg", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送邀请短信
     *
     * @param context
     * @param phone
     * @param inviteName
     * @param iAction
     */
    public void getInviteCode(Context context, String phone, String inviteName, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // The admin name, first home name and admin phone all come from the stored login
            // result. Because of get(0), the invitation always names the first home in that list.
            // An empty list throws before any request is sent.
            String result = SPUtils.getInstance().getString("LOGIN_RESULT");
            LoginBean loginBean = JsonUtil.parse(result, LoginBean.class);
            // Unlike getCode, this request carries the session cookie, so it needs a logged-in
            // user.
            OkGo.<String>post("http://api.smarthome.example/action/user/invite/sms")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("phone", phone)
                    .params("inviteName", inviteName)
                    .params("adminName", loginBean.getUser().getName())
                    .params("homeName", loginBean.getUser().getHome().get(0).getName())
                    .params("adminPhone", loginBean.getUser().getPhone())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/invite/sms", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 查询用户是否存在
     *
     * @param context
     * @param phone
     * @param iAction
     */
    public void queryUser(Context context, String phone, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Sends only the phone number and the cookie. Interpreting the reply is left to the
            // caller's requestSuccess handler.
            OkGo.<String>post("http://api.smarthome.example/action/user/id")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("phone", phone)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/id", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 邀请成员加入家庭
     *
     * @param context
     * @param memberId
     * @param iAction
     */
    public void askUser(Context context, String memberId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Like getInviteCode, this reads the admin and home names from the stored login. The
            // home id, however, comes from MyApplication.homeId.
            String result = SPUtils.getInstance().getString("LOGIN_RESULT");
            LoginBean loginBean = JsonUtil.parse(result, LoginBean.class);
            // Reading the first home's name for the log also throws on an empty home list, before
            // the request is built.
            Log.e("homeName", loginBean.getUser().getHome().get(0).getName());
            OkGo.<String>post("http://api.smarthome.example/action/user/member/ask")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("memberId", memberId)
                    .params("homeId", MyApplication.homeId)
                    .params("adminName", loginBean.getUser().getName())
                    .params("homeName", loginBean.getUser().getHome().get(0).getName())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/member/ask", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取提醒信息
     *
     * @param context
     * @param homeId
     * @param userId
     * @param iAction
     */
    public void getUserNote(Context context, String homeId, String userId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Sends a fixed index of 1 and size of 20 along with the cookie, so repeated calls ask
            // for the same slice every time.
            OkGo.<String>post("http://api.smarthome.example/action/user/note")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("index", 1)
                    .params("size", 20)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/note", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 家庭绑定
     *
     * @param context
     * @param data
     * @param iAction
     */
    public void joinHome(Context context, NotificationMessageBean.Data data, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // The joining member's name is taken from the stored login result. That result must
            // exist when a notification is accepted.
            String result = SPUtils.getInstance().getString("LOGIN_RESULT");
            LoginBean loginBean = JsonUtil.parse(result, LoginBean.class);
            // The admin id, home id, admin name and note id all come from the notification being
            // accepted. Data must therefore carry a user part, or the getUser() calls fail before
            // the request is sent.
            OkGo.<String>post("http://api.smarthome.example/action/user/member/bind")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("adminId", data.getUser().getAdminId())
                    .params("homeId", data.getUser().getHomeId())
                    .params("adminName", data.getUser().getAdminName())
                    .params("memberName", loginBean.getUser().getName())
                    .params("noteId", data.getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/member/bind", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拒绝家庭绑定
     *
     * @param context
     * @param noteId
     * @param iAction
     */
    public void refuseJoinHome(Context context, String noteId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Needs only the notification id. Unlike joinHome, it reads no stored login data.
            OkGo.<String>post("http://api.smarthome.example/action/user/member/refuse")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("noteId", noteId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/member/refuse", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更换用户头像
     *
     * @param context
     * @param data
     * @param suffix
     * @param iAction
     */
    public void changeUserAvatar(Context context, String data, String suffix, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // The image arrives as the data string plus its suffix and is sent as ordinary form
            // fields, not as a file part. No conversion of data happens here.
            OkGo.<String>post("http://api.smarthome.example/action/user/avatar")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("data", data)
                    .params("suffix", suffix)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/avatar", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用户重命名
     *
     * @param context
     * @param name
     * @param iAction
     */
    public void userRename(Context context, String name, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Sends only the new name with the session cookie. No emptiness check is made here, in
            // contrast with updateFamilyName.
            OkGo.<String>post("http://api.smarthome.example/action/user/rename")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("name", name)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/rename", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            // The offline path matches every other method: a toast, and neither requestSuccess nor
            // requestError is called.
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }
}
