/*
 * Builds the outer list of the device category screen. Each row is one category: its name goes
 * into the blank text view, and its nested entries fill an embedded ListViewForScrollView through
 * a new HomeItemAdapter. Rows reuse inflated item_home views by keeping a ViewHold in the view's
 * tag, and the category list is held by the reference given to the constructor.
 */
package com.pellaza.smarthome.adapter.smarthome.home.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryScrollBean;
import com.pellaza.smarthome.myview.ListViewForScrollView;

import java.util.List;

/**
 * 首页适配器
 */
public class HomeAdapter extends BaseAdapter {
    private Context context;
    private List<EquipmentCategoryScrollBean.Data> foodDatas;

    public HomeAdapter(Context context, List<EquipmentCategoryScrollBean.Data> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView, which indexes the list with no null check, is
        // never asked for a position.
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
        final List<EquipmentCategoryScrollBean.DataListBean> datas = data.getDatas();
        ViewHold mViewHold = null;
        // Only a freshly inflated row looks up its child views; recycled rows take them from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home, null);
            mViewHold = new ViewHold();
            mViewHold.lv = (ListViewForScrollView) convertView.findViewById(R.id.item_home_lv);
            mViewHold.blank = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(mViewHold);
        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }
        // A new inner adapter is set on every bind because a recycled row still carries the
        // adapter of whichever category it showed before.
        HomeItemAdapter itemAdapter = new HomeItemAdapter(context, datas);
        mViewHold.blank.setText(data.getName());
        mViewHold.lv.setAdapter(itemAdapter);

        return convertView;
    }

    private static class ViewHold {
        private ListViewForScrollView lv;
        private TextView blank;
    }
}
