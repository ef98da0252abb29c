/*
 * Binds each SensorJournalBean to a row showing its time and week text, and fills a nested
 * RecyclerView in that row with the entry's journal list through a new MyAdapter. The Context
 * passed to the constructor is used only to build those nested adapters.
 */
package com.pellaza.smarthome.adapter.smarthome.home.log;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.MyAdapter;
import com.pellaza.smarthome.bean.smarthome.SensorJournalBean;

import java.util.List;

public class SceneJournalAdapter extends BaseQuickAdapter<SensorJournalBean, BaseViewHolder> {

    private Context context;

    public SceneJournalAdapter(Context context, int layoutResId, @Nullable List<SensorJournalBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SensorJournalBean item) {
        TextView textView = helper.getView(R.id.sensor_journal_item_time);
        TextView textView3 = helper.getView(R.id.sensor_journal_item_week);
        textView.setText(item.getTime());
        textView3.setText(item.getWeek());
        RecyclerView recyclerView = helper.getView(R.id.my_recycler_view);
        // A new nested adapter is built on every bind, so a recycled row shows the current item's
        // journal and not the one it held before.
        MyAdapter myAdapter = new MyAdapter(context, item.getJournal());
        recyclerView.setAdapter(myAdapter);
    }
}
