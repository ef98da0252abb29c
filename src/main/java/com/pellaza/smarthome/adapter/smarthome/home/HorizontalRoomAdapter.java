/*
 * RecyclerView adapter for a strip of room labels. Each label shows the room name and is drawn
 * selected when Room.isShow() is true. Taps go to the OnLabelClickListener with the room and its
 * position. Callers can refresh one label with notifyItemChanged(position, UPDATE_STATE or
 * UPDATE_NAME). The payload overload then updates only the selection or only the text, not the
 * whole row.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

import java.util.List;

public class HorizontalRoomAdapter extends RecyclerView.Adapter<HorizontalRoomAdapter.LabelHolder> {

    /**
     * Payload flags read by the three-argument onBindViewHolder; any other payload value makes
     * that bind change nothing.
     */
    public static final int UPDATE_STATE = 101;
    public static final int UPDATE_NAME = 102;
    private OnLabelClickListener onLabelClickListener;
    private List<SmartHomeBean.Room> list;
    private LayoutInflater inflater;
    private Activity activity;

    public HorizontalRoomAdapter(List<SmartHomeBean.Room> data, Activity activity) {
        list = data;
        this.activity = activity;
        // The inflater is taken from the activity once and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelHolder(inflater.inflate(R.layout.horizontal_room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LabelHolder holder, int position) {
        // The position is captured at bind time, so a click reports the position the row had when
        // it was last fully bound.
        final int adapterPosition = holder.getAdapterPosition();
        // A null entry is skipped, so the row keeps whatever text, selection and listener the
        // recycled view last had.
        if (list != null && list.get(adapterPosition) != null) {
            final SmartHomeBean.Room bean = list.get(adapterPosition);
            holder.textView.setSelected(bean.isShow());
            holder.textView.setText(bean.getName());//房间名
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelClickListener != null) {
                        onLabelClickListener.onClick(bean, adapterPosition);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final LabelHolder holder,
                                 int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind through the two-argument method.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only payloads.get(0) is read; any further payloads in the list are not applied.
            if (payloads.get(0) instanceof Integer) {
                int flag = (int) payloads.get(0);
                switch (flag) {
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

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnLabelClickListener {
        void onClick(SmartHomeBean.Room room, int position);
    }

    /**
     * Holds the single text view of horizontal_room_item.
     */
    final class LabelHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public LabelHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.scene_room_device_device1);
        }
    }
}
