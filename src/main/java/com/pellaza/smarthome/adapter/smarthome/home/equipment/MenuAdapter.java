/*
 * Adapter for a left-hand category menu: each row shows one string from the list, and only the row
 * at selectItem is drawn as selected. Rows are recycled through a tag-stored holder, and every
 * bind sets the background, text color and marker visibility again. The list is held by reference,
 * so a change by the caller, or a new selection, appears only after notifyDataSetChanged.
 */
package com.pellaza.smarthome.adapter.smarthome.home.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellaza.smarthome.R;

import java.util.List;

/**
 * 设备分类页左侧的分类菜单：每行一个分类名，setSelectItem 选中的那一行高亮
 * （白底、蓝字、左侧竖条），其它行灰底黑字。
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;
    private List<String> menuList;
    /**
     * 当前选中的行
     */
    private int selectItem = 0;

    /**
     * 列表按引用保存，调用方改了列表后 notifyDataSetChanged 即可显示
     */
    public MenuAdapter(Context context, List<String> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    /**
     * Does not refresh by itself; the caller must call notifyDataSetChanged afterwards.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView and getItem are never asked for a position.
        return menuList != null ? menuList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold mViewHold;
        // A new row is inflated only when there is no view to recycle; its child views are cached
        // in the tag for later binds.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_equipment_menu, null);
            mViewHold = new ViewHold();
            mViewHold.name = (TextView) convertView.findViewById(R.id.item_equipment_menu_name);
            mViewHold.sign = convertView.findViewById(R.id.item_equipment_menu_sign);
            convertView.setTag(mViewHold);
        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }
        mViewHold.name.setText(menuList.get(position));
        // Both branches set all three properties, because a recycled row may still show the other
        // state.
        if (position == selectItem) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.views_menu_selected_bg));
            mViewHold.name.setTextColor(ContextCompat.getColor(context, R.color.views_menu_selected_text));
            mViewHold.sign.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.views_menu_normal_bg));
            mViewHold.name.setTextColor(ContextCompat.getColor(context, R.color.views_menu_normal_text));
            // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift
            // between selected and unselected rows.
            mViewHold.sign.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHold {
        private TextView name;
        private View sign;
    }
}
