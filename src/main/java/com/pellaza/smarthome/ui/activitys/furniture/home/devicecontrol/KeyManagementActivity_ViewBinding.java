/*
 * Connects the activity's annotated fields and click handler to its views. The constructor looks
 * up the title, key list and refresh layout by id and assigns them. It also puts a debounced
 * listener on each of the back, delete and finish buttons, and each listener forwards to
 * onViewClicked. The button views are kept so that unbind can remove their listeners. unbind
 * clears everything once and throws if it is called again.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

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

public class KeyManagementActivity_ViewBinding implements Unbinder {
  private KeyManagementActivity target;
  
  private View view7f0a0119;
  
  private View view7f0a02c0;
  
  private View view7f0a02c1;
  
  @UiThread
  public KeyManagementActivity_ViewBinding(KeyManagementActivity activity) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public KeyManagementActivity_ViewBinding(final KeyManagementActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tv_title = (TextView)Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.rv_key = (RecyclerView)Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rv_key'", RecyclerView.class);
    target.smartRefreshLayout = (SmartRefreshLayout)Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // One local variable is reused for every button, and the fields keep each reference for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    this.view7f0a0119 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.key_management_activity_fragment_delete, "method 'onViewClicked'");
    this.view7f0a02c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.key_management_activity_fragment_finish, "method 'onViewClicked'");
    this.view7f0a02c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
  }
  
  @CallSuper
  public void unbind() {
    KeyManagementActivity keyManagementActivity = this.target;
    // target also serves as the bound flag. Clearing it first means a second call reaches the
    // exception.
    if (keyManagementActivity != null) {
      this.target = null;
      keyManagementActivity.tv_title = null;
      keyManagementActivity.rv_key = null;
      keyManagementActivity.smartRefreshLayout = null;
      // Removing the listeners stops the buttons from keeping the activity reachable through them.
      this.view7f0a0119.setOnClickListener(null);
      this.view7f0a0119 = null;
      this.view7f0a02c0.setOnClickListener(null);
      this.view7f0a02c0 = null;
      this.view7f0a02c1.setOnClickListener(null);
      this.view7f0a02c1 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
