/*
 * Connects the cloud music screen's title, search icon, category list and refresh layout to the
 * activity with ButterKnife, and forwards clicks on the search icon and the back button to
 * onViewClicked.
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

public class MusicPathHomeCloundMusicActivity_ViewBinding implements Unbinder {
  private MusicPathHomeCloundMusicActivity target;

  private View view2131362073;

  private View view2131362686;

  @UiThread
  public MusicPathHomeCloundMusicActivity_ViewBinding(MusicPathHomeCloundMusicActivity target) {
    // Searches the window's decor view for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPathHomeCloundMusicActivity_ViewBinding(final MusicPathHomeCloundMusicActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // The search icon is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    // Kept so unbind can clear the listener; view2131362073 does the same for the back button.
    view2131362686 = view;
    // doClick hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_singer_list = Utils.findRequiredViewAsType(source, R.id.music_path_home_clound_music_activity_singer_list, "field 'rv_singer_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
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
    MusicPathHomeCloundMusicActivity target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.rv_singer_list = null;
    target.smartRefreshLayout = null;

    // Listeners are removed as well as the fields nulled, so the views no longer hold a listener
    // that refers to the activity.
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
