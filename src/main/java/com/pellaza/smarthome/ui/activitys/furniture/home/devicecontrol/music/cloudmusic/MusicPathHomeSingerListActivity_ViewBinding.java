/*
 * Binds the singer-list activity's title, three RecyclerViews and refresh layout to its fields,
 * and sends back-button clicks to onViewClicked through a debouncing listener. The activity reads
 * these fields in initData and setListener, so they must be bound before those run; unbind clears
 * them and the listener, and can run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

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

public class MusicPathHomeSingerListActivity_ViewBinding implements Unbinder {
  private MusicPathHomeSingerListActivity target;

  private View backImgView;

  @UiThread
  public MusicPathHomeSingerListActivity_ViewBinding(MusicPathHomeSingerListActivity target) {
    // The decor view is used as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPathHomeSingerListActivity_ViewBinding(final MusicPathHomeSingerListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong view type, naming the field in the
    // message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.music_path_home_singer_list_activity_category, "field 'rv_category'", RecyclerView.class);
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.music_path_home_singer_list_activity_index, "field 'rv_index'", RecyclerView.class);
    target.rv_singer_list = Utils.findRequiredViewAsType(source, R.id.music_path_home_singer_list_activity_singer_list, "field 'rv_singer_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    // Kept only so unbind can remove the click listener.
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
    MusicPathHomeSingerListActivity target = this.target;
    // Calling unbind twice fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_category = null;
    target.rv_index = null;
    target.rv_singer_list = null;
    target.smartRefreshLayout = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
