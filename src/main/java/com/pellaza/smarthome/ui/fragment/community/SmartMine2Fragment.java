/*
 * Shows the signed-in user's details on a profile screen and routes its menu taps to other
 * screens. onCreateView inflates the layout and binds the annotated views through ButterKnife, and
 * setData creates a LoginPresenter. Each onResume re-reads the cached login JSON from SPUtils and
 * fills in the user's name or phone, the avatar and the first home's name. logout() asks for
 * confirmation, then blanks the stored session keys, finishes HomePageActivity, stops MqttService
 * and opens LoginActivity.
 */
package com.pellaza.smarthome.ui.fragment.community;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.LoginActivity;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.request.presenter.LoginPresenter;
import com.pellaza.smarthome.service.MqttService;
import com.pellaza.smarthome.ui.HomePageActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.setup.MineSetUpActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.FamilyManagementActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.family.FamilyMemberManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartMine2Fragment extends BaseFragment {

  @BindView(R.id.img_user_icon)
  CircleImageView user_icon;
  @BindView(R.id.tv_user_phone)
  TextView tv_phone;
  @BindView(R.id.tv_user_name)
  TextView tv_name;
  @BindView(R.id.tv_user_home)
  TextView tv_home;
  @BindView(R.id.smart_mine_fragment_family)
  TextView tv_Family;
  /**
   * Built from the fragment's context in setData.
   */
  LoginPresenter presenter;

  Unbinder unbinder;

  /**
   * The id goes into the arguments Bundle under "fragmentID" so it is kept when the system
   * re-creates the fragment.
   */
  public static SmartMine2Fragment newInstance(int id) {
    SmartMine2Fragment fragment = new SmartMine2Fragment();
    Bundle bundle = new Bundle();
    bundle.putInt("fragmentID", id);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    view = inflater.inflate(R.layout.fragment_smart_mine2, container, false);
    // Binding must follow inflation because the @BindView lookups search the inflated tree; a
    // missing id fails here.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  View view;

  @Override
  protected void setData(View view) {
    super.setData(view);
    presenter = new LoginPresenter(getContext());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so changes made on other screens appear when the user returns.
    // TextUtils.isEmpty treats both null and "" as absent, so after logout stores "" nothing below
    // runs and the views keep their current text.
    String loginResult = SPUtils.getInstance().getString("LOGIN_RESULT");
    if (!TextUtils.isEmpty(loginResult)) {
      LoginBean loginBean = JsonUtil.parse(loginResult, LoginBean.class);
      Log.e("BaseFragment", "result: loaded");
      // A user whose name is empty shows the phone number instead. Both branches write to
      // tv_phone, and tv_name is not set here.
      if (TextUtils.isEmpty(loginBean.getUser().getName())) {
        tv_phone.setText(loginBean.getUser().getPhone());
      } else {
        tv_phone.setText(loginBean.getUser().getName());
      }
      // Glide ties the avatar request to this fragment's lifecycle, and DiskCacheStrategy.ALL
      // caches both the downloaded and the transformed image on disk.
      Glide.with(this).load(loginBean.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(user_icon);
      // Only the first home is shown; a null or empty list leaves tv_home with its previous text.
      if (loginBean.getUser().getHome() != null && loginBean.getUser().getHome().size() > 0) {
        tv_home.setText(loginBean.getUser().getHome().get(0).getName());
      }

    }
  }

  /**
   * One handler serves three ids, told apart by view.getId(); an id not listed matches no case and
   * does nothing.
   */
  @OnClick({R.id.smart_mine_fragment_currency, R.id.smart_mine_fragment_family, R.id.smart_mine_fragment_family_member})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.smart_mine_fragment_currency:
        openActivity(MineSetUpActivity.class);
        break;
      case R.id.smart_mine_fragment_family:
        openActivity(FamilyManagementActivity.class);
        break;
      case R.id.smart_mine_fragment_family_member:
        openActivity(FamilyMemberManagementActivity.class);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Receives sticky string events; they are ignored here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void Evn(String string) {
  }

  /**
   * Nothing changes until the positive button is pressed; the negative button only dismisses the
   * dialog.
   */
  public void logout() {
    new AlertDialog.Builder(this.getContext())
        .setTitle("\u7cfb\u7edf\u63d0\u793a")//设置对话框标题
        .setMessage("\u60a8\u786e\u5b9a\u9000\u51fa\u5f53\u524d\u8d26\u53f7\u5417\uff1f")//设置显示的内容
        .setIcon(R.mipmap.logo1)//设置标题的图片
        .setPositiveButton("\u786e \u5b9a", new DialogInterface.OnClickListener() {//添加确定按钮
          @Override
          public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
            dialog.dismiss();
            // Session keys are overwritten with "" rather than removed, which onResume's isEmpty
            // check reads as logged out.
            SPUtils.getInstance().put("LOGIN_RESULT", "");
            SPUtils.getInstance().put("HOME_NAME", "");
            SPUtils.getInstance().put("HOME_ID", "");
            SPUtils.getInstance().put("HOSTMAC", "");
            SPUtils.getInstance().put("HOSTID", "");
            SPUtils.getInstance().put("HOME_STREET", "");
            SPUtils.getInstance().put("HOME_STREET", "");
            SPUtils.getInstance().put("HOME_STREET", "");
            // The static HomePageActivity.instance is finished first and is then used as the
            // Context for the stop intent; openActivityAndCloseThis comes from BaseFragment.
            HomePageActivity.instance.finish();
            MyApplication.isMqttServiceRun = false;
            getContext().stopService(new Intent(HomePageActivity.instance, MqttService.class));
            openActivityAndCloseThis(LoginActivity.class);
          }
        })
        .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {//添加返回按钮
          @Override
          public void onClick(DialogInterface dialog, int which) {//响应事件
            dialog.dismiss();
          }

        }).create().show();//在按键响应事件中显示此对话框
  }

}
