/*
 * Feeds an ExpandableListView with rooms as groups and each room's devices as their children.
 * Every group and child lookup reads straight through the list passed to the constructor, and
 * addAll clears and extends that same list object before telling the view to redraw. Group rows
 * show the room name. Child rows show the device name, its status, the room name and an online or
 * offline label.
 */
package com.pellaza.smarthome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference: addAll mutates this list, so the caller's list changes too, and it must
     * support clear and addAll.
     */
    List<SmartHomeBean.Room> rooms;
    public LayoutInflater inflater;

    public ExpandableListViewAdapter(List<SmartHomeBean.Room> rooms, Context context) {
        this.rooms = rooms;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return rooms.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A room whose device list is empty gives a group with no children.
        return rooms.get(groupPosition).getDeviceList().size();
    }

    @Override
    public SmartHomeBean.Room getGroup(int groupPosition) {
        return rooms.get(groupPosition);
    }

    @Override
    public SmartHomeBean.Device getChild(int groupPosition, int childPosition) {
        return rooms.get(groupPosition).getDeviceList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. For example, the first device of group 2 gets id 0, the same
        // child id as the first device of every other group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 更新集合的数据
     * @param rooms
     * @param isClear
     */
    public void addAll(List<SmartHomeBean.Room> rooms, boolean isClear) {
        // With isClear false, the new rooms are appended after the current ones; with true, they
        // replace them.
        if (isClear) {
            this.rooms.clear();
        }
        // If the caller passes this same list object with isClear true, the list is emptied first
        // and nothing is added.
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A fresh row is inflated and its views looked up once, then kept in the tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.partent_item, parent, false);
            holder = new GroupViewHolder();
            holder.tv_room = (TextView) convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Set on every call, new or reused, so a recycled row never keeps the old room name.
        holder.tv_room.setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder2 = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_scene_devices, parent, false);
            holder2 = new ChildViewHolder();
            holder2.ll = (LinearLayout) convertView.findViewById(R.id.add_scene_device_ll);
            holder2.img = (ImageView) convertView.findViewById(R.id.add_scene_device_image);
            holder2.tv_name = (TextView) convertView.findViewById(R.id.add_scene_device_name);
            holder2.tv_room = (TextView) convertView.findViewById(R.id.add_scene_device_room);
            holder2.tv_status = (TextView) convertView.findViewById(R.id.add_scene_device_status);
            holder2.tv_active = (TextView) convertView.findViewById(R.id.add_scene_device_active);
            convertView.setTag(holder2);
        } else {
            holder2 = (ChildViewHolder) convertView.getTag();
        }
        holder2.tv_name.setText(getChild(groupPosition, childPosition).getName());
        // Appending to an empty string turns the status into text. If the status is an int,
        // passing it straight to setText would be read as a string resource id.
        holder2.tv_status.setText("" + getChild(groupPosition, childPosition).getStatus());
        holder2.tv_room.setText(getGroup(groupPosition).getName());
        // Both branches set the label, so a reused row always shows this device's state and not
        // the previous one's.
        if(getChild(groupPosition, childPosition).getActive()){
            holder2.tv_active.setText("在线");
        }else {
            holder2.tv_active.setText("离线");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child click events.
        return true;
    }

    /**
     * Caches the one view a group row needs; it is stored in the row's tag.
     */
    static class GroupViewHolder {
        TextView tv_room;
    }

    /**
     * Caches a child row's views; it is created only when a new row is inflated.
     */
    static class ChildViewHolder {
        TextView tv_name;
        TextView tv_room;
        TextView tv_status;
        TextView tv_active;
        LinearLayout ll;
        ImageView img;
    }
}
