/*
 * Wraps the backend's room, device and family endpoints in one model. Each public method checks
 * connectivity, posts form parameters through OkGo and passes the raw response body to an
 * IBaseAction listener. Every request carries the session cookie, and most also carry the user and
 * home ids, all read from MyApplication's static fields at the moment the request is built. Those
 * fields must therefore hold the current session before any call. On success the listener gets a
 * key, usually the endpoint URL, so one listener can tell replies apart; only addRoom and
 * updateRoomName drive the shared DialogUtils loading dialog.
 */
package com.pellaza.smarthome.request.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.request.presenter.IBaseAction;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.NetUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Holds no state of its own and serves as the tag on its requests. Every method returns before the
 * server answers, and results arrive later through the IBaseAction callbacks.
 */
public class RoomModel {
    /**
     * 添加房间
     * @param context
     * @param roomName
     * @param iAction
     */
    public void addRoom(final Context context, String roomName, final IBaseAction iAction) {
        // The dialog is only created here on the singleton and becomes visible at showDialog. The
        // empty-name and offline branches return without ever showing it.
        DialogUtils.getInstance().createLoadingDialog(context);
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so a null name is
        // rejected with a toast instead of being posted.
        if (TextUtils.isEmpty(roomName)) {
            Toast.makeText(context, "房间名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i("添加房间","uid："+ MyApplication.uid+"--hid："+MyApplication.homeId);
        // When offline, no request is sent and the listener is never called, so a caller must not
        // wait for a callback in that case.
        if (NetUtils.isConnected(context)) {
            DialogUtils.getInstance().showDialog();
            // tag(this) marks the request with this model instance, letting OkGo cancel all of
            // this model's outstanding requests by that tag. uid and homeId come from the session,
            // not from arguments.
            OkGo.<String>post("http://api.smarthome.example/action/room/add")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("name", roomName)
                    .params("uid", MyApplication.uid)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The listener call is wrapped so that an exception thrown while it
                            // handles the body is only printed and cannot skip the closeDialog
                            // call that follows.
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/room/add", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            DialogUtils.getInstance().closeDialog();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The default error handling runs first, then the listener gets the
                            // error body. The dialog is closed on both the success and error
                            // paths, so it does not stay open after a reply.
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
     * 更改房间名字
     *
     * @param context
     * @param name
     * @param roomId
     * @param homeId
     * @param iAction
     */
    public void updateRoomName(final Context context, String name, String roomId, String homeId, final IBaseAction iAction) {
        // Follows the same dialog sequence as addRoom: create first, and show only after the name
        // check and the connectivity check both pass.
        DialogUtils.getInstance().createLoadingDialog(context);
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "房间名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetUtils.isConnected(context)) {
            DialogUtils.getInstance().showDialog();
            // Unlike addRoom, homeId comes from the argument rather than MyApplication.homeId,
            // while uid still comes from the session.
            OkGo.<String>post("http://api.smarthome.example/action/room/update/name")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("roomId", roomId)
                    .params("name", name)
                    .params("uid", MyApplication.uid)
                    .params("homeId", homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The endpoint URL doubles as the request key, so the listener
                                // compares it with the same literal to recognise a finished
                                // rename.
                                iAction.requestSuccess("http://api.smarthome.example/action/room/update/name", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
     * 删除房间
     */
    public void deleteRoom(final Context context, String roomId, String homeId, String deviceIds, String remoteIds, final IBaseAction iAction) {
        // No loading dialog is created or closed here, so a caller that wants progress feedback
        // must show its own.
        if (NetUtils.isConnected(context)) {
            // deviceIds and remoteIds are sent exactly as given, so the caller decides how
            // multiple ids are joined. The home is passed explicitly instead of being read from
            // the session.
            OkGo.<String>post("http://api.smarthome.example/action/room/remove")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("roomId", roomId)
                    .params("homeId", homeId)
                    .params("deviceIds", deviceIds)
                    .params("remoteIds", remoteIds)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/room/remove", response.body());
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
     * 获取设备分类接口
     */
    public void queryDeviceModel(final Context context, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // device is passed as the integer 0, while controlZb and getHomeData pass the string
            // "0". OkGo stores both as the text 0 in the form body.
            OkGo.<String>post("http://api.smarthome.example/action/device/model/query")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 0)
                    .params("uid", MyApplication.uid)
                    .params("type", "")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/device/model/query", response.body());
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
     * 设备控制，成功时以 control 作为请求标识回调，失败时回调状态码
     */
    public void controlZb(final Context context, String param, final String control, final IBaseAction iAction) {
        // Unlike the other requests, only the device flag and the opaque param string are sent,
        // with no uid or homeId beyond what the cookie carries.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://api.smarthome.example/action/control/zb")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("param", param)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Because the caller's control string replaces the URL as the key,
                                // several control commands can share one listener and still be
                                // told apart.
                                iAction.requestSuccess(control, response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed reply with status 500 reaches the listener as the string
                            // "500" rather than a body, so this method's error handler receives a
                            // code where the others receive text.
                            iAction.requestError(response.code()+"");
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests one device's details by id only, with the cookie identifying the session. The reply
     * is passed on under the device-info URL key.
     */
    public void getDeviceInfo(final Context context, String deviceId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://api.smarthome.example/action/device/info")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId",deviceId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/device/info", response.body());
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
     * 房间管理->设备移到新房间
     */
    public void deviceMoveRoom(final Context context, String roomId, String deviceId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://api.smarthome.example/action/device/move")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("roomId", roomId)
                    .params("deviceId", deviceId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The full body is logged under the room-management tag before
                                // being handed over, so move results can be followed in logcat.
                                Log.i("房间管理", "房间: " + response.body());
                                iAction.requestSuccess("http://api.smarthome.example/action/device/move",  response.body());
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
     * 红外转发器移房间
     */
    public void remoteMoveRoom(final Context context, String roomId, String remoteId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // The room id comes from the caller, but homeId is taken from the session.
            OkGo.<String>post("http://api.smarthome.example/action/remote/move")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("roomId", roomId)
                    .params("homeId",MyApplication.homeId)
                    .params("remoteId", remoteId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                Log.i("房间管理", "房间: " + response.body());
                                // Success is reported under the device-move URL rather than a
                                // remote-specific one. A listener used for both move kinds
                                // therefore handles their replies in the same branch.
                                iAction.requestSuccess("http://api.smarthome.example/action/device/move",  response.body());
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
     * 获取房间列表接口
     */
    public void getHomeData(final Context context, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Takes no ids from the caller: uid and homeId come from the session, so the returned
            // list reflects whichever home MyApplication.homeId names when the call is made.
            OkGo.<String>post("http://api.smarthome.example/action/home/data")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("uid", MyApplication.uid)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                Log.i("房间管理", "房间: " + response.body());
                                iAction.requestSuccess("http://api.smarthome.example/action/home/data",  response.body());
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
     * 获取家庭成员列表
     *
     * @param context
     * @param homeId
     * @param iAction
     */
    public void getFamilyMember(final Context context, String homeId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Only the caller-supplied homeId is posted, so the members of any home can be listed,
            // independent of the session's current home.
            OkGo.<String>post("http://api.smarthome.example/action/user/family")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/user/family", response.body());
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
     * 共享房间
     *
     * @param context
     * @param roomId
     * @param memberId
     * @param iAction
     */
    public void shareRoom(final Context context, String roomId, String memberId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // The room and member come from the arguments, while homeId is read from the session
            // even though roomId is explicit.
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
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

}
