/*
 * A page with only a title and two buttons. The back arrow closes it, and the learn button opens
 * FourThreeThresLearnActivity with no extras. Nothing passes between the two pages, so all
 * handling of fresh-air keys lives on the learning screen.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.bonrun;

import android.os.Bundle;
import android.widget.TextView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree.learn.FourThreeThresLearnActivity;

/**
 * 新风（433 遥控）：opened from the 433 device list with no extras. A 433 MHz fresh-air unit is
 * driven by the codes of its own remote, so this page leads to learning them: the learn button
 * opens FourThreeThresLearnActivity (the fresh-air learning screen), where remote and sensing keys
 * are captured, tried and saved as a remote.
 */
public class FreshAirControlActivity extends BaseActivity {

    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData and setListener find their views in this layout, so it has to be in place
        // before they run.
        setContentView(R.layout.activity_fresh_air_control);
    }

    @Override
    protected void initData() {
        tvTitle = findViewById(R.id.title_center);
        tvTitle.setText("新风");
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.back_img).setOnClickListener(v -> closeSelf());
        findViewById(R.id.fresh_air_control_activity_learn).setOnClickListener(v -> openActivity(FourThreeThresLearnActivity.class));
    }
}
