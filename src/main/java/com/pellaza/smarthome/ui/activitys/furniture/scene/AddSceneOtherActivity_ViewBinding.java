/*
 * Binds the views of AddSceneOtherActivity into its fields and sends their clicks to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each required id under
 * one root view, casts it to the field's type and stores it on the activity. Ten views also get a
 * debouncing click listener that forwards to target.onViewClicked, and these views are kept in the
 * view fields so unbind can detach them later. The activity's content view must already be set
 * before binding, and unbind may run only once per binding, since a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

/**
 * Implements ButterKnife's Unbinder, so the activity keeps this object and calls unbind when its
 * views must be released.
 */
public class AddSceneOtherActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null on unbind, and that null is how a
   * repeated unbind is detected.
   */
  private AddSceneOtherActivity target;

  /**
   * Only views that got a click listener are kept in these fields; views that are bound to a field
   * only need no entry here, because nulling the activity field is enough to release them.
   */
  private View view7f0a00e8;

  private View view7f0a00e7;

  private View view7f0a00d5;

  private View view7f0a00fd;

  private View view7f0a00fc;

  private View view7f0a00e3;

  private View view7f0a0119;

  private View view7f0a00d7;

  private View view7f0a00d6;

  private View view7f0a00d8;

  @UiThread
  public AddSceneOtherActivity_ViewBinding(AddSceneOtherActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window,
    // and setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSceneOtherActivity_ViewBinding(final AddSceneOtherActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the error message thrown when the id is absent or
    // the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.ll_light = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_electric_light_brightness, "field 'll_light'", LinearLayout.class);
    target.ll_temperature = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_temperature, "field 'll_temperature'", LinearLayout.class);
    target.ll_humidity = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_humidity, "field 'll_humidity'", LinearLayout.class);
    target.ll_pm = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_pm, "field 'll_pm'", LinearLayout.class);
    target.ll_co2 = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_co2, "field 'll_co2'", LinearLayout.class);
    target.ll_co = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_co, "field 'll_co'", LinearLayout.class);
    target.ll_beam = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_beam, "field 'll_beam'", LinearLayout.class);
    target.ll_human = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_human_motion_sensing, "field 'll_human'", LinearLayout.class);
    target.ll_electric = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_electric_machinery, "field 'll_electric'", LinearLayout.class);
    // Typed as LinearLayout, so any LinearLayout subclass at this id passes the type check, a
    // RadioGroup included.
    target.rg_switch = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_rg_switch, "field 'rg_switch'", LinearLayout.class);
    target.ll_camera_alarm = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_camera_alarm_ll, "field 'll_camera_alarm'", LinearLayout.class);
    // The lookup and the cast are split here so that the same view object is stored in the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_human_motion_sensing_unmanned, "field 'tv_unmanned' and method 'onViewClicked'");
    target.tv_unmanned = Utils.castView(view, R.id.add_scene_other_activity_human_motion_sensing_unmanned, "field 'tv_unmanned'", TextView.class);
    view7f0a00e8 = view;
    // The debouncing listener drops a second tap that comes before the main thread re-enables
    // clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_human_motion_sensing_someone, "field 'tv_human_time' and method 'onViewClicked'");
    target.tv_human_time = Utils.castView(view, R.id.add_scene_other_activity_human_motion_sensing_someone, "field 'tv_human_time'", TextView.class);
    view7f0a00e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These groups get no listener here, so the activity has to read their checked state itself,
    // for example when the complete button is pressed.
    target.rg_temperature = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_temperature_rg, "field 'rg_temperature'", RadioGroup.class);
    target.rg_humidity = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_humidity_rg, "field 'rg_humidity'", RadioGroup.class);
    target.rg_pm = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_pm_rg, "field 'rg_pm'", RadioGroup.class);
    target.rg_co2 = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_co2_rg, "field 'rg_co2'", RadioGroup.class);
    target.rg_co = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_co_rg, "field 'rg_co'", RadioGroup.class);
    target.rg_beam = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_beam_rg, "field 'rg_beam'", RadioGroup.class);
    target.rg_electric = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_rg_electric_machinery, "field 'rg_electric'", RadioGroup.class);
    // The door-alarm container and its two check boxes are bound without listeners, so their state
    // is only read by the activity.
    target.rg_door = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_rg_door_alarm, "field 'rg_door'", LinearLayout.class);
    target.cb_pry_open = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_rg_door_alarm_pry_open, "field 'cb_pry_open'", CheckBox.class);
    target.cb_anti_prying = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_rg_door_alarm_anti_prying, "field 'cb_anti_prying'", CheckBox.class);
    target.edt_temperature = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_temperature_edt, "field 'edt_temperature'", EditText.class);
    target.edt_humidity = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_humidity_edt, "field 'edt_humidity'", EditText.class);
    target.edt_pm = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_pm_edt, "field 'edt_pm'", EditText.class);
    target.edt_co2 = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_co2_edt, "field 'edt_co2'", EditText.class);
    target.edt_co = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_co_edt, "field 'edt_co'", EditText.class);
    target.edt_beam = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_beam_edt, "field 'edt_beam'", EditText.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.add_scene_other_activity_rg_electric_machinery_position, "field 'tv_position'", TextView.class);
    // The seek bar is bound to a field only, and any progress listener must be set by the
    // activity.
    target.seek1 = Utils.findRequiredViewAsType(source, R.id.seek1, "field 'seek1'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_rg_switch_on, "field 'tv_on' and method 'onViewClicked'");
    target.tv_on = Utils.castView(view, R.id.add_scene_other_activity_rg_switch_on, "field 'tv_on'", TextView.class);
    view7f0a00fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_rg_switch_off, "field 'tv_off' and method 'onViewClicked'");
    target.tv_off = Utils.castView(view, R.id.add_scene_other_activity_rg_switch_off, "field 'tv_off'", TextView.class);
    view7f0a00fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The complete button goes through the same onViewClicked as every other clickable view here,
    // so that method has to switch on the view id.
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.add_scene_other_activity_complete, "field 'btn_complete'", Button.class);
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the four camera-alarm views below get a listener but no activity field, so
    // onViewClicked can only tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_camera_alarm_tv_move, "method 'onViewClicked'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_camera_alarm_tv_intrusion, "method 'onViewClicked'");
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_camera_alarm_tv_occlusion, "method 'onViewClicked'");
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_other_activity_camera_alarm_tv_cross_the_border, "method 'onViewClicked'");
    // The view fields are filled in binding order, not declaration order, and unbind releases all
    // ten whatever the order.
    view7f0a00d5 = view;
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
    AddSceneOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still touches these fields gets a NullPointerException,
    // so unbind must come after the last use of the views.
    target.tvTitle = null;
    target.ll_light = null;
    target.ll_temperature = null;
    target.ll_humidity = null;
    target.ll_pm = null;
    target.ll_co2 = null;
    target.ll_co = null;
    target.ll_beam = null;
    target.ll_human = null;
    target.ll_electric = null;
    target.rg_switch = null;
    target.ll_camera_alarm = null;
    target.tv_unmanned = null;
    target.tv_human_time = null;
    target.rg_temperature = null;
    target.rg_humidity = null;
    target.rg_pm = null;
    target.rg_co2 = null;
    target.rg_co = null;
    target.rg_beam = null;
    target.rg_electric = null;
    target.rg_door = null;
    target.cb_pry_open = null;
    target.cb_anti_prying = null;
    target.edt_temperature = null;
    target.edt_humidity = null;
    target.edt_pm = null;
    target.edt_co2 = null;
    target.edt_co = null;
    target.edt_beam = null;
    target.tv_position = null;
    target.seek1 = null;
    target.tv_on = null;
    target.tv_off = null;
    target.btn_complete = null;

    // Each anonymous listener captures the final target parameter, so detaching it removes the
    // view's hidden reference to the activity as well.
    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;
    view7f0a00e7.setOnClickListener(null);
    view7f0a00e7 = null;
    view7f0a00fd.setOnClickListener(null);
    view7f0a00fd = null;
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
  }
}
