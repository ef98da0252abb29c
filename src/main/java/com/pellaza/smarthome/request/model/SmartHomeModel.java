/*
 * Wraps each smart-home cloud endpoint in a method that checks for a network connection and then
 * sends a form request with the session Cookie from MyApplication. Each method relays the raw
 * response text to an IBaseAction. Every success is delivered as requestSuccess(key, body), where
 * the key is usually the endpoint URL and sometimes a string the caller chooses, so one presenter
 * can route many replies through a single callback. Failures reach requestError with the response
 * body, or with the HTTP status code for the zb and lock controls. Session values such as cookie,
 * uid, homeId and deviceId are read from MyApplication's static fields when each call is made, so
 * they must be set before these methods run. When offline, a toast is shown and the callback is
 * never invoked.
 */
package com.pellaza.smarthome.request.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.smarthome.KeyBean;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.presenter.IBaseAction;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.NetUtils;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.StringExp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Holds no fields of its own. Every request is tagged with the model instance, so all requests
 * started by one model can be grouped by that tag in OkGo, for example to cancel them together
 * through OkGo.getInstance().cancelTag(this).
 */
public class SmartHomeModel {

    // 查询家庭传感器信息
    public void getHomeSensor(final Context context, final IBaseAction iAction) {
        // The connectivity check guards the whole request. When it fails, only a toast is shown
        // and neither requestSuccess nor requestError is called, so a caller that waits on the
        // callback gets no signal in that case.
        if (NetUtils.isConnected(context)) {
            // Sends device 0 and the current MyApplication.homeId as form fields. The Cookie
            // header carries the session and is read from MyApplication.cookie when the call is
            // made, not when the model is created.
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/home/sensor")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 0)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        // The body is passed on unparsed, so JSON decoding and any check of a
                        // status field inside it happen in the presenter.
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The try block keeps an exception thrown by the presenter's
                            // requestSuccess from escaping into OkGo's callback. In that case
                            // requestError is not called either.
                            try {
                                // The endpoint URL doubles as the result key. Changing the URL
                                // here also changes the key that any presenter branch comparing
                                // against it must match.
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/home/sensor", response.body());
                            } catch (Exception e) {
                                // printStackTrace writes to standard error, which Android sends to
                                // logcat. No toast or retry follows a failure inside the
                                // presenter.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The base callback handles the failure first. The presenter then
                            // receives whatever body the failed response carries, which it should
                            // not assume is JSON.
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    // 查询所有特定控制信息
    public void getAllLife(final Context context, final IBaseAction iAction) {
        // Asks for all control entries of the home held in MyApplication.homeId. allLife posts to
        // the same endpoint with a homeId passed by the caller and no device field.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/control/all/life")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 0)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Uses the same key as allLife, so a presenter handling that key
                                // cannot tell which of the two requests produced the body.
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/control/all/life", response.body());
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

    // 查询智能设备型号
    public void queryDeviceModel(final Context context, final IBaseAction iAction) {
        // Sends the user id from MyApplication.uid instead of a home id, together with device 0
        // and an empty type field.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/model/query")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 0)
                    .params("uid", MyApplication.uid)
                    .params("type", "")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The result key is the model query URL. The type query below
                                // sends identical form fields, so only this key separates the two
                                // replies.
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/model/query", response.body());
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

    // 查询智能设备类型
    public void queryDeviceType(final Context context, final IBaseAction iAction) {
        // Form fields are the same as in queryDeviceModel: device, uid and an empty type. Only the
        // endpoint, and therefore the result key, differs.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/type/query")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 0)
                    .params("uid", MyApplication.uid)
                    .params("type", "")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/type/query", response.body());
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

    // 查询用户所有家庭
    public void getFamily(final Context context, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // The device field is 1 here, while the other calls send 0. Form values go out as
            // text, so the int 0 used in some methods and the String "0" used in others reach the
            // server the same way.
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/home/list")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 1)
                    .params("uid", MyApplication.uid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/home/list", response.body());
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

    // 通过省、市、区获取当地天气详细信息
    public void getWeatherData(final Context context, String prov, String city, String area, final IBaseAction iAction) {
        // Unlike every other call here, this is a GET, so prov, city and area travel in the query
        // string instead of a form body. The Cookie header is still attached.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>get("http://pc.smarthome-cloud.example/action/weather/address")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("prov", prov)
                    .params("city", city)
                    .params("area", area)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/weather/address", response.body());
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

    // 家庭详细信息
    public void getHomeData(final Context context, String homeId, final IBaseAction iAction) {
        // Requests the home whose id is passed in, together with the stored uid. getUpdateHomeData
        // hits the same endpoint but sends no homeId and reports under a different key.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/home/data")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("uid", MyApplication.uid)
                    .params("homeId", homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Keying by the endpoint URL lets a presenter separate this plain
                                // load from the refresh that getUpdateHomeData reports under its
                                // UPDATE key.
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/home/data", response.body());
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

    // 以登录用户重新获取家庭数据，结果以 UPDATE 标识回调
    public void getUpdateHomeData(final Context context, final IBaseAction iAction) {
        // Needs a stored login: LOGIN_RESULT in SPUtils must hold JSON that parses into a
        // LoginBean whose user is set. The uid is read from there rather than from
        // MyApplication.uid.
        if (NetUtils.isConnected(context)) {
            // Parsing happens only on the online path, so when offline the stored login data is
            // never read.
            LoginBean loginBean = JsonUtil.parse(SPUtils.getInstance().getString("LOGIN_RESULT"), LoginBean.class);
            // No homeId field is sent, so only device and uid reach the server for this request.
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/home/data")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("uid", loginBean.getUser().getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // This key does not match the posted URL. It acts as a label so
                                // the presenter can treat the body as a refresh rather than as the
                                // result of getHomeData.
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/UPDATE", response.body());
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

    // 向主机发送 cmd 0 指令
    public void masterControl(final Context context, String deviceId, final IBaseAction iAction) {
        // Posts to a master control URL without the /action prefix that actionMasterControl and
        // masterControls use, so it reaches a different URL from those two.
        if (NetUtils.isConnected(context)) {
            // The data field is always the fixed JSON object with cmd set to 0. The caller chooses
            // only the receiving device, through deviceId.
            OkGo.<String>post("http://pc.smarthome-cloud.example/master/control")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("deviceId", deviceId)
                    .params("data", "{\"cmd\":0}")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/master/control", response.body());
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

    // 主机控制，结果以 control 为标识回调
    public void actionMasterControl(Context context, String data, final String control, final IBaseAction iAction) {
        // Sends caller-built data to the device stored in MyApplication.deviceId, which must
        // already be set. No device field is posted for this endpoint.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/master/control")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId", MyApplication.deviceId)
                    .params("data", data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The key is the control string supplied by the caller, not the
                                // URL. Several commands can then share one endpoint while the
                                // presenter still tells their replies apart: calls made with keys
                                // "on" and "off" arrive as requestSuccess("on", body) and
                                // requestSuccess("off", body).
                                iAction.requestSuccess(control, response.body());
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

    // 发送设备控制指令
    public void controlZb(Context context, final String param, final String control, final IBaseAction iAction) {
        // The param string is sent unchanged as a single form field next to device "0". Building
        // its content is left to the caller.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/control/zb")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("param", param)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // As in actionMasterControl, the reply is reported under the
                                // caller's control key, so one presenter can issue many zb
                                // commands and match each reply to its command.
                                iAction.requestSuccess(control, response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Unlike most methods, the error callback receives the HTTP status
                            // code as text instead of the body. A 500 response arrives as the
                            // string "500", so the presenter must not parse this value as JSON.
                            iAction.requestError(response.code() + "");
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    // 开门
    public void openLock(Context context, final String param, final IBaseAction iAction) {
        // Posts the caller's param to the lock endpoint with device "0". The result key is fixed
        // to the lock URL, so every open attempt is reported under the same key.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/control/lock")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("param", param)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/control/lock", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // As in controlZb, the error path reports only the status code as
                            // text. A lock failure gives the presenter a number such as "403" and
                            // no server message.
                            iAction.requestError(response.code() + "");
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    // 查询设备属性
    public void getDeviceInfo(final Context context, String deviceId, final IBaseAction iAction) {
        // Only deviceId and the Cookie are sent. The device field that most other calls add is
        // omitted here.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/info")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId", deviceId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/info", response.body());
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

    // 发送 win 控制指令，结果以 control 为标识回调
    public void controlWin(Context context, final String param, final String control, final IBaseAction iAction) {
        // Built the same way as controlZb: it posts param with device "0" and reports success
        // under the caller's control key. Failures pass the response body rather than the status
        // code.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/control/win")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("param", param)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(control, response.body());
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

    // 修改设备别名
    public void alterName(Context context, String name, SmartHomeBean.Device device, final IBaseAction iAction) {
        // The device argument must be non-null, because its id is read while the request is built.
        // The new name is sent as given, with no trimming or length check in this method.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/rename")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("deviceId", device.getId())
                    .params("name", name)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/rename", response.body());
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

    // 修改遥控设备别名
    public void alterRemoteName(Context context, String remoteId, String remoteName, final IBaseAction iAction) {
        // Renames a remote inside the home held in MyApplication.homeId. The remote is addressed
        // by remoteId, while alterName addresses a device by its id.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/remote/rename")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", MyApplication.homeId)
                    .params("remoteId", remoteId)
                    .params("remoteName", remoteName)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/remote/rename", response.body());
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

    // 删除设备
    public void deleteDevice(Context context, String deviceId, boolean isForce, final IBaseAction iAction) {
        // isForce is posted as the text true or false. The reply is reported under the delete URL
        // whichever value is sent.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/del")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", "0")
                    .params("deviceId", deviceId)
                    .params("isForce", isForce)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/del", response.body());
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

    // 添加场景
    public void addScene(Context context, SmartHomeBean.Scene scene, String masterId, String homeId, final IBaseAction iAction) {
        // Both log lines run before the connectivity check, so the condition and then lists are
        // logged even when no request is sent. The scene must be non-null, since its getters are
        // called here first.
        Log.i("添加场景_cond", JsonUtil.toJsonString(scene.getCondition()));
        Log.i("添加场景_then", JsonUtil.toJsonString(scene.getThen()));
        // Each scene field becomes its own form field. Condition and then are serialized to JSON
        // again for the request, so the posted text comes from separate JsonUtil calls on the same
        // objects that were logged.
        if (NetUtils.isConnected(context)) {
            // masterId and homeId come from the caller instead of MyApplication, so the host and
            // home that receive the scene are chosen per call.
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/scene/add")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("masterId", masterId)
                    .params("homeId", homeId)
                    .params("name", scene.getName())
                    .params("type", scene.getType())
                    .params("frequency", scene.getFrequency())
                    .params("startTime", scene.getStartTime())
                    .params("endTime", scene.getEndTime())
                    .params("condition", JsonUtil.toJsonString(scene.getCondition()))
                    .params("then", JsonUtil.toJsonString(scene.getThen()))
                    .params("push", scene.getPush())
                    .params("img", scene.getImg())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The add request carries no scene id. updateScene differs by also
                                // sending scene.getId() and a word field.
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/scene/add", response.body());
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

    // 修改场景
    public void updateScene(Context context, SmartHomeBean.Scene scene, String word, String masterId, String homeId, final IBaseAction iAction) {
        // Sends the same fields as addScene plus the scene's id and the caller's word value.
        // Nothing is logged before sending.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/scene/update")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("masterId", masterId)
                    .params("homeId", homeId)
                    .params("id", scene.getId())
                    .params("name", scene.getName())
                    .params("type", scene.getType())
                    .params("frequency", scene.getFrequency())
                    .params("startTime", scene.getStartTime())
                    .params("endTime", scene.getEndTime())
                    .params("condition", JsonUtil.toJsonString(scene.getCondition()))
                    .params("then", JsonUtil.toJsonString(scene.getThen()))
                    .params("word", word)
                    .params("push", scene.getPush())
                    .params("img", scene.getImg())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/scene/update", response.body());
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

    // 获取设备日志
    public void getDeviceLog(Context context, String mac, int index, int size, final IBaseAction iAction) {
        // Pages through a device's log. index and size are passed straight through as numbers, the
        // device is picked by mac, and the home comes from MyApplication.homeId. No bounds are
        // checked here, so a caller fetching the next page must advance index itself.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/log")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("mac", mac)
                    .params("index", index)
                    .params("size", size)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/log", response.body());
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

    // 获取门锁的钥匙
    public void getDeviceKeys(Context context, final String mac, final IBaseAction iAction) {
        // Lists keys for the lock identified by mac. The result key is the keys URL, separate from
        // the reply that removeKey sends for a removal.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/lock/keys")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("mac", mac)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/lock/keys", response.body());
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

    // 检测APP版本
    public void upgradeAndroid(Context context, final IBaseAction iAction) {
        // Sends only the Cookie header and no form fields. Any comparison with the installed app
        // version is left to the presenter that reads the reply.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/upgrade/android")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/upgrade/android", response.body());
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

    // 检测主机版本，请求期间显示加载框
    public void checkHost(Context context, final IBaseAction iAction) {
        // The loading dialog is created and shown only after the connectivity check passes, so the
        // offline toast never appears with a dialog behind it.
        if (NetUtils.isConnected(context)) {
            // The dialog is created and shown before the request starts, so it stays visible for
            // the whole time the request is in flight.
            DialogUtils.getInstance().createLoadingDialog(context, "正在检查更新...");
            DialogUtils.getInstance().showDialog();
            OkGo.<String>post("http://pc.smarthome-cloud.example/upgrade/master")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Closing happens before the try block, so the dialog is dismissed
                            // even if requestSuccess throws.
                            DialogUtils.getInstance().closeDialog();
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/upgrade/master", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The error path also closes the dialog, after the base handler runs
                            // and before the presenter is told. Together with onSuccess, this
                            // covers both ways an online request ends.
                            DialogUtils.getInstance().closeDialog();
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    // 主机控制，deviceId 与 data 通过请求头发送
    public void masterControls(Context context, String data, final IBaseAction iAction) {
        // Posts to the same URL as actionMasterControl, but deviceId and data go out as HTTP
        // request headers rather than form fields. The reply is keyed by the URL, not by a
        // caller-chosen string.
        if (NetUtils.isConnected(context)) {
            // The loading dialog is opened before the request and closed in both callbacks, in the
            // same way as in checkHost.
            DialogUtils.getInstance().createLoadingDialog(context, "正在检查更新...");
            DialogUtils.getInstance().showDialog();
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/master/control")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .headers("deviceId", MyApplication.deviceId)
                    .headers("data", data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DialogUtils.getInstance().closeDialog();
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/master/control", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            DialogUtils.getInstance().closeDialog();
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    // 删除钥匙
    public void removeKey(Context context, SmartHomeBean.Device device, KeyBean.Data data, final IBaseAction iAction) {
        // Builds the removal from two objects, and both must be non-null. The lock's mac comes
        // from device, while keyId, sdId and id come from the key entry data.
        if (NetUtils.isConnected(context)) {
            // keyId is passed through StringExp.hexTurnTens before sending, so the server receives
            // that method's output rather than the stored value. masterId is the id held in
            // MyApplication.deviceId, and appId is always 0.
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/lock/key/remove")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("mac", device.getMacAddress())
                    .params("keyId", StringExp.hexTurnTens(data.getKeyId()))
                    .params("masterId", MyApplication.deviceId)
                    .params("sdId", data.getSdId())
                    .params("appId", 0)
                    .params("id", data.getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/lock/key/remove", response.body());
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

    // 查询指定家庭所有特定控制信息
    public void allLife(Context context, String homeId, final IBaseAction iAction) {
        // Uses the same endpoint and result key as getAllLife, but the caller chooses the home and
        // no device field is sent. It can therefore query a home other than MyApplication.homeId.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/control/all/life")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/control/all/life", response.body());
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

    // 设备属性修改
    public void deviceAttr(Context context, String deviceId, String status3, final IBaseAction iAction) {
        // Writes the status3 value for one device. The string is sent as given, so any format the
        // server expects must be built by the caller.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/status3/update")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId", deviceId)
                    .params("status3", status3)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/status3/update", response.body());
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

    // 保存设备的 word 字段
    public void saveWord(Context context, String deviceId, String word, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Uses the createLoadingDialog overload without a message, while checkHost and
            // masterControls pass their own text.
            DialogUtils.getInstance().createLoadingDialog(context);
            DialogUtils.getInstance().showDialog();
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/update/word")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId", deviceId)
                    .params("word", word)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Here the dialog is closed first inside the try block. It is
                                // therefore dismissed before requestSuccess runs, and a throw from
                                // the presenter cannot leave it open.
                                DialogUtils.getInstance().closeDialog();
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/update/word", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            DialogUtils.getInstance().closeDialog();
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    // 删除遥控设备
    public void deleteRemote(Context context, String remoteId, final IBaseAction iAction) {
        // Removes a remote from the home in MyApplication.homeId. Unlike deleteDevice, no force
        // flag or device field is sent.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/remote/remove")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("remoteId", remoteId)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/remote/remove", response.body());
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

    // 添加播放列表
    public void addPipe(Context context, String mac, String data, final IBaseAction iAction) {
        // The playlist content is the caller's data string, sent next to the player's mac. This
        // method neither builds nor checks that string.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/music/pipe/add")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("mac", mac)
                    .params("data", data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/music/pipe/add", response.body());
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

    // 查找某个设备的播放列表
    public void getAllPipe(Context context, String mac, final IBaseAction iAction) {
        // Looks up playlists by mac alone. The reply key is the query URL, which keeps it distinct
        // from the add and rename replies for the same device.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/music/pipe/query")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("mac", mac)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/music/pipe/query", response.body());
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

    // 修改某个播放列表名称
    public void alterPipeName(Context context, String id, String name, String mac, final IBaseAction iAction) {
        // A playlist is addressed by both its id and the mac of its device. All three values, name
        // included, are sent as given.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/music/pipe/rename")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("id", id)
                    .params("name", name)
                    .params("mac", mac)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/music/pipe/rename", response.body());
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

    // 视频控制
    public void controlViode(Context context, String param, final IBaseAction iAction) {
        // Sends only the caller's param, without the device "0" field that controlZb, openLock and
        // controlWin add. The reply is reported under the fixed video URL.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/control/video")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("param", param)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/control/video", response.body());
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

    // 查询当前家庭所有成员
    public void getFamilyMember(Context context, String homeId, final IBaseAction iAction) {
        // Takes the home id as an argument instead of reading MyApplication.homeId, so the caller
        // decides which home's members are listed.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/user/family")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/user/family", response.body());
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

    // 设备共享
    public void shareDevice(Context context, String deviceId, String memberId, final IBaseAction iAction) {
        // Shares deviceId with memberId. The home sent is always the current MyApplication.homeId,
        // never one passed by the caller.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://pc.smarthome-cloud.example/action/device/share")
                    .tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId", deviceId)
                    .params("memberId", memberId)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://pc.smarthome-cloud.example/action/device/share", response.body());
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
            // As in every method of this class, the offline path ends here without calling
            // iAction.
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }
}
