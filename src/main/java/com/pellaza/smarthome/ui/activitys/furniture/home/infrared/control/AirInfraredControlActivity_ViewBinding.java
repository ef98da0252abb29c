/*
 * Connects AirInfraredControlActivity's title, mode, wind, timer and state views to a layout under
 * a given root view, and wires eight clickable views to one handler. Each id is looked up once and
 * type-checked, and the result is stored on the activity. Right, timing, back, timer add, reduce
 * and sign-out, position and more all forward through Butter Knife's debouncing listener to
 * onViewClicked, which must tell them apart by view id. unbind may run only once. It nulls every
 * activity field and detaches the eight listeners, so afterwards the views no longer point back to
 * the activity.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.DrawableCenterTextView;

public class AirInfraredControlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to refuse a second call.
   */
  private AirInfraredControlActivity target;

  /**
   * The eight fields below exist only so unbind can find each clicked view again; two of them,
   * right_img and the timing text, are also stored as activity fields.
   */
  private View rightImgView;

  private View infraredControlActivityTimingTvView;

  private View backImgView;

  private View infraredControlActivityTimingAddView;

  private View infraredControlActivityTimingReduceView;

  private View infraredControlActivityTimingSignOutView;

  private View switchControlActivityPositionView;

  private View infraredControlActivityIvMoreView;

  @UiThread
  public AirInfraredControlActivity_ViewBinding(AirInfraredControlActivity target) {
    // Uses the window's decor view as the search root, so the ids must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirInfraredControlActivity_ViewBinding(final AirInfraredControlActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // right_img serves as both the field ivRight and a click source, so it is fetched once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llRank and the state and time views below are field-only and get no listener.
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another class.
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_model, "field 'tv_model'", TextView.class);
    target.tv_wind_direction = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_wind_direction, "field 'tv_wind_direction'", TextView.class);
    target.tv_wind_amount = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_wind_amount, "field 'tv_wind_amount'", TextView.class);
    target.tv_wind_direction_hor_ver = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_wind_direction_hor_ver, "field 'tv_wind_direction_hor_ver'", TextView.class);
    target.img_tme1 = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_num1, "field 'img_tme1'", ImageView.class);
    target.img_tme2 = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_num2, "field 'img_tme2'", ImageView.class);
    target.ll_air_state = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_air_state, "field 'll_air_state'", LinearLayout.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_timing_hour1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_timing_hour2, "field 'tv_time2'", TextView.class);
    // The timing text is the second view that is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.infrared_control_activity_timing_tv, "field 'tv_timing' and method 'onViewClicked'");
    target.tv_timing = Utils.castView(view, R.id.infrared_control_activity_timing_tv, "field 'tv_timing'", TextView.class);
    infraredControlActivityTimingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_timing = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_timing, "field 'll_timing'", LinearLayout.class);
    // The view at this id must be the custom DrawableCenterTextView; any other class fails the
    // type check here.
    target.dct_timing = Utils.findRequiredViewAsType(source, R.id.infrared_control_activity_timing_img, "field 'dct_timing'", DrawableCenterTextView.class);
    // This and the next five views are bound for their clicks only, with no activity field. All of
    // them reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Add, reduce and sign-out act on the timer row but have no handlers of their own. The click's
    // view id is the only thing that separates them in onViewClicked.
    view = Utils.findRequiredView(source, R.id.infrared_control_activity_timing_add, "method 'onViewClicked'");
    infraredControlActivityTimingAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infrared_control_activity_timing_reduce, "method 'onViewClicked'");
    infraredControlActivityTimingReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infrared_control_activity_timing_sign_out, "method 'onViewClicked'");
    infraredControlActivityTimingSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClicked'");
    switchControlActivityPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infrared_control_activity_iv_more, "method 'onViewClicked'");
    infraredControlActivityIvMoreView = view;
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
    AirInfraredControlActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field nulling follows the order of the constructor; each field is reset to null so the
    // activity holds no views after unbind.
    target.tv_title = null;
    target.ivRight = null;
    target.llRank = null;
    target.tv_model = null;
    target.tv_wind_direction = null;
    target.tv_wind_amount = null;
    target.tv_wind_direction_hor_ver = null;
    target.img_tme1 = null;
    target.img_tme2 = null;
    target.ll_air_state = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_timing = null;
    target.ll_timing = null;
    target.dct_timing = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous classes that capture target.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    infraredControlActivityTimingTvView.setOnClickListener(null);
    infraredControlActivityTimingTvView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    infraredControlActivityTimingAddView.setOnClickListener(null);
    infraredControlActivityTimingAddView = null;
    infraredControlActivityTimingReduceView.setOnClickListener(null);
    infraredControlActivityTimingReduceView = null;
    infraredControlActivityTimingSignOutView.setOnClickListener(null);
    infraredControlActivityTimingSignOutView = null;
    switchControlActivityPositionView.setOnClickListener(null);
    switchControlActivityPositionView = null;
    infraredControlActivityIvMoreView.setOnClickListener(null);
    infraredControlActivityIvMoreView = null;
  }
}
