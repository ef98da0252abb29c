/*
 * Builds the grouped device grid from top-level categories. Each row shows a category name in the
 * blank text view and that category's device models, taken from getDataListRightBeans, in a
 * GridViewForScrollView through HomeItemitemAdapter. Tapping a cell starts a setup activity chosen
 * only by the model's type2 code and passes the model under the DEVICE_MODEL extra, the same key
 * HomeItemAdapter uses. Rows are recycled through a ViewHold stored in the tag.
 */
package com.pellaza.smarthome.adapter.smarthome.home.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryScrollBean;
import com.pellaza.smarthome.myview.GridViewForScrollView;
import com.pellaza.smarthome.ui.activitys.furniture.home.DeviceRegisterActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.easylink.EasyLinkSearchActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddBackgroungMusicActivity;

import java.io.Serializable;
import java.util.List;

public class HomeScrollAdapter extends BaseAdapter {
    private Context context;
    private List<EquipmentCategoryScrollBean.Data> foodDatas;

    public HomeScrollAdapter(Context context, List<EquipmentCategoryScrollBean.Data> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, keeping getView from indexing it.
        if (foodDatas != null) {
            return foodDatas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentCategoryScrollBean.Data data = foodDatas.get(position);
        // Final so the listener can capture it. Each bind captures the current category's models,
        // so a recycled row never routes taps to stale data.
        final List<EquipmentCategoryRightBean.Data> dataList = data.getDataListRightBeans();
        ViewHold mViewHold = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_item, null);
            mViewHold = new ViewHold();
            mViewHold.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
            mViewHold.blank = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(mViewHold);
        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }
        // The adapter and the listener are both replaced on every bind, since the recycled grid
        // still holds those of its previous category.
        HomeItemitemAdapter itemAdapter = new HomeItemitemAdapter(context, dataList);
        mViewHold.blank.setText(data.getName());
        mViewHold.gridView.setAdapter(itemAdapter);
        mViewHold.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Routing checks type2 alone, with no protocol test. "0405" opens
            // EasyLinkSearchActivity, "0804" opens AddBackgroungMusicActivity, and anything else
            // goes to DeviceRegisterActivity, so every tap on a cell starts some activity. Here
            // position is the tapped cell's index, and a null type2 throws NullPointerException.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //TODO:进入设备配置网络页面
                if (dataList.get(position).getType2().equals("0405")) {
                    Bundle bundle = new Bundle();
                    // The model must implement Serializable for this cast to pass at run time.
                    bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                    Intent intent = new Intent(context, EasyLinkSearchActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (dataList.get(position).getType2().equals("0804")) {
                    //添加背景音乐
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                    Intent intent = new Intent(context, AddBackgroungMusicActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    //添加其他设备
                    Bundle bundle = new Bundle();
                    // This fallback receives every type2 code other than the two checked above.
                    bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                    Intent intent = new Intent(context, DeviceRegisterActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            }
        });
        return convertView;
    }

    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;
    }
}
