/*
 * Shows one pushed notification in detail. It reads the device, the notification id and the
 * message text from the launching intent, removes that notification from the status bar by its id,
 * then displays the text and loads the device's image. The back button closes the screen.
 */
package com.pellaza.smarthome.ui.activitys.furniture.notifys;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

/**
 * 推送通知详细信息页
 *
 */
public class NotifyDetailsActivity extends BaseActivity {


    @BindView(R.id.title_center)
    TextView tvTitle;//标题
    @BindView(R.id.notify_details_activity_info)
    TextView tv_info;//状态
    @BindView(R.id.notify_details_activity_device_img)
    ImageView img_device;//设备图片
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("消息详情");
        // The "DEVICE_CONTROL" extra must be present, because device.getImage() is called below
        // without a check.
        SmartHomeBean.Device device =(SmartHomeBean.Device)getIntent().getSerializableExtra("DEVICE_CONTROL");
        // With no "id" extra this defaults to 0, so cancel then targets a notification with id 0.
        int id = getIntent().getIntExtra("id",0);
        String info = getIntent().getStringExtra("info");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //将通知从通知栏中清除
        notificationManager.cancel(id);

        tv_info.setText(info);
        Glide.with(this)
                .load(device.getImage())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img_device);
    }


    /**
     * Only the back button is routed here, so the switch has just that one case.
     */
    @OnClick(R.id.back_img)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
        }
    }
}
