/*
 * Shows the voice commands bound to a device, with a delete control on each row; each item holds a
 * command text and an on/off flag joined by '#'.
 */
package com.pellaza.smarthome.adapter.smarthome.home.voice;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;

import java.util.List;

public class VoiceOrderDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VoiceOrderDeviceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTitle = helper.getView(R.id.item_vocie_order_info);
        ImageView mDelete = helper.getView(R.id.item_vocie_order_delete);
        // Empty items leave the text untouched. Otherwise the item must contain a '#': the text
        // before it is the command, and a second part of "1" means open while anything else means
        // close. For example, "lights on#1" reads as an open action with the command "lights on".
        if(!TextUtils.isEmpty(item)){
            String[] strings = item.split("#");
            if(strings[1].equals("1")){
                mTitle.setText("执行动作：打开 命令："+strings[0]);
            }else{
                mTitle.setText("执行动作：关闭 命令："+strings[0]);
            }
        }
        helper.addOnClickListener( R.id.item_vocie_order_delete);

    }
}
