/*
 * Shows a device's logged temperature and humidity readings as two curves. initData reads the
 * device and the raw log JSON from the launching intent and parses the JSON into a DeviceLogBean.
 * analysisHomeData then sorts the entries into a temperature list (type 2) and a humidity list
 * (type 3), giving each point a short time label. It hands each list to its chart, or hides the
 * chart when the list is empty.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.DeviceLogBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.myview.home.PointDataBean;
import com.pellaza.smarthome.myview.home.QuXianView;
import com.pellaza.smarthome.myview.home.QuXianViewTem;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TemperatureHumidityLogsActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tvTitle;

    @BindView(R.id.line_graphic_tem)
    QuXianViewTem qv_tem;
    @BindView(R.id.line_graphic_hum)
    QuXianView qv_hum;
    /**
     * Both lists are created in initData and filled only by analysisHomeData, in the order the log
     * entries arrive.
     */
    private List<PointDataBean> temList;
    private List<PointDataBean> humList;
    SmartHomeBean.Device device;
    SmartHomePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_humidity_logs);
    }

    @Override
    protected void initData() {
        temList = new ArrayList<PointDataBean>();
        humList = new ArrayList<PointDataBean>();
        // Both extras must be present: getName and the parse step use them with no null check.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        String logData = getIntent().getStringExtra("DEVICE_LOG");

        presenter = new SmartHomePresenter(this);
        tvTitle.setText(device.getName());
        DeviceLogBean dataBean = JsonUtil.parse(logData, DeviceLogBean.class);
        analysisHomeData(dataBean.getData());

    }


    @Override
    protected void setListener() {
        super.setListener();

    }

    /**
     * Only the back image is wired here, and it closes the screen through closeSelf.
     */
    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;

            default:
        }

    }

    /**
     * Entries of any type other than 2 or 3 are skipped. Each time must contain a space, with at
     * least five characters on each side, and each reading must parse as a float; otherwise
     * substring or parseFloat throws.
     */
    public void analysisHomeData(List<DeviceLogBean.Data> data) {
        PointDataBean bean;
        for (DeviceLogBean.Data data1 : data) {
            if (data1.getType() == 2) {
                String[] str = data1.getTime().split(" ");
                // For a time of the form yyyy-MM-dd HH:mm:ss, the label is the last five
                // characters of the date plus the first five of the clock, giving MM-dd HH:mm.
                bean = new PointDataBean(str[0].substring(str[0].length() - 5,str[0].length()) + " " + str[1].substring(0, 5), Float.parseFloat(data1.getData()));
                temList.add(bean);
            } else if (data1.getType() == 3) {
                String[] str = data1.getTime().split(" ");
                bean = new PointDataBean(str[0].substring(str[0].length() - 5,str[0].length()) + " " + str[1].substring(0, 5), Float.parseFloat(data1.getData()));
                humList.add(bean);
            }
        }
        // Writes every temperature value to the log at error level.
        for (int i = 0; i < temList.size(); i++) {
            Log.e("temList", "temList: " + temList.get(i).getValue());
        }
        // A chart with no points is removed from the layout (GONE) rather than given an empty
        // value list.
        if(temList.size()>0)
        {
            qv_tem.setYValues(temList);
        }
        else
        {
            qv_tem.setVisibility(View.GONE);
        }
        if(humList.size()>0)
        {
            qv_hum.setYValues(humList);
        }
        else
        {
            qv_hum.setVisibility(View.GONE);
        }

    }
}
