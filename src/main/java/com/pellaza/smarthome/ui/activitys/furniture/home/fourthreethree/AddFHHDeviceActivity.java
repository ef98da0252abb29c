/*
 * Shows a fixed list of two addable remote kinds in a RecyclerView and opens the fresh-air control
 * screen when either one is tapped. initData builds the empty list, attaches the adapter and then
 * fills it through addDatas. setListener hooks the item click onto that same adapter, so initData
 * must run first. The back image closes the screen.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree;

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
import com.pellaza.smarthome.ui.activitys.furniture.home.bonrun.FreshAirControlActivity;

import java.util.ArrayList;
import java.util.List;

public class AddFHHDeviceActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fhhdevice);
    }

    @BindView(R.id.rv_infrared)
    RecyclerView rv_infrared;
    List<InfraredManageBean> manageBeans;
    InfraredManageAdapter manageAdapter;

    @Override
    protected void initData() {
        tv_title.setText("添加遥控器");

        manageBeans = new ArrayList<>();
        manageAdapter = new InfraredManageAdapter(R.layout.infrared_add_item,manageBeans);
        rv_infrared.setAdapter(manageAdapter);
        addDatas();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The position is ignored, so both entries, fresh air and floor heating, open the same
        // FreshAirControlActivity.
        manageAdapter.setOnItemClickListener((adapter, view, position) -> {
            openActivity(FreshAirControlActivity.class);
        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    /**
     * Appends two entries with ids 1 and 2 and their icons, then hands the same list back to the
     * adapter so it redraws. Calling it a second time would add both entries again.
     */
    private void addDatas(){
        InfraredManageBean bean1 = new InfraredManageBean();
        bean1.setName("新风");
        bean1.setId(1);
        bean1.setImage(R.mipmap.fresh_air);
        manageBeans.add(bean1);

        InfraredManageBean bean2 = new InfraredManageBean();
        bean2.setName("地暖");
        bean2.setId(2);
        bean2.setImage(R.mipmap.ground_heating);
        manageBeans.add(bean2);

        manageAdapter.setNewData(manageBeans);
    }

}
