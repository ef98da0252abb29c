/*
 * Shows log entries in a RecyclerView, one text line per entry, with a line view above and below
 * each row from the cell layout. The first row hides its top line and the last row hides its
 * bottom line, so the lines run only between entries.
 */
package com.pellaza.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.Journal;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<Journal> listItem;

    public MyAdapter(Context context, List<Journal> data) {
        inflater = LayoutInflater.from(context);
        listItem = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so each cell gets a new holder that binds its three views
        // once.
        return new Viewholder(inflater.inflate(R.layout.list_cell, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final Viewholder viewholder = (Viewholder) viewHolder;
        // With a non-empty user name, the text is name, time and log joined by spaces, such as "A
        // 10:00 on". With a null or empty name, it is only "10:00 on".
        if(!TextUtils.isEmpty(listItem.get(i).getUname())){
            viewholder.getTitle().setText(listItem.get(i).getUname() + " " + listItem.get(i).getTime() + " " + listItem.get(i).getLog());
        }else {
            viewholder.getTitle().setText(listItem.get(i).getTime() + " " + listItem.get(i).getLog());
        }

    // recycled holders may carry hidden lines from another position
    viewholder.Top.setVisibility(View.VISIBLE);
    viewholder.Bottom.setVisibility(View.VISIBLE);
    // With a single entry, 0 is also the last index, but only the top line is hidden, because the
    // first branch wins.
    if (i == 0) {
        viewholder.Top.setVisibility(View.INVISIBLE);
    } else if (i == listItem.size() - 1) {
        viewholder.Bottom.setVisibility(View.INVISIBLE);
    }
}


    @Override
    public int getItemCount() {
        return listItem.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {
        private TextView Title;
        private TextView Top;
        private TextView Bottom;
        public Viewholder(View inflate) {
            super(inflate);
            Title = inflate.findViewById(R.id.Itemtitle);
            Top = inflate.findViewById(R.id.tvTopLine);
            Bottom = inflate.findViewById(R.id.tvBotttomLine);
        }
        public TextView getTitle() {
            return Title;
        }
    }
}
