/*
 * Holds the room screen's bindable state: connection state, invitation link, the local member's
 * audio-only, muted and ICE-restart flags, and two spinning animations. The fields keep their
 * defaults until connect(owner) registers observers on the RoomStore's room info and local member.
 * Each emission copies values into the ObservableFields, which the bound layout reads through the
 * getters.
 */
package com.pellaza.smarthome.vm;

import android.app.Application;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.jtxiot.avlib.RoomClient;
import com.jtxiot.avlib.lv.RoomStore;

/**
 * 房间页（ActivityRoomBinding）的状态：连接状态、邀请链接，以及本端的
 * 仅音频/静音/重启 ICE 状态，都从 RoomStore 观察得到。
 */
public class RoomProps extends EdiasProps {

    /**
     * Two separate instances, so the connecting icon and the ICE-restart icon each keep their own
     * start time and can be started or cleared independently.
     */
    private final Animation mConnectingAnimation;
    private final Animation mRestartIceAnimation;

    private final ObservableField<String> mInvitationLink = new ObservableField<>();
    private final ObservableField<RoomClient.ConnectionState> mConnectionState = new ObservableField<>();
    /**
     * The flags start false rather than null, so a binding that unboxes them has a value before
     * connect delivers the first member state.
     */
    private final ObservableField<Boolean> mAudioOnly = new ObservableField<>(false);
    private final ObservableField<Boolean> mAudioOnlyInProgress = new ObservableField<>(false);
    private final ObservableField<Boolean> mAudioMuted = new ObservableField<>(false);
    private final ObservableField<Boolean> mRestartIceInProgress = new ObservableField<>(false);

    public RoomProps(@NonNull Application application, @NonNull RoomStore roomStore) {
        super(application, roomStore);
        mConnectingAnimation = createRotateAnimation();
        mRestartIceAnimation = createRotateAnimation();
    }

    /**
     * 不停旋转的动画（连接中 / 重启 ICE 中的图标）
     */
    private static Animation createRotateAnimation() {
        // Pivots at half the view's own width and height, so the icon turns about its centre; one
        // turn takes 1000 ms, repeats forever and keeps a constant speed because of the linear
        // interpolator.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    public Animation getConnectingAnimation() {
        return mConnectingAnimation;
    }

    public Animation getRestartIceAnimation() {
        return mRestartIceAnimation;
    }

    public ObservableField<String> getInvitationLink() {
        return mInvitationLink;
    }

    public ObservableField<RoomClient.ConnectionState> getConnectionState() {
        return mConnectionState;
    }

    public ObservableField<Boolean> getAudioOnly() {
        return mAudioOnly;
    }

    public ObservableField<Boolean> getAudioOnlyInProgress() {
        return mAudioOnlyInProgress;
    }

    public ObservableField<Boolean> getAudioMuted() {
        return mAudioMuted;
    }

    public ObservableField<Boolean> getRestartIceInProgress() {
        return mRestartIceInProgress;
    }

    /**
     * 在 owner 的生命周期内观察房间信息和本端状态
     */
    public void connect(LifecycleOwner owner) {
        // Both observers are registered against owner, so they stop with its lifecycle; a null
        // emission is skipped and leaves the previous values in place. Each call to connect
        // registers another pair.
        getRoomStore().getRoomInfo().observe(owner, roomInfo -> {
            if (roomInfo == null) {
                return;
            }
            mConnectionState.set(roomInfo.getConnectionState());
            mInvitationLink.set(roomInfo.getUrl());
        });
        getRoomStore().getMe().observe(owner, me -> {
            if (me == null) {
                return;
            }
            mAudioOnly.set(me.isAudioOnly());
            mAudioOnlyInProgress.set(me.isAudioOnlyInProgress());
            mAudioMuted.set(me.isAudioMuted());
            mRestartIceInProgress.set(me.isRestartIceInProgress());
        });
    }
}
