/*
 * Shows each equipment type's name in a list row and turns taps on that name into
 * OnItemClickListener calls that carry the row position. convert stores the bind-time adapter
 * position in the text view's tag and registers the adapter as its click handler. onClick reads
 * the tag back and reports PRACTISE for the name view and ITEM for any other view id.
 */
package com.pellaza.smarthome.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentTypeBean;

import java.util.List;

public class SceneThenTypeAdapter extends BaseQuickAdapter<EquipmentTypeBean, BaseViewHolder> implements View.OnClickListener{
    public SceneThenTypeAdapter(int layoutResId, @Nullable List<EquipmentTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentTypeBean item) {
        TextView textView = helper.getView(R.id.smart_home_host_name);
        // Stored as an Integer so onClick can unbox it, and it holds the position from the time of
        // binding.
        textView.setTag(helper.getAdapterPosition());
        textView.setOnClickListener(this);
        textView.setText(item.getName());

    }

    //列表项点击监听
    private OnItemClickListener mOnItemClickListener ;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener ;
    }
    public enum ViewName {
        ITEM,
        PRACTISE
    }
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position) ;
        void onItemLongClick(View view) ;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag() ;
        // If no listener has been set, the tap is dropped.
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.smart_home_host_name:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position) ;
                    break ;
                // Any view id other than the name view reports ITEM.
                default:
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, position) ;
            }
        }
    }
}
