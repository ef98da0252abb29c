/*
 * Static data-binding adapters that turn video-room state into view state. They cover connection
 * and ICE-restart icons with a spinning animation, and mute, audio-only, microphone, camera and
 * screen-share icons tinted by state. They also build a device name line and attach WebRTC video
 * tracks to renderers. Each adapter is called again whenever its bound value changes, so each call
 * must leave the view correct whatever the earlier value was. render and renderEmpty show
 * complementary views for the same track.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.videos;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.vm.MeProps;
import com.jtxiot.avlib.RoomClient;
import com.jtxiot.avlib.model.DeviceInfo;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * 视频房间布局（activity_room、view_me、view_peer_view）的数据绑定方法，
 * 由 databinding 下的 *BindingImpl 直接调用。
 * 图标用系统自带的 android.R.drawable，开/关状态再用颜色区分：开为绿色，关为红色，不支持为灰色。
 */
public class BindingAdapters {

    private static final int COLOR_ON = Color.parseColor("#2DB84D");
    private static final int COLOR_OFF = Color.parseColor("#E53935");
    private static final int COLOR_DISABLED = Color.parseColor("#9E9E9E");

    /**
     * 房间连接状态：连接中转圈，已连接为在线图标，其它（新建、断开、关闭）为离线图标
     */
    @BindingAdapter({"edias_roomState", "edias_connectingAnimation"})
    public static void roomState(ImageView view, RoomClient.ConnectionState connectionState, Animation animation) {
        if (connectionState == RoomClient.ConnectionState.CONNECTING) {
            view.setImageResource(android.R.drawable.ic_popup_sync);
            view.clearColorFilter();
            // Starting only when this Animation is not already on the view keeps a repeated
            // CONNECTING binding from restarting the spin at its first frame.
            if (animation != null && view.getAnimation() != animation) {
                view.startAnimation(animation);
            }
        } else {
            if (connectionState == RoomClient.ConnectionState.CONNECTED) {
                view.setImageResource(android.R.drawable.presence_online);
            } else {
                view.setImageResource(android.R.drawable.presence_offline);
            }
            // A null state also lands here and shows the offline icon.
            stopAnimation(view, animation);
        }
    }

    /**
     * 重启 ICE：进行中时图标转圈且不可点
     */
    @BindingAdapter({"edias_restartIce", "edias_restartIceAnimation"})
    public static void restartIce(ImageView view, boolean restartIceInProgress, Animation animation) {
        // The button is disabled exactly while a restart is in progress, so a second restart
        // cannot be requested until the first finishes.
        view.setEnabled(!restartIceInProgress);
        if (restartIceInProgress) {
            if (animation != null && view.getAnimation() != animation) {
                view.startAnimation(animation);
            }
        } else {
            stopAnimation(view, animation);
        }
    }

    /**
     * cancel stops the Animation object itself, and clearAnimation detaches whatever animation the
     * view holds, so the view is stopped even when animation is null.
     */
    private static void stopAnimation(View view, Animation animation) {
        if (animation != null) {
            animation.cancel();
        }
        view.clearAnimation();
    }

    /**
     * 本端静音：静音时显示静音图标（红），否则显示喇叭图标（绿）
     */
    @BindingAdapter({"edias_audioMuted"})
    public static void audioMuted(ImageView view, boolean audioMuted) {
        if (audioMuted) {
            view.setImageResource(android.R.drawable.ic_lock_silent_mode);
            view.setColorFilter(COLOR_OFF);
        } else {
            view.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
            view.setColorFilter(COLOR_ON);
        }
    }

    /**
     * 仅音频（隐藏视频）：仅音频时红色，有视频时绿色；切换进行中不可点
     */
    @BindingAdapter({"edias_hideVideos", "edias_hideVideosInProgress"})
    public static void hideVideos(ImageView view, boolean audioOnly, boolean audioOnlyInProgress) {
        // While a switch is in progress, the icon is both disabled and drawn at half opacity. For
        // example, audioOnly=false with inProgress=true gives a disabled, half-transparent green
        // icon.
        view.setEnabled(!audioOnlyInProgress);
        view.setImageResource(android.R.drawable.presence_video_online);
        view.setColorFilter(audioOnly ? COLOR_OFF : COLOR_ON);
        view.setAlpha(audioOnlyInProgress ? 0.5f : 1f);
    }

    /**
     * 本端麦克风状态
     */
    @BindingAdapter({"edias_micState"})
    public static void deviceMicState(ImageView imageView, MeProps.DeviceState state) {
        imageView.setImageResource(android.R.drawable.ic_btn_speak_now);
        showDeviceState(imageView, state);
    }

    /**
     * 本端摄像头状态
     */
    @BindingAdapter({"edias_camState"})
    public static void deviceCamState(ImageView imageView, MeProps.DeviceState state) {
        imageView.setImageResource(android.R.drawable.ic_menu_camera);
        showDeviceState(imageView, state);
    }

    /**
     * 切换前后摄像头：只有摄像头开着时才显示
     */
    @BindingAdapter({"edias_changeCamState"})
    public static void changeCamState(ImageView imageView, MeProps.DeviceState state) {
        imageView.setImageResource(android.R.drawable.ic_menu_rotate);
        // OFF, unsupported and null all hide the button with GONE, so it also takes no space in
        // the layout.
        imageView.setVisibility(state == MeProps.DeviceState.ON ? View.VISIBLE : View.GONE);
    }

    /**
     * 屏幕共享状态
     */
    @BindingAdapter({"edias_shareState"})
    public static void shareState(ImageView imageView, MeProps.DeviceState state) {
        imageView.setImageResource(android.R.drawable.ic_menu_share);
        showDeviceState(imageView, state);
    }

    /**
     * 开：绿色；关：红色；不支持（或还不知道）：灰色且不可点
     */
    private static void showDeviceState(ImageView imageView, MeProps.DeviceState state) {
        // A null state falls to the last branch, so the icon stays grey and unclickable until a
        // real state arrives.
        if (state == MeProps.DeviceState.ON) {
            imageView.setEnabled(true);
            imageView.setColorFilter(COLOR_ON);
        } else if (state == MeProps.DeviceState.OFF) {
            imageView.setEnabled(true);
            imageView.setColorFilter(COLOR_OFF);
        } else {
            imageView.setEnabled(false);
            imageView.setColorFilter(COLOR_DISABLED);
        }
    }

    /**
     * 成员所用设备的名称和版本
     */
    @BindingAdapter({"edias_deviceInfo"})
    public static void deviceInfo(TextView textView, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            textView.setText("");
            return;
        }
        // Name and version are joined with one space only when both are non-empty. "Phone" and
        // "1.2" give "Phone 1.2", a version alone gives "1.2" with no leading space, and neither
        // gives empty text.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(deviceInfo.getName())) {
            text.append(deviceInfo.getName());
        }
        if (!TextUtils.isEmpty(deviceInfo.getVersion())) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(deviceInfo.getVersion());
        }
        textView.setText(text.toString());
    }

    /**
     * 把视频轨道接到渲染控件上；轨道换了先从旧轨道上取下，没有轨道时隐藏渲染控件
     */
    @BindingAdapter({"edias_render"})
    public static void render(SurfaceViewRenderer renderer, VideoTrack track) {
        // The tag under video_renderer_track records which track currently feeds this renderer, so
        // the next binding can detach it. Without it, a replaced track would keep drawing into the
        // view.
        Object previous = renderer.getTag(R.id.video_renderer_track);
        if (previous instanceof VideoTrack && previous != track) {
            ((VideoTrack) previous).removeSink(renderer);
        }
        if (track != null) {
            // Adding only when the track changed stops the same track being attached twice on
            // rebinding. For example, the sequence A, B, B, null does: add A; remove A and add B;
            // nothing; remove B and hide.
            if (previous != track) {
                track.addSink(renderer);
            }
            renderer.setTag(R.id.video_renderer_track, track);
            renderer.setVisibility(View.VISIBLE);
        } else {
            renderer.setTag(R.id.video_renderer_track, null);
            renderer.setVisibility(View.GONE);
        }
    }

    /**
     * 没有视频时显示占位布局
     */
    @BindingAdapter({"edias_render_empty"})
    public static void renderEmpty(LinearLayout layout, VideoTrack track) {
        // Visible exactly when render hides the renderer for the same track.
        layout.setVisibility(track == null ? View.VISIBLE : View.GONE);
    }
}
