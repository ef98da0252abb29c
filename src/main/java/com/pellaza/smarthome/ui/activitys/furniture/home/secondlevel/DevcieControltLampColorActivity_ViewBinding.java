/*
 * Binds the lamp colour control screen's views to fields on its activity and routes their clicks
 * to a single handler. The constructor looks up each view by resource id under a root view, stores
 * it on the activity, and attaches debounced click listeners. Each of those listeners calls the
 * activity's onViewClicked with the clicked view. The view holders kept here exist so that unbind
 * can detach every listener later. Binding must finish before the activity reads any bound field,
 * and unbind may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the bound activity and every view that received a listener, until unbind releases them.
 */
public class DevcieControltLampColorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private DevcieControltLampColorActivity target;

  /**
   * These twelve views carry click listeners. They are kept separately because four of them are
   * never stored on the activity, yet unbind still has to clear their listeners.
   */
  private View rightImgView;
  private View blueView;
  private View greenView;
  private View orangeView;
  private View purpleView;
  private View redView;
  private View offView;
  private View onView;
  private View backImgView;
  private View logView;
  private View llRankCloseView;
  private View positionView;

  @UiThread
  public DevcieControltLampColorActivity_ViewBinding(DevcieControltLampColorActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window content.
    // This requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same lookups can run against any inflated hierarchy that
   * contains these ids.
   */
  @UiThread
  public DevcieControltLampColorActivity_ViewBinding(final DevcieControltLampColorActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the view from lookup until the listener is
    // attached.
    View view;
    // In ButterKnife, findRequiredViewAsType throws IllegalStateException when the id is missing
    // or the view has the wrong type; the quoted text only serves to build that message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rv'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    // Done in two steps, lookup and then cast, because the same uncast view is also kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    rightImgView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // one has finished dispatching, so double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view itself, so the single handler has to tell the twelve sources
        // apart, for example by id.
        target.onViewClicked(clickedView);
      }
    });
    // Plain fields with no listener; these are bound only so the activity can read them.
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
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
    // The five colour swatches share one handler. Selection logic therefore lives in the activity,
    // not here.
    view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_blue, "field 'iv_blue' and method 'onViewClicked'");
    target.iv_blue = Utils.castView(view, R.id.scene_lamp_color_activity_color_blue, "field 'iv_blue'", ImageView.class);
    blueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_green, "field 'iv_green' and method 'onViewClicked'");
    target.iv_green = Utils.castView(view, R.id.scene_lamp_color_activity_color_green, "field 'iv_green'", ImageView.class);
    greenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_orange, "field 'iv_orange' and method 'onViewClicked'");
    target.iv_orange = Utils.castView(view, R.id.scene_lamp_color_activity_color_orange, "field 'iv_orange'", ImageView.class);
    orangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_purple, "field 'iv_purple' and method 'onViewClicked'");
    target.iv_purple = Utils.castView(view, R.id.scene_lamp_color_activity_color_purple, "field 'iv_purple'", ImageView.class);
    purpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_lamp_color_activity_color_red, "field 'iv_red' and method 'onViewClicked'");
    target.iv_red = Utils.castView(view, R.id.scene_lamp_color_activity_color_red, "field 'iv_red'", ImageView.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The off and on buttons use the same dispatch as the colour swatches.
    view = Utils.findRequiredView(source, R.id.switch_control_activity_off, "field 'iv_off' and method 'onViewClicked'");
    target.iv_off = Utils.castView(view, R.id.switch_control_activity_off, "field 'iv_off'", ImageView.class);
    offView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_on, "field 'iv_on' and method 'onViewClicked'");
    target.iv_on = Utils.castView(view, R.id.switch_control_activity_on, "field 'iv_on'", ImageView.class);
    onView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tips, "field 'll_tips'", LinearLayout.class);
    // From here on, views get a listener but no activity field, so the activity can only react to
    // them through onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_log, "method 'onViewClicked'");
    logView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClicked'");
    llRankCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClicked'");
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper tells subclasses that override unbind to call this version, or the listeners set up
   * here stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first so the field can be cleared before the views are
    // released.
    DevcieControltLampColorActivity target = this.target;
    // A second call fails fast instead of writing null through a missing reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a retry is rejected rather
    // than repeating the teardown.
    this.target = null;

    // Nulling the activity's view fields stops it from holding on to the view hierarchy after
    // unbind. Any read of these fields afterwards gets null.
    target.rv = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRank = null;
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
    target.iv_off = null;
    target.iv_on = null;
    target.ll_tips = null;

    // Removing each listener drops the anonymous listener's reference to the activity. The views
    // may outlive it, for instance through the decor view.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    blueView.setOnClickListener(null);
    blueView = null;
    greenView.setOnClickListener(null);
    greenView = null;
    orangeView.setOnClickListener(null);
    orangeView = null;
    purpleView.setOnClickListener(null);
    purpleView = null;
    redView.setOnClickListener(null);
    redView = null;
    offView.setOnClickListener(null);
    offView = null;
    onView.setOnClickListener(null);
    onView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    logView.setOnClickListener(null);
    logView = null;
    llRankCloseView.setOnClickListener(null);
    llRankCloseView = null;
    // The last of the twelve listener views; every view given a listener in the constructor is
    // cleared above in the same order.
    positionView.setOnClickListener(null);
    positionView = null;
  }
}
