/*
 * Lists homes by name and street and lets the user tick homes for deletion. Ticked rows are kept
 * in boxes as adapter positions in string form, and getBoxList exposes that list. Every tick or
 * untick is also reported through the AdapterCallBack, and each home's isShow flag decides whether
 * its checkbox is visible.
 */
package com.pellaza.smarthome.adapter.smarthome.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.HomeBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭列表适配器
 *
 */
public class FamilyAdapter extends BaseQuickAdapter<HomeBean.Home, BaseViewHolder> {
    private AdapterCallBack callBack;
    /**
     * Positions are stored as strings, so boxes.remove below resolves to remove(Object). It
     * deletes the matching entry rather than the element at that index.
     */
    public List<String> boxes;

    // 定义构造方法
    public FamilyAdapter(int layoutResId, @Nullable List<HomeBean.Home> data, AdapterCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
        boxes = new ArrayList<>();
    }

    public List<String> getBoxList() {
        return boxes;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeBean.Home item) {
        LinearLayout family_item_ll = helper.getView(R.id.famil_item_ll);
        ImageView check_image = helper.getView(R.id.family_item_delete);
        TextView family_name = helper.getView(R.id.family_name);
        TextView family_time = helper.getView(R.id.family_time);
        CheckBox check_delete = helper.getView(R.id.family_item_checkbox_delete);
        family_name.setText(item.getName());
        family_time.setText(item.getStreet());
        if(item.isShow()){
            check_delete.setVisibility(View.VISIBLE);
        }else{
            check_delete.setVisibility(View.GONE);
        }
        // Cleared first so that restoring a recycled checkbox's state does not fire the listener
        // from the row it last showed and change boxes.
        check_delete.setOnCheckedChangeListener(null);
        check_delete.setChecked(boxes.contains(helper.getAdapterPosition()+""));
        check_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking reports the row's position, for example 3, while unchecking any row
                // reports -1. The callback therefore cannot tell which row was cleared.
                if(isChecked){
                    boxes.add(helper.getAdapterPosition()+"");
                    callBack.onAdapterCallBack(helper.getAdapterPosition()); // 传递回调
                }else{
                    boxes.remove(helper.getAdapterPosition()+"");
                    callBack.onAdapterCallBack(-1);
                }

            }
        });


    }
}
