/*
 * Lists keys with multi-select checkboxes. Each row shows the name run through
 * StringExp.hexTurnTens plus a label chosen by the key type code. The checkbox is made visible
 * when the item's isShow string is "true". Ticked rows are kept in boxes as position strings,
 * which convert reads to restore state on reused views and the listener updates on each toggle.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.KeyBean;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;

public class KeyAdapter extends BaseQuickAdapter<KeyBean.Data, BaseViewHolder> {
    /**
     * Positions stored as decimal strings, so row 3 is "3"; public and returned as the same list
     * by getBoxList.
     */
    public List<String> boxes;
    public KeyAdapter(int layoutResId, @Nullable List<KeyBean.Data> data) {
        super(layoutResId, data);
        boxes  = new ArrayList<>();
    }

    public List<String> getBoxList(){
        return boxes;
    }
    @Override
    protected void convert(final BaseViewHolder helper, KeyBean.Data item) {
        TextView key_item_name = helper.getView(R.id.key_item_name);
        CheckBox item_checkbox_select = helper.getView(R.id.family_item_checkbox_delete);

        // This only makes the checkbox visible; nothing here hides it, so otherwise it keeps the
        // visibility from the layout or an earlier bind.
        if (!TextUtils.isEmpty(item.getIsShow())&&item.getIsShow().equals("true")){
            item_checkbox_select .setVisibility(View.VISIBLE);
        }
        String text="";
        // An empty name leaves only the type label in the text.
        if (!TextUtils.isEmpty(item.getName())){
            text = text+ StringExp.hexTurnTens(item.getName());
        }
        // Only the codes "01", "02", "04" and "80" set the text; any other code leaves the view
        // showing what it had before.
        if (item.getKeyType().equals("01")){
            key_item_name.setText(text+ " 普通用户 指纹");
        }else if (item.getKeyType().equals("02")){
            key_item_name.setText(text+ " 普通用户 密码");
        }else if (item.getKeyType().equals("04")){
            key_item_name.setText(text+ " 普通用户 卡片");
        }else if (item.getKeyType().equals("80")){
            key_item_name.setText(text+ " 普通用户 远程");
        }

        // Clearing the listener first keeps setChecked on a recycled row from adding or removing
        // another row's position.
        item_checkbox_select.setOnCheckedChangeListener(null);
        item_checkbox_select.setChecked(boxes.contains(""+helper.getAdapterPosition()));
        item_checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    boxes.add(""+helper.getAdapterPosition());
                }else {
                    // remove(Object) deletes the first string equal to this position, so "3" is
                    // dropped when row 3 is unticked.
                    boxes.remove(""+helper.getAdapterPosition());
                }
            }
        });
    }
}
