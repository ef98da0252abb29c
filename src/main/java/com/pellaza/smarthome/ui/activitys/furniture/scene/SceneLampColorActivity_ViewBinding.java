/*
 * Binds the views of SceneLampColorActivity's layout to the activity's fields and sends clicks on
 * seven views to its single onViewClicked handler: five color swatches, the back image and the
 * complete button. unbind reverses all of it. Every lookup is "required", so Utils throws when an
 * id is missing from the layout or its view has another type. The constructor therefore has to run
 * after the activity's content view is inflated. The clickable views are kept in view1 to view7 so
 * that unbind can detach their listeners after the activity's fields are cleared.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.BlurMaskCircularView;
import com.pellaza.smarthome.myview.colorpicker.ColorPicker;

/**
 * Single-use binding: target is non-null from construction until the first unbind, and a second
 * unbind throws.
 */
public class SceneLampColorActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind, so null doubles as the "already
     * unbound" flag.
     */
    private SceneLampColorActivity target;

    /**
     * view1 to view5 hold the blue, green, orange, purple and red swatches, view6 the back image
     * and view7 the complete button. They are kept only so unbind can remove their listeners.
     */
    private View view1;

    private View view2;

    private View view3;

    private View view4;

    private View view5;

    private View view6;

    private View view7;

    /**
     * Binds against the window's decor view, so setContentView must already have run; otherwise
     * the required lookups fail.
     */
    @UiThread
    public SceneLampColorActivity_ViewBinding(SceneLampColorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SceneLampColorActivity_ViewBinding(final SceneLampColorActivity target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rv'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
        target.ll_saturation = Utils.findRequiredViewAsType(source, R.id.scene_lamp_color_activity_saturation, "field 'll_saturation'", LinearLayout.class);
        target.ll_brightness = Utils.findRequiredViewAsType(source, R.id.scene_lamp_color_activity_brightness, "field 'll_brightness'", LinearLayout.class);
        target.ll_color_temperature = Utils.findRequiredViewAsType(source, R.id.scene_lamp_color_activity_color_temperature, "field 'll_color_temperature'", LinearLayout.class);
        target.mMaskFilterView = Utils.findRequiredViewAsType(source, R.id.mask_view, "field 'mMaskFilterView'", BlurMaskCircularView.class);
        target.mColorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'mColorPicker'", ColorPicker.class);
        target.mSeekBar1 = Utils.findRequiredViewAsType(source, R.id.seek1, "field 'mSeekBar1'", AppCompatSeekBar.class);
        target.mSeekBar2 = Utils.findRequiredViewAsType(source, R.id.seek2, "field 'mSeekBar2'", AppCompatSeekBar.class);
        target.mSeekBar3 = Utils.findRequiredViewAsType(source, R.id.seek3, "field 'mSeekBar3'", AppCompatSeekBar.class);
        target.tvSeekBar1 = Utils.findRequiredViewAsType(source, R.id.tv_seek1, "field 'tvSeekBar1'", TextView.class);
        target.tvSeekBar2 = Utils.findRequiredViewAsType(source, R.id.tv_seek2, "field 'tvSeekBar2'", TextView.class);
        target.tvSeekBar3 = Utils.findRequiredViewAsType(source, R.id.tv_seek3, "field 'tvSeekBar3'", TextView.class);
        target.ll_color = Utils.findRequiredViewAsType(source, R.id.scene_lamp_color_activity_color_ll, "field 'll_color'", LinearLayout.class);
        // Swatches use findRequiredView plus castView rather than findRequiredViewAsType, because
        // the raw View is also needed to attach the listener and to keep in view1 to view5.
        view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_blue, "field 'iv_blue' and method 'onViewClicked'");
        target.iv_blue = Utils.castView(view, R.id.scene_lamp_color_activity_color_blue, "field 'iv_blue'", ImageView.class);
        view1 = view;
        // DebouncingOnClickListener lets only one click through until the click it allowed has
        // been handled. A quick double tap on a swatch therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view, so onViewClicked
                // has to tell the views apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_green, "field 'iv_green' and method 'onViewClicked'");
        target.iv_green = Utils.castView(view, R.id.scene_lamp_color_activity_color_green, "field 'iv_green'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_orange, "field 'iv_orange' and method 'onViewClicked'");
        target.iv_orange = Utils.castView(view, R.id.scene_lamp_color_activity_color_orange, "field 'iv_orange'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_purple, "field 'iv_purple' and method 'onViewClicked'");
        target.iv_purple = Utils.castView(view, R.id.scene_lamp_color_activity_color_purple, "field 'iv_purple'", ImageView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_red, "field 'iv_red' and method 'onViewClicked'");
        target.iv_red = Utils.castView(view, R.id.scene_lamp_color_activity_color_red, "field 'iv_red'", ImageView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_switch = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_switch, "field 'll_switch'", LinearLayout.class);
        target.rg_switch = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_rg_switch, "field 'rg_switch'", RadioGroup.class);
        // The back image and complete button have no field in the activity; they are bound only
        // for their clicks.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_scene_other_activity_complete, "method 'onViewClicked'");
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before anything is cleared, so a repeated
        // unbind fails fast instead of touching the activity again.
        SceneLampColorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, code in the activity that reads these fields sees null, so it must not
        // run after unbind.
        target.rv = null;
        target.tvTitle = null;
        target.ll_saturation = null;
        target.ll_brightness = null;
        target.ll_color_temperature = null;
        target.mMaskFilterView = null;
        target.mColorPicker = null;
        target.mSeekBar1 = null;
        target.mSeekBar2 = null;
        target.mSeekBar3 = null;
        target.tvSeekBar1 = null;
        target.tvSeekBar2 = null;
        target.tvSeekBar3 = null;
        target.ll_color = null;
        target.iv_blue = null;
        target.iv_green = null;
        target.iv_orange = null;
        target.iv_purple = null;
        target.iv_red = null;
        target.ll_switch = null;
        target.rg_switch = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which captures target, so the views no longer keep the activity reachable.
        view1.setOnClickListener(null);
        view1 = null;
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
    }
}
