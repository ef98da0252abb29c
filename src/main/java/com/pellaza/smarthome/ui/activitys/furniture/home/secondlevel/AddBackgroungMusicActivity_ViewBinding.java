/*
 * Connects views of the background music adding screen to the activity's fields and sends taps on
 * the complete text and the back image to the activity's onViewClicked. The one-argument
 * constructor searches from the activity window's decor view, and the two-argument one does the
 * lookups. Each view given a listener is kept so that unbind can detach it, and unbind may run
 * only once, since a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.ATProgressView;

public class AddBackgroungMusicActivity_ViewBinding implements Unbinder {
  private AddBackgroungMusicActivity target;

  private View tvCompleteView;

  private View backImgView;

  @UiThread
  public AddBackgroungMusicActivity_ViewBinding(AddBackgroungMusicActivity target) {
    // The decor view is the search root, so the content view holding all these ids must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBackgroungMusicActivity_ViewBinding(final AddBackgroungMusicActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // This view is both a field and a click source, so it is found once untyped and then cast; the
    // description string only appears in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.add_backgroung_music_complete, "field 'tv_complete' and method 'onViewClicked'");
    target.tv_complete = Utils.castView(view, R.id.add_backgroung_music_complete, "field 'tv_complete'", TextView.class);
    tvCompleteView = view;
    // The debouncing listener drops rapid repeat taps and passes one through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.device_connection_activity_room_img, "field 'iv_img'", ImageView.class);
    target.mATProgressView = Utils.findRequiredViewAsType(source, R.id.cpb_countdown, "field 'mATProgressView'", ATProgressView.class);
    // The back image gets only a click handler and no field, so this reference exists only to
    // remove the listener in unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    AddBackgroungMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the guard above instead
    // of running twice.
    this.target = null;

    target.tv_title = null;
    target.tv_complete = null;
    target.iv_img = null;
    target.mATProgressView = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
