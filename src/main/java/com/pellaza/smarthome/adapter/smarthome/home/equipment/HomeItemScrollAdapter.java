/*
 * Shows a flat list of device models, one item_home_category row each. Each row shows the model's
 * name as text and loads its img string as a URI into a Fresco SimpleDraweeView. A ViewHold kept
 * in the row's tag saves the child lookups when the list recycles rows.
 */
package com.pellaza.smarthome.adapter.smarthome.home.equipment;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;

import java.util.List;

public class HomeItemScrollAdapter extends BaseAdapter {
    private Context context;
    private List<EquipmentCategoryRightBean.Data> foodDatas;

    public HomeItemScrollAdapter(Context context, List<EquipmentCategoryRightBean.Data> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never reached with it.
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
        EquipmentCategoryRightBean.Data data = foodDatas.get(position);
        ViewHold vhHoder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_category, null);
            vhHoder = new ViewHold();
            vhHoder.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);
            vhHoder.iv_icon = (SimpleDraweeView) convertView.findViewById(R.id.item_album);
            convertView.setTag(vhHoder);
        } else {
            vhHoder = (ViewHold) convertView.getTag();
        }
        vhHoder.tv_name.setText(data.getName());
        // The image is set on every bind, so a recycled row drops the picture of the model it
        // showed before.
        Uri uri = Uri.parse(data.getImg());
        vhHoder.iv_icon.setImageURI(uri);

        return convertView;
    }

    private static class ViewHold {
        /**
         * Typed as SimpleDraweeView, so the item_album view in the layout must be one for the cast
         * in getView to succeed.
         */
        private SimpleDraweeView iv_icon;
        private TextView tv_name;
    }
}
