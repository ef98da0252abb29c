/*
 * Connects screens to EquipamentCategoryModel. Each public method forwards its arguments, plus the
 * stored Context, to the matching model method and turns the model's IBaseAction callbacks into
 * calls on the caller's IBaseView. Success passes the url and body through unchanged; errors pass
 * only the body. A view that uses one listener for several calls therefore tells successful
 * replies apart by url. The presenter keeps no result state, only the Context given at
 * construction and one model instance.
 */
package com.pellaza.smarthome.request.presenter;

import android.content.Context;

import com.pellaza.smarthome.bean.smarthome.AddDeviceParameterBean;
import com.pellaza.smarthome.request.model.EquipamentCategoryModel;

public class EquipamentCategoryPresenter {
    /**
     * Set once in the constructor and passed to every model call. Holding it keeps that Context
     * reachable for as long as the presenter lives.
     */
    private Context mContext;
    /**
     * One model per presenter, created by the field initializer before the constructor body runs,
     * so it is ready as soon as construction finishes.
     */
    EquipamentCategoryModel equipamentCategoryModel = new EquipamentCategoryModel();

    public EquipamentCategoryPresenter(Context context) {
        mContext = context;
    }

    public void getHomeData(IBaseView iView) {
        // Each call builds a new adapter that captures its own iView, so overlapping calls report
        // to the view that started them.
        equipamentCategoryModel.getHomeData(mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iView.onRequestSuccess(url, content);
            }

            @Override
            public void requestError(String content) {
                iView.onRequestError(content);
            }
        });
    }

    public void masterControl(String homeidSwitch, String uidSwitch, IBaseView iView) {
        // homeidSwitch and uidSwitch are passed to the model in that order; how they are used is
        // decided there.
        equipamentCategoryModel.masterControl(mContext, homeidSwitch, uidSwitch, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iView.onRequestSuccess(url, content);
            }

            @Override
            public void requestError(String content) {
                iView.onRequestError(content);
            }
        });
    }

    public void newDevice(String type, String deviceTypeId, IBaseView iBaseView) {
        // type and deviceTypeId are forwarded unchanged, and the model's url comes back as given.
        equipamentCategoryModel.newDevice(mContext, type, deviceTypeId, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url, content);

            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);

            }
        });
    }

    public void queryDeviceType(IBaseView iView) {
        equipamentCategoryModel.queryDeviceType(mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iView.onRequestSuccess(url, content);
            }

            @Override
            public void requestError(String content) {
                iView.onRequestError(content);
            }
        });
    }

    public void queryDeviceModel(IBaseView iBaseView) {
        // Same bridge as queryDeviceType, but reaches the model's device-model query. The caller
        // distinguishes the two replies by their url.
        equipamentCategoryModel.queryDeviceModel(mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url, content);

            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);
            }
        });
    }

    /**
     * registerDevice, deviceRegister and addDevice all take the same AddDeviceParameterBean and
     * differ only in which model method they reach.
     */
    public void registerDevice(AddDeviceParameterBean addDeviceParameterBean,IBaseView iBaseView) {
        equipamentCategoryModel.registerDevice(mContext,addDeviceParameterBean, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url, content);

            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);
            }
        });
    }

    public void getDeviceInfo(String deviceId, IBaseView iBaseView) {
        // Only deviceId is supplied by the caller; the model receives the stored Context alongside
        // it.
        equipamentCategoryModel.getDeviceInfo(mContext, deviceId, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url, content);

            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);
            }
        });
    }

    public void deviceRegister(AddDeviceParameterBean addDeviceParameterBean,IBaseView iBaseView) {
        equipamentCategoryModel.deviceRegister(mContext, addDeviceParameterBean, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url, content);
            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);
            }
        });
    }

    public void addDevice(AddDeviceParameterBean addDeviceParameterBean,IBaseView iBaseView) {
        equipamentCategoryModel.addDevice(mContext, addDeviceParameterBean, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url,content);

            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);
            }
        });

    }

    public void addPipe(String deviceTypeId, String modelId,IBaseView iBaseView) {
        // deviceTypeId and modelId are passed in that order, after the Context.
        equipamentCategoryModel.addPipe(mContext,deviceTypeId, modelId, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url,content);
            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);
            }
        });
    }

    public void hostCheck(String deviceId, String taskId, IBaseView iBaseView) {
        // deviceId and taskId are forwarded as received; any repeated checking is up to the
        // caller, which must call this again.
        equipamentCategoryModel.hostCheck(mContext,deviceId, taskId, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url,content);
            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);
            }
        });
    }

    public void hostTransfer(String name, String deviced, IBaseView iBaseView) {
        // name and deviced are handed to the model in that order. The view receives whatever url
        // and body the model reports.
        equipamentCategoryModel.hostTransfer(mContext,name, deviced, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String content) {
                iBaseView.onRequestSuccess(url,content);
            }

            @Override
            public void requestError(String content) {
                iBaseView.onRequestError(content);
            }
        });
    }
}
