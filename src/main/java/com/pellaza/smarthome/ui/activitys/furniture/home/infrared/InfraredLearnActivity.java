/*
 * Runs the screen that teaches one remote-control key its infrared code(s) through a gateway, then
 * hands the learned codes back to the calling screen. initData reads the key and gateway type from
 * the Intent, labels the key and sends a learn request through InfraRedPresenter, whose reply
 * reaches onRequestSuccess. Learned codes arrive separately as sticky EventBus String messages;
 * Evn drops repeats and passes new ones to analysisMessage. analysisMessage appends them to
 * infraredList up to a per-key limit and updates the counter and buttons. Saving copies
 * infraredList into the key, serialises it as JSON into the "REMOTE_INFO" result extra and
 * finishes; the buttons can also clear the codes or request another learn.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * Implements IBaseView so that InfraRedPresenter can report request outcomes back through
 * onRequestSuccess and onRequestError.
 */
public class InfraredLearnActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.infrared_learn_activity_tv_tips)
    TextView tv_tips;
    @BindView(R.id.infrared_learn_activity_key_type)
    TextView tv_key_type;
    @BindView(R.id.infrared_learn_activity_tv_key_infrared_num)
    TextView tv_key_infrared_num;
    @BindView(R.id.infrared_learn_activity_infos)
    TextView tv_infos;
    @BindView(R.id.infrared_learn_activity_cancel)
    TextView tv_cancel;
    @BindView(R.id.infrared_learn_activity_save)
    TextView tv_save;

    /**
     * Every code message accepted so far, used only to drop repeated deliveries in Evn; it is
     * cleared along with infraredList when learning restarts.
     */
    List<InfraredLearnBean> learnBeanList = new ArrayList<>();
    /**
     * Key being learned, read from the starting Intent; initData dereferences it straight away, so
     * the caller must always supply it. Its type picks both the label and the code limit, and the
     * finished result is this object with infraredList attached.
     */
    InfraredBean.Data.Key key;
    /**
     * Written on each branch of analysisMessage to mark whether saving is allowed; the save click
     * decides from the list size instead.
     */
    boolean isSave = false;

    /**
     * Gateway kind from the Intent, or -1 when the extra is absent; only 2 allows more than one
     * code per key, and any other value, -1 included, is held to a single code.
     */
    int remoteType;
    /**
     * Codes collected for the key in arrival order; the same list object is attached to the key on
     * save or restart.
     */
    List<InfraredBean.Data.Key.Infrared> infraredList;
    InfraRedPresenter infraRedPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrared_learn);
        // EventBus throws if the same subscriber registers twice, hence the check; registering
        // also delivers any pending sticky String to Evn at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky subscription on the main thread: the last String posted to EventBus is delivered as
     * soon as this activity registers, and every later one arrives here too. Only messages whose
     * type is 12 are treated as learned infrared codes, and taken off the sticky slot so that a
     * later learning screen does not receive them again; all others are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        // 处理返回结果
        SocketObjectBean socketObjectBean = JsonUtil.parse(message, SocketObjectBean.class);
        // The message is parsed twice: first as the common envelope to read its type, then, only
        // for type 12, as the full learn payload.
        if (socketObjectBean.getType()==12){
            EventBus.getDefault().removeStickyEvent(message);
            InfraredLearnBean bean = JsonUtil.parse(message,InfraredLearnBean.class);
            // A message counts as new unless InfraredLearnBean.equals matches an entry already
            // held; the loop stops at the first match, so the final value reflects whether any
            // match was found.
            boolean isNew = true;
            if (learnBeanList.size()!=0){
                for (InfraredLearnBean learnBean : learnBeanList) {
                    if (learnBean.equals(bean)){
                        isNew = false;
                        break;
                    }else
                        isNew = true;
                }
                // Only a new message is recorded and processed, so a repeated delivery neither
                // grows the list nor changes the buttons.
                if (isNew){
                    learnBeanList.add(bean);
                    analysisMessage(bean);
                }
            }else {
                // With nothing stored yet there is nothing to compare, so the first message is
                // always accepted.
                learnBeanList.add(bean);
                analysisMessage(bean);
            }
        }
    }

    @Override
    protected void initData() {
        tv_title.setText("接收红外码");
        tv_save.setTextColor(Color.GRAY);
        infraRedPresenter = new InfraRedPresenter(this);
        // getSerializableExtra hands back a deserialised key, so changes made here reach the
        // caller only through the JSON result set on save.
        key = (InfraredBean.Data.Key) getIntent().getSerializableExtra("REMOTE_KEY_TYPE");
        remoteType = getIntent().getIntExtra("REMOTE_TYPE", -1);
        infraredList = new ArrayList<>();
        // Keys 812 and 811 each need a run of 15 codes, so a hint about where to start the
        // temperature is shown; every other key hides the hint.
        if (key.getType() == 812) {
            tv_infos.setVisibility(View.VISIBLE);
            tv_infos.setText("温度减按键需学习15个红外码,请先将温度调至最高！");
        } else if (key.getType() == 811) {
            tv_infos.setVisibility(View.VISIBLE);
            tv_infos.setText("温度加按键需学习15个红外码,请先将温度调至最最低！");
        } else tv_infos.setVisibility(View.GONE);
        // Sets the key's label and then sends the first learn request; further requests are sent
        // only from the cancel button.
        parsingKey(key.getType());
        //学习红外码
        masterControl();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.infrared_learn_activity_cancel, R.id.infrared_learn_activity_save})
    public void onViewClicked(View view) {
        // The cancel button does three jobs, chosen by its current text, which analysisMessage
        // sets to 继续学习 or 重新学习 once a code arrives.
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.infrared_learn_activity_cancel:
                // Text comparison must match the strings set in analysisMessage exactly; any other
                // text makes the click do nothing.
                if (tv_cancel.getText().toString().equals("取消"))
                    closeSelf();
                else if (tv_cancel.getText().toString().equals("重新学习")) {
                    //再次学习红外码
                    infraredList.clear();
                    // Clearing the repeat filter too lets a message already seen be accepted again
                    // after relearning.
                    learnBeanList.clear();
                    // Re-attaching the emptied list keeps the key in step with the reset counter
                    // before the new request goes out.
                    key.setInfrareds(infraredList);
                    tv_key_infrared_num.setText("已学习 0 个");
                    // Only sends a new learn request; stored codes are kept and later ones are
                    // appended.
                    masterControl();
                } else if (tv_cancel.getText().toString().equals("继续学习")) {
                    //继续学习
                    masterControl();
                }
                break;
            // With gateway type 2, keys 800 and 832 cannot be saved until 2 or 5 codes are held (a
            // toast explains), while 812 and 811 with fewer than 15 codes ask for confirmation
            // through showDialog; every other case saves whatever is held, including an empty
            // list.
            case R.id.infrared_learn_activity_save:
                //有学码类型和学码个数进行判定
                if (remoteType == 2) {
                    // 主机集中器可以学多个红外码的
                    if (key.getType() == 800) {
                        // 空调电源按键
                        if (infraredList.size() < 2)
                            showToast("空调电源按键需学习（开/关）两个红外码！");
                        else {
                            // Each save path does the same four steps: attach the codes, serialise
                            // the whole key to JSON, set it as the OK result and close.
                            key.setInfrareds(infraredList);
                            Intent intent = new Intent();
                            intent.putExtra("REMOTE_INFO", JsonUtil.toJsonString(key));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else if (key.getType() == 832) {
                        // 空调模式按键
                        if (infraredList.size() < 5)
                            showToast("空调模式按键需学习5个红外码！");
                        else {
                            key.setInfrareds(infraredList);
                            Intent intent = new Intent();
                            intent.putExtra("REMOTE_INFO", JsonUtil.toJsonString(key));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else if (key.getType() == 812) {
                        // 温度减
                        if (infraredList.size() < 15)
                            showDialog("温度减按键需学习15个红外码,您确定保存吗？");
                        else {
                            key.setInfrareds(infraredList);
                            Intent intent = new Intent();
                            intent.putExtra("REMOTE_INFO", JsonUtil.toJsonString(key));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else if (key.getType() == 811) {
                        // 温度加
                        if (infraredList.size() < 15)
                            showDialog("温度加按键需学习15个红外码,您确定保存吗？");
                        else {
                            key.setInfrareds(infraredList);
                            Intent intent = new Intent();
                            intent.putExtra("REMOTE_INFO", JsonUtil.toJsonString(key));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // 其余按键只能学一个红外码
                        key.setInfrareds(infraredList);
                        Intent intent = new Intent();
                        intent.putExtra("REMOTE_INFO", JsonUtil.toJsonString(key));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // 其他网关只能学一个红外码的
                    key.setInfrareds(infraredList);
                    // Non-type-2 gateways save immediately without any count check.
                    Intent intent = new Intent();
                    intent.putExtra("REMOTE_INFO", JsonUtil.toJsonString(key));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 解析红外码的返回数据
     */
    public void analysisMessage(InfraredLearnBean learnBean) {
        // Runs once per accepted message and decides, from the gateway type and key type, whether
        // the code is stored and what the buttons show.
        tv_tips.setText("已收到");
        // Limits per key on gateway type 2: 800 takes 2 codes, 832 takes 5, 812 and 811 take 15,
        // and all others take 1; past the limit a new code is ignored.
        if (remoteType == 2) {
            // 主机学码可以学多个红外码
            if (key.getType() == 800) {
                // 空调电源按键
                if (infraredList.size() < 2) {
                    // Below the limit the code is stored; for example with key 800 and one code
                    // held, the next code makes the size 2, so the inner check switches the cancel
                    // button to relearn and turns save black.
                    isSave = false;
                    tv_cancel.setText("继续学习");
                    tv_save.setTextColor(Color.GRAY);
                    // 添加红外到数据集
                    addInfreared(learnBean);
                    // Checked after adding, so the code that reaches the limit switches the
                    // buttons at once instead of on the next message.
                    if (infraredList.size() == 2) {
                        isSave = true;
                        tv_cancel.setText("重新学习");
                        tv_save.setTextColor(Color.BLACK);
                    }
                } else if (infraredList.size() == 2) {
                    // Once full, further codes are not stored; the buttons simply show the
                    // finished state again and the counter stays at 2.
                    isSave = true;
                    tv_cancel.setText("重新学习");
                    tv_save.setTextColor(Color.BLACK);
                }
                // The counter shows the list size after any add, so it never passes the key's
                // limit.
                logE("红外学码个数","已学习 "+infraredList.size()+" 个");
                tv_key_infrared_num.setText("已学习 "+infraredList.size()+" 个");
            } else if (key.getType() == 832) {
                // 空调模式按键
                if (infraredList.size() < 5) {
                    isSave = false;
                    tv_cancel.setText("继续学习");
                    tv_save.setTextColor(Color.GRAY);
                    // 添加到数据集
                    addInfreared(learnBean);
                    if (infraredList.size() == 5) {
                        isSave = true;
                        tv_cancel.setText("重新学习");
                        tv_save.setTextColor(Color.BLACK);
                    }
                } else if (infraredList.size() == 5) {
                    isSave = true;
                    tv_cancel.setText("重新学习");
                    tv_save.setTextColor(Color.BLACK);
                }
                tv_key_infrared_num.setText("已学习 "+infraredList.size()+" 个");
            } else if (key.getType() == 812) {
                // 温度减
                if (infraredList.size() < 15) {
                    // Unlike 800 and 832, the temperature keys mark save as available from their
                    // first code, because saving short of 15 is allowed after confirmation.
                    isSave = true;
                    tv_cancel.setText("继续学习");
                    tv_save.setTextColor(Color.BLACK);
                    // 添加到数据集
                    addInfreared(learnBean);
                    if (infraredList.size() == 15) {
                        isSave = true;
                        tv_cancel.setText("重新学习");
                        tv_save.setTextColor(Color.BLACK);
                    }
                } else if (infraredList.size() == 15) {
                    isSave = true;
                    tv_cancel.setText("重新学习");
                    tv_save.setTextColor(Color.BLACK);
                }
                tv_key_infrared_num.setText("已学习 "+infraredList.size()+" 个");
            }else if (key.getType() == 811) {
                // 温度加
                if (infraredList.size() < 15) {
                    isSave = true;
                    tv_cancel.setText("继续学习");
                    tv_save.setTextColor(Color.BLACK);
                    // 添加到数据集
                    addInfreared(learnBean);
                    if (infraredList.size() == 15) {
                        isSave = true;
                        tv_cancel.setText("重新学习");
                        tv_save.setTextColor(Color.BLACK);
                    }
                } else if (infraredList.size() == 15) {
                    isSave = true;
                    tv_cancel.setText("重新学习");
                    tv_save.setTextColor(Color.BLACK);
                }
                tv_key_infrared_num.setText("已学习 "+infraredList.size()+" 个");
            } else {
                // 其余按键（最多学习一个红外）
                isSave = true;
                tv_cancel.setText("重新学习");
                tv_save.setTextColor(Color.BLACK);
                if (infraredList.size() == 1) {
                    // 添加到数据集 此处不做处理 （一个按键只能学一个）
                } else {
                    // 添加到数据集
                    addInfreared(learnBean);
                }
                tv_key_infrared_num.setText("已学习 "+infraredList.size()+" 个");
            }
        } else {
            // 其他网关学码只能学习一个红外识
            isSave = true;
            tv_cancel.setText("重新学习");
            tv_save.setTextColor(Color.BLACK);
            if (infraredList.size() == 1) {
                // 添加到数据集 此处不做处理 （一个按键只能学一个）
            } else {
                // 添加到数据集
                addInfreared(learnBean);
            }
            tv_key_infrared_num.setText("已学习 "+infraredList.size()+" 个");
        }
    }

    /**
     * Confirmation for saving a temperature key short of 15 codes; confirming runs the same save
     * steps as the save button, and cancelling just closes the dialog and keeps learning state.
     */
    public void showDialog(String message) {
        new AlertDialog.Builder(this).setTitle("系统提示").setMessage(message).setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The list is attached only now, so the key carries every code gathered up
                        // to the moment of confirmation.
                        key.setInfrareds(infraredList);
                        Intent intent = new Intent();
                        intent.putExtra("REMOTE_INFO", JsonUtil.toJsonString(key));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 添加一个按键一个红外码
     */
    public void addInfreared(InfraredLearnBean learnBean) {
        // Infrared is an inner class of Key, so each instance is created bound to this key object.
        InfraredBean.Data.Key.Infrared infrared = key.new Infrared();
        // Both ids are set to 0, so every learned code leaves this screen without a stored id.
        infrared.setId(0L);
        infrared.setKeyId(0L);
        // The payload carries the key as a string; Integer.parseInt throws NumberFormatException
        // if it is not a whole number, and the code is then not added.
        infrared.setKey_type(Integer.parseInt(learnBean.getData().getKey()));
        // The length is numeric in the payload but stored as text, so it is converted by string
        // concatenation.
        infrared.setTime_code_len(learnBean.getData().getTime_code_len() + "");
        infrared.setTime_code(learnBean.getData().getTime_code());
        infraredList.add(infrared);
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Only the learn request's reply is handled; replies for any other url fall through
        // without effect.
        switch (url) {
            case "http://api.smarthome.example/action/master/control":
                Result dataResult = JsonUtil.parse(result, Result.class);
                // Result code 1 means the request was accepted and the screen waits for the
                // remote's signal; 0 and 2 raise toasts, and any other code changes nothing.
                if (dataResult.getCode().equals("1")) {
                    tv_tips.setText("正在接收遥控器信号... ...");
                } else if (dataResult.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                } else if (dataResult.getCode().equals("2")) {
                    showToast("主机不在线！");
                }
                break;
        }
    }

    /**
     * Failed requests leave the screen unchanged, so the tips text keeps its last value.
     */
    @Override
    public void onRequestError(String error) {

    }

    //学习电器旧由主机学码（发送该指令给主机）
    public void masterControl() {
        // Builds the learn request sent to the gateway; the key type is sent as text so the
        // gateway knows which key is being learned.
        InfraredValues infraredValues = new InfraredValues();
        infraredValues.setCmd("13"); //控制命令
        infraredValues.setMac(""); //空
        infraredValues.setKey_type(key.getType() + "");
        logE(TAG, "主机学码的参数：" + JsonUtil.toJsonString(infraredValues));
        // The request is asynchronous; its reply comes back through onRequestSuccess, and the
        // learned codes themselves arrive later as EventBus messages to Evn.
        infraRedPresenter.masterControl(JsonUtil.toJsonString(infraredValues), this);
    }

    /**
     * Maps a key type to the label shown on screen.
     */
    public void parsingKey(int type) {
        switch (type) {
            case 801:
                tv_key_type.setText("AV/TV");
                break;
            case 802:
                tv_key_type.setText("信息显示");
                break;
            case 803:
                tv_key_type.setText("回看");
                break;
            case 804:
                tv_key_type.setText("静音");
                break;
            case 805:
                tv_key_type.setText("--/-");
                break;
            case 806:
                tv_key_type.setText("返回");
                break;
            case 807:
                tv_key_type.setText("频道加");
                break;
            case 808:
                tv_key_type.setText("频道减");
                break;
            case 809:
                tv_key_type.setText("音量加");
                break;
            case 810:
                tv_key_type.setText("音量减");
                break;
            case 811:
                tv_key_type.setText("温度加");
                break;
            case 812:
                tv_key_type.setText("温度减");
                break;
            case 813:
                tv_key_type.setText("放大");
                break;
            case 814:
                tv_key_type.setText("缩小");
                break;
            case 815:
                tv_key_type.setText("记忆1");
                break;
            case 816:
                tv_key_type.setText("记忆2");
                break;
            case 817:
                tv_key_type.setText("确定");
                break;
            case 818:
                tv_key_type.setText("上");
                break;
            case 819:
                tv_key_type.setText("下");
                break;
            case 820:
                tv_key_type.setText("左");
                break;
            case 821:
                tv_key_type.setText("右");
                break;
            case 822:
                tv_key_type.setText("菜单");
                break;
            case 823:
                tv_key_type.setText("退出");
                break;
            case 824:
                tv_key_type.setText("快进");
                break;
            case 825:
                tv_key_type.setText("快退");
                break;
            case 826:
                tv_key_type.setText("播放/暂停");
                break;
            case 827:
                tv_key_type.setText("停止");
                break;
            case 828:
                tv_key_type.setText("上页");
                break;
            case 829:
                tv_key_type.setText("下页");
                break;
            case 830:
                tv_key_type.setText("到顶");
                break;
            case 831:
                tv_key_type.setText("到底");
                break;
            case 832:
                tv_key_type.setText("模式");
                break;
            case 833:
                tv_key_type.setText("风量");
                break;
            case 834:
                tv_key_type.setText("水平风向");
                break;
            case 835:
                tv_key_type.setText("垂直风向");
                break;
            case 836:
                tv_key_type.setText("摇头");
                break;
            case 837:
                tv_key_type.setText("风类");
                break;
            case 838:
                tv_key_type.setText("风速");
                break;
            case 839:
                tv_key_type.setText("开/关仓");
                break;
            case 840:
                tv_key_type.setText("标题");
                break;
            case 841:
                tv_key_type.setText("加十");
                break;
            case 842:
                tv_key_type.setText("语言");
                break;
            case 843:
                tv_key_type.setText("屏显");
                break;
            case 844:
                tv_key_type.setText("声道");
                break;
            case 845:
                tv_key_type.setText("制式");
                break;
            case 846:
                tv_key_type.setText("字幕");
                break;
            case 847:
                tv_key_type.setText("双画面");
                break;
            case 848:
                tv_key_type.setText("画面冻结");
                break;
            case 849:
                tv_key_type.setText("重置");
                break;
            case 850:
                tv_key_type.setText("视频");
                break;
            case 851:
                tv_key_type.setText("慢放");
                break;
            case 852:
                tv_key_type.setText("主键");
                break;
            case 853:
                tv_key_type.setText("副键");
                break;
            case 854:
                tv_key_type.setText("连续上");
                break;
            case 855:
                tv_key_type.setText("连续下");
                break;
            case 856:
                tv_key_type.setText("连续右");
                break;
            case 857:
                tv_key_type.setText("连续左");
                break;
            case 870:
                tv_key_type.setText("风向");
                break;
            case 871:
                tv_key_type.setText("灯光");
                break;
            case 872:
                tv_key_type.setText("超强");
                break;
            case 873:
                tv_key_type.setText("超强");
                break;
            case 874:
                tv_key_type.setText("清新/换气");
                break;
            case 875:
                tv_key_type.setText("辅热");
                break;
            case 876:
                tv_key_type.setText("定时");
                break;
            case 877:
                tv_key_type.setText("加湿");
                break;
            case 878:
                tv_key_type.setText("负离子");
                break;
            case 879:
                tv_key_type.setText("节能");
                break;
            case 880:
                tv_key_type.setText("舒适");
                break;
            case 881:
                tv_key_type.setText("显示温度");
                break;
            case 882:
                tv_key_type.setText("一键冷");
                break;
            case 883:
                tv_key_type.setText("一键热");
                break;
            case 884:
                tv_key_type.setText("清洁");
                break;
            case 1000:
                tv_key_type.setText("冷风");
                break;
            case 1010:
                tv_key_type.setText("首页");
                break;
            case 1011:
                tv_key_type.setText("设置");
                break;
            case 1012:
                tv_key_type.setText("Topup Menu");
                break;
            case 1013:
                tv_key_type.setText("Top Menu");
                break;
            case 1020:
                tv_key_type.setText("中温保温");
                break;
            case 1021:
                tv_key_type.setText("预约洗浴");
                break;
            case 1022:
                tv_key_type.setText("确认");
                break;
            case 1023:
                tv_key_type.setText("点");
                break;
            case 1024:
                tv_key_type.setText("-");
                break;
            case 1025:
                tv_key_type.setText("电源开");
                break;
            case 1026:
                tv_key_type.setText("电源关");
                break;
            case 1027:
                tv_key_type.setText("播放");
                break;
            case 1028:
                tv_key_type.setText("暂停");
                break;
            case 1029:
                tv_key_type.setText("录制");
                break;
            case 1800:
                tv_key_type.setText("电源2");
                break;
            case 900:
                tv_key_type.setText("自动");
                break;
            case 901:
                tv_key_type.setText("信号");
                break;
            case 902:
                tv_key_type.setText("亮度");
                break;
            case 903:
                tv_key_type.setText("电脑");
                break;
            // An unlisted type leaves the label with whatever text it already had.
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering further messages to this finished screen;
        // any sticky message left unremoved stays queued for the next subscriber.
        EventBus.getDefault().unregister(this);
    }
}
