/*
 * Passes infrared remote requests from a screen to InfraRedModel and routes each reply back. Every
 * method calls the shared redModel once with the constructor's Context, its own arguments, and a
 * fresh IBaseAction that turns requestSuccess into iView.onRequestSuccess and requestError into
 * iView.onRequestError. The presenter keeps no request state, so the url in the success callback
 * is the only way a view sharing one IBaseView across calls can tell replies apart.
 */
package com.pellaza.smarthome.request.presenter;

import android.content.Context;

import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.request.model.InfraRedModel;
import com.tiqiaa.remote.entity.Remote;

public class InfraRedPresenter {

    /**
     * One model instance serves every call of this presenter.
     */
    private InfraRedModel redModel = new InfraRedModel();
    /**
     * Forwarded as the first argument on each model call, unchecked.
     */
    private Context mContext;

    public InfraRedPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 红外线遥控器
     *
     */
    public void infraRedControl(InfraredValues infraredValues, final IBaseView iView) {
        // The InfraredValues object is handed over whole; the presenter reads none of its fields.
        redModel.infraRedControl(mContext, infraredValues, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url,result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 红外线无极控制
     *
     */
    public void masterControl(String id, final IBaseView iView) {
        // Only the id string is forwarded; no key or value travels with it from here.
        redModel.masterControl(mContext,id, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url,result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * id and keyCode are passed in that order; both are plain strings and not checked here.
     */
    public void query(String id,String keyCode, final IBaseView iView) {
        redModel.query(mContext,id,keyCode, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url,result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 查询已经有的遥控器型号
     *
     */
    public void remoteList(final IBaseView iView) {
        // Needs no argument beyond the view; the model call gets only the Context and the adapter.
        redModel.remoteList(mContext, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url,result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 添加遥控器
     *
     */
    public void addRemote(Remote remote, final IBaseView iView) {
        // Takes a Remote entity, while uploadRemote and deleteRemote take InfraredBean.Data
        // instead, so the two types are not interchangeable here.
        redModel.addRemote(mContext,remote, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url,result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 上传学习遥控器数据
     *
     */
    public void uploadRemote(InfraredBean.Data remote, final IBaseView iView) {
        // The Data object is passed through as received, unchanged by the presenter.
        redModel.uploadRemote(mContext,remote, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url,result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }

    /**
     * 删除遥控器
     *
     */
    public void deleteRemote(InfraredBean.Data data, final IBaseView iView) {
        // Deletion uses the whole Data object rather than an id, so the caller must hold the item
        // itself.
        redModel.deleteRemote(mContext,data, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iView.onRequestSuccess(url,result);
            }

            @Override
            public void requestError(String msg) {
                iView.onRequestError(msg);
            }
        });
    }
}
