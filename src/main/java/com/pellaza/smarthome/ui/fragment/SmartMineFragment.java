/*
 * Shows the signed-in user's profile summary and routes taps on its menu entries to other screens.
 * onCreateView inflates the layout and binds the annotated fields and onViewClicked through
 * ButterKnife, keeping the returned Unbinder. setData then reads the stored login JSON from
 * SPUtils to fill the phone and home labels. Tapping the phone label opens a confirmation dialog
 * whose positive button stops MqttService, blanks the stored login and home keys, empties the
 * Constants lists and moves to LoginActivity.
 */
package com.pellaza.smarthome.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellaza.smarthome.LoginActivity;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.aip.asrwakeup3.recog.ActivityUiDialog;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.smarthome.LoginBeans;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.service.MqttService;
import com.pellaza.smarthome.ui.activitys.furniture.home.ceshi.TestActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredControlManageActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SceneLogActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.setup.MineSetUpActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.FamilyManagementActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.family.FamilyMemberManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;

public class SmartMineFragment extends BaseFragment {

    @BindView(R.id.tv_user_phone)
    TextView tv_phone;
    @BindView(R.id.tv_user_name)
    TextView tv_name;
    @BindView(R.id.tv_user_home)
    TextView tv_home;
    @BindView(R.id.smart_mine_fragment_family)
    TextView tv_Family;
    /**
     * Calling unbind on this clears the four view fields and all eight click listeners.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_smart_mine, container, false);
        // ButterKnife.bind finds SmartMineFragment_ViewBinding for this class and runs it against
        // the inflated root, which fills the fields and wires onViewClicked.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Writes to views bound in onCreateView, so it must run after that method. After logout,
     * LOGIN_RESULT holds an empty string, which the isEmpty check treats as absent, so the labels
     * keep their layout values.
     */
    @Override
    protected void setData(View view) {
        super.setData(view);
        String result = SPUtils.getInstance().getString("LOGIN_RESULT");
        if (!TextUtils.isEmpty(result)) {
            LoginBeans jsonObject = JsonUtil.parse(result, LoginBeans.class);
            Log.e("BaseFragment", "result: loaded");
            // Shows the user's name in the phone label when it is non-empty; for example, a user
            // whose name is empty gets the phone number there instead.
            if (TextUtils.isEmpty(jsonObject.getUser().getName()))
                tv_phone.setText(jsonObject.getUser().getPhone());
            else tv_phone.setText(jsonObject.getUser().getName());
            // Only the first home is shown; a null or empty list leaves the home label unchanged.
            if (jsonObject.getUser().getHome() != null && jsonObject.getUser().getHome().size() > 0)
                tv_home.setText(jsonObject.getUser().getHome().get(0).getName());
        }
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);
    }

    /**
     * These eight ids must match the views wired in SmartMineFragment_ViewBinding, which gives
     * each one a debounced listener that calls this method.
     */
    @OnClick({R.id.img_setting, R.id.smart_mine_fragment_Infra_red,  R.id.smart_mine_fragment_family, R.id.smart_mine_fragment_scene_log, R.id.smart_mine_fragment_voice_control, R.id.tv_user_phone, R.id.smart_mine_fragment_family_member,R.id.smart_mine_fragment_ws})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 设置
            case R.id.img_setting:
                openActivity(MineSetUpActivity.class);
                break;
            // 红外控制
            case R.id.smart_mine_fragment_Infra_red:

                openActivity(InfraredControlManageActivity.class);
                break;
            case R.id.smart_mine_fragment_ws:

                openActivity(TestActivity.class);
                break;

            // 家庭管理
            case R.id.smart_mine_fragment_family:
                openActivity(FamilyManagementActivity.class);
                break;

            // 家庭成员管理
            case R.id.smart_mine_fragment_family_member:
                openActivity(FamilyMemberManagementActivity.class);
                break;

            // 场景日志
            case R.id.smart_mine_fragment_scene_log:
                openActivity(SceneLogActivity.class);
                break;
            // 语音控制
            case R.id.smart_mine_fragment_voice_control:
                openActivity(ActivityUiDialog.class);
                break;
            // 退出
            case R.id.tv_user_phone:
                // The phone label works as the logout control, so tapping it opens the
                // confirmation dialog instead of a new screen.
                logout();
                break;
            default:
                break;
        }
    }

    public void logout() {
        AlertDialog exitApp = new AlertDialog.Builder(getContext())
                .setTitle("系统提示")// 设置对话框标题

                .setMessage("您确定退出当前账号吗？")// 设置显示的内容

                .setIcon(R.mipmap.logo1)// 设置对话框的图标

                .setPositiveButton("确 定", (dialog, which) -> {
                    dialog.dismiss();
                    // getContext() is used twice here, so the fragment has to still be attached
                    // when the button is pressed.
                    getContext().stopService(new Intent(getContext(), MqttService.class));

                    //点击退出，清除登录信息
                    SPUtils.getInstance().put("LOGIN_RESULT", "");
                    // Keys are blanked rather than removed; setData's TextUtils.isEmpty check
                    // treats an empty value the same as a missing one.
                    SPUtils.getInstance().put("HOME_NAME", "");
                    SPUtils.getInstance().put("HOME_ID", "");
                    SPUtils.getInstance().put("HOSTMAC", "");
                    SPUtils.getInstance().put("HOSTID", "");


                    // Empties the static shared lists so that data loaded for this account does
                    // not remain in them when login starts again.
                    Constants.deviceList.clear();
                    Constants.roomList.clear();
                    Constants.sceneList.clear();
                    Constants.remoteList.clear();
                    Constants.dataRights.clear();
                    openActivityAndCloseThis(LoginActivity.class);

                }).setNegativeButton("取消", (dialog, which) -> {

                    dialog.dismiss();

                }).create();

        exitApp.show();
    }

}
