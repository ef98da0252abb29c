/*
 * Declares the typed view holder for the activity_room layout: one final field per view with an
 * id, plus a bindable RoomProps model that a concrete subclass turns into view updates. Callers
 * get an instance through the static inflate or bind methods. Each of these ends in the
 * ViewDataBinding library with R.layout.activity_room, and DataBindingUtil's default component is
 * used when no component is passed. The constructor only stores view references that the subclass
 * has already looked up. setRoomProps is abstract, so all reaction to the model happens in the
 * subclass.
 */
package com.pellaza.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.videoview.MeVideoView;
import com.pellaza.smarthome.vm.RoomProps;

/**
 * Abstract with a protected constructor, so instances come only from the library's inflate and
 * bind paths and callers work against this type rather than the subclass.
 */
public abstract class ActivityRoomBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned exactly once in the constructor and marked NonNull, so
   * callers can reach any view directly without looking it up again.
   */
  @NonNull
  public final ImageView activityRoomEnlarge;

  @NonNull
  public final ImageView activityRoomNarrow;

  @NonNull
  public final LinearLayout activityRoomVideoCustomMenu;

  @NonNull
  public final LinearLayout activityRoomVideoMenu;

  @NonNull
  public final DLRoundMenuView dlRmv;

  @NonNull
  public final ImageView hideCamear;

  @NonNull
  public final ImageView hideVideos;

  @NonNull
  public final TextView invitationLink;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final ImageView llRankClose;

  @NonNull
  public final MeVideoView me;

  @NonNull
  public final ImageView muteAudio;

  @NonNull
  public final RecyclerView remotePeers;

  @NonNull
  public final LinearLayout remotePeersLl;

  @NonNull
  public final ImageView restartIce;

  @NonNull
  public final TextView roomActivityDevice;

  @NonNull
  public final TextView roomActivityScene;

  @NonNull
  public final TextView roomPeopleNum;

  @NonNull
  public final ImageView roomState;

  @NonNull
  public final TextView switchControlActivityAdjust;

  @NonNull
  public final TextView switchControlActivityAlterName;

  @NonNull
  public final TextView switchControlActivityCameraRefresh;

  @NonNull
  public final TextView switchControlActivityCameraRestart;

  @NonNull
  public final TextView switchControlActivityPosition;

  @NonNull
  public final TextView switchControlActivityReset;

  @NonNull
  public final TextView switchControlActivitySet;

  @NonNull
  public final TextView version;

  @NonNull
  public final ImageView videoCloudPlatform;

  /**
   * Holds the model last passed to the subclass setter, so getRoomProps can return it; the setter
   * writes it and announces the change under the roomProps variable id.
   */
  @Bindable
  protected RoomProps mRoomProps;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers
   * listeners in; the view arguments are matched by position, so their order must match the
   * subclass call exactly.
   */
  protected ActivityRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityRoomEnlarge, ImageView activityRoomNarrow,
      LinearLayout activityRoomVideoCustomMenu, LinearLayout activityRoomVideoMenu,
      DLRoundMenuView dlRmv, ImageView hideCamear, ImageView hideVideos, TextView invitationLink,
      LinearLayout llRank, ImageView llRankClose, MeVideoView me, ImageView muteAudio,
      RecyclerView remotePeers, LinearLayout remotePeersLl, ImageView restartIce,
      TextView roomActivityDevice, TextView roomActivityScene, TextView roomPeopleNum,
      ImageView roomState, TextView switchControlActivityAdjust,
      TextView switchControlActivityAlterName, TextView switchControlActivityCameraRefresh,
      TextView switchControlActivityCameraRestart, TextView switchControlActivityPosition,
      TextView switchControlActivityReset, TextView switchControlActivitySet, TextView version,
      ImageView videoCloudPlatform) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRoomEnlarge = activityRoomEnlarge;
    this.activityRoomNarrow = activityRoomNarrow;
    this.activityRoomVideoCustomMenu = activityRoomVideoCustomMenu;
    this.activityRoomVideoMenu = activityRoomVideoMenu;
    this.dlRmv = dlRmv;
    this.hideCamear = hideCamear;
    this.hideVideos = hideVideos;
    this.invitationLink = invitationLink;
    this.llRank = llRank;
    this.llRankClose = llRankClose;
    this.me = me;
    this.muteAudio = muteAudio;
    this.remotePeers = remotePeers;
    this.remotePeersLl = remotePeersLl;
    this.restartIce = restartIce;
    this.roomActivityDevice = roomActivityDevice;
    this.roomActivityScene = roomActivityScene;
    this.roomPeopleNum = roomPeopleNum;
    this.roomState = roomState;
    this.switchControlActivityAdjust = switchControlActivityAdjust;
    this.switchControlActivityAlterName = switchControlActivityAlterName;
    this.switchControlActivityCameraRefresh = switchControlActivityCameraRefresh;
    this.switchControlActivityCameraRestart = switchControlActivityCameraRestart;
    this.switchControlActivityPosition = switchControlActivityPosition;
    this.switchControlActivityReset = switchControlActivityReset;
    this.switchControlActivitySet = switchControlActivitySet;
    this.version = version;
    this.videoCloudPlatform = videoCloudPlatform;
  }

  /**
   * The subclass stores the value, marks the binding dirty and schedules a rebind; null is
   * accepted and leaves the views showing default values.
   */
  public abstract void setRoomProps(@Nullable RoomProps RoomProps);

  /**
   * Returns whatever was last set, or null if no model has been set yet.
   */
  @Nullable
  public RoomProps getRoomProps() {
    return mRoomProps;
  }

  /**
   * Uses the default binding component; root may be null, and attachToRoot has the usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_room under the given parent and returns the
    // binding the library builds for the result.
    return ViewDataBinding.<ActivityRoomBinding>inflateInternal(inflater, R.layout.activity_room, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomBinding>inflateInternal(inflater, R.layout.activity_room, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static ActivityRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast assumes the view really was
    // inflated from activity_room.
    return (ActivityRoomBinding)bind(component, view, R.layout.activity_room);
  }
}
