/*
 * Bridges scene requests from a view to a SceneModel. Each public method forwards its arguments,
 * plus the stored Context, to the matching model method, along with an IBaseAction adapter. That
 * adapter passes the model's outcome on to the caller's IBaseView without reading or changing it:
 * success goes on as (result, flag) and failure as msg. The only state shared across calls is the
 * model instance and the Context fixed at construction. Whether and when a callback fires is left
 * entirely to the model.
 */
package com.pellaza.smarthome.request.presenter;

import android.content.Context;

import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.model.SceneModel;

public class ScenePresenter {
    /**
     * Built once per presenter by the field initializer, and no method here reassigns it, so every
     * request from this instance goes through the same SceneModel object.
     */
    private SceneModel mainModel = new SceneModel();
    /**
     * Set only by the constructor and passed as-is to every model call; a null here would reach
     * the model unchecked.
     */
    private Context mContext;

    public ScenePresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * iView is final so the anonymous callback can capture it, and it must be non-null, because
     * either callback calls a method on it as soon as the model reports.
     */
    public void queryDeviceModel(final IBaseView iView) {
        mainModel.queryDeviceModel(mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                // Every method of this presenter funnels into the same onRequestSuccess, so a view
                // shared by several requests can tell them apart only by what result and flag
                // carry.
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                // Errors carry only a message and no flag, so a view with several requests open
                // learns nothing here about which one failed.
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * Takes no home or room argument, unlike most methods below, so the model decides which home's
     * data comes back.
     */
    public void getHomeData(final IBaseView iView) {
        mainModel.getHomeData(mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }


    public void getImgData(String tag, final IBaseView iView) {
        // tag is forwarded untouched; its meaning is defined by SceneModel.getImgData.
        mainModel.getImgData(mContext, tag, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * id and path reach the model in the same order they arrive; nothing here checks that path
     * names an existing file.
     */
    public void updateImgData(String id, String path, final IBaseView iView) {
        mainModel.updateImgData(mContext, id, path, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * Calls the model's updateDeviceImg, keyed by homeId rather than the id that updateImgData
     * above uses.
     */
    public void updateDevicImg(String homeId, String path, final IBaseView iView) {
        mainModel.updateDeviceImg(mContext, homeId, path, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    public void deleteScene(String homeId, String tag, String sceneId, final IBaseView iView) {
        // Unlike every other call in this class, the model's deleteScene takes the Context after
        // the three ids, so the order here is homeId, tag, sceneId, then mContext.
        mainModel.deleteScene(homeId, tag, sceneId, mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * Mirrors SmartHomePresenter.updateScene but without a homeId; scene, roomId and tag follow
     * the Context in that order.
     */
    public void updateScene(SmartHomeBean.Scene scene, String roomId, String tag, final IBaseView iView) {
        mainModel.updateScene(mContext, scene, roomId, tag, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * homeId and sceneId are both passed as given, with no null or empty check here.
     */
    public void runScene(String homeId, String sceneId, final IBaseView iView) {
        mainModel.runScene(mContext, homeId, sceneId, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * key and hint become the model's second and third arguments; both are Strings, so the
     * compiler would not catch a swap at a call site.
     */
    public void saveWord(String key, String hint, final IBaseView iView) {
        mainModel.saveWord(mContext, key, hint, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    public void getFamilyMember(String homeId, final IBaseView iView) {
        mainModel.getFamilyMember(mContext, homeId, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * tag travels alongside homeId; neither is validated before reaching the model.
     */
    public void shareScene(String homeId, String tag, final IBaseView iView) {
        mainModel.shareScene(mContext, homeId, tag, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

}
