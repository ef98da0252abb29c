/*
 * Wires AddSceneActivity's layout views into its fields and routes eleven clickable views to its
 * single onViewClicked handler, using Butter Knife's runtime helpers. The constructor looks up
 * each view in the given source and casts it to the field's type. For each clickable view it
 * installs a listener that forwards the tapped view to the activity, which tells the controls
 * apart by id. References to those eleven views are kept in view through view11 so that unbind can
 * later detach their listeners. unbind may run only once per binding: it clears the activity's
 * view fields and the listeners, and a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

/**
 * 添加情景界面的视图绑定
 */
public class AddSceneActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private AddSceneActivity target;
    /**
     * Clickable views kept only so unbind can remove their listeners; view holds the back image,
     * view2 the right image, and the rest follow the order in which the constructor binds them.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;

    @UiThread
    public AddSceneActivity_ViewBinding(AddSceneActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set
        // when this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSceneActivity_ViewBinding(final AddSceneActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent from source; the quoted text only
        // names the field or method in that error message.
        target.rl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rl'", RelativeLayout.class);
        // The local variable shadows the field of the same name and is copied into the field just
        // below so unbind can reach it.
        View view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
        this.view = view;
        // Butter Knife's debouncing wrapper suppresses rapid repeat clicks and then calls doClick
        // with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onViewClicked, which must switch on the
                // view's id to know which control was tapped.
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view2, R.id.right_img, "field 'ivRight'", ImageView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_tv_time, "field 'tv_time'", TextView.class);
        target.scene_type = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_scene_type, "field 'scene_type'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_scene_name, "field 'edtName'", EditText.class);
        target.tv_condition_type = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_tv_condition_type, "field 'tv_condition_type'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.add_scene_activity_tv_condition_type_add, "field 'tv_condition_type_add' and method 'onViewClicked'");
        target.tv_condition_type_add = Utils.castView(view3, R.id.add_scene_activity_tv_condition_type_add, "field 'tv_condition_type_add'", TextView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.add_scene_activity_tv_then_type_add, "field 'tv_then_type_add' and method 'onViewClicked'");
        target.tv_then_type_add = Utils.castView(view4, R.id.add_scene_activity_tv_then_type_add, "field 'tv_then_type_add'", TextView.class);
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_con = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_ll_con, "field 'll_con'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.add_scene_activity_phone_message, "field 'll_phone_message' and method 'onViewClicked'");
        target.ll_phone_message = Utils.castView(view5, R.id.add_scene_activity_phone_message, "field 'll_phone_message'", LinearLayout.class);
        this.view5 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvConditionHost = Utils.findRequiredViewAsType(source, R.id.condition_rv_host, "field 'rvConditionHost'", RecyclerView.class);
        target.llConditionRank = Utils.findRequiredViewAsType(source, R.id.condition_llRank, "field 'llConditionRank'", LinearLayout.class);
        // The condition panel's close image gets both a field and a click listener.
        View view6 = Utils.findRequiredView(source, R.id.condition_llRank_close, "field 'llConditionRank_close' and method 'onViewClicked'");
        target.llConditionRank_close = Utils.castView(view6, R.id.condition_llRank_close, "field 'llConditionRank_close'", ImageView.class);
        this.view6 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvCondition = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_condition, "field 'rvCondition'", RecyclerView.class);
        target.rvThen = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_then, "field 'rvThen'", RecyclerView.class);
        View view7 = Utils.findRequiredView(source, R.id.add_scene_activity_tv_then_type, "field 'tvThenType' and method 'onViewClicked'");
        target.tvThenType = Utils.castView(view7, R.id.add_scene_activity_tv_then_type, "field 'tvThenType'", TextView.class);
        this.view7 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvThenHost = Utils.findRequiredViewAsType(source, R.id.then_rv_host, "field 'rvThenHost'", RecyclerView.class);
        target.llThenRank = Utils.findRequiredViewAsType(source, R.id.then_llRank, "field 'llThenRank'", LinearLayout.class);
        // The then panel's close image is bound as a field only; no listener is attached here, so
        // this class does not route its clicks to onViewClicked.
        target.ll_then_close = Utils.findRequiredViewAsType(source, R.id.then_llRank_close, "field 'll_then_close'", ImageView.class);
        // This and the next three views are bound for clicks only: the activity gets no field for
        // them, and these stored references are the only handle kept on them.
        View view8 = Utils.findRequiredView(source, R.id.add_scene_activity_ll_bg, "method 'onViewClicked'");
        this.view8 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.add_scene_activity_ll_time, "method 'onViewClicked'");
        this.view9 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.add_scene_activity_ll_scene_type, "method 'onViewClicked'");
        this.view10 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.add_scene_activity_phone_message_delete, "method 'onViewClicked'");
        this.view11 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSceneActivity target = this.target;
        // Fails on a second call because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the fields drops the activity's references to its views.
        target.rl = null;
        target.ivBack = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.tv_time = null;
        target.scene_type = null;
        target.edtName = null;
        target.tv_condition_type = null;
        target.tv_condition_type_add = null;
        target.tv_then_type_add = null;
        target.ll_con = null;
        target.ll_phone_message = null;
        target.rvConditionHost = null;
        target.llConditionRank = null;
        target.llConditionRank_close = null;
        target.rvCondition = null;
        target.rvThen = null;
        target.tvThenType = null;
        target.rvThenHost = null;
        target.llThenRank = null;
        target.ll_then_close = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;

    }

    /**
     * Used exactly like the other stored views, despite being declared after unbind.
     */
    private View view11;
}
