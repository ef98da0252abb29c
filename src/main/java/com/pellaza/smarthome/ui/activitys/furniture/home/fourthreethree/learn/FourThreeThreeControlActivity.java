/*
 * Shows the keys of one remote passed in through the intent. Tapping a key sends each stored code
 * of that key to the server through InfraRedPresenter, and the reply is reported in a toast.
 * initData reads the remote, fills the list and creates the presenter, and setListener then
 * attaches the tap handler to that adapter, so it needs initData first. The activity passes itself
 * as the IBaseView, so the presenter's replies come back to onRequestSuccess or onRequestError.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree.learn;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.fourthreethree.FourThreeThreeLearnAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class FourThreeThreeControlActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;

    InfraRedPresenter infraRedPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_three_thress_control);
    }

    @BindView(R.id.rv_remote)
    RecyclerView rv_remote;

    FourThreeThreeLearnAdapter rfAdapterRemoteControl;
    private List<InfraredBean.Data.Key> keysRemote;
    InfraredBean.Data data;

    @Override
    protected void initData() {
        infraRedPresenter = new InfraRedPresenter(this);

        // The "REMOTE" extra is required: without it data is null and the next line throws.
        data = (InfraredBean.Data) getIntent().getSerializableExtra("REMOTE");
        tv_title.setText(data.getName());

        tv_title.setText("433设备");
        keysRemote = new ArrayList<>();
        rfAdapterRemoteControl = new FourThreeThreeLearnAdapter(R.layout.rf_433_item, keysRemote);
        rv_remote.setAdapter(rfAdapterRemoteControl);

        // The keys are copied into the list the adapter already holds, then setNewData refreshes
        // it. A remote with no keys shows an empty list, and a null key list would make addAll
        // throw.
        keysRemote.addAll(data.getKeys());
        rfAdapterRemoteControl.setNewData(keysRemote);
    }

    @Override
    protected void setListener() {
        super.setListener();
        rfAdapterRemoteControl.setOnItemClickListener((adapter, view, position) ->
                setInfraredDataToHost(keysRemote.get(position)));
    }

    @Override
    public void onRequestSuccess(String url, String response) {
        switch (url) {
            case "http://api.smarthome.example/action/infrared/control":
                // Code 1 means sent and code 0 means a server error; any other code shows nothing,
                // and other URLs are ignored.
                Result result = JsonUtil.parse(response, Result.class);
                if (result.getCode().equals("1"))
                    showToast("发送成功！");
                else if (result.getCode().equals("0"))
                    showToast("服务器异常，请联系管理员！");
                break;
        }
    }

    /**
     * Makes one control request for each Infrared entry of the key, so a key with three entries
     * sends three requests and one with none sends nothing. Only the time length and time code
     * come from the entry. Device id and mac come from MyApplication, and the other fields are
     * fixed blanks or zeros.
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key) {
        for (InfraredBean.Data.Key.Infrared infrared : key.getInfrareds()) {
            InfraredValues infraredValues = new InfraredValues();
            infraredValues.setDeviceId(MyApplication.deviceId);
            infraredValues.setMac(MyApplication.mac);
            infraredValues.setCorpCode("");
            infraredValues.setCorpName("");
            infraredValues.setProtocol("0");
            infraredValues.setSignatureLen("0");
            infraredValues.setSignatureCode("");
            infraredValues.setTimeLen(infrared.getTime_code_len());
            infraredValues.setTimeCode(infrared.getTime_code());

            infraRedPresenter.infraRedControl(infraredValues, this);
        }

    }

    @Override
    public void onRequestError(String errorMsg) {

    }
}
