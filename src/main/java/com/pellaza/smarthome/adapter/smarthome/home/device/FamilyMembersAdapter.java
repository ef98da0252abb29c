/*
 * Binds family member records to the rows of a BaseQuickAdapter and shows only each member's name.
 * The row layout comes from the resource id passed to the constructor, so that layout has to
 * contain the smart_home_room_name text view.
 */
package com.pellaza.smarthome.adapter.smarthome.home.device;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.mine.FamilyMemberBean;

import java.util.List;

public class FamilyMembersAdapter extends BaseQuickAdapter<FamilyMemberBean.Data, BaseViewHolder> {

    public FamilyMembersAdapter(int layoutResId, @Nullable List<FamilyMemberBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean.Data item) {
        TextView name = helper.getView(R.id.smart_home_room_name);
        name.setText(item.getName());
    }
}
