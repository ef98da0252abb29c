/*
 * Guides the user through matching an infrared remote for a chosen brand and appliance type, then
 * saving it to the home. On refresh it asks the remote SDK for candidate remotes and keeps them in
 * remoteList, where remotesNum picks the candidate and keyNum picks the key under test. Each test
 * press turns the current key into an int pattern, and setInfraredData posts that pattern through
 * the presenter. The user answers yes to move to the next key, or no to move to the next
 * candidate. Once every key of a candidate is confirmed, a dialog offers to download it; presenter
 * results come back through onRequestSuccess or onRequestError, chosen by request URL.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredValues;
import com.pellaza.smarthome.bean.smarthome.infrared.RemoteControlBean;
import com.pellaza.smarthome.interfaces.InfraredCallBack;
import com.pellaza.smarthome.interfaces.ircode.IInfraredDevice;
import com.pellaza.smarthome.interfaces.ircode.IInfraredSeneder;
import com.pellaza.smarthome.interfaces.ircode.InfraredDevice;
import com.pellaza.smarthome.interfaces.ircode.InfraredSeneder;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.InfraRedPresenter;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tiqiaa.client.IRemoteClient;
import com.tiqiaa.client.impl.RemoteClient;
import com.tiqiaa.ircode.IInfraredFetcher;
import com.tiqiaa.ircode.impl.InfraredFetcher;
import com.tiqiaa.irdnasdk.IrDnaSdkHelper;
import com.tiqiaa.remote.entity.AirRemoteState;
import com.tiqiaa.remote.entity.Infrared;
import com.tiqiaa.remote.entity.Key;
import com.tiqiaa.remote.entity.Page;
import com.tiqiaa.remote.entity.Remote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 添加遥控器界面
 */
public class AddRemoteControlActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    /**
     * Shows the model of the candidate at remotesNum; it is rewritten whenever the candidate
     * changes.
     */
    @BindView(R.id.add_remote_control_activity_model)
    TextView tv_model;
    /**
     * Holds the label that parsingKey derives from the current key's type code.
     */
    @BindView(R.id.add_remote_control_activity_btn_type)
    TextView tv_btn_type;
    @BindView(R.id.add_remote_control_activity_ib)
    ImageButton ibtn;
    /**
     * Yes/no answer panel: it is made visible by each test press and hidden again by either
     * answer.
     */
    @BindView(R.id.add_remote_control_activity_operation)
    LinearLayout ll_operation;
    /**
     * Progress text in the form "（n/total）", where n is keyNum + 1 and total is the key count of
     * the current candidate.
     */
    @BindView(R.id.add_remote_control_activity_test_button)
    TextView tv_test_btn;
    /**
     * Only pull-to-refresh is enabled; each refresh re-runs matching and resets the test position.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 空调遥控器Type为“2”
     */
    //遥控器品牌及类型
    RemoteControlBean.Type type;
    int num = 0;
    /**
     * Candidate list for the current brand and type; autoMatchs and loadRemotes replace its whole
     * contents rather than appending to it.
     */
    List<Remote> remoteList = new ArrayList<>();
    /**
     * Used by sendKey to emit each fetched infrared frame directly with its own frequency.
     */
    private IInfraredDevice device = new InfraredDevice();
    /**
     * Zero-based index of the key under test within remoteList.get(remotesNum); "yes" advances it,
     * while "no" and a new match list reset it to 0.
     */
    int keyNum = 0;
    /**
     * Zero-based index of the remote under test. Only the "no" answer moves it forward, and a new
     * match list resets it.
     */
    int remotesNum = 0;

    /**
     * Created in initData; sendKey relies on it to turn a remote and key into infrared frames.
     */
    IInfraredFetcher fetcher;
    /**
     * Built with this activity as its view, so every request result arrives in onRequestSuccess or
     * onRequestError.
     */
    InfraRedPresenter infraRedPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote_control);
    }

    @Override
    protected void initData() {
        // Both helpers must exist before the auto refresh below fires, because onRefresh uses the
        // presenter and the type.
        fetcher = new InfraredFetcher(getApplicationContext());
        infraRedPresenter = new InfraRedPresenter(this);

        //品牌及类型
        type = (RemoteControlBean.Type) getIntent().getSerializableExtra("BRAND");
        // Precondition: the launching intent must carry a RemoteControlBean.Type under "BRAND";
        // without it type is null and this line throws, and every later request reads its id and
        // type.
        tv_title.setText(type.getName());

        smartRefreshLayout.setEnableLoadMore(false);
        // Triggers onRefresh programmatically, so matching starts as soon as the screen opens,
        // without a user pull.
        smartRefreshLayout.autoRefresh();

        Log.e(TAG, "Appliance_type=" + type.getType());
        Log.e(TAG, "Brand_id=" + type.getId());
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //自动匹配遥控器
                autoMatchs();
                //查询云端遥控器
                infraRedPresenter.query(type.getId() + "", type.getType() + "", AddRemoteControlActivity.this);
                // The spinner closes at once because the match result arrives later,
                // asynchronously, in onAutoMatchDone.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    private void autoMatch(Page page) {
        new RemoteClient(this);
    }

    /**
     * 请求遥控器
     */
    private void loadRemotes() {
        // Requests the first page (page 0) of official remotes for the brand id and appliance
        // type.
        Page page = new Page();
        page.setPage(0);
        page.setAppliance_type(type.getType());
        page.setBrand_id(type.getId());

        IRemoteClient client = new RemoteClient(getApplicationContext());
        client.searchOfficial(page, new IRemoteClient.CallbackOnSearchDone() {
            @Override
            public void onSearchDone(int code, List<Remote> remotes) {
                // A code of 1 is treated as failure; any other code is treated as success, and the
                // list is then checked.
                if (code == 1) {
                    showToast("匹配失败");
                } else {
                    if (remotes != null && remotes.size() > 0) {
                        logE("获取的空调遥控器", "个数：" + remoteList.size());
                        // Replaces the candidates, but keeps remotesNum and keyNum unchanged,
                        // unlike autoMatchs.
                        remoteList.clear();
                        remoteList.addAll(remotes);
                        // The label counts from key 1, for example "测试按键（1/12）" for a remote with
                        // 12 keys.
                        tv_test_btn.setText("测试按键（1/" + remoteList.get(0).getKeys().size() + "）");
                        parsingKey(remoteList.get(0).getKeys().get(0).getType());
                    } else {
                        logE("获取的空调遥控器", "个数：" + remoteList.size());
                        showToast("无更多遥控器");
                    }
                }
            }
        });
    }

    /**
     * 自动匹配接口
     */
    private void autoMatchs() {
        // Unlike loadRemotes, no page number is set here; only the appliance type and brand id
        // narrow the match.
        IRemoteClient remoteclient = new RemoteClient(getApplicationContext());
        Page page = new Page();
        page.setAppliance_type(type.getType());
        page.setBrand_id(type.getId());
        remoteclient.autoMatchRemotes(page, new IRemoteClient.CallbackOnAutoMatchDone() {

            @Override
            public void onAutoMatchDone(int code, List<Remote> remotes) {
                // Code 1 means the match failed; for any other code, an empty or null list shows
                // the "no more remotes" toast instead.
                if (code == 1) {
                    showToast("匹配失败");
                } else {
                    if (remotes != null) {
                        for (Remote remote : remotes) {
                            logE("遥控器列表", remote.getModel());
                        }
                    }

                    if (remotes != null && remotes.size() > 0) {
                        remoteList.clear();
                        remoteList.addAll(remotes);
                        // Both indices restart at zero so testing begins at key 1 of candidate 1;
                        // without this, indices left over from an earlier list could point past
                        // the end of the new one.
                        remotesNum = 0;
                        keyNum = 0;
                        tv_model.setText("遥控器型号：" + remoteList.get(0).getModel());
                        // A candidate with no keys shows "（1/0）", and the guard below then skips
                        // the label lookup.
                        tv_test_btn.setText("测试按键（1/" + remoteList.get(0).getKeys().size() + "）");
                        if (!remotes.get(0).getKeys().isEmpty()) {
                            parsingKey(remotes.get(0).getKeys().get(0).getType());
                        }
                    } else {
                        showToast("无更多遥控器");
                        logE("autoMatchs", "无更多遥控器：" + code + (remotes == null ? 0 : remotes.size()));
                    }
                }
            }
        });
    }

    @OnClick({R.id.add_remote_control_activity_control_yes, R.id.add_remote_control_activity_control_no, R.id.add_remote_control_activity_ib, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            // "No" rejects the whole candidate: the next remote is tested from its first key. For
            // example, with 3 candidates, the third "no" makes remotesNum 3; that fails the size
            // check, so the learn-code toast appears and test presses are blocked by the guard
            // below.
            case R.id.add_remote_control_activity_control_no:
                ll_operation.setVisibility(View.INVISIBLE);
                keyNum = 0;
                remotesNum++;
                if (remotesNum < remoteList.size()) {
                    tv_model.setText("遥控器型号：" + remoteList.get(remotesNum).getModel());
                    tv_test_btn.setText("测试按键（" + (keyNum + 1) + "/" + remoteList.get(remotesNum).getKeys().size() + "）");
                    if (!remoteList.get(remotesNum).getKeys().isEmpty()) {
                        parsingKey(remoteList.get(remotesNum).getKeys().get(keyNum).getType());
                    }
                } else {
                    showToast("未找到相关遥控器，请前往学码界面！");
                }
                break;
            // "Yes" confirms the current key. For a remote with 5 keys, keyNum goes from 0 to 1
            // and the text shows "（2/5）"; after the fifth "yes", keyNum is 5, which is not less
            // than 5, so the download dialog opens for that remote's id.
            case R.id.add_remote_control_activity_control_yes:
                ll_operation.setVisibility(View.INVISIBLE);
                keyNum++;
                logE("遥控器数量", "遥控器数量" + keyNum);
                if (keyNum < remoteList.get(remotesNum).getKeys().size()) {
                    tv_model.setText("遥控器型号：" + remoteList.get(remotesNum).getModel());
                    tv_test_btn.setText("测试按键（" + (keyNum + 1) + "/" + remoteList.get(remotesNum).getKeys().size() + "）");
                    parsingKey(remoteList.get(remotesNum).getKeys().get(keyNum).getType());
                } else {
                    downDialog("是否前往下载遥控器？", remoteList.get(remotesNum).getId());
                }
                break;
            case R.id.add_remote_control_activity_ib:  //测试按键
                logE("遥控器数量", "遥控器数量" + remoteList.size());
                // Sends only when remotesNum and keyNum both point inside the list, and the remote
                // has keys. After a dialog is cancelled, keyNum equals the key count, so presses
                // do nothing until "no" or a refresh.
                if (remoteList.size() > 0 && remotesNum < remoteList.size() && remoteList.get(remotesNum).getKeys().size() > 0 && keyNum < remoteList.get(remotesNum).getKeys().size()) {
                    ll_operation.setVisibility(View.VISIBLE);
                    IInfraredSeneder seneder = new InfraredSeneder(this);
                    // Appliance type 2 takes the air-conditioner test path; every other type uses
                    // the generic sender. Both callbacks pass the resulting pattern to
                    // setInfraredData.
                    if (type.getType() == 2) {
                        seneder.sendAirTest(remoteList.get(remotesNum), remoteList.get(remotesNum).getKeys().get(keyNum), new InfraredCallBack() {
                            @Override
                            public void onCallBack(int[] pattern) {
                                setInfraredData(pattern);
                            }
                        });
                    } else {
                        logE("添加遥控器界面", JsonUtil.toJsonString(new String[]{"keys"}, remoteList.get(remotesNum)));
                        //其它型号
                        seneder.sends(remoteList.get(remotesNum), remoteList.get(remotesNum).getKeys().get(keyNum), new InfraredCallBack() {
                            @Override
                            public void onCallBack(int[] pattern) {
                                setInfraredData(pattern);
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 红外信息码组合便于发送
     *
     * @param pattern 信息码
     */
    public void setInfraredData(int[] pattern) {
        // Converts a pattern into the request body for the control call, tagged with the app-wide
        // device id and mac. Worked example: the pattern {9000, 4500, 560} gives a TimeLen of "3"
        // (the count of entries) and a TimeCode of "9000, 4500, 560", because the brackets are
        // stripped but the comma-space separators are kept.
        InfraredValues infraredValues = new InfraredValues();
        infraredValues.setDeviceId(MyApplication.deviceId);
        infraredValues.setMac(MyApplication.mac);
        infraredValues.setCorpCode("");
        infraredValues.setCorpName("");
        infraredValues.setProtocol("0");
        infraredValues.setSignatureLen("0");
        infraredValues.setSignatureCode("");
        infraredValues.setTimeLen(pattern.length + "");
        infraredValues.setTimeCode(Arrays.toString(pattern).replace("[", "").replace("]", ""));
        logE("空调控制", "参数：" + JsonUtil.toJsonString(infraredValues));
        //发送按钮
        infraRedPresenter.infraRedControl(infraredValues, AddRemoteControlActivity.this);
        logE("按钮信息", "length：" + pattern.length);
        logE("按钮信息", "pattern：" + pattern);

    }

    /******************************************空调测试部分*******************************************/

    /**
     * 发送指令
     *
     * @param remote
     * @param key
     */

    private void sendKey(Remote remote, Key key) {
        // Produces the infrared frames for a key and emits them one by one in list order; nothing
        // is sent if the fetcher returns null or an empty list.
        List<Infrared> irList = null;
        if (remote.getType() == 2) {
            // Air-conditioner codes depend on the current state, so the remote's stored state is
            // read first and combined with the key.
            AirRemoteState states = fetcher.getAirRemoteStatus(remote);  //拿出空调状态
            irList = fetcher.fetchAirInfrareds(remote, key, states);
        } else {
            irList = fetcher.fetchInfrareds(remote, key);
        }
        Log.e("空调测试按钮红外码数", "irList：" + irList);
        if (irList != null && irList.size() > 0) {
            for (Infrared ir : irList) {
                // Converts each frame's frequency and data into an int array, and sends it at that
                // same frequency.
                int[] ir_Data = IrDnaSdkHelper.getIrCode(ir.getFreq(), ir.getData());
                device.sendIr(ir.getFreq(), ir_Data);
                Log.e("空调测试按钮红外码数", "keyNum：" + ir_Data);
            }
        }
    }


    @Override
    public void onRequestSuccess(String url, String result) {
        switch (url) {
            case "http://api.smarthome.example/action/infrared/control":
                Result controlResult = JsonUtil.parse(result, Result.class);
                // This condition reduces to the code being "0": only then is the server-error
                // toast shown, and any other code is silently accepted.
                if (!controlResult.getCode().equals("1") && controlResult.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员！");
                }
                break;
            // The query response is only logged; the candidate list comes from the SDK match, not
            // from this result.
            case "http://api.smarthome.example/action/remote/query":
                logE("Url.query", result);
                break;
            // Codes 1 (saved), 2 (already exists) and 0 (error) each close the loading dialog
            // opened by downRemote or uploadRemote before showing their message.
            case "http://api.smarthome.example/action/remote/add":
                Result r = JsonUtil.parse(result, Result.class);
                if (r.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("下载成功");
                } else if (r.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("遥控器已存在");
                } else if (r.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast(getResources().getString(R.string.error_msg));
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        // Used for every failed request, including test sends and queries, so it also closes any
        // loading dialog that is still open.
        DialogUtils.getInstance().closeDialog();
        showToast(getResources().getString(R.string.error_msg));
    }


    /**
     * 按键名称解析
     *
     * @param v
     */
    public void parsingKey(int v) {
        // Maps a key type code to the label shown for the key under test; for example, 800 shows
        // "电源". Codes with no case fall into default, which leaves the previous label unchanged.
        switch (v) {
            //基本按键
            case 800:
                tv_btn_type.setText("电源");
                break;
            case 801:
                tv_btn_type.setText("AV/TV");
                break;
            case 802:
                tv_btn_type.setText("信息显示");
                break;
            case 803:
                tv_btn_type.setText("回看");
                break;
            case 804:
                tv_btn_type.setText("静音");
                break;
            case 805:
                tv_btn_type.setText("选台");
                break;
            case 806:
                tv_btn_type.setText("返回");
                break;
            case 807:
                tv_btn_type.setText("频道 + ");
                break;
            case 808:
                tv_btn_type.setText("频道 - ");
                break;
            case 809:
                tv_btn_type.setText("音量 + ");
                break;
            case 810:
                tv_btn_type.setText("音量 - ");
                break;
            case 811:
                tv_btn_type.setText("温度 + ");
                break;
            case 812:
                tv_btn_type.setText("温度 - ");
                break;
            case 813:
                tv_btn_type.setText("放大画面");
                break;
            case 814:
                tv_btn_type.setText("缩小画面");
                break;
            case 815:
                tv_btn_type.setText("记忆1");
                break;
            case 816:
                tv_btn_type.setText("记忆2");
                break;
            case 817:
                tv_btn_type.setText("确定");
                break;
            case 818:
                tv_btn_type.setText("上");
                break;
            case 819:
                tv_btn_type.setText("下");
                break;
            case 820:
                tv_btn_type.setText("左");
                break;
            case 821:
                tv_btn_type.setText("右");
                break;
            case 822:
                tv_btn_type.setText("菜单");
                break;
            case 823:
                tv_btn_type.setText("退出");
                break;
            case 824:
                tv_btn_type.setText("快进");
                break;
            case 825:
                tv_btn_type.setText("快退");
                break;
            case 826:
                tv_btn_type.setText("播放/暂停");
                break;
            case 827:
                tv_btn_type.setText("停止");
                break;
            case 828:
                tv_btn_type.setText("上页");
                break;
            case 829:
                tv_btn_type.setText("下页");
                break;
            case 830:
                tv_btn_type.setText("到顶");
                break;
            case 831:
                tv_btn_type.setText("到底");
                break;
            case 832:
                tv_btn_type.setText("模式");
                break;
            case 833:
                tv_btn_type.setText("风量");
                break;
            case 834:
                tv_btn_type.setText("水平风向");
                break;
            case 835:
                tv_btn_type.setText("垂直风向");
                break;
            case 836:
                tv_btn_type.setText("摇头");
                break;
            case 837:
                tv_btn_type.setText("风类");
                break;
            case 838:
                tv_btn_type.setText("风速");
                break;
            case 839:
                tv_btn_type.setText("开关仓");
                break;

            case 840:
                tv_btn_type.setText("标题");
                break;
            case 841:
                tv_btn_type.setText("加十");
                break;
            case 842:
                tv_btn_type.setText("语言");
                break;
            case 843:
                tv_btn_type.setText("屏显");
                break;
            case 844:
                tv_btn_type.setText("声道");
                break;
            case 845:
                tv_btn_type.setText("制式");
                break;
            case 846:
                tv_btn_type.setText("字幕");
                break;
            case 847:
                tv_btn_type.setText("双画面");
                break;
            case 848:
                tv_btn_type.setText("画面冻结");
                break;
            case 849:
                tv_btn_type.setText("重置");
                break;
            case 850:
                tv_btn_type.setText("视频");
                break;
            case 851:
                tv_btn_type.setText("慢放");
                break;
            case 852:
                tv_btn_type.setText("主键");
                break;
            case 853:
                tv_btn_type.setText("副键");
                break;
            case 854:
                tv_btn_type.setText("连续上");
                break;
            case 855:
                tv_btn_type.setText("连续下");
                break;
            case 856:
                tv_btn_type.setText("连续右");
                break;
            case 857:
                tv_btn_type.setText("连续左");
                break;

            case 870:
                tv_btn_type.setText("风向");
                break;

            case 871:
                tv_btn_type.setText("灯光");
                break;

            case 872:
                tv_btn_type.setText("超强");
                break;

            case 873:
                tv_btn_type.setText("睡眠");
                break;

            case 874:
                tv_btn_type.setText("清新/换气");
                break;

            case 875:
                tv_btn_type.setText("辅热");
                break;

            case 876:
                tv_btn_type.setText("定时");
                break;

            case 877:
                tv_btn_type.setText("加湿");
                break;

            case 878:
                tv_btn_type.setText("负离子");
                break;

            case 879:
                tv_btn_type.setText("节能");
                break;

            case 880:
                tv_btn_type.setText("舒适");
                break;
            case 881:
                tv_btn_type.setText("温度显示");
                break;

            case 882:
                tv_btn_type.setText("一键冷");
                break;

            case 883:
                tv_btn_type.setText("一键热");
                break;

            case 884:
                tv_btn_type.setText("清洁");
                break;

            case 900:
                tv_btn_type.setText("自动");
                break;

            case 901:
                tv_btn_type.setText("信号");
                break;
            case 902:
                tv_btn_type.setText("亮度");
                break;
            case 903:
                tv_btn_type.setText("电脑");
                break;


            case 1000:
                tv_btn_type.setText("冷风");
                break;


            case 1010:
                tv_btn_type.setText("首页");
                break;
            case 1011:
                tv_btn_type.setText("设置");
                break;
            case 1012:
                tv_btn_type.setText("Topup Menu");
                break;
            case 1013:
                tv_btn_type.setText("Top Menu");
                break;


            case 1020:
                tv_btn_type.setText("中温保温");
                break;
            case 1021:
                tv_btn_type.setText("预约洗浴");
                break;
            case 1022:
                tv_btn_type.setText("确认");
                break;
            case 1023:
                tv_btn_type.setText("点");
                break;


            case 1024:
                tv_btn_type.setText("连字符 -");
                break;
            case 1025:
                tv_btn_type.setText("电源开");
                break;
            case 1026:
                tv_btn_type.setText("电源关");
                break;

            case 1027:
                tv_btn_type.setText("播放");
                break;
            case 1028:
                tv_btn_type.setText("暂停");
                break;
            case 1029:
                tv_btn_type.setText("录制");
                break;
            case 1800:
                tv_btn_type.setText("电源2");
                break;
            default:
                break;
        }
    }


    /**
     * Confirmation before saving the confirmed candidate; remote_id is final so the anonymous
     * listener can capture it.
     */
    public void downDialog(String title, final String remote_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示");
        builder.setMessage(title);
        builder.setIcon(R.mipmap.logo1);

        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Air-conditioner remotes (type 2) are handed to the presenter as SDK Remote
                // objects; other types are first rebuilt into InfraredBean data.
                if (type.getType() == 2) {
                    downRemote(remote_id);
                } else {
                    uploadRemote(remote_id);
                }
            }
        });

        // Cancelling only dismisses the dialog; keyNum stays equal to the key count, so pressing
        // "yes" again reopens this dialog.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 创建对话框
        AlertDialog alertDialog = builder.create();

        // 显示对话框
        alertDialog.show();
    }

    /**
     * 下载遥控器，上传服务器
     *
     * @param remoteId
     */
    public void uploadRemote(final String remoteId) {
        // The loading dialog stays open on success; closing it is left to the presenter's
        // callbacks, and only a failed download closes it here.
        DialogUtils.getInstance().createLoadingDialog(this, "");
        DialogUtils.getInstance().showDialog();

        IRemoteClient client1 = new RemoteClient(AddRemoteControlActivity.this);
        client1.download_remote(remoteId, new IRemoteClient.CallBackOnRemoteDownloaded() {
            @Override
            public void onRemoteDownloaded(int code, Remote remote) {
                // The SDK reports success as code 0; any other code ends the flow with a toast and
                // no upload.
                if (code != 0) {  //如果不等于0 请求失败
                    showToast("下载遥控器失败。。。");
                    DialogUtils.getInstance().closeDialog();
                } else {

                    InfraredBean infraredBean = new InfraredBean();
                    // Data, Key and Infrared are inner classes, so each one is created through its
                    // enclosing instance (infraredBean.new, data.new, key1.new).
                    InfraredBean.Data data = infraredBean.new Data();

                    data.setBid(remote.getBrand_id());
                    data.setName(remote.getBrand().getBrand_cn());
                    data.setType(remote.getType());
                    data.setModel(remote.getModel());
                    // Links the uploaded remote to the home currently held by the application.
                    data.setHomeId(MyApplication.homeId);

                    List<InfraredBean.Data.Key> keyList = new ArrayList<>();
                    for (Key key : remote.getKeys()) {
                        InfraredBean.Data.Key key1 = data.new Key();
                        key1.setName(key.getName());
                        key1.setProtocol(key.getProtocol());
                        key1.setType(key.getType());
                        key1.setId(key.getId());
                        key1.setRemoteId(key.getRemote_id());

                        if (key.getInfrareds().size() > 0) {
                            List<InfraredBean.Data.Key.Infrared> infraredList = new ArrayList<>();
                            for (Infrared infrared : key.getInfrareds()) {
                                InfraredBean.Data.Key.Infrared infrared1 = key1.new Infrared();
                                // Each infrared becomes an int pattern built from its frequency
                                // and data.
                                int[] ir_Data = IrDnaSdkHelper.getIrCode(infrared.getFreq(), infrared.getData());
                                // Unlike setInfraredData, the brackets are kept here. The length
                                // field counts characters, not entries: the pattern {9000, 4500}
                                // gives "[9000, 4500]" and a length of "12".
                                infrared1.setTime_code(Arrays.toString(ir_Data));
                                infrared1.setTime_code_len(Arrays.toString(ir_Data).length() + "");
                                infraredList.add(infrared1);
                            }
                            key1.setInfrareds(infraredList);
                        } else {
                            // Keys without infrareds still get an empty list, so every uploaded
                            // key carries a non-null infrared list.
                            key1.setInfrareds(new ArrayList<InfraredBean.Data.Key.Infrared>());
                        }
                        keyList.add(key1);
                    }
                    data.setKeys(keyList);

                    // Sent only after every key has been converted; the server response then goes
                    // to onRequestSuccess or onRequestError.
                    infraRedPresenter.uploadRemote(data, AddRemoteControlActivity.this);

                }
            }
        });
    }

    /**
     * 空调下载遥控器
     */
    public void downRemote(final String remoteId) {
        // Shares the download and dialog flow with uploadRemote, but sends the downloaded Remote
        // unchanged.
        DialogUtils.getInstance().createLoadingDialog(this, "");
        DialogUtils.getInstance().showDialog();
        IRemoteClient client1 = new RemoteClient(AddRemoteControlActivity.this);
        client1.download_remote(remoteId, new IRemoteClient.CallBackOnRemoteDownloaded() {
            @Override
            public void onRemoteDownloaded(int code, Remote remote) {
                if (code != 0) {  //如果不等于0 请求失败
                    showToast("下载遥控器失败。。。");
                    DialogUtils.getInstance().closeDialog();
                } else {

                    // The response arrives under the add URL, where codes 1, 2 and 0 close the
                    // loading dialog.
                    infraRedPresenter.addRemote(remote, AddRemoteControlActivity.this);
                }
            }
        });
    }
}
