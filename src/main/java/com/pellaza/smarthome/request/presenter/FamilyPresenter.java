/*
 * Relays household operations from a screen to FamilyModel and hands each outcome back. Every
 * public method makes one call on the shared familyModel, passing the Context given at
 * construction, its own arguments unchanged, and a new anonymous IBaseAction. That adapter maps
 * requestSuccess(url, result) onto the caller's onRequestSuccess with the same two strings, and
 * requestError(msg) onto onRequestError. The presenter keeps no request state of its own, so the
 * url is what lets one view tell replies apart, and nothing here stops several calls from being
 * outstanding at once.
 */
package com.pellaza.smarthome.request.presenter;

import android.content.Context;

import com.pellaza.smarthome.bean.smarthome.HomeBean;
import com.pellaza.smarthome.bean.smarthome.news.NotificationMessageBean;
import com.pellaza.smarthome.request.model.FamilyModel;

/**
 * One instance can serve many calls; nothing is reset between them, and each callback goes only to
 * the IBaseView passed with that call.
 */
public class FamilyPresenter {

    /**
     * Created with the presenter and reused by every method, so all family requests go through one
     * FamilyModel instance.
     */
    private FamilyModel familyModel = new FamilyModel();
    /**
     * Passed as the first argument of every model call; whatever Context the constructor receives,
     * including null, is forwarded as is.
     */
    private Context mContext;

    /**
     * Only stores the Context; no request is sent until one of the methods below is called.
     */
    public FamilyPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 获取所有的家庭
     */
    public void getFamily(final IBaseView iView) {
        // The adapter is built fresh on each call and captures iView, which is why the parameter
        // is final; the result string is passed through unparsed.
        familyModel.getFamily(mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            // iView is not null-checked here; a null view only throws a NullPointerException at
            // the moment the model reports back through this adapter.
            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 家庭成员
     *
     * @param iView
     */
    public void getFamilyMember(String family_id, final IBaseView iView) {
        // The family_id string goes to the model as given; empty or unknown ids are not filtered
        // here.
        familyModel.getFamilyMember(mContext, family_id, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 添加家庭
     *
     * @param iView
     */
    public void addFamily(HomeBean.Home home, final IBaseView iView) {
        // The whole HomeBean.Home object is handed over; the presenter reads none of its fields.
        familyModel.addFamily(mContext, home, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 解绑家庭成员
     */
    public void deleteFamilyMember(String familyId, final IBaseView iView) {
        // Takes only familyId; no separate member id is passed from this method.
        familyModel.deleteFamilyMember(mContext, familyId, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 重命名用户
     */
    public void renemeFamilyMember(String user_id, String data, final IBaseView iView) {
        // user_id and data are forwarded in that order; swapping them at a call site would still
        // compile since both are String.
        familyModel.renemeFamilyMember(mContext, user_id, data, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * Shares one device with one user per call; sharing with several users takes one call each,
     * each with its own adapter.
     */
    public void shareDevice(String device_id, String user_id, final IBaseView iView) {
        familyModel.shareDevice(mContext, device_id, user_id, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * Same argument order as shareDevice: the item id first, then user_id.
     */
    public void shareScene(String scene_id, String user_id, final IBaseView iView) {
        familyModel.shareScene(mContext, scene_id, user_id, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * Goes through FamilyModel, while RoomPresenter.shareRoom takes the same arguments but routes
     * through RoomModel.
     */
    public void shareRoom(String room_id, String user_id, final IBaseView iView) {
        familyModel.shareRoom(mContext, room_id, user_id, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 添加家庭成员
     */
    public void addFamilyMember(String family_id, String name, String phone, String account, final IBaseView iView) {
        // Four strings are forwarded in the order family_id, name, phone, account; no field is
        // validated or trimmed here.
        familyModel.addFamilyMember(mContext, family_id, name, phone, account, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 更新家庭信息
     */
    public void updateFamily(HomeBean.Home data, final IBaseView iView) {
        // Sends the full Home object, whereas updateFamilyName sends only an id and a name.
        familyModel.updateFamily(mContext, data, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 删除家庭
     */
    public void deleteFamily(String family_id, String desc, final IBaseView iView) {
        // desc is forwarded alongside family_id untouched; an empty desc is not rejected here.
        familyModel.deleteFamily(mContext, family_id, desc, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 修改家庭名称
     */
    public void updateFamilyName(String family_id, String family_name, final IBaseView iView) {
        // family_name is passed as typed, with no length or blank check.
        familyModel.updateFamilyName(mContext, family_id, family_name, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 创建或更新二维码
     */
    public void getCode(String family_id, final IBaseView iView) {
        // Calling it again for the same family_id simply issues another request; the presenter
        // caches no earlier result.
        familyModel.getCode(mContext, family_id, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 检查用户
     */
    public void getInviteCode(String userId, String code, final IBaseView iView) {
        // userId and code are positional strings forwarded in that order; the outcome arrives only
        // through iView.
        familyModel.getInviteCode(mContext, userId, code, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 查询用户
     */
    public void queryUser(String account, final IBaseView iView) {
        // The account string is forwarded without trimming or case changes.
        familyModel.queryUser(mContext, account, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 询问加入
     */
    public void askUser(String uid, final IBaseView iView) {
        // Only uid is forwarded; no family id travels with this call from here.
        familyModel.askUser(mContext, uid, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 获取用户note
     */
    public void getUserNote(String home_id, String userId, final IBaseView iView) {
        // home_id precedes userId in both this signature and the model call.
        familyModel.getUserNote(mContext, home_id, userId, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 加入家庭
     *
     * @param data
     * @param iView
     */
    public void joinHome(NotificationMessageBean.Data data, final IBaseView iView) {
        // Takes the notification's Data object directly, so the caller passes what it received
        // rather than separate ids.
        familyModel.joinHome(mContext, data, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 拒绝家加入
     */
    public void refuseJoinHome(String recordId, final IBaseView iView) {
        // Counterpart to joinHome, but it identifies the request only by recordId rather than the
        // whole Data object.
        familyModel.refuseJoinHome(mContext, recordId, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 修改头像
     *
     * @param userId
     * @param sexMen
     * @param iView
     */
    public void changeUserAvatar(String userId, String sexMen, final IBaseView iView) {
        // sexMen is a String, not a boolean, so its value is whatever the caller supplies.
        familyModel.changeUserAvatar(mContext, userId, sexMen, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 重命名用户
     *
     * @param userId
     * @param iView
     */
    public void userRename(String userId, final IBaseView iView) {
        // Unlike renemeFamilyMember, only userId is forwarded; no new name is passed from this
        // method.
        familyModel.userRename(mContext, userId, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }
}
