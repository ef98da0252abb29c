/*
 * Sends the app's infrared remote requests to the server as form POSTs through OkGo and passes
 * each raw response body to an IBaseAction. Every method follows the same pattern. It checks
 * connectivity, adds a Cookie header read from MyApplication.cookie at call time, sets the form
 * fields and executes asynchronously. On success the callback receives the endpoint URL and the
 * body; on error it receives only the body. Home and device identifiers that are not arguments
 * come from static MyApplication fields, so those fields must hold current values before a call.
 * When offline, a toast is shown and neither callback runs, so callers must not wait for one.
 */
package com.pellaza.smarthome.request.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.request.presenter.IBaseAction;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.NetUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tiqiaa.remote.entity.Remote;

/**
 * Holds no state of its own. Every request is tagged with the model instance, so OkGo can cancel
 * all requests started by one model through that tag.
 */
public class InfraRedModel {
    //控制设备
    public void infraRedControl(Context context, InfraredValues values, IBaseAction iAction){
        // The offline check comes first. When it returns false the method only shows a toast, so
        // the IBaseAction gets neither requestSuccess nor requestError for this call.
        if (NetUtils.isConnected(context)){
            // Each InfraredValues getter maps to one form field. The ten values are forwarded as
            // given, with no local checks on them.
            OkGo.<String>post("http://api.smarthome.example/action/infrared/control")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .params("deviceId", values.getDeviceId())
                    .params("mac", values.getMac())
                    .params("corpName", values.getCorpName())
                    .params("corpCode", values.getCorpCode())
                    .params("protocol", values.getProtocol())
                    .params("signatureLen",values.getSignatureLen())
                    .params("signatureCode", values.getSignatureCode())
                    .params("timeLen",values.getTimeLen())
                    .params("timeCode", values.getTimeCode())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Exceptions thrown by the success handler are caught and printed
                            // here. A failure inside requestSuccess therefore never reaches OkGo,
                            // and no requestError follows it.
                            try {
                                // The URL is passed as a key so that one IBaseAction serving
                                // several requests can tell which endpoint answered. Any handler
                                // that compares against this string must change together with it.
                                iAction.requestSuccess("http://api.smarthome.example/action/infrared/control", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // OkGo's default error handling runs first. Unlike onSuccess, the
                            // requestError call below is not wrapped in try/catch, so an exception
                            // thrown there escapes into the callback.
                            super.onError(response);
                            iAction.requestError(response.body());
                        }
                    });
        }else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();

        }
    }

    //控制主控
    public void masterControl(Context context,String data,IBaseAction iAction){
        if (NetUtils.isConnected(context)){
            // The deviceId comes from the static MyApplication.deviceId rather than from an
            // argument. The command therefore goes to whichever device that field names at call
            // time, and data is forwarded unchanged.
            OkGo.<String>post("http://api.smarthome.example/action/master/control")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .params("deviceId", MyApplication.deviceId)
                    .params("data",data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/master/control", response.body());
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
        }else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();

        }
    }

    //tiqia匹配红外
    public void query(Context context,String bid,String type,IBaseAction iAction){
        if (NetUtils.isConnected(context)){
            // The caller's bid and type are forwarded unchanged as the only matching criteria. Any
            // matching happens on the server, and the result arrives raw in the success body.
            OkGo.<String>post("http://api.smarthome.example/action/remote/query")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .params("bid",bid) //品牌
                    .params("type",type) //类型
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/remote/query", response.body());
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
        }else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();

        }
    }

    //查询所有红外遥控器
    public void remoteList(Context context,IBaseAction iAction){
        if (NetUtils.isConnected(context)){
            // The only parameter is MyApplication.homeId, so the returned list belongs to whatever
            // home that static field holds when the call is made.
            OkGo.<String>post("http://api.smarthome.example/action/remote/list")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .params("homeId",MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/remote/list", response.body());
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
        }else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();

        }
    }

    //添加tiqia遥控器到平台
    public void addRemote(Context context,Remote remote,IBaseAction iAction){
        if (NetUtils.isConnected(context)){
            // Logs the serialized keys at error level before sending. The same
            // JsonUtil.toJsonString(remote.getKeys()) value is computed again for the keys field
            // below.
            Log.e("addRemote", "addRemote: "+JsonUtil.toJsonString(remote.getKeys()) );
            // The name field joins the brand's getBrand_cn() value and the remote id with "&". For
            // example, brand_cn "X" and id 42 give "X&42", so the remote id can later be split
            // back out of the name.
            OkGo.<String>post("http://api.smarthome.example/action/remote/add")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .params("bid",remote.getBrand_id())//品牌id
                    .params("name",remote.getBrand().getBrand_cn()+"&" + remote.getId()) //tiqiaid
                    .params("type",remote.getType())//类型
                    .params("model",remote.getModel())//型号
                    .params("keys",JsonUtil.toJsonString(remote.getKeys())) //红外码
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // addRemote and uploadRemote post to the same endpoint and report
                                // the same URL key. A handler cannot tell from the key alone which
                                // of the two succeeded.
                                iAction.requestSuccess("http://api.smarthome.example/action/remote/add", response.body());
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
        }else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();

        }
    }

    //添加学习遥控器
    public void uploadRemote(Context context, InfraredBean.Data data, IBaseAction iAction){
        if (NetUtils.isConnected(context)){
            Log.e("uploadRemote", "uploadRemote: "+JsonUtil.toJsonString(data.getKeys()) );
            // Posts to the same add endpoint as addRemote, but every field comes straight from the
            // InfraredBean.Data. The name is sent as stored instead of being composed from brand
            // and id.
            OkGo.<String>post("http://api.smarthome.example/action/remote/add")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .params("bid",data.getBid())//品牌id
                    .params("name",data.getName())
                    .params("type",data.getType())//类型
                    .params("model",data.getModel())//型号
                    .params("keys",JsonUtil.toJsonString(data.getKeys())) //红外码
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/remote/add", response.body());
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
        }else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();

        }
    }

    //删除云端遥控器
    public void deleteRemote(Context context,InfraredBean.Data data,IBaseAction iAction){
        if (NetUtils.isConnected(context)){
            // The remote is identified only by data.getId(), sent as remoteId, together with the
            // current MyApplication.homeId. No other fields of data are used.
            OkGo.<String>post("http://api.smarthome.example/action/remote/remove")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .params("remoteId",data.getId())
                    .params("homeId", MyApplication.homeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                iAction.requestSuccess("http://api.smarthome.example/action/remote/remove", response.body());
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
        }else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();

        }
    }
}
