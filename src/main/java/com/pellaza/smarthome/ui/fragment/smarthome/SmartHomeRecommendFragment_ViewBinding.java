/*
 * Binds the single RecyclerView of a SmartHomeRecommendFragment into its rv_recommend field and
 * clears that field on unbind.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SmartHomeRecommendFragment_ViewBinding implements Unbinder {
  private SmartHomeRecommendFragment target;

  @UiThread
  public SmartHomeRecommendFragment_ViewBinding(SmartHomeRecommendFragment target, View source) {
    this.target = target;

    // The field is filled from the layout id rv_device, so the layout this fragment inflates must
    // contain a view with that id, or the lookup throws.
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_recommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartHomeRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recommend = null;
  }
}
