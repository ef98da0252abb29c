/*
 * Connects the activity's annotated fields and its click method to views, using the window's decor
 * view when no source view is given. The right and back buttons both call onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which ignores a click that comes too soon after
 * another. The clicked views are kept in fields so that unbind can remove their listeners. unbind
 * also nulls the target's bound fields and may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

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

public class MusicPathHomeCollectionListActivity_ViewBinding implements Unbinder {
  private MusicPathHomeCollectionListActivity target;

  private View view2131362073;

  private View view2131362686;

  @UiThread
  public MusicPathHomeCollectionListActivity_ViewBinding(
      MusicPathHomeCollectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPathHomeCollectionListActivity_ViewBinding(
      final MusicPathHomeCollectionListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, and the message names the
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    // Kept so that unbind can detach the right button's listener.
    view2131362686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_song_list = Utils.findRequiredViewAsType(source, R.id.music_path_home_collection_list_activity_song_list, "field 'rv_song_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    // back_img has no field on the activity, so only its listener is wired; this reference lets
    // unbind clear it.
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
    MusicPathHomeCollectionListActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.rv_song_list = null;
    target.smartRefreshLayout = null;

    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
