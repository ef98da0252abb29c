/*
 * Shows a four-page image guide on first launch and otherwise goes straight to the login screen.
 * initData reads the stored IS_FIRST_LOGIN flag and turns an empty value into "true". On "true" it
 * fills mList and hands it to the bound CycleViewPager; on any other value it opens LoginActivity
 * and closes itself. While alive the activity is also subscribed to EventBus, so a String event,
 * even a sticky one posted earlier, whose parsed type is 10010 leaves the guide the same way. Both
 * exit paths store "false", so later launches skip the guide.
 */
package com.pellaza.smarthome.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pellaza.smarthome.LoginActivity;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.guide.CycleViewPager;
import com.pellaza.smarthome.adapter.smarthome.home.guide.Info;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.cycle_view)
    CycleViewPager mCycleViewPager;

    /**
     * Filled only on the guide path; it stays empty when the activity forwards to login.
     */
    List<Info> mList = new ArrayList<>();

    /**
     * Passed to setData together with mList, so the pager reports image taps to this listener.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(Info info, int postion, View imageView) {
            mCycleViewPager.isCycle();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // EventBus rejects registering the same subscriber twice, so registration happens only
        // when this instance is not already registered; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky delivery means an event posted before this activity registered still arrives, on the
     * main thread, right after registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String cmd) {
        // Only a parsed type of 10010 triggers navigation; any other type is ignored.
        SocketObjectBean socketObjectBean = JsonUtil.parse(cmd, SocketObjectBean.class);
        if (socketObjectBean.getType() == 10010) {
            openActivity(LoginActivity.class);
            closeSelf();
            SPUtils.getInstance().put("IS_FIRST_LOGIN", "false");
        }
    }

    @Override
    protected void initData() {

        // Storing "true" for an empty value means the comparison below always finds a stored
        // value, so a fresh install takes the guide branch.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("IS_FIRST_LOGIN"))) {
            SPUtils.getInstance().put("IS_FIRST_LOGIN", "true");
        }

        if (SPUtils.getInstance().getString("IS_FIRST_LOGIN").equals("true")) {

            mList.add(new Info("", R.mipmap.guide1s));
            mList.add(new Info("", R.mipmap.guide2s));
            mList.add(new Info("", R.mipmap.guide3s));
            mList.add(new Info("", R.mipmap.guide4s));

            mCycleViewPager.setIndicators(R.mipmap.icon_selected, R.mipmap.icon_normal);
            mCycleViewPager.setDelay(200000);
            mCycleViewPager.setData(mList, mAdCycleViewListener);
        } else {
            openActivity(LoginActivity.class);
            closeSelf();
            SPUtils.getInstance().put("IS_FIRST_LOGIN", "false");
        }
    }

    /**
     * Stacks two views in a RelativeLayout: the resource image, stretched with FIT_XY to fill the
     * parent, and an empty ImageView above it that reuses the same LayoutParams object.
     */
    public static View getImageView(Context context, int res) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        ImageView imageView = new ImageView(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(params);

        imageView.setImageResource(res);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageView imageViewRight = new ImageView(context);
        imageViewRight.setLayoutParams(params);

        relativeLayout.addView(imageView);
        relativeLayout.addView(imageViewRight);

        return relativeLayout;
    }
}
