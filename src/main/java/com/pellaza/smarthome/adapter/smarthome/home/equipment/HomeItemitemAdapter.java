/*
 * Fills the grid cells used by HomeItemAdapter and HomeScrollAdapter. Each device model becomes an
 * item_home_category view showing its name and an image that Glide fetches from its img string. It
 * uses the same layout ids as HomeItemScrollAdapter but treats item_album as a plain ImageView,
 * and it reuses views through a ViewHold in the tag.
 */
package com.pellaza.smarthome.adapter.smarthome.home.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;

import java.util.List;

/**
 * 首页适配器
 */
public class HomeItemitemAdapter extends BaseAdapter {
    private Context context;
    private List<EquipmentCategoryRightBean.Data> foodDatas;

    public HomeItemitemAdapter(Context context, List<EquipmentCategoryRightBean.Data> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so getView never indexes it.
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
        ViewHold mViewHold = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_category, null);
            mViewHold = new ViewHold();
            mViewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);
            mViewHold.iv_icon = (ImageView) convertView.findViewById(R.id.item_album);
            convertView.setTag(mViewHold);
        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }
        mViewHold.tv_name.setText(data.getName());

        // Glide ties the request to the context's lifecycle and shows the placeholder until the
        // image arrives. It caches both the source and the resized result on disk. Loading into a
        // recycled ImageView cancels the request it had for its earlier cell.
        Glide.with(context)
                .load(data.getImg())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mViewHold.iv_icon);
        return convertView;
    }

    private static class ViewHold {
        private ImageView iv_icon;
        private TextView tv_name;
    }
}
