/*
 * Wires a SmartCommunityFragment's view fields and click handlers to the views of an inflated
 * layout, and undoes that wiring later. The constructor looks up each required view in the source
 * hierarchy and assigns it to the matching field on the fragment. For five clickable views it also
 * installs a debouncing listener that forwards every click to the fragment's single
 * onViewClicked(View). Those five views are kept in private fields so unbind() can detach their
 * listeners after clearing the fragment's fields; unbind() succeeds once per binding, and a second
 * call throws.
 */
package com.pellaza.smarthome.ui.fragment.community;

import android.view.View;
import android.widget.LinearLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartCommunityFragment 绑定
 */
public class SmartCommunityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SmartCommunityFragment target;

  /**
   * Clickable views are held here so unbind() can remove their listeners; tv_home's view is stored
   * both here and in the fragment field.
   */
  private View homeView;

  private View rankCloseView;

  private View scienceView;

  private View shoppingView;

  private View billView;

  /**
   * Must run on the UI thread. If an id is absent from source, ButterKnife's lookup throws, and
   * the quoted description in its message names the field or method involved, so binding fails at
   * once instead of leaving a null field to surface later.
   */
  @UiThread
  public SmartCommunityFragment_ViewBinding(final SmartCommunityFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs a listener, whether or not it also fills a
    // fragment field.
    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nsv_bg = Utils.findRequiredViewAsType(source, R.id.myMainScrollView, "field 'nsv_bg'", NestedScrollView.class);

    target.ctlb = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar_test_ctl, "field 'ctlb'", CollapsingToolbarLayout.class);
    target.abl = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'abl'", AppBarLayout.class);
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'cl_bg'", CoordinatorLayout.class);

    // Fetched as a plain View first so the same instance can be cast into tv_home and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_home, "field 'tv_home' and method 'onViewClicked'");
    target.tv_home = Utils.castView(view, R.id.smart_home_fragment_home, "field 'tv_home'", TextView.class);
    homeView = view;
    // All five listeners call the same onViewClicked, so the fragment must tell them apart by the
    // clicked view's id. The debouncing base class ignores a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_host, "field 'rv_home'", RecyclerView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_temperature_city, "field 'tv_city'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_temperature_weather, "field 'tv_weather'", TextView.class);
    target.tv_temperature_outdoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_temperature_outdoor, "field 'tv_temperature_outdoor'", TextView.class);
    target.tv_humidity_outdoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_humidity_outdoor, "field 'tv_humidity_outdoor'", TextView.class);
    target.tv_pm_outdoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_pm_outdoor, "field 'tv_pm_outdoor'", TextView.class);
    target.tv_temperature_indoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_temperature_indoor, "field 'tv_temperature_indoor'", TextView.class);
    target.tv_humidity_indoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_humidity_indoor, "field 'tv_humidity_indoor'", TextView.class);
    target.tv_pm_indoor = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_pm_indoor, "field 'tv_pm_indoor'", TextView.class);
    target.decoratorLayout = Utils.findRequiredViewAsType(source, R.id.smart_community_fragment_decoratorLayout, "field 'decoratorLayout'", DecoratorLayout.class);
    // Views bound only for clicks get no fragment field, so the private field is their only
    // reference for later listener removal.
    view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClicked'");
    rankCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_science, "method 'onViewClicked'");
    scienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_community_fragment_shopping, "method 'onViewClicked'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_community_fragment_bill, "method 'onViewClicked'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads and clears this.target before touching any field, so a second call reaches the null
   * check and throws IllegalStateException rather than repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmartCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding views after its view hierarchy is
    // gone.
    target.smartRefreshLayout = null;
    target.nsv_bg = null;
    target.ctlb = null;
    target.abl = null;
    target.cl_bg = null;
    target.tv_home = null;
    target.rv_menu = null;
    target.rv_home = null;
    target.llRank = null;
    target.tv_city = null;
    target.tv_weather = null;
    target.tv_temperature_outdoor = null;
    target.tv_humidity_outdoor = null;
    target.tv_pm_outdoor = null;
    target.tv_temperature_indoor = null;
    target.tv_humidity_indoor = null;
    target.tv_pm_indoor = null;
    target.decoratorLayout = null;

    // Listeners are removed too because each anonymous listener captures target, so a view that
    // kept one would keep the fragment reachable.
    homeView.setOnClickListener(null);
    homeView = null;
    rankCloseView.setOnClickListener(null);
    rankCloseView = null;
    scienceView.setOnClickListener(null);
    scienceView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    billView.setOnClickListener(null);
    billView = null;
  }
}
