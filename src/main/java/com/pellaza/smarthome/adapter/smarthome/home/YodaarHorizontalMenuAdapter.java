/*
 * Shows a horizontal row of selectable labels for YoDaarACKBean node entries in a plain
 * RecyclerView adapter. Each label takes its selected state from the node's isShow flag and its
 * text from getName. A full bind also attaches a click handler that passes the node and its
 * position to the OnLabelClickListener. Partial binds with the UPDATE_STATE or UPDATE_NAME payload
 * refresh only the selection or only the text, so callers change the list they passed in first and
 * then notify with one of these codes.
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
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;

import java.util.List;

    public class YodaarHorizontalMenuAdapter extends RecyclerView.Adapter<YodaarHorizontalMenuAdapter.LabelHolder> {
        private List<YoDaarACKBean.Arg.NodeList> list;
        private Activity activity;
        private LayoutInflater inflater;
        private OnLabelClickListener onLabelClickListener;
        /**
         * Payload codes for the partial bind: 101 refreshes only the selected state and 102 only
         * the text.
         */
        public static final int UPDATE_STATE = 101;
        public static final int UPDATE_NAME = 102;

        public YodaarHorizontalMenuAdapter(List<YoDaarACKBean.Arg.NodeList> list, Activity activity) {
            this.list = list;
            this.activity = activity;
            // The inflater is taken from the activity once and reused for every row.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LabelHolder(inflater.inflate(R.layout.horizontal_yodaar_menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LabelHolder holder, int position) {
            // The node and its position are captured at bind time, so a click reports the position
            // the row had when it was last fully bound.
            final int adapterPosition = holder.getAdapterPosition();
            // A null list or null entry leaves the row as it was, without a new click handler.
            if (list != null && list.get(adapterPosition) != null) {
                final YoDaarACKBean.Arg.NodeList nodeList = list.get(adapterPosition);
                holder.textView.setSelected(nodeList.isShow());
                holder.textView.setText(nodeList.getName());
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onLabelClickListener != null) {
                            onLabelClickListener.onClick(nodeList, adapterPosition);
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull LabelHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list means a full bind; otherwise only the first payload is read,
            // and a non-Integer payload or an unknown code leaves the row unchanged.
            if(payloads.isEmpty())
                onBindViewHolder(holder, position);
            else{
                if(payloads.get(0) instanceof Integer){
                    int code = (int)payloads.get(0);
                    switch(code){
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

        public interface OnLabelClickListener {
            void onClick(YoDaarACKBean.Arg.NodeList labels, int position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        final class LabelHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public LabelHolder(View itemView) {
                super(itemView);
                // The label text view; both bind paths write only to it.
                textView = itemView.findViewById(R.id.scene_room_device_device1);
            }
        }
    }
