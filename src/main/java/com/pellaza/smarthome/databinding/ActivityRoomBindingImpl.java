/*
 * Keeps four icons of the activity_room screen in step with a RoomProps model. Every view is found
 * once through mapBindings, and after that a bit mask records what needs refreshing: one bit per
 * observed RoomProps field, one for a newly set model and one for a full refresh. Setters and
 * field listeners only set bits and request a rebind. executeBindings later takes and clears the
 * mask, re-reads only the affected fields, re-registers listeners on them and hands the values to
 * BindingAdapters. mDirtyFlags is read and written only under the instance lock.
 */
package com.pellaza.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.videoview.MeVideoView;
import com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters;
import com.pellaza.smarthome.vm.RoomProps;
import com.jtxiot.avlib.RoomClient;

public class ActivityRoomBindingImpl extends ActivityRoomBinding {

    /**
     * activity_room has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 5 to 28 are views found by id, while
        // slots 0 to 4 are the root and the four views with binding expressions, which mapBindings
        // finds by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remote_peers_ll, 5);
        sViewsWithIds.put(R.id.remote_peers, 6);
        sViewsWithIds.put(R.id.room_people_num, 7);
        sViewsWithIds.put(R.id.activity_room_video_menu, 8);
        sViewsWithIds.put(R.id.hide_camear, 9);
        sViewsWithIds.put(R.id.activity_room_narrow, 10);
        sViewsWithIds.put(R.id.activity_room_enlarge, 11);
        sViewsWithIds.put(R.id.video_cloud_platform, 12);
        sViewsWithIds.put(R.id.activity_room_video_custom_menu, 13);
        sViewsWithIds.put(R.id.room_activity_device, 14);
        sViewsWithIds.put(R.id.room_activity_scene, 15);
        sViewsWithIds.put(R.id.dl_rmv, 16);
        sViewsWithIds.put(R.id.llRank, 17);
        sViewsWithIds.put(R.id.llRank_close, 18);
        sViewsWithIds.put(R.id.switch_control_activity_alter_name, 19);
        sViewsWithIds.put(R.id.switch_control_activity_position, 20);
        sViewsWithIds.put(R.id.switch_control_activity_set, 21);
        sViewsWithIds.put(R.id.switch_control_activity_reset, 22);
        sViewsWithIds.put(R.id.switch_control_activity_adjust, 23);
        sViewsWithIds.put(R.id.switch_control_activity_camera_restart, 24);
        sViewsWithIds.put(R.id.switch_control_activity_camera_refresh, 25);
        sViewsWithIds.put(R.id.me, 26);
        sViewsWithIds.put(R.id.version, 27);
        sViewsWithIds.put(R.id.invitation_link, 28);
    }
    /**
     * Root RelativeLayout at slot 0, kept so its tag can be cleared after lookup.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Bits are 0x1 audioOnlyInProgress, 0x2 restartIceInProgress, 0x4 audioMuted, 0x8 audioOnly,
     * 0x10 connectionState, 0x20 new RoomProps and 0x40 full refresh. The initial -1 sets every
     * bit until the constructor's invalidateAll narrows the mask to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, one entry for each slot 0 to 28 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots and matches cases 0 to 4 in onFieldChange; each cast
        // takes a view by its slot number from sViewsWithIds or from the layout's tags.
        super(bindingComponent, root, 5
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[8]
            , (DLRoundMenuView) bindings[16]
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (TextView) bindings[28]
            , (LinearLayout) bindings[17]
            , (ImageView) bindings[18]
            , (MeVideoView) bindings[26]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[27]
            , (ImageView) bindings[12]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.hideVideos.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.muteAudio.setTag(null);
        this.restartIce.setTag(null);
        this.roomState.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills all four views even
        // before a RoomProps is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x40 is part of every mask tested in
                // executeBindings, so on its own it forces all four branches and any other pending
                // bits make no difference.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Entry point for setting variables by numeric id; any id other than roomProps returns
        // false and changes nothing.
        boolean variableSet = true;
        // 2 is the id of the roomProps variable
        if (2 == variableId) {
            setRoomProps((RoomProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRoomProps(@Nullable RoomProps RoomProps) {
        // Only the dirty mask is guarded by the lock; the field itself is written outside it.
        this.mRoomProps = RoomProps;
        synchronized(this) {
            // 0x20 is in every mask, so a new model rebinds all four views and moves the listeners
            // to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        // Lets observers of this binding see that roomProps changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a field registered through updateRegistration notifies. localFieldId is the
        // slot used at registration and decides which dirty bit is set, and returning true makes
        // the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRoomPropsAudioOnlyInProgress((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeRoomPropsRestartIceInProgress((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeRoomPropsAudioMuted((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeRoomPropsAudioOnly((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeRoomPropsConnectionState((ObservableField<RoomClient.ConnectionState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoomPropsAudioOnlyInProgress(ObservableField<Boolean> RoomPropsAudioOnlyInProgress, int fieldId) {
        // Field id 0 is what an ObservableField reports when its value changes; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomPropsRestartIceInProgress(ObservableField<Boolean> RoomPropsRestartIceInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is tested only by the restartIce branch.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomPropsAudioMuted(ObservableField<Boolean> RoomPropsAudioMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is tested only by the muteAudio branch.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomPropsAudioOnly(ObservableField<Boolean> RoomPropsAudioOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 shares the hideVideos branch with 0x1 because that adapter takes both
                    // audio-only values.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomPropsConnectionState(ObservableField<RoomClient.ConnectionState> RoomPropsConnectionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 is tested only by the roomState branch.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when roomProps or one of its fields is null: false for flags and
        // null for the state and animations, and they are still passed on to the adapters.
        boolean roomPropsAudioOnlyInProgressGet = false;
        RoomClient.ConnectionState roomPropsConnectionStateGet = null;
        boolean roomPropsAudioMutedGet = false;
        boolean roomPropsAudioOnlyGet = false;
        RoomProps roomProps = mRoomProps;
        Animation roomPropsRestartIceAnimationGet = null;
        boolean roomPropsRestartIceInProgressGet = false;
        Animation roomPropsConnectionStateAnimationGet = null;

        // 0x7f covers every bit, and each mask below combines a field's own bit with 0x20 and
        // 0x40. For example, if only audioMuted changed, dirtyFlags is 0x4: 0x69, 0x62 and 0x70
        // each AND to 0 and only 0x64 matches, so only muteAudio is re-read and updated.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x69L) != 0) {
                    ObservableField<Boolean> roomPropsAudioOnlyInProgress = null;
                    ObservableField<Boolean> roomPropsAudioOnly = null;

                    if (roomProps != null) {
                        // read roomProps.audioOnlyInProgress
                        roomPropsAudioOnlyInProgress = roomProps.getAudioOnlyInProgress();
                        // read roomProps.audioOnly
                        roomPropsAudioOnly = roomProps.getAudioOnly();
                    }
                    // Registering in slot 0 attaches a listener to the current field, and passing
                    // null drops the old listener, so a replaced or cleared model stops driving
                    // updates.
                    updateRegistration(0, roomPropsAudioOnlyInProgress);

                    // safeUnbox turns a null Boolean into false.
                    if (roomPropsAudioOnlyInProgress != null) {
                        // read roomProps.audioOnlyInProgress.get()
                        roomPropsAudioOnlyInProgressGet = ViewDataBinding.safeUnbox(roomPropsAudioOnlyInProgress.get());
                    }
                    updateRegistration(3, roomPropsAudioOnly);

                    if (roomPropsAudioOnly != null) {
                        // read roomProps.audioOnly.get()
                        roomPropsAudioOnlyGet = ViewDataBinding.safeUnbox(roomPropsAudioOnly.get());
                    }
            }
            // restartIceAnimation is read with a plain getter and is not observed, so a new
            // Animation on the same model is picked up only when 0x20 or 0x40 is set.
            if ((dirtyFlags & 0x62L) != 0) {
                    ObservableField<Boolean> roomPropsRestartIceInProgress = null;

                    if (roomProps != null) {
                        // read roomProps.restartIceInProgress
                        roomPropsRestartIceInProgress = roomProps.getRestartIceInProgress();
                        // read roomProps.restartIceAnimation
                        roomPropsRestartIceAnimationGet = roomProps.getRestartIceAnimation();
                    }
                    updateRegistration(1, roomPropsRestartIceInProgress);


                    if (roomPropsRestartIceInProgress != null) {
                        // read roomProps.restartIceInProgress.get()
                        roomPropsRestartIceInProgressGet = ViewDataBinding.safeUnbox(roomPropsRestartIceInProgress.get());
                    }
            }
            // connectingAnimation is not observed either, and connectionState is passed on without
            // unboxing, so a null state reaches the adapter as null.
            if ((dirtyFlags & 0x70L) != 0) {
                    ObservableField<RoomClient.ConnectionState> roomPropsConnectionState = null;

                    if (roomProps != null) {
                        // read roomProps.connectingAnimation
                        roomPropsConnectionStateAnimationGet = roomProps.getConnectingAnimation();
                        // read roomProps.connectionState
                        roomPropsConnectionState = roomProps.getConnectionState();
                    }
                    updateRegistration(4, roomPropsConnectionState);


                    if (roomPropsConnectionState != null) {
                        // read roomProps.connectionState.get()
                        roomPropsConnectionStateGet = roomPropsConnectionState.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    ObservableField<Boolean> roomPropsAudioMuted = null;

                    if (roomProps != null) {
                        // read roomProps.audioMuted
                        roomPropsAudioMuted = roomProps.getAudioMuted();
                    }
                    updateRegistration(2, roomPropsAudioMuted);


                    if (roomPropsAudioMuted != null) {
                        // read roomProps.audioMuted.get()
                        roomPropsAudioMutedGet = ViewDataBinding.safeUnbox(roomPropsAudioMuted.get());
                    }
            }
        }
        // The view updates run after all the reads and outside the roomProps null checks, so a
        // null model still pushes the default values into the views.
        if ((dirtyFlags & 0x69L) != 0) {

            BindingAdapters.hideVideos(this.hideVideos, roomPropsAudioOnlyGet, roomPropsAudioOnlyInProgressGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            BindingAdapters.audioMuted(this.muteAudio, roomPropsAudioMutedGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapters.restartIce(this.restartIce, roomPropsRestartIceInProgressGet, roomPropsRestartIceAnimationGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            BindingAdapters.roomState(this.roomState, roomPropsConnectionStateGet, roomPropsConnectionStateAnimationGet);
        }
    }
}
