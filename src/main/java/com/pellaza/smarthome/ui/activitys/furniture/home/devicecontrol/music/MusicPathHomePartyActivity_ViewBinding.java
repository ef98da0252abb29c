/*
 * Binds the party screen's title text, party switch and back button to the activity with
 * ButterKnife, and undoes the binding in unbind.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class MusicPathHomePartyActivity_ViewBinding implements Unbinder {
  private MusicPathHomePartyActivity target;

  private View view2131362073;

  @UiThread
  public MusicPathHomePartyActivity_ViewBinding(MusicPathHomePartyActivity target) {
    // Uses the window's decor view as the root that is searched for every view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPathHomePartyActivity_ViewBinding(final MusicPathHomePartyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.sw_party = Utils.findRequiredViewAsType(source, R.id.music_path_home_party_activity_state, "field 'sw_party'", Switch.class);
    // The back button is kept in view2131362073 so unbind can remove its click listener.
    // DebouncingOnClickListener forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131362073 = view;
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
    MusicPathHomePartyActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call. Fields are nulled so the
    // activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.sw_party = null;

    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
