/*
 * Connects FamilyDetailsActivity to its layout. It looks up each annotated view by id, stores it
 * in the activity's field, and attaches debouncing click listeners that send five views to
 * onViewClicked. It keeps its own reference to each clickable view so that unbind can detach the
 * listeners and null out the activity's fields. Construction must happen after the content view is
 * set, because each lookup is required and throws if the id is absent.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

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

public class FamilyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null on unbind, which also marks the binding as cleared.
   */
  private FamilyDetailsActivity target;

  private View viewRightImg;

  private View viewBackImg;

  private View viewLlRankClose;

  private View viewEdit;

  private View viewAddMember;

  /**
   * Uses the window's decor view as the search root so the whole activity hierarchy is searched.
   */
  @UiThread
  public FamilyDetailsActivity_ViewBinding(FamilyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDetailsActivity_ViewBinding(final FamilyDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // right_img is both a field and a click target, so it is looked up once and reused for both.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    viewRightImg = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so fast double taps do not trigger the
    // same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.add_family_activity_tv_wifi, "field 'tv_wifi'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.add_family_activity_tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.add_family_activity_tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.tv_door_num = Utils.findRequiredViewAsType(source, R.id.add_family_activity_tv_address_door_num, "field 'tv_door_num'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClicked'");
    viewLlRankClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_family_activity_tv_edit, "method 'onViewClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_family_activity_add_famil_member, "method 'onViewClicked'");
    viewAddMember = view;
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
    FamilyDetailsActivity target = this.target;
    // A second call to unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.tv_wifi = null;
    target.tv_address = null;
    target.tv_address_detail = null;
    target.tv_door_num = null;
    target.llRank = null;

    // Listeners are removed from the stored views because the activity's fields are already
    // cleared above. Removing them stops the views from keeping the activity reachable.
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewLlRankClose.setOnClickListener(null);
    viewLlRankClose = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewAddMember.setOnClickListener(null);
    viewAddMember = null;
  }
}
