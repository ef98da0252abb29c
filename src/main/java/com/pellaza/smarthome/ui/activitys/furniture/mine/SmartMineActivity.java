/*
 * Shows the signed-in user's profile on the account screen and sends each menu tap to another
 * screen. onResume rebuilds the header from the login JSON stored under LOGIN_RESULT.
 * onViewClicked, wired up by the generated binding, maps view ids to screens. logout blanks the
 * stored session keys, finishes the home page, stops MqttService and returns to login. The
 * activity registers with the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.LoginActivity;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.aip.asrwakeup3.recog.ActivityUiDialog;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.request.presenter.LoginPresenter;
import com.pellaza.smarthome.service.MqttService;
import com.pellaza.smarthome.ui.HomePageActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.ceshi.TestActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.BackgroundMusicActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredControlManageActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SceneLogActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.setup.MineSetUpActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.family.FamilyMemberManagementActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.personalinfo.PersonalInfoActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartMineActivity extends BaseActivity {
    @BindView(R.id.tv_user_name)
    TextView tv_name;
    @BindView(R.id.tv_user_home)
    TextView tv_home;
    /**
     * Despite its id, this view shows the user's name when one is set and the phone number
     * otherwise; tapping it opens the logout dialog.
     */
    @BindView(R.id.tv_user_phone)
    TextView tv_phone;
    @BindView(R.id.smart_mine_fragment_family)
    TextView tv_Family;
    @BindView(R.id.img_user_icon)
    CircleImageView user_icon;
    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_mine);
        // The guard skips a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        presenter=new LoginPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the header follows the current LOGIN_RESULT;
        // an empty value, as written by logout, leaves the header untouched.
        String result=SPUtils.getInstance().getString("LOGIN_RESULT");
        if(!TextUtils.isEmpty(result)){
            LoginBean user= JsonUtil.parse(result,LoginBean.class);
            Log.e(TAG, "login record loaded");
            // Example: a stored user with an empty name and a phone number shows the phone; any
            // non-empty name is shown instead of the phone.
            if (TextUtils.isEmpty(user.getUser().getName())){
                tv_phone.setText(user.getUser().getPhone());
            }else {
                tv_phone.setText(user.getUser().getName());
            }
            Glide.with(this)
                    .load(user.getUser().getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(user_icon);
            // Only the first home in the list is shown; with a null or empty list, tv_home keeps
            // whatever text it had before.
            if (user.getUser().getHome()!=null&&user.getUser().getHome().size()>0){
                tv_home.setText(user.getUser().getHome().get(0).getName());
            }
        }
    }



    @OnClick({R.id.img_user_icon, R.id.tv_user_phone, R.id.smart_mine_fragment_family,
            R.id.img_setting, R.id.smart_mine_fragment_Infra_red,R.id.smart_mine_fragment_currency, R.id.smart_mine_fragment_family_member, R.id.smart_mine_fragment_music, R.id.smart_mine_fragment_ws, R.id.smart_mine_fragment_scene_log, R.id.smart_mine_fragment_voice_control})
    public void onViewClicked(View view) {
        // Every id handled here must also be listed in the @OnClick annotation above, because the
        // binding only attaches listeners to those views.
        switch (view.getId()) {
            case R.id.img_user_icon:
                openActivity(PersonalInfoActivity.class);
                break;
            case R.id.tv_user_phone:

                logout();
                break;
            case R.id.smart_mine_fragment_family://家庭管理
                openActivity(FamilyManagementActivity.class);
                break;
            case R.id.smart_mine_fragment_Infra_red:
                openActivity(InfraredControlManageActivity.class);
                break;
            // The settings icon and the system-settings row fall through to the same screen.
            case R.id.img_setting:
            case R.id.smart_mine_fragment_currency://系统设置
               openActivity(MineSetUpActivity.class);

                break;
            case R.id.smart_mine_fragment_family_member://家庭成员
                openActivity(FamilyMemberManagementActivity.class);
                break;
            case R.id.smart_mine_fragment_music://背景音乐
                Bundle music = new Bundle(); // the home's newer music host, as the devices page opens it
                // Each matching device is stored under the same DEVICE_CONTROL key, so when
                // several match, the last one in the list wins; when none match, the music screen
                // gets an empty bundle.
                for (SmartHomeBean.Device d : Constants.deviceList) {
                    if ("0804".equals(d.getType2()) && d.getMacAddress().contains("BS") && d.getPort().contains("T")) music.putSerializable("DEVICE_CONTROL", d);
                }
                openActivity(BackgroundMusicActivity.class, music);

                break;
            case R.id.smart_mine_fragment_ws:

                openActivity(TestActivity.class);
                break;
            case R.id.smart_mine_fragment_scene_log://情景日志
                openActivity(SceneLogActivity.class);
                break;
            case R.id.smart_mine_fragment_voice_control://语音控制
                openActivity(ActivityUiDialog.class);
                break;
        }
    }

    /**
     * Sticky delivery on the main thread means a String posted as sticky before registration is
     * still handed over when onCreate registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the default EventBus stops holding this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing changes until the user confirms; the negative button only closes the dialog.
     */
    public void logout(){
        new AlertDialog.Builder(SmartMineActivity.this)
                .setTitle("系统提示")
                .setMessage("您确定退出当前账号吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Session keys are blanked with empty strings rather than removed, and
                        // onResume treats an empty LOGIN_RESULT as no login.
                        SPUtils.getInstance().put("LOGIN_RESULT","");
                        SPUtils.getInstance().put("HOME_NAME","");
                        SPUtils.getInstance().put("HOME_ID","");
                        SPUtils.getInstance().put("HOSTMAC","");
                        SPUtils.getInstance().put("HOSTID","");
                        SPUtils.getInstance().put("HOME_STREET","");
                        SPUtils.getInstance().put("HOME_STREET","");
                        SPUtils.getInstance().put("HOME_STREET","");
                        // HomePageActivity.instance must be set when this runs; it is finished
                        // here and then still passed as the Context for stopService.
                        HomePageActivity.instance.finish();
                        MyApplication.isMqttServiceRun= false;
                        stopService(new Intent(HomePageActivity.instance,
                                MqttService.class));
                        // This opens the login screen and finishes this one, so with the home page
                        // also finished, neither signed-in screen is left to go back to.
                        openActivityAndCloseThis(LoginActivity.class);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create().show();
    }
}
