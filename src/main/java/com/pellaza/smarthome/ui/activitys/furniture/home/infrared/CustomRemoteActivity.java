/*
 * Presents a list of appliance kinds for a custom infrared remote and opens the matching control
 * screen when one is tapped. initData fills manageBeans through addDatas and attaches
 * InfraredManageAdapter to the RecyclerView. setListener then registers the item click handler,
 * which reads the tapped entry's numeric id and starts a control activity with that id in the
 * bundle under "REMOTE_TYPE". The ids are not in list order, so routing keys on the id and not the
 * position. Back navigation goes through onViewClicked.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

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
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.AirInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.CameraInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.DVDInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.FanInfraredContralActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.LLightInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.PowerAmplifierInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.ProjectorInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.TvInfraredControlActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomRemoteActivity extends BaseActivity
{
    @BindView(R.id.title_center)
    TextView tv_title;

    /**
     * Inflates activity_custom_remote, which must contain title_center and rv_infrared for the
     * bound fields to resolve.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_remote);
    }

    @BindView(R.id.rv_infrared)
    RecyclerView rv_infrared;

    /**
     * Backing list shared with manageAdapter; the position passed to the click handler indexes
     * into it.
     */
    List<InfraredManageBean> manageBeans;
    InfraredManageAdapter manageAdapter;

    @Override
    protected void initData()
    {
        // The title text reads "custom remote control".
        tv_title.setText("自定义遥控器");
        manageBeans = new ArrayList<>();
        // The adapter gets the same list instance that addDatas fills afterwards.
        manageAdapter = new InfraredManageAdapter(R.layout.infrared_manage_item, manageBeans);
        rv_infrared.setAdapter(manageAdapter);
        addDatas();
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        // manageAdapter is created in initData, so this registration depends on initData having
        // run first; otherwise the adapter would still be null.
        manageAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // Branching on the bean id keeps routing right even though list order differs from id
            // order. For example, tapping position 1 gives the set-top box bean with id 5, which
            // opens TvInfraredControlActivity with REMOTE_TYPE 5.
            int id = manageBeans.get(position).getId();
            // The TV (1) and the set-top box (5) open the same control screen; only the
            // REMOTE_TYPE extra differs.
            if (id == 1||id==5)
            {
                //电视/机顶盒
                Bundle mBundle = new Bundle();
                mBundle.putInt("REMOTE_TYPE", id);
                openActivity(TvInfraredControlActivity.class, mBundle);
            } else if (id == 6)
            {
                //DVD
                Bundle mBundle = new Bundle();
                mBundle.putInt("REMOTE_TYPE", id);
                openActivity(DVDInfraredActivity.class, mBundle);
            } else if (id == 2)
            {
                //空调
                Bundle mBundle = new Bundle();
                mBundle.putInt("REMOTE_TYPE", id);
                openActivity(AirInfraredControlActivity.class, mBundle);
            } else if (id == 3)
            {
                //风扇
                Bundle mBundle = new Bundle();
                mBundle.putInt("REMOTE_TYPE", id);
                openActivity(FanInfraredContralActivity.class, mBundle);
            } else if (id == 9)
            {
                //功放
                Bundle mBundle = new Bundle();
                mBundle.putInt("REMOTE_TYPE", id);
                openActivity(PowerAmplifierInfraredActivity.class, mBundle);
            } else if (id == 7)
            {
                //相机
                Bundle mBundle = new Bundle();
                mBundle.putInt("REMOTE_TYPE", id);
                openActivity(CameraInfraredActivity.class, mBundle);
            } else if (id == 10)
            {
                //网络机顶盒
            } else if (id == 4)
            {
                //投影仪
                Bundle mBundle = new Bundle();
                mBundle.putInt("REMOTE_TYPE", id);
                openActivity(ProjectorInfraredActivity.class, mBundle);
            } else if (id == 8)
            {
                //灯泡
                Bundle mBundle = new Bundle();
                mBundle.putInt("REMOTE_TYPE", id);
                openActivity(LLightInfraredControlActivity.class, mBundle);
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
     * Builds ten entries in display order, each with a name, the id that setListener branches on,
     * and a small icon. Ids must stay unique and match those branches, or taps go to the wrong
     * screen.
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
        // Hands the filled list back to the adapter so it displays the ten entries.
        manageAdapter.setNewData(manageBeans);
    }
}
