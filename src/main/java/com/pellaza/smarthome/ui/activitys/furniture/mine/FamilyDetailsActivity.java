/*
 * Shows the details of one home passed in through the intent extras "HOME" and "HOMES": its name
 * as the white title, its street split into an address line and a detail line, the WiFi name, and
 * the door number. Tapping the top-right image slides in the llRank panel, which offers editing
 * the home or adding a member. Editing is refused when the stored "ROLE" is "0"; otherwise the
 * home and the full list go to AddFamilyActivity and this screen closes. Adding a member passes
 * only the home.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.HomeBean;
import com.pellaza.smarthome.ui.activitys.furniture.mine.family.AddFamilyMemberActivity;
import com.pellaza.smarthome.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 家庭详情activity
 */

public class FamilyDetailsActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.add_family_activity_tv_wifi)
    TextView tv_wifi;
    @BindView(R.id.add_family_activity_tv_address)
    TextView tv_address;
    @BindView(R.id.add_family_activity_tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.add_family_activity_tv_address_door_num)
    TextView tv_door_num;
    @BindView(R.id.llRank)
    LinearLayout llRank;


    /**
     * The home being shown. It is read from the "HOME" extra in initData and is later put into the
     * bundles for the edit and add-member screens.
     */
    HomeBean.Home home;
    /**
     * All homes, read from the "HOMES" extra. It is used only when handing off to the edit screen.
     */
    List<HomeBean.Home> homeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.az4);
        home = (HomeBean.Home) getIntent().getSerializableExtra("HOME");
        homeList = (List<HomeBean.Home>) getIntent().getSerializableExtra("HOMES");
        tv_title.setText(home.getName());
        tv_title.setTextColor(Color.WHITE);
        Log.e(TAG, "home: " + home.toString());

        if (!TextUtils.isEmpty(home.getStreet())) {
            // The limit of -1 keeps trailing empty parts, and the code expects at least four
            // comma-separated parts. For example, "P,C,D,Room 5" shows "PCD" as the address and
            // "Room 5" as the detail.
            String[] split = home.getStreet().split(",", -1);
            tv_address.setText(split[0] + split[1] + split[2]);
            tv_address_detail.setText(split[3]);
        }

        if (!TextUtils.isEmpty(home.getWifi())) {
            // When the value contains "&", only the text before the first "&" is shown. For
            // example, "Home&xyz" displays "Home".
            if (home.getWifi().indexOf("&") != -1) {
                String[] wifiName = home.getWifi().split("&");
                tv_wifi.setText(wifiName[0]);
            } else {
                tv_wifi.setText(home.getWifi());
            }
        }
        tv_door_num.setText(home.getNum());
    }

    @Override
    protected void setListener() {
        super.setListener();
    }


    @OnClick({R.id.add_family_activity_add_famil_member, R.id.add_family_activity_tv_edit, R.id.right_img, R.id.llRank_close, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_img:
                // The panel is made visible in the same step its slide-in animation starts, so it
                // animates into view.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(animation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            case R.id.add_family_activity_tv_edit:
                // A stored role of "0" blocks editing, and the method returns before the panel is
                // hidden.
                if (SPUtils.getInstance().getString("ROLE").equals("0")) {
                    showToast("您无操作权限!");
                    return;
                }
                llRank.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putSerializable("HOME", home);
                // The list came from getSerializableExtra, so its runtime object is serializable.
                // The cast is needed to satisfy putSerializable.
                bundle.putSerializable("HOMES", (Serializable) homeList);
                openActivity(AddFamilyActivity.class, bundle);
                // finish removes this screen from the back stack after the edit screen opens.
                finish();
                break;
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.add_family_activity_add_famil_member:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("HOME", home);
                openActivity(AddFamilyMemberActivity.class, bundle2);
                llRank.setVisibility(View.GONE);
                break;
        }
    }
}
