/*
 * Binds journal rows that show a time and a weekday and embed a nested RecyclerView listing that
 * entry's journal items through MyAdapter.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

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

public class SensorJournalAdapter extends BaseQuickAdapter<SensorJournalBean, BaseViewHolder> {

    /**
     * Kept only to build the inner MyAdapter on each bind.
     */
    private Context context;

    public SensorJournalAdapter(Context context, int layoutResId, @Nullable List<SensorJournalBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SensorJournalBean item) {
        TextView time=helper.getView(R.id.sensor_journal_item_time);
        TextView week=helper.getView(R.id.sensor_journal_item_week);
        time.setText(item.getTime());
        week.setText(item.getWeek());
        RecyclerView recyclerView=helper.getView(R.id.my_recycler_view);
        // A new inner adapter is built on every bind, so a recycled row always shows the current
        // item's journal rather than the previous row's.
        recyclerView.setAdapter(new MyAdapter(context, item.getJournal()));
    }
}
