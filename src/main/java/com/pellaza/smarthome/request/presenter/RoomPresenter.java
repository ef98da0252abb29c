/*
 * Carries room, device and home-data requests from a screen to RoomModel and reports each outcome
 * to the view passed with that call. Every method calls the shared roomModel once with the
 * constructor's Context, its arguments unchanged, and a new anonymous IBaseAction mapping
 * requestSuccess to onRequestSuccess and requestError to onRequestError. The presenter holds no
 * request state, so this class imposes no call order, and the url reported on success is what
 * distinguishes replies when one view serves several calls.
 */
package com.pellaza.smarthome.request.presenter;

import android.content.Context;

import com.pellaza.smarthome.request.model.RoomModel;

public class RoomPresenter {

    /**
     * One RoomModel shared by every method.
     */
    private RoomModel roomModel = new RoomModel();
    private Context mContext;

    public RoomPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * imei查询添加设备型号
     */
    public void queryDeviceModel(final IBaseView iView) {
        // No query value is passed from here; the model gets only the Context and the adapter.
        roomModel.queryDeviceModel(mContext, new IBaseAction() {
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
     * 自由定义控制ZB
     */
    public void controlZb(String mac, String value, final IBaseView iView) {
        // mac and value are forwarded in that order as opaque strings; neither is checked here.
        roomModel.controlZb(mContext, mac, value, new IBaseAction() {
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
     * 获取设备实时信息
     */
    public void getDeviceInfo(String mac, final IBaseView iView) {
        // Each call issues a fresh request; the presenter caches no earlier reply, so refreshing
        // means calling again.
        roomModel.getDeviceInfo(mContext, mac, new IBaseAction() {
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
     * 修改设备所在房间
     */
    public void deviceMoveRoom(String roomId, String data, final IBaseView iView) {
        // roomId first, then data; both are Strings, so swapped arguments still compile.
        roomModel.deviceMoveRoom(mContext, roomId, data, new IBaseAction() {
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
     * 修改红外遥控器所在房间
     */
    public void remoteMoveRoom(String roomId, String data, final IBaseView iView) {
        // Same argument order as deviceMoveRoom, but calls the model's remoteMoveRoom.
        roomModel.remoteMoveRoom(mContext, roomId, data, new IBaseAction() {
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
     * 获取家庭数据
     */
    public void getHomeData(final IBaseView iView) {
        // Only the Context and the adapter are forwarded.
        roomModel.getHomeData(mContext, new IBaseAction() {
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
     * 添加房间
     */
    public void addRoom(String data, final IBaseView iView) {
        // data is the only room argument; the presenter does not build or check it.
        roomModel.addRoom(mContext, data, new IBaseAction() {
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
     * 删除房间
     */
    public void deleteRoom(String userId, String auth, String code, String roomId, final IBaseView iView) {
        // Four strings are forwarded in the order userId, auth, code, roomId; keep that order when
        // changing the signature.
        roomModel.deleteRoom(mContext, userId, auth, code, roomId, new IBaseAction() {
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
     * 修改房间名字
     */
    public void updateRoomName(String homeId, String roomId, String roomName, final IBaseView iView) {
        // homeId, roomId and roomName are forwarded in that order, with no blank-name check here.
        roomModel.updateRoomName(mContext, homeId, roomId, roomName, new IBaseAction() {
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
     * 家庭成员
     */
    public void getFamilyMember(String familyId, final IBaseView iView) {
        // Same method name as FamilyPresenter.getFamilyMember, but the request goes through
        // RoomModel.
        roomModel.getFamilyMember(mContext, familyId, new IBaseAction() {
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
     * 分享房间
     */
    public void shareRoom(String room_id, String user_id, final IBaseView iView) {
        // Same argument order as FamilyPresenter.shareRoom, but uses RoomModel.
        roomModel.shareRoom(mContext, room_id, user_id, new IBaseAction() {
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
