/*
 * A plain RecyclerView adapter for a row of singer labels. Each label shows a SingerBean's name
 * and is selected when the bean's isShow() is true. Clicks go to an optional OnLabelClickListener
 * with the bean and its position. Callers can redraw one aspect of a row by notifying a change
 * with UPDATE_STATE or UPDATE_NAME as the payload, which the payload overload applies without a
 * full rebind.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.SingerBean;

import java.util.List;

public class SingerAdapter extends RecyclerView.Adapter<SingerAdapter.LabelHolder> {
    private List<SingerBean> list;
    private OnLabelClickListener onLabelClickListener;
    /**
     * These are payload codes read by the payload overload of onBindViewHolder;
     * notifyItemChanged(pos, UPDATE_STATE) refreshes only the selected state, and UPDATE_NAME
     * refreshes only the text.
     */
    public static final int UPDATE_STATE = 101;
    public static final int UPDATE_NAME = 102;
    private Activity activity;
    private LayoutInflater inflater;

    public SingerAdapter(List<SingerBean> l, Activity a) {
        list = l;
        activity = a;
        // The inflater is taken once from the activity and reused for every row created in
        // onCreateViewHolder.
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelHolder(inflater.inflate(R.layout.horizontal_room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LabelHolder holder, int position) {
        // The position comes from the holder and is captured in pos for both the lookup and the
        // click callback. A null entry in the list leaves the row as it was last bound.
        final int pos = holder.getAdapterPosition();
        if (list != null) {
            if (list.get(pos) != null) {
                final SingerBean bean = list.get(pos);
                holder.textView.setSelected(bean.isShow());
                holder.textView.setText(bean.getName());
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it can be set after binding; with
                        // no listener set, a click does nothing.
                        if (onLabelClickListener != null) {
                            onLabelClickListener.onClick(bean, pos);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LabelHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Only an Integer first payload is inspected,
        // so other payload types or unknown codes change nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0) instanceof Integer) {
                int updateType = (int) payloads.get(0);
                switch (updateType) {
                    case UPDATE_STATE:
                        holder.textView.setSelected(list.get(position).isShow());
                        break;
                    case UPDATE_NAME:
                        holder.textView.setText(list.get(position).getName());
                        break;
                }
            }
        }
    }

    /**
     * 此处自行添加设置监听事件的方法，用于执行接口回调
     */
    public void setOnLabelClickListener(OnLabelClickListener l) {
        onLabelClickListener = l;
    }

    /**
     * 此处自行创建接口，用于将事件传递回用户
     */
    public interface OnLabelClickListener {
        void onClick(SingerBean la, int pos);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items and does not throw.
        return list == null ? 0 : list.size();
    }

    /**
     * 此处创建该类，此类的实例将代表着每一个item即每条数据
     */
    final class LabelHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public LabelHolder(View itemView) {
            super(itemView);
            // The label view is found once per holder and reused on every bind.
            textView = (TextView) itemView.findViewById(R.id.scene_room_device_device1);
        }
    }

}
