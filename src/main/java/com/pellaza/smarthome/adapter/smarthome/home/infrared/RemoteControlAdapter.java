/*
 * Shows a list of RemoteControlBean groups, each row holding a title and a nested RecyclerView of
 * that group's types, drawn by RemoteControlItemAdapter as plain names. Tapping a type opens
 * AddRemoteControlActivity with the chosen type passed in the extras.
 */
package com.pellaza.smarthome.adapter.smarthome.home.infrared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.infrared.RemoteControlBean;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.AddRemoteControlActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemoteControlAdapter extends BaseQuickAdapter<RemoteControlBean, BaseViewHolder> {

    Context context;

    public RemoteControlAdapter(Context context, int layoutResId, @Nullable List<RemoteControlBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteControlBean item) {

        TextView tv = helper.getView(R.id.remote_control_item_title);
        RecyclerView rv = helper.getView(R.id.remote_control_item_rv);

        // Rows are recycled, so the divider is added only on the first bind; without this check
        // each rebind would stack another divider on the same RecyclerView.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        tv.setText(item.getTitle());

        List<RemoteControlBean.Type> types = new ArrayList<>();

        // A fresh inner adapter is made on every bind, starting from an empty list that setNewData
        // then replaces with this group's types.
        RemoteControlItemAdapter adapter = new RemoteControlItemAdapter(R.layout.remote_control_item_item, types);
        rv.setAdapter(adapter);

        adapter.setNewData(item.getTypes());

        // The position indexes the group's own types list, read again at click time; the type is
        // cast to Serializable, so a Type that does not implement it throws ClassCastException
        // here.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(context, AddRemoteControlActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BRAND", (Serializable) item.getTypes().get(position));
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    public class RemoteControlItemAdapter extends BaseQuickAdapter<RemoteControlBean.Type, BaseViewHolder> {

        public RemoteControlItemAdapter(int layoutResId, @Nullable List<RemoteControlBean.Type> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RemoteControlBean.Type item) {
            TextView tv = helper.getView(R.id.remote_control_item_item_title);
            tv.setText(item.getName());
        }
    }
}
