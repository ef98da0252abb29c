/*
 * Shows one scene passed as the "SCENE" extra: its name as the title, and its conditions and its
 * actions in two vertical lists, each header counting its items. The right image slides in the
 * llRank panel with an animation, and the panel's close image hides it again; the back image calls
 * closeSelf. Views are bound with ButterKnife in onCreate. initData reads the scene and fills the
 * labels and both adapters.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SceneDetailsConditonAdapter;
import com.pellaza.smarthome.adapter.SceneDetailsThenAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

public class SceneDetailsActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.tab_rl)
    RelativeLayout rl;
    @BindView(R.id.scene_details_activity_if)
    TextView tvIf;
    @BindView(R.id.scene_details_activity_con)
    RecyclerView reCon;
    @BindView(R.id.scene_details_activity_then)
    RecyclerView reThen;
    @BindView(R.id.scene_details_activity_tv_then)
    TextView tvThen;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.llRank_close)
    ImageView llRank_close;
    /**
     * The activity itself, kept for loading the panel animation inside the click handler.
     */
    Context context;
    SceneDetailsConditonAdapter sceneDetailsConditonAdapter;
    SceneDetailsThenAdapter sceneDetailsThenAdapters;
    SmartHomeBean.Scene scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_details);
        context = this;
        // Binding follows setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The extra is required: a missing scene, or a null condition or action list, makes the
        // calls that follow throw NullPointerException.
        scene = (SmartHomeBean.Scene) getIntent().getSerializableExtra("SCENE");
        tvTitle.setText(scene.getName());
        tvTitle.setTextColor(Color.WHITE);
        // Header counts come from the list sizes, e.g. three conditions give "如果(3)".
        tvIf.setText("如果(" + scene.getCondition().size() + ")");
        tvThen.setText("就执行(" + scene.getThen().size() + ")");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.miuisupport_action_mode_immersion_more_light_p);
        rl.setBackgroundResource(R.color.color_B3D4C9);
        // Both adapters use the same item layout and receive the scene's lists directly.
        sceneDetailsConditonAdapter = new SceneDetailsConditonAdapter(R.layout.scene_item_condition, scene.getCondition());
        reCon.setLayoutManager(new LinearLayoutManager(this));
        // Draws divider lines between rows of the condition list; the action list gets the same
        // below.
        reCon.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        reCon.setAdapter(sceneDetailsConditonAdapter);
        sceneDetailsThenAdapters = new SceneDetailsThenAdapter(R.layout.scene_item_condition, scene.getThen());
        reThen.setLayoutManager(new LinearLayoutManager(this));
        reThen.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        reThen.setAdapter(sceneDetailsThenAdapters);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.right_img, R.id.llRank_close})
    public void onViewClick(View v) {
       switch (v.getId()){
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.llRank_close:
                // Hides the panel at once, with no closing animation.
                llRank.setVisibility(View.GONE);
                break;
            case R.id.right_img:
                // The slide-in animation plays on the panel as it is made visible.
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
                llRank.startAnimation(hyperspaceJumpAnimation);
                llRank.setVisibility(View.VISIBLE);
                break;
        }
    }
}
