/*
 * Sends scene, device-icon, home-data and family-sharing requests as asynchronous form POSTs
 * through OkGo and hands each reply back through an IBaseAction listener. Every public method
 * follows one pattern: check connectivity with NetUtils, build a POST with the session cookie
 * header and its form fields, then pass the response body to requestSuccess along with the
 * endpoint constant, or to requestError without it. Session values come from static fields on
 * MyApplication, which the rest of the app shares, and are read when each request is built. When
 * the device is offline, a toast is shown and the listener is never called.
 */
package com.pellaza.smarthome.request.model;

import android.content.Context;
import android.widget.Toast;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.presenter.IBaseAction;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.NetUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The class holds no mutable state. The instance itself is the OkGo tag on every request it sends,
 * so all calls made through one SceneModel can be cancelled together by that tag.
 */
public class SceneModel {
    /**
     * Header name under which the MyApplication.cookie value is sent on every request.
     */
    private static final String COOKIE = "Cookie";
    /**
     * The endpoint constants also act as request identifiers. Each success callback passes its
     * constant back as the url argument, so a listener shared by several calls can tell which
     * reply arrived by comparing against these exact strings.
     */
    private static final String QUERY_DEVICE_MODEL = "http://pc.vendor.example/action/device/model/query";
    private static final String HOME_DATA = "http://pc.vendor.example/action/home/data";
    /**
     * The icon type is sent as a form field by getImgData, not appended to this path.
     */
    private static final String GET_IMG_DATA = "http://pc.vendor.example/action/common/icon/";
    private static final String UPDATE_IMG_DATA = "http://pc.vendor.example/action/scene/update/img";
    private static final String UPDATE_DEVICE_IMG = "http://pc.vendor.example/action/device/update/icon2";
    private static final String DELETE_SCENE = "http://pc.vendor.example/action/scene/remove";
    private static final String UPDATE_SCENE = "http://pc.vendor.example/action/scene/update";
    private static final String RUN_SCENE = "http://pc.vendor.example/action/scene/run";
    private static final String UPDATE_WORD = "http://pc.vendor.example/action/scene/update/word";
    private static final String FAMILY_MEMBER = "http://pc.vendor.example/action/user/family";
    private static final String SHARE_SCENE = "http://pc.vendor.example/action/scene/share";

    /**
     * Returns at once; the model list arrives later through iAction. The int 0 posted as device
     * goes out as the form text "0", the same value getHomeData posts as a string.
     */
    public void queryDeviceModel(Context mContext, IBaseAction iAction) {
        // The connectivity check gates the whole request. If it fails, only a toast appears and
        // neither listener method runs, so a caller that shows progress must not wait for a
        // callback in that case.
        if (NetUtils.isConnected(mContext)) {
            // MyApplication.uid and cookie are read here, while the request is being built, so a
            // later change to them does not affect a request already sent.
            OkGo.<String>post(QUERY_DEVICE_MODEL)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("device", 0)
                    .params("uid", MyApplication.uid)
                    .params("type", "")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Any exception the listener throws while handling the reply is caught
                            // and printed here, so it stays inside this callback and does not
                            // propagate into OkGo.
                            try {
                                // Passing the endpoint constant lets the listener route this body
                                // to the right parser.
                                iAction.requestSuccess(QUERY_DEVICE_MODEL, response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The base handler runs first. The listener then gets only the error
                            // body without the endpoint, so a listener shared across requests
                            // cannot tell from this call alone which one failed.
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches data for the home in MyApplication.homeId as seen by the user in MyApplication.uid;
     * both are read at call time.
     */
    public void getHomeData(Context mContext, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(HOME_DATA)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("device", "0")
                    .params("uid", MyApplication.uid)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The body is forwarded unparsed; turning it into beans is left to
                                // the listener.
                                iAction.requestSuccess(HOME_DATA, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up icons for the given type. Only the cookie header and type are sent, with no uid or
     * homeId.
     */
    public void getImgData(Context mContext, String type, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(GET_IMG_DATA)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("type", type)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(GET_IMG_DATA, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets a scene's image. img is posted exactly as given, so the caller decides its format.
     */
    public void updateImgData(Context mContext, String sceneId, String img, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(UPDATE_IMG_DATA)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("sceneId", sceneId)
                    .params("img", img)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(UPDATE_IMG_DATA, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow for a device icon: deviceId and the new icon are posted, the icon under the icon2
     * key.
     */
    public void updateDeviceImg(Context mContext, String deviceId, String icon2, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(UPDATE_DEVICE_IMG)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("deviceId", deviceId)
                    .params("icon2", icon2)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(UPDATE_DEVICE_IMG, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes a scene. hostId is posted under the masterId key and sceneId selects the scene.
     */
    public void deleteScene(String hostId, String name, String sceneId, Context mContext, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(DELETE_SCENE)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("masterId", hostId)
                    .params("homeId", name)
                    .params("sceneId", sceneId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(DELETE_SCENE, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the whole scene in one request. Plain fields are posted as the Scene getters return
     * them, while condition and then are serialized to JSON text with JsonUtil, so the server
     * receives each as a single string field. A null scene throws when the parameters are built,
     * which happens after the connectivity check and before anything is sent.
     */
    public void updateScene(Context mContext, SmartHomeBean.Scene scene, String hostId, String name, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(UPDATE_SCENE)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("masterId", hostId)
                    .params("homeId", name)
                    .params("id", scene.getId())
                    .params("name", scene.getName())
                    .params("type", scene.getType())
                    .params("frequency", scene.getFrequency())
                    .params("startTime", scene.getStartTime())
                    .params("endTime", scene.getEndTime())
                    .params("condition", JsonUtil.toJsonString(scene.getCondition()))
                    .params("then", JsonUtil.toJsonString(scene.getThen()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(UPDATE_SCENE, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Triggers a scene on the host given by hostId, which is posted as masterId.
     */
    public void runScene(Context mContext, String sceneId, String hostId, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(RUN_SCENE)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("sceneId", sceneId)
                    .params("masterId", hostId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(RUN_SCENE, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other methods, this one shows a loading dialog while the request runs and closes
     * it on both the success and the error path.
     */
    public void saveWord(Context mContext, String sceneId, String word, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            // The dialog is created for this context before showDialog is called. The same
            // DialogUtils singleton is later closed from the callbacks, so only one loading dialog
            // is tracked at a time.
            DialogUtils.getInstance().createLoadingDialog(mContext);
            DialogUtils.getInstance().showDialog();
            OkGo.<String>post(UPDATE_WORD)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("sceneId", sceneId)
                    .params("word", word)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The dialog is closed before the listener runs, so it is already
                                // gone when the listener reacts to the result.
                                DialogUtils.getInstance().closeDialog();
                                iAction.requestSuccess(UPDATE_WORD, response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The error path must close the dialog too; otherwise the loading
                            // dialog would stay on screen after a failed request.
                            DialogUtils.getInstance().closeDialog();
                            iAction.requestError(response.body());
                        }
                    });
        } else {
            // When offline, no dialog is ever created, because the connectivity check comes first.
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists the members of a home. Here homeId comes from the argument, not from
     * MyApplication.homeId.
     */
    public void getFamilyMember(Context mContext, String homeId, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(FAMILY_MEMBER)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("homeId", homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(FAMILY_MEMBER, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares a scene with one member. The scene and member ids come from the caller, while the
     * home id is read from MyApplication.homeId.
     */
    public void shareScene(Context mContext, String sceneId, String memberId, IBaseAction iAction) {
        if (NetUtils.isConnected(mContext)) {
            OkGo.<String>post(SHARE_SCENE)
                    .tag(this)
                    .headers(COOKIE, MyApplication.cookie)
                    .params("sceneId", sceneId)
                    .params("memberId", memberId)
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess(SHARE_SCENE, response.body());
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
            Toast.makeText(mContext, R.string.net_unconnected, Toast.LENGTH_SHORT).show();
        }
    }
}
