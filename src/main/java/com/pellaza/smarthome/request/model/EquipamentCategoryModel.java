/*
 * Wraps each smart-home server call in a method that posts form parameters with OkGo and passes
 * the raw response text to an IBaseAction. Every method follows the same path: check connectivity,
 * build a POST tagged with this model instance, attach the session cookie from MyApplication, then
 * send the body to requestSuccess with the endpoint address, or to requestError.
 * MyApplication.cookie, uid and homeId are read at call time and never written here, so they must
 * be filled in before any method runs. When the device is offline, a toast is shown and no
 * callback runs.
 */
package com.pellaza.smarthome.request.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.smarthome.AddDeviceParameterBean;
import com.pellaza.smarthome.request.presenter.IBaseAction;
import com.pellaza.smarthome.utils.NetUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 添加设备
 */

public class EquipamentCategoryModel {

    /**
     * 获取设备分类信息
     *
     * @param context
     */
    public void queryDeviceType(Context context, final IBaseAction iAction) {
        // Connectivity is checked once, before the request is built. If the check fails, the else
        // branch only shows a toast, so iAction receives neither requestSuccess nor requestError
        // and the caller must not wait on either.
        if (NetUtils.isConnected(context)) {
            // Tagging with this instance groups every request this model sends, so cancelling by
            // that tag through OkGo stops all of them together. The cookie and uid are read when
            // the call is made, not when the model is created.
            OkGo.<String>post("http://iot-server.example/action/device/type/query").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 0)
                    .params("uid", MyApplication.uid)
                    .params("type", "")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The endpoint address is passed first so that one IBaseAction serving
                            // several calls can tell which request answered. An exception thrown
                            // from requestSuccess is caught here and only printed, so it never
                            // reaches onError and the caller is not told.
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/device/type/query", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The parent onError runs first. The caller then gets the response
                            // body as it is, with no status code and no endpoint address, so a
                            // shared IBaseAction cannot tell from this callback alone which
                            // request failed.
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            // Offline path: no request is queued, no callback fires, and the message comes from
            // the net_unconnected string resource.
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 获取设备型号信息
     *
     * @param context
     */
    public void queryDeviceModel(Context context, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Sends the same fixed parameters as queryDeviceType: device 0, the current uid and an
            // empty type. Only the endpoint differs, so the caller tells the two responses apart
            // by the address passed to requestSuccess.
            OkGo.<String>post("http://iot-server.example/action/device/model/query").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device", 0)
                    .params("uid", MyApplication.uid)
                    .params("type", "")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/device/model/query", response.body());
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
     * 添加设备
     */
    public void registerDevice(Context context, AddDeviceParameterBean bean, final IBaseAction iAction) {
        // bean must not be null, because its getters are read in the log line and again in the
        // parameters, so a null bean throws before any request is sent. When offline, the bean is
        // never touched.
        if (NetUtils.isConnected(context)) {
            Log.i("添加设备信息", "deviceRegister: " + bean.toString());
            // Posts to the same add endpoint as deviceRegister and addDevice, but here roomId and
            // subId come from the bean. The other two methods fix both values to 0.
            OkGo.<String>post("http://iot-server.example/action/device/add").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("roomId", bean.getRoomId())
                    .params("homeId", bean.getHomeId())
                    .params("mac", bean.getMacAddress())
                    .params("modelId", bean.getModelId())
                    .params("name", bean.getName())
                    .params("subId", bean.getSubId())
                    .params("version", bean.getVersion())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // registerDevice, deviceRegister and addDevice all report success
                                // under this identical add address, so a caller sharing one
                                // IBaseAction across them cannot tell them apart by that argument.
                                iAction.requestSuccess("http://iot-server.example/action/device/add", response.body());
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
     * 查询设备信息
     * @param context
     * @param deviceId
     * @param iAction
     */
    public void getDeviceInfo(Context context, String deviceId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Unlike the query methods, no uid is sent. The cookie header is the only user context
            // attached to this request.
            OkGo.<String>post("http://iot-server.example/action/device/info").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId", deviceId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/device/info", response.body());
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
     * 添加主机
     */
    public void deviceRegister(Context context, AddDeviceParameterBean bean, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            Log.i("添加主机信息", "deviceRegister: " + bean.toString());
            // roomId and subId are always sent as 0, whatever the bean holds, so only homeId,
            // modelId, mac, name and version are taken from it. For example, a bean with roomId 5
            // still posts roomId 0.
            OkGo.<String>post("http://iot-server.example/action/device/add").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", bean.getHomeId())
                    .params("roomId", 0)
                    .params("modelId",bean.getModelId())
                    .params("mac", bean.getMacAddress())
                    .params("subId", 0)
                    .params("name",bean.getName())
                    .params("version",bean.getVersion())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/device/add", response.body());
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
     * 添加主机，附带 ip 和 imsi
     */
    public void addDevice(Context context, AddDeviceParameterBean bean, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            Log.i("添加主机信息", "deviceRegister: " + bean.toString());
            // Sends the same body as deviceRegister plus ip and imsi from the bean. Both are
            // posted whatever the getters return, with no check here.
            OkGo.<String>post("http://iot-server.example/action/device/add").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", bean.getHomeId())
                    .params("roomId", 0)
                    .params("modelId",bean.getModelId())
                    .params("mac", bean.getMacAddress())
                    .params("subId", 0)
                    .params("name",bean.getName())
                    .params("ip", bean.getIp())
                    .params("imsi", bean.getImsi())
                    .params("version",bean.getVersion())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/device/add", response.body());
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
     * 添加通道
     * @param context
     * @param mac
     * @param data
     * @param iAction
     */
    public void addPipe(Context context, String mac, String data, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // mac picks the target, and data is forwarded unchanged as a single form field, so any
            // encoding of the pipe data must be done by the caller beforehand.
            OkGo.<String>post("http://iot-server.example/action/music/pipe/add").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("mac",mac)
                    .params("data",data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/music/pipe/add", response.body());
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
     * 主机校验
     * @param context
     * @param homeId
     * @param mac
     * @param iAction
     */
    public void hostCheck(Context context, String homeId, String mac, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // homeId and mac come from the caller, not from MyApplication, so a check can name a
            // home other than the current one.
            OkGo.<String>post("http://iot-server.example/action/device/check").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", homeId)
                    .params("mac", mac)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/device/check", response.body());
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


    //设备转移
    public void hostTransfer(Context context, String homeId, String deviceId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Mixes caller input and shared state: homeId and deviceId come from the arguments,
            // while uid is read from MyApplication when the call is made.
            OkGo.<String>post("http://iot-server.example/action/device/transfer").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("homeId", homeId)
                    .params("deviceId",deviceId)
                    .params("uid",MyApplication.uid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/device/transfer", response.body());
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
     * 获取家庭数据
     * @param context
     * @param iAction
     */
    public void getHomeData(Context context, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // device is sent here as the string "0", while the query methods pass the int 0; both
            // reach the form as the same text. uid and homeId come from MyApplication, so the
            // request always names whichever home is current at call time.
            OkGo.<String>post("http://iot-server.example/action/home/data").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("device","0")
                    .params("uid",MyApplication.uid)
                    .params("homeId",MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/home/data", response.body());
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
     * 主机指令控制
     * @param context
     * @param deviceId
     * @param data
     * @param iAction
     */
    public void masterControl(Context context, String deviceId, String data, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // data is passed through as one opaque form field, so building the command is left to
            // the caller. The reply is handed back under the control endpoint address.
            OkGo.<String>post("http://iot-server.example/action/master/control").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("deviceId",deviceId)
                    .params("data",data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/master/control", response.body());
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
     * 有子设备加入主机的通知
     * @param context
     * @param masterId
     * @param modelId
     * @param iAction
     */
    public void newDevice(Context context, String masterId, String modelId, final IBaseAction iAction) {
        if (NetUtils.isConnected(context)) {
            // Only masterId and modelId come from the caller. homeId and uid are filled from
            // MyApplication, so the notice always names the current home and user.
            OkGo.<String>post("http://iot-server.example/action/device/new").tag(this)
                    .headers("Cookie", MyApplication.cookie)
                    .params("masterId",masterId)
                    .params("homeId",MyApplication.homeId)
                    .params("modelId",modelId)
                    .params("uid",MyApplication.uid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://iot-server.example/action/device/new", response.body());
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
            // Every method repeats this same offline branch, so changing the offline behaviour
            // means editing each method in turn.
            Toast.makeText(context, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }
}
