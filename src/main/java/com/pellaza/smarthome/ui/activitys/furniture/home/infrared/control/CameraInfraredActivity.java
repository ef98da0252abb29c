/*
 * Changes the DVD remote screen only in initData, and only in learning mode.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

/**
 * 相机红外遥控（遥控器类型 7）
 * With a "REMOTE" extra (InfraredBean.Data) it sends that remote's stored codes; without one
 * (opened from the custom-remote grid with "REMOTE_TYPE" 7) it learns a new camera remote. The
 * keys, the learning flow (InfraredLearnActivity with REMOTE_TYPE 7), the upload and the control
 * requests are those of the DVD remote screen, whose round menu and number pad a camera remote
 * uses as well; only the title and the remote type differ.
 */
public class CameraInfraredActivity extends DVDInfraredActivity {

    @Override
    protected void initData() {
        // The parent's initData runs first, so the title and type set below are applied last and
        // are kept.
        super.initData();
        if (isLearn) {
            tv_title.setText("相机学码");
            data.setType(7);
        }
    }
}
