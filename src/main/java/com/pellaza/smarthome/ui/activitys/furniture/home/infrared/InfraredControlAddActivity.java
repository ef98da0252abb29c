/*
 * Shows the appliance kinds for adding an infrared remote, plus a custom entry at the end. A tap
 * routes either to the custom remote screen or to a list screen for the chosen kind. initData sets
 * up the data and adapter, and setListener adds the click handler, which relies on the adapter
 * created there. The entry with id 2673 marks the custom choice; every other entry is passed whole
 * as a Serializable extra under "Infrared".
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.infrared.InfraredManageAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.InfraredManageBean;

import java.util.ArrayList;
import java.util.List;

public class InfraredControlAddActivity extends BaseActivity
{
    @BindView(R.id.title_center)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must provide title_center and rv_infrared for the bound fields.
        setContentView(R.layout.activity_infrared_control_manage);
    }

    @BindView(R.id.rv_infrared)
    RecyclerView rv_infrared;

    List<InfraredManageBean> manageBeans;
    InfraredManageAdapter manageAdapter;

    @Override
    protected void initData()
    {
        // The title text reads "add remote control" and is drawn in white.
        tv_title.setText("添加遥控器");
        tv_title.setTextColor(Color.WHITE);
        manageBeans = new ArrayList<>();
        // Same adapter class as the custom screen, but with the infrared_add_item row layout.
        manageAdapter = new InfraredManageAdapter(R.layout.infrared_add_item, manageBeans);
        rv_infrared.setAdapter(manageAdapter);
        addDatas();
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        // Requires initData to have run first, since manageAdapter is created there.
        manageAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // 2673 only marks the custom entry, so it must not collide with the appliance ids 1 to
            // 10 used by the other entries.
            if (manageBeans.get(position).getId() == 2673)
            {
                //自定义
                openActivity(CustomRemoteActivity.class);
            } else
            {
                Bundle bundle = new Bundle();
                // putSerializable requires InfraredManageBean to be Serializable. The next screen
                // gets the whole bean; tapping position 0, for example, sends the TV bean with id
                // 1.
                bundle.putSerializable("Infrared", manageBeans.get(position));
                openActivity(InfraredControlListActivity.class, bundle);
            }

        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    /**
     * Adds eleven entries. The ten appliance kinds reuse the ids 1 to 10 from
     * CustomRemoteActivity, and the custom entry goes last so it shows at the end.
     */
    private void addDatas()
    {
        InfraredManageBean bean = new InfraredManageBean();
        bean.setName("电视");
        bean.setId(1);
        bean.setImage(R.mipmap.ic_tv_small);
        manageBeans.add(bean);
        //机顶盒
        InfraredManageBean boxbean = new InfraredManageBean();
        boxbean.setName("机顶盒");
        boxbean.setId(5);
        boxbean.setImage(R.mipmap.ic_settopbox_small);
        manageBeans.add(boxbean);

        //DVD
        InfraredManageBean dvd = new InfraredManageBean();
        dvd.setName("DVD播放机");
        dvd.setId(6);
        dvd.setImage(R.mipmap.ic_dvd_small);
        manageBeans.add(dvd);
        //空调
        InfraredManageBean air = new InfraredManageBean();
        air.setName("空调");
        air.setId(2);
        air.setImage(R.mipmap.ic_aircondition_small);
        manageBeans.add(air);

        //风扇
        InfraredManageBean fan = new InfraredManageBean();
        fan.setName("风扇");
        fan.setId(3);
        fan.setImage(R.mipmap.ic_fan_small);
        manageBeans.add(fan);

        //功放
        InfraredManageBean powerAmplifier = new InfraredManageBean();
        powerAmplifier.setName("功放");
        powerAmplifier.setId(9);
        powerAmplifier.setImage(R.mipmap.ic_sound_small);
        manageBeans.add(powerAmplifier);

        //相机
        InfraredManageBean camera = new InfraredManageBean();
        camera.setName("相机");
        camera.setId(7);
        camera.setImage(R.mipmap.ic_camera_small);
        manageBeans.add(camera);

        //网络机顶盒
        InfraredManageBean boxNet = new InfraredManageBean();
        boxNet.setName("网络机顶盒");
        boxNet.setId(10);
        boxNet.setImage(R.mipmap.ic_box_small);
        manageBeans.add(boxNet);

        //投影仪
        InfraredManageBean projector = new InfraredManageBean();
        projector.setName("投影仪");
        projector.setId(4);
        projector.setImage(R.mipmap.ic_projector_small);
        manageBeans.add(projector);

        //灯泡
        InfraredManageBean hairLight = new InfraredManageBean();
        hairLight.setName("灯泡");
        hairLight.setId(8);
        hairLight.setImage(R.mipmap.ic_light_small);
        manageBeans.add(hairLight);

        //自定义
        InfraredManageBean custom = new InfraredManageBean();
        custom.setName("自定义");
        custom.setId(2673);
        custom.setImage(R.mipmap.topbar_icon_add_light);
        manageBeans.add(custom);

        // Hands the filled list to the adapter so all eleven entries display.
        manageAdapter.setNewData(manageBeans);
    }
}
