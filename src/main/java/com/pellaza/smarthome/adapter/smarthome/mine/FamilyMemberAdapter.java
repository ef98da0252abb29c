/*
 * Lists family members with avatar, name, phone and role, optionally showing a delete checkbox for
 * each member. Ticks add or remove the row's position, as a string, in boxes and are forwarded to
 * the AdapterCallBack. Taps on the row container go to an OnItemClickListener, together with a
 * ViewName that classifies the clicked view. That click path relies on convert storing the row's
 * position as the container's tag.
 */
package com.pellaza.smarthome.adapter.smarthome.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.mine.FamilyMemberBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.myview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家人列表适配器
 *
 */
public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberBean.Data, BaseViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Holds ticked positions as strings, so boxes.remove matches by value rather than treating the
     * number as an index.
     */
    public List<String> boxes;

    private OnItemClickListener mOnItemClickListener;
    private AdapterCallBack callBack;
    // 定义两种枚举ITEM PRACTISE
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    // 定义构造方法
    public FamilyMemberAdapter(int layoutResId, Context context, @Nullable List<FamilyMemberBean.Data> data, AdapterCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.callBack = callBack;
        boxes = new ArrayList<>();
    }

    public List<String> getBoxList() {
        return boxes;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FamilyMemberBean.Data item) {
        LinearLayout family_item_ll = helper.getView(R.id.famil_item_ll);

        CircleImageView user_icon = helper.getView(R.id.family_member_user_icon);
        TextView family_member_name = helper.getView(R.id.family_member_name);
        TextView family_member_phone = helper.getView(R.id.family_member_phone);
        TextView family_member_relationship = helper.getView(R.id.family_member_relationship);

        CheckBox check_delete = helper.getView(R.id.family_item_checkbox_delete);

        // An empty avatar still issues a Glide request with a placeholder, so a recycled row's
        // earlier avatar is replaced rather than left in view.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(context).load(item.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(user_icon);
        } else {
            Glide.with(context).load("").diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.setting_avatar_placeholder).into(user_icon);

        }
        family_member_name.setText(item.getName());
        family_member_phone.setText(item.getPhone());

        // Uses the same role mapping as the contact list: 1 is administrator and 0 is ordinary
        // user, while other values leave the text untouched.
        if(item.getRole() == 1){
            family_member_relationship.setText("管理员");
        }else if(item.getRole() == 0){
            family_member_relationship.setText("普通用户");
        }

        if(item.isShow()){
            check_delete.setVisibility(View.VISIBLE);
        }else{
            check_delete.setVisibility(View.GONE);
        }
        // Every bind starts the checkbox unticked, whatever boxes holds for this position.
        check_delete.setChecked(false);

        check_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A tick reports the row position, for example 2, and an untick reports -1.
                if(isChecked){
                    boxes.add(helper.getAdapterPosition()+"");
                    callBack.onAdapterCallBack(helper.getAdapterPosition()); // 传递回调
                }else{
                    boxes.remove(helper.getAdapterPosition()+"");
                    callBack.onAdapterCallBack(-1);
                }

            }
        });
        // onClick casts this tag back to an int, so any view given this listener must carry an
        // Integer tag.
        family_item_ll.setTag(helper.getAdapterPosition());
        family_item_ll.setOnClickListener(this);


    }

    /**
     * 更新adapter中的某一项数据
     *
     * @param position
     */
    public void updateItemData(int position, SmartHomeBean.Device device) {
        notifyItemChanged(position, device);
    }

    /**
     * 设置item点击事件的回调
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // The container bound in convert has the id famil_item_ll, which matches neither case, so
        // a row tap arrives as ITEM with the tagged position. With no listener set, the click is
        // dropped after the tag is read.
        int position = (int) view.getTag();
        if (mOnItemClickListener != null) {
            switch (view.getId()) {

                case R.id.scene_item_ll:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
                    break;
                case R.id.scene_room_device_delete:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
                    break;
                default:
                    mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
                    break;
            }
        }
    }

    /**
     * item点击事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view, ViewName viewName, int position);

    }
}
