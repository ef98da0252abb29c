/*
 * Binds the passage-way activity's widgets to its fields and routes clicks on five views to one
 * activity method. Binding happens once in the constructor: each id is looked up under the root
 * view, cast to the field's type, and for the right image, play button, song list image, song name
 * and back image a debouncing listener forwards to target.onViewClicked. All five share that
 * handler, so the activity must branch on the clicked view's id. unbind() nulls the fields and
 * detaches the five listeners. It is meant to run once and throws if run again.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.myview.videoview.MyTextView;

public class YodaarPassageWayActivity_ViewBinding implements Unbinder {
  private YodaarPassageWayActivity target;

  /**
   * Held only so unbind() can clear its listener; the other four click-view fields serve the same
   * purpose.
   */
  private View rightClickView;

  private View playClickView;

  private View songListClickView;

  private View songNameClickView;

  private View backClickView;

  @UiThread
  public YodaarPassageWayActivity_ViewBinding(YodaarPassageWayActivity target) {
    // The decor view covers the whole window, so setContentView must come first or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YodaarPassageWayActivity_ViewBinding(final YodaarPassageWayActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because it serves both as the cast field and as the listener
    // owner.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.right_img, "field 'iv_right'", ImageView.class);
    rightClickView = view;
    // The debouncing wrapper lets through one click and drops others that arrive before it has
    // been handled, guarding against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself; the right image, play, song list, song name and back
        // all land in this same method.
        target.onViewClicked(p0);
      }
    });
    // Throws with the quoted field name if the id is missing or the view is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_play, "field 'iv_play' and method 'onViewClicked'");
    target.iv_play = Utils.castView(view, R.id.yodaar_passage_way_activity_song_play, "field 'iv_play'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_way1 = Utils.findRequiredViewAsType(source, R.id.chb_way1, "field 'cb_way1'", CheckBox.class);
    target.cb_way2 = Utils.findRequiredViewAsType(source, R.id.chb_way2, "field 'cb_way2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_list, "field 'img_song_list' and method 'onViewClicked'");
    target.img_song_list = Utils.castView(view, R.id.yodaar_passage_way_activity_song_list, "field 'img_song_list'", ImageView.class);
    songListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, with no click listener; item clicks belong to whatever adapter the
    // activity attaches.
    target.rv_node = Utils.findRequiredViewAsType(source, R.id.yodaar_passage_way_activity_rv_node, "field 'rv_node'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_name, "field 'tv_song_name' and method 'onViewClicked'");
    target.tv_song_name = Utils.castView(view, R.id.yodaar_passage_way_activity_song_name, "field 'tv_song_name'", MyTextView.class);
    songNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_song_img = Utils.findRequiredViewAsType(source, R.id.yodaar_passage_way_activity_song_img, "field 'iv_song_img'", CircleImageView.class);
    target.seek_volume_ll = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_volume_bottom_seek_ll, "field 'seek_volume_ll'", LinearLayout.class);
    target.seek_volume = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_volume_seek, "field 'seek_volume'", AppCompatSeekBar.class);
    // The back image has a listener but no field in the activity, so only the local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backClickView = view;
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
    YodaarPassageWayActivity target = this.target;
    // Guards against a second unbind, which would otherwise operate on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeat call hits the check above right away.
    this.target = null;

    // Clearing the fields stops the activity from holding views after teardown; any code that
    // reads them afterwards sees null.
    target.iv_right = null;
    target.tv_title = null;
    target.iv_play = null;
    target.cb_way1 = null;
    target.cb_way2 = null;
    target.img_song_list = null;
    target.rv_node = null;
    target.tv_song_name = null;
    target.iv_song_img = null;
    target.seek_volume_ll = null;
    target.seek_volume = null;

    // Detaching each listener releases the anonymous class, and with it the captured activity,
    // from the view.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    songListClickView.setOnClickListener(null);
    songListClickView = null;
    songNameClickView.setOnClickListener(null);
    songNameClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
