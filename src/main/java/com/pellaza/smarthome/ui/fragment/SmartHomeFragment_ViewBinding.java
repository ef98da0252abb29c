/*
 * Connects a SmartHomeFragment to its inflated layout. The constructor looks up each required view
 * id under source and casts the view into the matching fragment field. On ten of those views it
 * also installs a debounced click listener that forwards the clicked view to the fragment's single
 * onViewClicked handler. The binding keeps its own reference to the fragment and to each clickable
 * view so that unbind can later null every bound field and detach every listener. Construction has
 * to run on the UI thread against an existing layout, and unbind may run once; a second call
 * throws.
 */
package com.pellaza.smarthome.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ibooker.zviewpagerlib.DecoratorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so that callers can release every binding through that interface alone,
 * without knowing this concrete class.
 */
public class SmartHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, and that null also marks the
   * binding as already released.
   */
  private SmartHomeFragment target;

  /**
   * Clickable views kept only so that unbind can detach their listeners. Each is the same object
   * written to the matching fragment field, except scienceClick, which backs no field.
   */
  private View userIconClick;
  private View ivAddClick;
  private View tvRecommendClick;
  private View tvDeviceClick;
  private View tvRoomClick;
  private View tvSceneClick;
  private View tvHomeClick;
  private View llRankCloseClick;
  private View ivAssistantClick;
  private View scienceClick;

  /**
   * If an id is missing from source, or its view has the wrong type, the Utils call throws with
   * the quoted description. Construction then stops, and any fields already assigned on target
   * stay assigned. The layout must therefore contain every id used below.
   */
  @UiThread
  public SmartHomeFragment_ViewBinding(final SmartHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves both the field cast and the listener
    // registration.
    View view;
    // The description names both the field and the handler because this one view feeds both; the
    // text is used only in the exception message.
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_img_setting, "field 'user_icon' and method 'onViewClicked'");
    target.user_icon = Utils.castView(view, R.id.smart_home_fragment_img_setting, "field 'user_icon'", CircleImageView.class);
    userIconClick = view;
    // The anonymous listener captures target, so the view keeps a path to the fragment until
    // unbind clears the listener. DebouncingOnClickListener shares one enabled flag across every
    // debounced view. A second click on any of them is ignored until the main thread runs the
    // re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler here forwards to the same method, which has to tell the views apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views that the fragment only reads or updates are fetched and type-checked in a single call
    // and get no listener, so unbind only has to null them.
    target.rv_bg = Utils.findRequiredViewAsType(source, R.id.smart_home_fragments, "field 'rv_bg'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nsv_bg = Utils.findRequiredViewAsType(source, R.id.myMainScrollView, "field 'nsv_bg'", NestedScrollView.class);
    target.ctlb = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar_test_ctl, "field 'ctlb'", CollapsingToolbarLayout.class);
    target.abl = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'abl'", AppBarLayout.class);
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'cl_bg'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.smart_home_fragment_add, "field 'ivAdd'", ImageView.class);
    ivAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.smart_home_fragment_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.smart_home_fragment_device, "field 'tvDevice'", TextView.class);
    tvDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_room, "field 'tvRoom' and method 'onViewClicked'");
    target.tvRoom = Utils.castView(view, R.id.smart_home_fragment_room, "field 'tvRoom'", TextView.class);
    tvRoomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_scene, "field 'tvScene' and method 'onViewClicked'");
    target.tvScene = Utils.castView(view, R.id.smart_home_fragment_scene, "field 'tvScene'", TextView.class);
    tvSceneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups are typed only; none of them registers a listener, so each needs just a null
    // assignment in unbind.
    target.imgRecommend = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_recommend_img, "field 'imgRecommend'", ImageView.class);
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_device_img, "field 'imgDevice'", ImageView.class);
    target.imgRoom = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_room_img, "field 'imgRoom'", ImageView.class);
    target.imgScene = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_scene_img, "field 'imgScene'", ImageView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_temperature_city, "field 'tv_city'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_temperature_weather, "field 'tv_weather'", TextView.class);
    target.tv_temperature_outdoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_temperature_outdoor, "field 'tv_temperature_outdoor'", TextView.class);
    target.tv_humidity_outdoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_humidity_outdoor, "field 'tv_humidity_outdoor'", TextView.class);
    target.tv_pm_outdoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_pm_outdoor, "field 'tv_pm_outdoor'", TextView.class);
    target.tv_temperature_indoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_temperature_indoor, "field 'tv_temperature_indoor'", TextView.class);
    target.tv_humidity_indoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_humidity_indoor, "field 'tv_humidity_indoor'", TextView.class);
    target.tv_pm_indoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_pm_indoor, "field 'tv_pm_indoor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_home, "field 'tv_home' and method 'onViewClicked'");
    target.tv_home = Utils.castView(view, R.id.smart_home_fragment_home, "field 'tv_home'", TextView.class);
    tvHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_host, "field 'rv_home'", RecyclerView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_tab, "field 'll_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llRank_close, "field 'llRank_close' and method 'onViewClicked'");
    target.llRank_close = Utils.castView(view, R.id.llRank_close, "field 'llRank_close'", ImageView.class);
    llRankCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_assistant, "field 'iv_assistant' and method 'onViewClicked'");
    target.iv_assistant = Utils.castView(view, R.id.smart_home_fragment_assistant, "field 'iv_assistant'", ImageView.class);
    ivAssistantClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.decoratorLayout = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_decoratorLayout, "field 'decoratorLayout'", DecoratorLayout.class);
    // This view is bound for its click alone. No fragment field receives it, so scienceClick is
    // the only reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_science, "method 'onViewClicked'");
    scienceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local before nulling the field, so the rest of the method can still reach
   * the fragment. Nulling first makes any second call fail at the IllegalStateException check.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmartHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 32 view fields so that the fragment no longer holds this layout's views after
    // unbinding.
    target.user_icon = null;
    target.rv_bg = null;
    target.smartRefreshLayout = null;
    target.nsv_bg = null;
    target.ctlb = null;
    target.abl = null;
    target.cl_bg = null;
    target.ivAdd = null;
    target.tvRecommend = null;
    target.tvDevice = null;
    target.tvRoom = null;
    target.tvScene = null;
    target.imgRecommend = null;
    target.imgDevice = null;
    target.imgRoom = null;
    target.imgScene = null;
    target.tv_city = null;
    target.tv_weather = null;
    target.tv_temperature_outdoor = null;
    target.tv_humidity_outdoor = null;
    target.tv_pm_outdoor = null;
    target.tv_temperature_indoor = null;
    target.tv_humidity_indoor = null;
    target.tv_pm_indoor = null;
    target.tv_home = null;
    target.rv_home = null;
    target.llRank = null;
    target.ll_top = null;
    target.ll_tab = null;
    target.llRank_close = null;
    target.iv_assistant = null;
    target.decoratorLayout = null;

    // Detaching each listener drops the fragment reference that the listener captured. These
    // fields are non-null here because the constructor either sets all ten or throws before any
    // binding object is returned.
    userIconClick.setOnClickListener(null);
    userIconClick = null;
    ivAddClick.setOnClickListener(null);
    ivAddClick = null;
    tvRecommendClick.setOnClickListener(null);
    tvRecommendClick = null;
    tvDeviceClick.setOnClickListener(null);
    tvDeviceClick = null;
    tvRoomClick.setOnClickListener(null);
    tvRoomClick = null;
    tvSceneClick.setOnClickListener(null);
    tvSceneClick = null;
    tvHomeClick.setOnClickListener(null);
    tvHomeClick = null;
    llRankCloseClick.setOnClickListener(null);
    llRankCloseClick = null;
    ivAssistantClick.setOnClickListener(null);
    ivAssistantClick = null;
    scienceClick.setOnClickListener(null);
    scienceClick = null;
  }
}
