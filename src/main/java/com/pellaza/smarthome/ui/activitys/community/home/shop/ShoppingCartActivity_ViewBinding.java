/*
 * Connects ShoppingCartActivity's fields and click handler to its layout. The constructor looks up
 * each required view by id and stores the title, cart list, refresh layout, total and right-hand
 * text in the activity. It also routes the back image and the settlement button to onViewClicked.
 * unbind reverses all of it, and only once.
 */
package com.pellaza.smarthome.ui.activitys.community.home.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  private View backImgView;

  private View shoppingCartActivitySettlementView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.rv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.shopping_cart_activity_rv, "field 'rv_shopping_cart'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_sum_commodity = Utils.findRequiredViewAsType(source, R.id.shopping_cart_activity_sum_commodity, "field 'tv_sum_commodity'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener.
    backImgView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it, so a quick
    // double tap runs onViewClicked once. The clicked view is passed on so onViewClicked can tell
    // back from settlement.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_activity_settlement, "method 'onViewClicked'");
    shoppingCartActivitySettlementView = view;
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
    ShoppingCartActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv_shopping_cart = null;
    target.smartRefreshLayout = null;
    target.tv_sum_commodity = null;
    target.tv_right = null;

    // Listeners are cleared as well as fields, since each anonymous listener holds the activity
    // through target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    shoppingCartActivitySettlementView.setOnClickListener(null);
    shoppingCartActivitySettlementView = null;
  }
}
