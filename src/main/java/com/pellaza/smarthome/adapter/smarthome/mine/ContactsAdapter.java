/*
 * Shows family members read-only: name, phone and a role label, with the row's delete checkbox
 * always hidden.
 */
package com.pellaza.smarthome.adapter.smarthome.mine;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.mine.FamilyMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 家人列表适配器
 *
 */
public class ContactsAdapter extends BaseQuickAdapter<FamilyMemberBean.Data, BaseViewHolder> {
    private Context context;
    /**
     * A public list returned by getBoxList; no code here adds to it, so its contents come from
     * callers.
     */
    public List<String> boxes;

    // 定义构造方法
    public ContactsAdapter(int layoutResId, Context context, @Nullable List<FamilyMemberBean.Data> data) {
        super(layoutResId, data);
        this.context = context;
        boxes = new ArrayList<>();
    }

    public List<String> getBoxList() {
        return boxes;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FamilyMemberBean.Data item) {
        TextView family_member_name = helper.getView(R.id.family_member_name);
        TextView family_member_phone = helper.getView(R.id.family_member_phone);
        TextView family_member_relationship = helper.getView(R.id.family_member_relationship);

        CheckBox check_delete = helper.getView(R.id.family_item_checkbox_delete);
        // Hidden on every bind, so this list never offers selection even though the row layout has
        // a checkbox.
        check_delete.setVisibility(View.GONE);
        family_member_name.setText(item.getName());
        family_member_phone.setText(item.getPhone());

        // Role 1 shows the administrator label and role 0 the ordinary-user label. Any other value
        // writes nothing, so the view keeps whatever text it already had.
        if(item.getRole() == 1){
            family_member_relationship.setText("管理员");
        }else if(item.getRole() == 0){
            family_member_relationship.setText("普通用户");
        }

    }
}
