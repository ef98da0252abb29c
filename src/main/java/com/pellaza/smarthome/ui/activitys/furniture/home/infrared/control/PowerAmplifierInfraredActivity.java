/*
 * Drives an infrared power-amplifier remote in one of two modes, chosen in initData by whether a
 * "REMOTE" extra arrives. With no extra it is in learn mode: it builds a new remote for the
 * current home, and each button press opens InfraredLearnActivity for that key type. The learned
 * key comes back in onActivityResult and replaces any earlier key of that type, and the right
 * image attaches the keys and asks for a name before uploading. With an extra it is in control
 * mode: a button press vibrates and sends every stored key of the pressed type to the host. Server
 * replies come back through onRequestSuccess, which picks a branch by request URL.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.welnorel.rep.dlroundmenuview.Interface.OnMenuClickListener;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredKeyBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredLearnActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PowerAmplifierInfraredActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.dl_rmv)
    DLRoundMenuView dlRoundMenuView;

    InfraredBean infraredBean;
    /**
     * The remote being learned or controlled; in learn mode its keys are attached only when the
     * right image is clicked.
     */
    InfraredBean.Data data;
    Dialog dialog;

    InfraRedPresenter infraRedPresenter;
    /**
     * Set only in initData, when no remote was passed; it selects the branch taken by
     * controlPowerAmp.
     */
    boolean isLearn=false;//是否为学码
    /**
     * Holds the type of the button last pressed in learn mode, and stays -1 until then;
     * onActivityResult keeps a learned key only if its type equals this value.
     */
    int key_type=-1;//功放按键类型
    /**
     * Created only in learn mode; it gathers the learned keys, at most one per type.
     */
    private List<InfraredBean.Data.Key> keys;
    /**
     * Created only in control mode and filled by parsingKey, with one entry per stored key whose
     * type parsingKey recognises.
     */
    List<InfraredKeyBean> btnList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_amplifier_infrared);
    }

    @Override
    protected void initData() {
        infraRedPresenter=new InfraRedPresenter(this);
        // A null result here means no remote was passed, which selects learn mode.
        data= (InfraredBean.Data)getIntent().getSerializableExtra("REMOTE");
        if(data==null){
            isLearn=true;

            tv_title.setText("功放学码");
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);

            infraredBean=new InfraredBean();
            // Data is an inner class, so a new remote needs an enclosing InfraredBean instance.
            data=infraredBean.new Data();
            keys=new ArrayList<>();

            // The new remote takes the current home id and fixed model, type and bid values, and
            // these are uploaded with it.
            data.setHomeId(MyApplication.homeId);
            data.setModel("JTX");
            data.setType(9);
            data.setBid(0L);

            keys=new ArrayList<>();

        }else{
            tv_title.setText(data.getName());

            btnList=new ArrayList<>();
            // A null or empty key list leaves btnList empty.
            if(data.getKeys()!=null&&data.getKeys().size()>0){
                for(InfraredBean.Data.Key key:data.getKeys()){
                    parsingKey(key.getType());//对储存好的按键列表进行分析
                }
            }

        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Menu taps only report their position in a toast; they send no infrared data.
        dlRoundMenuView.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void OnMenuClick(int position) {
                showToast("点击了："+position);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8 is the request code used when opening InfraredLearnActivity: the learned key is kept for the save.
        if (resultCode == RESULT_OK && requestCode == 8) {
            // The learned key arrives as JSON under "REMOTE_INFO".
            InfraredBean.Data.Key key = JsonUtil.parse(data.getStringExtra("REMOTE_INFO"), InfraredBean.Data.Key.class);
            // A result whose type differs from the last pressed button is dropped without a
            // message.
            if (key_type == key.getType()) {
                // The list is walked backwards so that removing an index does not skip the next
                // element. For example, with types [801, 813, 801] and key_type 801, index 2 and
                // then index 0 are removed, leaving [813], and the new 801 key is then appended.
                for (int i = keys.size() - 1; i >= 0; i--) {
                    if (keys.get(i).getType() == key_type) {
                        keys.remove(i);
                    }
                }
                keys.add(key);
            }
        }
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // The learned keys are attached to the remote only at this point, just before
                // naming and upload.
                data.setKeys(keys);
                uploadRemote();
                break;
        }
    }

    /**
     * Each button's tag must hold its integer key type; a non-numeric tag makes parseInt throw
     * NumberFormatException.
     */
    public void controlPowerAmp(View view){
        if(isLearn){
            key_type=Integer.parseInt(view.getTag().toString());
            Bundle bundleJL=new Bundle();
            // Key is an inner class of Data, so it is created through the current remote; only its
            // type is filled in before it goes to the learn screen.
            InfraredBean.Data.Key key=data.new Key();
            key.setType(key_type);
            bundleJL.putSerializable("REMOTE_KEY_TYPE",key);
            bundleJL.putInt("REMOTE_TYPE",7);
            openActivityForResult(InfraredLearnActivity.class,bundleJL,8);
        }else{
            // A 70 ms vibration gives feedback on every press in control mode.
            Vibrator vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            logE("获取的tag",view.getTag().toString());
            // This local value shadows the field, so the field keeps its learn-mode meaning.
            int key_type=Integer.parseInt(view.getTag().toString());

            List<InfraredBean.Data.Key> keyList=new ArrayList<>();//按键列表的副本
            if(data.getKeys()!=null){
                keyList.addAll(data.getKeys());
            }

            // Every stored key of the pressed type is sent, so duplicate entries of one type each
            // produce a send.
            for(InfraredBean.Data.Key key:keyList){
                logE(TAG,"按键类型："+key.getType());
                if(key.getType()==key_type){
                    setInfraredDataToHost(key);//发送遥控数据到红外转发设备中
                }
            }
        }
    }

    /**
     * 发送遥控数据到红外转发设备中
     * @param key
     */
    public void setInfraredDataToHost(InfraredBean.Data.Key key){
        // Each Infrared entry of the key becomes its own control request, and each reply produces
        // its own toast in onRequestSuccess.
        for(InfraredBean.Data.Key.Infrared infrared:key.getInfrareds()){
            InfraredValues values=new InfraredValues();
            values.setDeviceId(MyApplication.deviceId);
            values.setMac(MyApplication.mac);
            // Corp, protocol and signature fields are fixed empty or "0"; only the timing length
            // and timing code come from the learned entry.
            values.setCorpCode("");
            values.setCorpName("");
            values.setProtocol("0");
            values.setSignatureLen("0");
            values.setSignatureCode("");
            values.setTimeLen(infrared.getTime_code_len());
            values.setTimeCode(infrared.getTime_code());

            logE("空调控制", "参数：" + JsonUtil.toJsonString(values));
            infraRedPresenter.infraRedControl(values, this);
        }
    }

    /**
     * 弹出输入名称窗口
     */
    public void uploadRemote(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog=new Dialog(this,R.style.ActionSheetDialogStyles);
        View view=View.inflate(this, R.layout.alter_name_dialog,null);
        builder.setView(view);
        // The field ends up holding the built AlertDialog, so the cancel listener dismisses the
        // dialog that is actually shown.
        dialog = builder.create();
        TextView tvtittle= (TextView) view.findViewById(R.id.alter_name_dialog_title);
        tvtittle.setText("遥控器命名");
        final EditText edtname=view.findViewById(R.id.alter_name_dialog_name);
        TextView tvcancel= (TextView) view.findViewById(R.id.alter_name_dialog_cancel);
        TextView tvdetermine= (TextView) view.findViewById(R.id.alter_name_dialog_determine);
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvdetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only checks for zero length, so a name made only of spaces is
                // accepted.
                if(TextUtils.isEmpty(edtname.getText().toString())){
                    showToast("遥控器名称不能为空！");
                }else{
                    data.setName(edtname.getText().toString());
                    // The dialog stays open; the remote/add reply in onRequestSuccess decides
                    // whether the screen closes.
                    infraRedPresenter.uploadRemote(data,PowerAmplifierInfraredActivity.this);
                }
                logE("学码遥控器信息", JsonUtil.toJsonString(data));

            }
        });

        dialog.show();
    }

    @Override
    public void onRequestSuccess(String url, String response) {
        // Replies are matched by request URL; any other URL is ignored.
        switch (url){
            case "http://api.smarthome.example/action/infrared/control":
                Result result=JsonUtil.parse(response,Result.class);
                // Codes other than "1" and "0" show no message.
                if(result.getCode().equals("1")){
                    showToast("发送成功！");
                }else if(result.getCode().equals("0")){
                    showToast("服务器异常，请联系管理员！");
                }
                break;
            case "http://api.smarthome.example/action/remote/add":
                Result result1=JsonUtil.parse(response,Result.class);
                // Both "1" (added) and "2" (already exists) close the screen, while "0" leaves it
                // open so the user can try again.
                if(result1.getCode().equals("1")){
                    showToast("添加成功！");
                    closeSelf();
                }else if(result1.getCode().equals("0")){
                    showToast("服务器异常，请联系管理员！");
                }else if(result1.getCode().equals("2")){
                    showToast("遥控器已存在！");
                    closeSelf();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {

    }

    /**
     * Maps a stored key type to a display name and adds one InfraredKeyBean to btnList; types with
     * no case, such as 804 to 812, add nothing. It needs btnList to be non-null, and btnList is
     * created only in control mode.
     */
    public void parsingKey(int type){
        InfraredKeyBean infraredKeyBean=new InfraredKeyBean();
        switch (type){
            case 801://av/tv
                infraredKeyBean.setName("AV/TV");
                infraredKeyBean.setType(801);
                btnList.add(infraredKeyBean);
                break;
            case 802://信息显示
                infraredKeyBean.setName("信息显示");
                infraredKeyBean.setType(802);
                btnList.add(infraredKeyBean);
                break;
            case 803://回看
                infraredKeyBean.setName("回看");
                infraredKeyBean.setType(803);
                btnList.add(infraredKeyBean);
                break;

            case 813://放大
                infraredKeyBean.setName("放大");
                infraredKeyBean.setType(813);
                btnList.add(infraredKeyBean);
                break;
            case 814://缩小
                infraredKeyBean.setName("缩小");
                infraredKeyBean.setType(814);
                btnList.add(infraredKeyBean);
                break;
            case 815://记忆1
                infraredKeyBean.setName("记忆1");
                infraredKeyBean.setType(815);
                btnList.add(infraredKeyBean);
                break;
            case 816://记忆2
                infraredKeyBean.setName("记忆2");
                infraredKeyBean.setType(816);
                btnList.add(infraredKeyBean);
                break;

            case 824://快进
                infraredKeyBean.setName("快进");
                infraredKeyBean.setType(824);
                btnList.add(infraredKeyBean);
                break;
            case 825://快退
                infraredKeyBean.setName("快退");
                infraredKeyBean.setType(825);
                btnList.add(infraredKeyBean);
                break;
            case 826://播放/暂停
                infraredKeyBean.setName("播放/暂停");
                infraredKeyBean.setType(826);
                btnList.add(infraredKeyBean);
                break;
            case 827://停止
                infraredKeyBean.setName("停止");
                infraredKeyBean.setType(827);
                btnList.add(infraredKeyBean);
                break;
            case 828://上页
                infraredKeyBean.setName("上页");
                infraredKeyBean.setType(828);
                btnList.add(infraredKeyBean);
                break;
            case 829://下页
                infraredKeyBean.setName("下页");
                infraredKeyBean.setType(829);
                btnList.add(infraredKeyBean);
                break;
            case 830://到顶
                infraredKeyBean.setName("到顶");
                infraredKeyBean.setType(830);
                btnList.add(infraredKeyBean);
                break;
            case 831://到底
                infraredKeyBean.setName("到底");
                infraredKeyBean.setType(831);
                btnList.add(infraredKeyBean);
                break;

            case 841://加十
                infraredKeyBean.setName("加十");
                infraredKeyBean.setType(841);
                btnList.add(infraredKeyBean);
                break;
            case 842://语言
                infraredKeyBean.setName("语言");
                infraredKeyBean.setType(842);
                btnList.add(infraredKeyBean);
                break;
            case 843://屏显
                infraredKeyBean.setName("屏显");
                infraredKeyBean.setType(843);
                btnList.add(infraredKeyBean);
                break;
            case 844://声道
                infraredKeyBean.setName("声道");
                infraredKeyBean.setType(844);
                btnList.add(infraredKeyBean);
                break;
            case 845://制式
                infraredKeyBean.setName("制式");
                infraredKeyBean.setType(845);
                btnList.add(infraredKeyBean);
                break;
            case 846://字幕
                infraredKeyBean.setName("字幕");
                infraredKeyBean.setType(846);
                btnList.add(infraredKeyBean);
                break;
            case 847://双画面
                infraredKeyBean.setName("双画面");
                infraredKeyBean.setType(847);
                btnList.add(infraredKeyBean);
                break;
            case 848://画面冻结
                infraredKeyBean.setName("画面冻结");
                infraredKeyBean.setType(848);
                btnList.add(infraredKeyBean);
                break;
            case 849://重置
                infraredKeyBean.setName("重置");
                infraredKeyBean.setType(849);
                btnList.add(infraredKeyBean);
                break;
            case 850://视频
                infraredKeyBean.setName("视频");
                infraredKeyBean.setType(850);
                btnList.add(infraredKeyBean);
                break;
            case 851://慢放
                infraredKeyBean.setName("慢放");
                infraredKeyBean.setType(851);
                btnList.add(infraredKeyBean);
                break;
            case 852://主键
                infraredKeyBean.setName("主键");
                infraredKeyBean.setType(852);
                btnList.add(infraredKeyBean);
                break;
            case 853://副键
                infraredKeyBean.setName("副键");
                infraredKeyBean.setType(853);
                btnList.add(infraredKeyBean);
                break;
            case 854://连续上
                infraredKeyBean.setName("连续上");
                infraredKeyBean.setType(854);
                btnList.add(infraredKeyBean);
                break;
            case 855://连续下
                infraredKeyBean.setName("连续下");
                infraredKeyBean.setType(855);
                btnList.add(infraredKeyBean);
                break;
            case 856://连续右
                infraredKeyBean.setName("连续右");
                infraredKeyBean.setType(856);
                btnList.add(infraredKeyBean);
                break;
            case 857://连续左
                infraredKeyBean.setName("连续左");
                infraredKeyBean.setType(857);
                btnList.add(infraredKeyBean);
                break;
        }
    }
}
