/*
 * Shows saved login phone numbers, one per row, each row offering a tappable number and a delete
 * control.
 */
package com.pellaza.smarthome.adapter.smarthome.home.voice;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.sql.LoginPhone;

import java.util.List;

public class LoginPhoneAdapter extends BaseQuickAdapter<LoginPhone, BaseViewHolder> {

    public LoginPhoneAdapter(int layoutResId, @Nullable List<LoginPhone> data) {
        super(layoutResId, data);

    }

    /**
     * Sets the row text to the phone number and registers both child views. Taps on either view
     * then reach the base adapter's item-child click listener, where the view id separates
     * choosing a number from deleting it.
     */
    @Override
    protected void convert(BaseViewHolder helper, LoginPhone item) {
        TextView mTitle = helper.getView(R.id.item_vocie_order_info);
        mTitle.setText(item.getPhone());
        helper.addOnClickListener(R.id.item_vocie_order_info);
        helper.addOnClickListener( R.id.item_vocie_order_delete);

    }
}
