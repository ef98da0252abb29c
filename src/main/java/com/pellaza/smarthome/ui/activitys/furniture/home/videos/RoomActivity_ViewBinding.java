/*
 * Binds RoomActivity's layout through ButterKnife's Utils. The constructor finds the views the
 * activity keeps as fields and stores them there. It also hooks eleven clickable views to a
 * debouncing listener that forwards the clicked view to the activity's onViewClicked. unbind
 * undoes both, clearing the activity's fields and detaching and forgetting each listener, and it
 * can run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.videos;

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
import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and setting it to null is what marks the binding as
   * cleared.
   */
  private RoomActivity target;

  /**
   * Each clickable view is held here only so that unbind can remove its listener.
   */
  private View rightImgView;

  private View backImgView;

  private View videoCloudPlatformView;

  private View switchControlActivitySetView;

  private View switchControlActivityResetView;

  private View switchControlActivityAdjustView;

  private View switchControlActivityAlterNameView;

  private View llRankCloseView;

  private View switchControlActivityPositionView;

  private View switchControlActivityCameraRefreshView;

  private View switchControlActivityCameraRestartView;

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    // Searches from the window's decor view, so setContentView must have run. Any required id
    // missing from that tree makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change breaks binding at once instead of leaving a null field.
    target.dlRoundMenuView = Utils.findRequiredViewAsType(source, R.id.dl_rmv, "field 'dlRoundMenuView'", DLRoundMenuView.class);
    target.img_narrow = Utils.findRequiredViewAsType(source, R.id.activity_room_narrow, "field 'img_narrow'", ImageView.class);
    target.img_enlarge = Utils.findRequiredViewAsType(source, R.id.activity_room_enlarge, "field 'img_enlarge'", ImageView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.room_activity_device, "field 'tv_device'", TextView.class);
    target.tv_scene = Utils.findRequiredViewAsType(source, R.id.room_activity_scene, "field 'tv_scene'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // img_right is both a field and a click target. It is looked up once, cast for the field, and
    // the same View is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'img_right' and method 'onViewClicked'");
    target.img_right = Utils.castView(view, R.id.right_img, "field 'img_right'", ImageView.class);
    rightImgView = view;
    // ButterKnife's debouncing is shared by all its listeners, so once one click is handled, any
    // other click in the same frame is ignored, even one on a different button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    // The next ten click targets have no field and need only their id to reach onViewClicked,
    // which must dispatch on the view it receives.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_cloud_platform, "method 'onViewClicked'");
    videoCloudPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_set, "method 'onViewClicked'");
    switchControlActivitySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_reset, "method 'onViewClicked'");
    switchControlActivityResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_adjust, "method 'onViewClicked'");
    switchControlActivityAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_alter_name, "method 'onViewClicked'");
    switchControlActivityAlterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClicked'");
    llRankCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClicked'");
    switchControlActivityPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_camera_refresh, "method 'onViewClicked'");
    switchControlActivityCameraRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_camera_restart, "method 'onViewClicked'");
    switchControlActivityCameraRestartView = view;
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
    RoomActivity target = this.target;
    // A second call throws rather than failing on the listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first and the listeners removed after, so after unbind
    // neither side refers to the other.
    target.dlRoundMenuView = null;
    target.img_narrow = null;
    target.img_enlarge = null;
    target.tv_device = null;
    target.tv_scene = null;
    target.tv_title = null;
    target.img_right = null;
    target.llRank = null;

    // setOnClickListener(null) releases the anonymous listeners, which hold the target, so the
    // views no longer keep the activity reachable.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    videoCloudPlatformView.setOnClickListener(null);
    videoCloudPlatformView = null;
    switchControlActivitySetView.setOnClickListener(null);
    switchControlActivitySetView = null;
    switchControlActivityResetView.setOnClickListener(null);
    switchControlActivityResetView = null;
    switchControlActivityAdjustView.setOnClickListener(null);
    switchControlActivityAdjustView = null;
    switchControlActivityAlterNameView.setOnClickListener(null);
    switchControlActivityAlterNameView = null;
    llRankCloseView.setOnClickListener(null);
    llRankCloseView = null;
    switchControlActivityPositionView.setOnClickListener(null);
    switchControlActivityPositionView = null;
    switchControlActivityCameraRefreshView.setOnClickListener(null);
    switchControlActivityCameraRefreshView = null;
    switchControlActivityCameraRestartView.setOnClickListener(null);
    switchControlActivityCameraRestartView = null;
  }
}
