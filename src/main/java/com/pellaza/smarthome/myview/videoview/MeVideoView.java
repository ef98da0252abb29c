/*
 * Inflates its layout into itself and keeps the binding. setProps hands a MeProps to the layout
 * and wires four buttons; each reads the matching observable state at click time and calls
 * RoomClient to flip it. The renderer inside the peer view is mirrored every time the card is
 * attached to a window and released every time it is detached.
 */
package com.pellaza.smarthome.myview.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pellaza.smarthome.databinding.ViewMeBinding;
import com.pellaza.smarthome.vm.MeProps;
import com.jtxiot.avlib.RoomClient;

/**
 * 视频房间里本端的卡片：加载 view_me 布局，绑定 MeProps，
 * 麦克风、摄像头、切换摄像头、屏幕共享四个按钮控制 RoomClient。
 */
public class MeVideoView extends FrameLayout {

    /**
     * Set in every constructor, so it is never null once the view exists.
     */
    private ViewMeBinding mBinding;

    public MeVideoView(Context context) {
        super(context);
        init(context);
    }

    public MeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true makes the inflated layout a child of this frame.
        mBinding = ViewMeBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 本端预览做镜像
        mBinding.peerView.videoRenderer.setMirror(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开界面时释放渲染控件
        mBinding.peerView.videoRenderer.release();
        super.onDetachedFromWindow();
    }

    public void setProps(MeProps props, final RoomClient roomClient) {
        // Calling setProps again replaces the bound props and all four listeners, and the lambdas
        // then use the latest props and client.
        mBinding.setMeProps(props);

        // 麦克风：开着就静音，关着就打开
        mBinding.mic.setOnClickListener(v -> {
            // The state is read on each click rather than captured, so the button follows whatever
            // the props hold at that moment; any value other than ON counts as off.
            if (MeProps.DeviceState.ON.equals(props.getMicState().get())) {
                roomClient.muteMic();
            } else {
                roomClient.unmuteMic();
            }
        });
        // 摄像头：开着就关闭，关着就打开
        mBinding.cam.setOnClickListener(v -> {
            if (MeProps.DeviceState.ON.equals(props.getCamState().get())) {
                roomClient.disableCam();
            } else {
                roomClient.enableCam();
            }
        });
        // 前后摄像头切换
        mBinding.changeCam.setOnClickListener(v -> roomClient.changeCam());
        // 屏幕共享：共享中就停止，否则开始共享
        mBinding.share.setOnClickListener(v -> {
            if (MeProps.DeviceState.ON.equals(props.getShareState().get())) {
                roomClient.disableShare();
            } else {
                roomClient.enableShare();
            }
        });
    }
}
