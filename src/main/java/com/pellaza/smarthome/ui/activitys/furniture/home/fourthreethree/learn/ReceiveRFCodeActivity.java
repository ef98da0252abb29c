/*
 * Screen that asks the host to enter code-learning mode and collects the infrared codes it reports
 * back for one key. initData reads the key and list position from the intent and sends the learn
 * command. Each type-12 socket message delivered over EventBus is deduplicated, turned into an
 * Infrared entry, appended to infraredList, and unlocks saving. Save writes the list into the key
 * and returns it as JSON with the position. The cancel button's label decides whether it closes,
 * restarts or continues learning.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree.learn;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredLearnBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveRFCodeActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.infrared_learn_activity_tv_tips)
    TextView tv_tips;
    @BindView(R.id.infrared_learn_activity_cancel)
    TextView tv_cancel;
    @BindView(R.id.infrared_learn_activity_save)
    TextView tv_save;
    InfraRedPresenter infraRedPresenter;

    /**
     * Stays false until a code has arrived, so the save button does nothing before then.
     */
    boolean isSave = false;//是否保存按钮

    /**
     * Every code message accepted so far, kept only to drop repeats; entries are compared with
     * equals.
     */
    List<InfraredLearnBean> learnBeanList = new ArrayList<>();//红外学码列表

    InfraredBean.Data.Key key;//需要学码的类型

    List<InfraredBean.Data.Key.Infrared> infraredList;

    int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_rfcode);
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Sticky subscription on the main thread, so a message posted before this screen registered is
     * still delivered. It is removed from the sticky store only when it is a type-12 code message;
     * other messages are left in place.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        SocketObjectBean objectBean = JsonUtil.parse(message,SocketObjectBean.class);
        if(objectBean.getType() == 12){//红外编码返回
            EventBus.getDefault().removeStickyEvent(message);
            InfraredLearnBean learnBean = JsonUtil.parse(message,InfraredLearnBean.class);
            // A message equal to one already in the list is ignored; the empty-list branch behaves
            // the same as finding no match.
            if(learnBeanList.size() != 0){
                boolean add = true;
                for(InfraredLearnBean bean : learnBeanList){
                    if(bean.equals(learnBean)) {
                        add = false;
                        break;
                    }
                }
                if(add){
                    learnBeanList.add(learnBean);
                    analysisMessage(learnBean);
                }
            }else{
                learnBeanList.add(learnBean);
                analysisMessage(learnBean);
            }
        }
    }

    public void analysisMessage(InfraredLearnBean message){
        tv_tips.setText("已收到");
        // Switching the cancel label to continue-learning makes the next press of that button send
        // the learn command again instead of closing.
        isSave = true;
        tv_cancel.setText("继续学习");
        tv_save.setTextColor(Color.BLACK);
        addInfreared(message);
    }

    /**
     * 添加学习的内容
     */
    public void addInfreared(InfraredLearnBean message){
        // Infrared is an inner class of Key, so it is created through the key instance. Id and key
        // id are zeroed, and the code length is stored as text, e.g. 67 becomes "67".
        InfraredBean.Data.Key.Infrared infrared = key.new Infrared();
        infrared.setId(0L);
        infrared.setKeyId(0L);
        infrared.setTime_code_len(message.getData().getTime_code_len() + "");
        infrared.setTime_code(message.getData().getTime_code());
        infraredList.add(infrared);
    }

    @Override
    protected void initData() {
        tv_title.setText("接收红外码");
        tv_save.setTextColor(Color.GRAY);
        infraRedPresenter = new InfraRedPresenter(this);
        key = (InfraredBean.Data.Key) getIntent().getSerializableExtra("RF_KEY");
        // Defaults to -1 when no position was passed; the value is returned unchanged on save.
        position = getIntent().getIntExtra("position",-1);
        infraredList = new ArrayList<>();//学习的内容列表
        masterControl();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.infrared_learn_activity_cancel, R.id.infrared_learn_activity_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.infrared_learn_activity_cancel://取消
                // The action follows the label text: close, or clear both lists and relearn with
                // an empty code list on the key, or request another code while keeping those
                // already collected.
                if(tv_cancel.getText().toString().equals("取消")){//直接关闭
                    closeSelf();
                }else if(tv_cancel.getText().toString().equals("重新学习")){//重新学习
                    infraredList.clear();
                    learnBeanList.clear();
                    key.setInfrareds(infraredList);
                    masterControl();
                }else if(tv_cancel.getText().toString().equals("继续学习")){//继续学习
                    masterControl();
                }
                break;
            case R.id.infrared_learn_activity_save://保存
                if(!isSave)
                    break;
                key.setInfrareds(infraredList);
                Intent intent = new Intent();
                intent.putExtra("RF_KEY_INFO",JsonUtil.toJsonString(key));
                intent.putExtra("position",position);
                // -1 is Activity.RESULT_OK; the caller gets the whole key, with its new codes, as
                // JSON under RF_KEY_INFO.
                setResult(-1,intent);
                finish();
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String message) {
        switch (url){
            case "http://api.smarthome.example/action/master/control"://主机学码
                Result result = JsonUtil.parse(message,Result.class);
                // Result code 1 means the host accepted the learn command and the screen now waits
                // for codes. Code 0 shows a server-error toast and code 2 a host-offline toast;
                // any other code is ignored.
                if(result.getCode().equals("1"))
                    tv_tips.setText("正在接收遥控器信号... ...");
                else if(result.getCode().equals("0"))//服务器异常
                    showToast("服务器异常，请联系管理员！");
                else if(result.getCode().equals("2"))
                    showToast("主机不在线！");
                break;
        }
    }

    /**
     * 主机学码
     */
    public void masterControl(){
        InfraredValues values = new InfraredValues();
        values.setCmd("15");
        values.setMac("");
        // Reads key, so this can only run after initData has set it.
        values.setKey_type(key.getType() + "");
        logE(TAG,"主机学码的参数：" + JsonUtil.toJsonString(values));
        infraRedPresenter.masterControl(JsonUtil.toJsonString(values),this);
    }

    @Override
    public void onRequestError(String url) {

    }
}
