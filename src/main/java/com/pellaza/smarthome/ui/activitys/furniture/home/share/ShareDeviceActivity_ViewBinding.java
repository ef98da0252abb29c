/*
 * Connects ShareDeviceActivity's annotated fields and both click handlers to views found under a
 * root view. Every lookup is the required kind and throws if the view is absent or of the wrong
 * type. Both clickable views forward to the same onViewClicked, which tells them apart by id.
 * unbind nulls the four fields and detaches both listeners, and throws if it is called a second
 * time.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareDeviceActivity_ViewBinding implements Unbinder {
  private ShareDeviceActivity target;

  /**
   * Kept so unbind can detach the listener from the confirm image.
   */
  private View view2131362686;

  /**
   * Kept so unbind can detach the listener from the back button.
   */
  private View view2131362073;

  @UiThread
  public ShareDeviceActivity_ViewBinding(ShareDeviceActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDeviceActivity_ViewBinding(final ShareDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // right_img is both a field and a click target, so one lookup serves both and castView checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.right_img, "field 'img_add'", ImageView.class);
    view2131362686 = view;
    // The debouncing listener drops repeated clicks in quick succession, so a fast double tap does
    // not start two share batches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv_family_member = Utils.findRequiredViewAsType(source, R.id.rv_family_member, "field 'rv_family_member'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131362073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceActivity target = this.target;
    // Throws on a second call because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_add = null;
    target.rv_family_member = null;
    target.smartRefreshLayout = null;

    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
