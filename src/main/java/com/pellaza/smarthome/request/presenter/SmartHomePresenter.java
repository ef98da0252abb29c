/*
 * Bridges home, device, scene and remote-control requests from a view to a SmartHomeModel. Each
 * public method forwards its arguments, plus the stored Context, to the model method of the same
 * name, together with an IBaseAction adapter. That adapter passes the model's outcome on to the
 * caller's IBaseView unchanged, with success as (result, flag) and failure as msg. Parsing the
 * result is therefore the view's job. State shared across calls is limited to one model instance
 * and the Context fixed at construction, and the presenter imposes no order between its calls.
 */
package com.pellaza.smarthome.request.presenter;

import android.content.Context;

import com.pellaza.smarthome.bean.smarthome.KeyBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.model.SmartHomeModel;

public class SmartHomePresenter {
    /**
     * Each presenter builds its own SmartHomeModel at field initialization, so two presenters use
     * separate model objects even when made from the same Context.
     */
    private SmartHomeModel mainModel = new SmartHomeModel();
    /**
     * Fixed by the constructor and handed to every model call as its first argument.
     */
    private Context mContext;

    /**
     * No null check is made: a null Context is stored and later passed to the model as-is.
     */
    public SmartHomePresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * iView must be non-null, since both callbacks call into it once the model answers; it is
     * final so the anonymous IBaseAction can capture it.
     */
    public void getHomeSensor(final IBaseView iView) {
        mainModel.getHomeSensor(mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String result, String flag) {
                // result and flag are passed on untouched; every method here feeds the same
                // onRequestSuccess, so a view serving several requests must distinguish them by
                // result and flag alone.
                iView.onRequestSuccess(result, flag);
            }

            @Override
            public void requestError(String msg) {
                // Only a message is passed on error, with no flag, so this call alone does not
                // tell the view which request failed.
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * Takes nothing but the callback; compare allLife below, which passes a tag to a separate
     * model method.
     */
    public void getAllLife(final IBaseView iView) {
        mainModel.getAllLife(mContext, new IBaseAction() {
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
     * Shares its name with ScenePresenter.queryDeviceModel but calls SmartHomeModel, so the two
     * presenters may reach different implementations.
     */
    public void queryDeviceModel(final IBaseView iView) {
        mainModel.queryDeviceModel(mContext, new IBaseAction() {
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

    public void queryDeviceType(final IBaseView iView) {
        mainModel.queryDeviceType(mContext, new IBaseAction() {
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
     * city, longitude and latitude are all Strings forwarded in this order; the compiler cannot
     * catch a swapped longitude and latitude, so call sites must keep the order.
     */
    public void getWeatherData(String city, String longitude, String latitude, final IBaseView iView) {
        mainModel.getWeatherData(mContext, city, longitude, latitude, new IBaseAction() {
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

    public void getFamily(final IBaseView iView) {
        mainModel.getFamily(mContext, new IBaseAction() {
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
     * tag is the only input, and the model decides how it selects the home data.
     */
    public void getHomeData(String tag, final IBaseView iView) {
        mainModel.getHomeData(mContext, tag, new IBaseAction() {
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

    public void getUpdateHomeData(final IBaseView iView) {
        mainModel.getUpdateHomeData(mContext, new IBaseAction() {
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
     * Takes just a tag; masterControls further down is a separate model call keyed by a resource
     * id.
     */
    public void masterControl(String tag, final IBaseView iView) {
        mainModel.masterControl(mContext, tag, new IBaseAction() {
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
     * action is forwarded after tag. As with controlZb, controlWin and alterRemoteName, the pair
     * is two Strings with no type to stop them being swapped.
     */
    public void actionMasterControl(String tag, String action, final IBaseView iView) {
        mainModel.actionMasterControl(mContext, tag, action, new IBaseAction() {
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


    public void controlZb(String tag, String action, final IBaseView iView) {
        mainModel.controlZb(mContext, tag, action, new IBaseAction() {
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
     * No confirmation or check is made here; the tag goes straight to the model.
     */
    public void openLock(String tag, final IBaseView iView) {
        mainModel.openLock(mContext, tag, new IBaseAction() {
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

    public void getDeviceInfo(String tag, final IBaseView iView) {
        mainModel.getDeviceInfo(mContext, tag, new IBaseAction() {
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


    public void controlWin(String tag, String action, final IBaseView iView) {
        mainModel.controlWin(mContext, tag, action, new IBaseAction() {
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
     * The second String, named action, becomes the model's fourth argument unchanged.
     */
    public void alterRemoteName(String tag, String action, final IBaseView iView) {
        mainModel.alterRemoteName(mContext, tag, action, new IBaseAction() {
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
     * Passes the whole Device object rather than just a name, so the model reads whatever fields
     * it needs from it.
     */
    public void alterName(String tag, SmartHomeBean.Device device, final IBaseView iView) {
        mainModel.alterName(mContext, tag, device, new IBaseAction() {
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
     * self is forwarded as given; what true and false change is decided by
     * SmartHomeModel.deleteDevice.
     */
    public void deleteDevice(String tag, boolean self, final IBaseView iView) {
        mainModel.deleteDevice(mContext, tag, self, new IBaseAction() {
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
     * Argument order is scene, roomId, tag, matching the model call; updateScene below adds homeId
     * between roomId and tag.
     */
    public void addScene(SmartHomeBean.Scene scene, String roomId, String tag, final IBaseView iView) {
        mainModel.addScene(mContext, scene, roomId, tag, new IBaseAction() {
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
     * homeId sits between roomId and tag, unlike the three-argument ScenePresenter.updateScene;
     * all four values are forwarded in exactly this order.
     */
    public void updateScene(SmartHomeBean.Scene scene, String roomId, String homeId, String tag, final IBaseView iView) {
        mainModel.updateScene(mContext, scene, roomId, homeId, tag, new IBaseAction() {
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
     * page and id are ints passed straight through with no range check here, so zero or negative
     * values reach the model unchanged.
     */
    public void getDeviceLog(String homeId, int page, int id, final IBaseView iView) {
        mainModel.getDeviceLog(mContext, homeId, page, id, new IBaseAction() {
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

    public void getDeviceKeys(String homeId, final IBaseView iView) {
        mainModel.getDeviceKeys(mContext, homeId, new IBaseAction() {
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
     * Needs no input besides the Context; its result string is passed on like any other, so the
     * view must parse whatever the model returns.
     */
    public void upgradeAndroid(final IBaseView iView) {
        mainModel.upgradeAndroid(mContext, new IBaseAction() {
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

    public void checkHost(final IBaseView iView) {
        mainModel.checkHost(mContext, new IBaseAction() {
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
     * Plural masterControls takes a resourceId and calls a different model method from
     * masterControl(tag) above.
     */
    public void masterControls(String resourceId, final IBaseView iView) {
        mainModel.masterControls(mContext, resourceId, new IBaseAction() {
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
     * The Device and the KeyBean.Data entry are forwarded as a pair without any cross-check here.
     */
    public void removeKey(SmartHomeBean.Device device, KeyBean.Data data, final IBaseView iView) {
        mainModel.removeKey(mContext, device, data, new IBaseAction() {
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

    public void allLife(String tag, final IBaseView iView) {
        mainModel.allLife(mContext, tag, new IBaseAction() {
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
     * resId comes before tag here, the reverse of the tag-first order used by the device calls
     * above.
     */
    public void deviceAttr(String resId, String tag, final IBaseView iView) {
        mainModel.deviceAttr(mContext, resId, tag, new IBaseAction() {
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
     * Same name as ScenePresenter.saveWord, but its two Strings are id and name, and it reaches
     * SmartHomeModel's own saveWord.
     */
    public void saveWord(String id, String name, final IBaseView iView) {
        mainModel.saveWord(mContext, id, name, new IBaseAction() {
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


    public void deleteRemote(String id, final IBaseView iView) {
        mainModel.deleteRemote(mContext, id, new IBaseAction() {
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
     * id then action, both Strings, forwarded in that order.
     */
    public void addPipe(String id, String action, final IBaseView iView) {
        mainModel.addPipe(mContext, id, action, new IBaseAction() {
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

    public void getAllPipe(String id, final IBaseView iView) {
        mainModel.getAllPipe(mContext, id, new IBaseAction() {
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
     * Three Strings, id, iiid and action, are forwarded by position only, so nothing here tells
     * them apart by type.
     */
    public void alterPipeName(String id, String iiid, String action, final IBaseView iView) {
        mainModel.alterPipeName(mContext, id, iiid, action, new IBaseAction() {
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
     * Passes only the tag; the model's controlViode defines what is sent for it.
     */
    public void controlViode(String tag, final IBaseView iView) {
        mainModel.controlViode(mContext, tag, new IBaseAction() {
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
     * Takes a roomId where ScenePresenter.getFamilyMember takes a homeId; the value is passed
     * through without conversion.
     */
    public void getFamilyMember(String roomId, final IBaseView iView) {
        mainModel.getFamilyMember(mContext, roomId, new IBaseAction() {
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
     * sceneId is forwarded as the model's last String, whereas ScenePresenter.shareScene sends
     * homeId with a tag.
     */
    public void shareDevice(String homeId, String sceneId, final IBaseView iView) {
        mainModel.shareDevice(mContext, homeId, sceneId, new IBaseAction() {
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
