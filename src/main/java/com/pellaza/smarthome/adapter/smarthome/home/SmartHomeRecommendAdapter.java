/*
 * Binds recommendation rows of two kinds, devices and scenes, into a BaseQuickAdapter list,
 * choosing which child views show from each RecommendBean's category, type code, status and show
 * flag. convert runs on every row bind and fills either the device block or the scene block. Both
 * kinds share a delete checkbox whose ticked positions are collected as strings in boxes and
 * reported through SceneAdapterCallBack. Row clicks reach onClick, which reads the position stored
 * as the row tag and forwards it to the OnItemClickListener given to setOnItemClickListener, while
 * scene switch toggles go to the callback as "true" or "false".
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.constants.ScenesType;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;

    public class SmartHomeRecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> implements View.OnClickListener{

        /**
         * Used only to resolve border colours from resources; images are loaded through the base
         * adapter's mContext.
         */
        private Context context;
        /**
         * Receives scene switch toggles as (position, "true"/"false") and delete box changes as
         * (position, "") on tick or (-1, "") on untick.
         */
        private SceneAdapterCallBack callBack;
        /**
         * Public reference to the list passed in; convert works on the bean the base adapter hands
         * it, not on this field.
         */
        public List<RecommendBean> data;
        /**
         * Positions of ticked delete boxes, held as decimal strings such as "3"; filled and
         * emptied by the checkbox listener in convert.
         */
        public List<String> boxes;

    public SmartHomeRecommendAdapter(Context context,int layoutResId, @Nullable List<RecommendBean> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);

        this.data = data;
        this.context = context;
        this.callBack = callBack;
        // Starts empty for each adapter; entries leave it only when their box is unticked or when
        // a caller edits the list from getBoxList.
        boxes = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy, so callers see later ticks and can edit it directly.
     */
    public List<String> getBoxList(){
        return boxes;
    }

    /**
     * Called by the base adapter on every bind, also for reused row views, so each view one row
     * kind shows must be overwritten or hidden by the other; the delete listener and the row tag
     * are set last, for any category.
     */
    @Override
        protected void convert(BaseViewHolder helper, RecommendBean bean){
            LinearLayout llRecommend = helper.getView(R.id.smart_recommend_ll);
            LinearLayout devicell = helper.getView(R.id.smart_recommend_device_ll);
            LinearLayout roomll = helper.getView(R.id.smart_recommend_room_ll);
            LinearLayout flr = helper.getView(R.id.smart_home_key_left_right);
            LinearLayout fcsll = helper.getView(R.id.smart_home_checkbox_ll_switch);
            LinearLayout fcsillsws = helper.getView(R.id.smart_home_checkbox_ll_switchs);
            CheckBox checkBoxDelete = helper.getView(R.id.smart_home_checkbox_delete);

            // The delete box shows only while the bean's show flag is set, whatever the category.
            if (bean.isShow()){
                checkBoxDelete.setVisibility(View.VISIBLE);
            } else {
                checkBoxDelete.setVisibility(View.GONE);
            }

            // Category text "设备" selects the device block and "场景" the scene block; any other
            // value sets only the delete box and the row click.
            if (bean.getCategory().equals("设备")) {
                devicell.setVisibility(View.VISIBLE);
                roomll.setVisibility(View.GONE);

                CircleImageView ivDeviceImage = helper.getView(R.id.smart_home_device_image);
                TextView tvDeviceName = helper.getView(R.id.smart_home_device_name);
                TextView tvDeviceRoom = helper.getView(R.id.smart_home_device_room);
                ImageView ivDeviceBattery = helper.getView(R.id.smart_home_device_battery);
                ImageView ivDeviceAlarmIcon = helper.getView(R.id.smart_home_device_alarm_icon);
                ImageView ivDoor = helper.getView(R.id.smart_home_device_door);
                ImageView ivOff = helper.getView(R.id.smart_home_device_switch_off);
                ImageView ivOn = helper.getView(R.id.smart_home_device_switch_on);
                ImageView ivOffs = helper.getView(R.id.smart_home_device_switch_offs);
                ImageView ivOns = helper.getView(R.id.smart_home_device_switch_ons);
                TextView keyLeft = helper.getView(R.id.smart_home_key_left);
                TextView keyRight = helper.getView(R.id.smart_home_key_right);

                tvDeviceName.setText(bean.getName());
                // Splits the comma list from getPoint; an empty or null point gives zero entries,
                // while "1,2" gives two, which later picks the two-key panel.
                String[] dbPoint = new String[0];
                if (!(!TextUtils.isEmpty(bean.getPoint()))){
                    dbPoint = new String[0];
                }else {
                    dbPoint = bean.getPoint().split(",");
                }

                // Each bind starts with the delete box unticked.
                checkBoxDelete.setChecked(false);

                // Border colour by type code group; codes in neither list keep the colour left on
                // a reused view. The single | evaluates every equals call.
                if (bean.getType2().equals("0101")|bean.getType2().equals("0201")|bean.getType2().equals("0202")|bean.getType2().equals("0301")|bean.getType2().equals("0303")){
                    ivDeviceImage.setBorderColor(context.getResources().getColor(R.color.text_2D2D2D));
                } else if (bean.getType2().equals("0602")|bean.getType2().equals("0603")|bean.getType2().equals("0604")|bean.getType2().equals("0606")|bean.getType2().equals("0404")|bean.getType2().equals("0601")){
                    ivDeviceImage.setBorderColor(context.getResources().getColor(R.color.middle_blue));
                }

                // In delete mode every status icon and key panel is hidden, leaving the delete box
                // and the device text.
                if (bean.isShow()){
                    checkBoxDelete.setVisibility(View.VISIBLE);
                    fcsll.setVisibility(View.GONE);
                    fcsillsws.setVisibility(View.GONE);
                    ivDeviceBattery.setVisibility(View.GONE);
                    ivDeviceAlarmIcon.setVisibility(View.GONE);
                    ivDoor.setVisibility(View.GONE);
                    flr.setVisibility(View.GONE);
                } else {
                    checkBoxDelete.setVisibility(View.GONE);
                    // Outside delete mode the panels depend on the type code; an empty code skips
                    // this step and leaves the panels as they were.
                    if (!TextUtils.isEmpty(bean.getType2())){
                        if (bean.getType2().equals("040B")|bean.getType2().equals("0101")|bean.getType2().equals("0201")|bean.getType2().equals("0202")|bean.getType2().equals("0301")) {
                            ivDeviceBattery.setVisibility(View.GONE);
                            fcsillsws.setVisibility(View.GONE);
                            // More than one point shows the left/right key panel, one or none the
                            // single-switch panel; for example point "1,2" shows flr and hides
                            // fcsll.
                            if (dbPoint.length > 1) {
                                fcsll.setVisibility(View.GONE);
                                flr.setVisibility(View.VISIBLE);
                            } else {
                                fcsll.setVisibility(View.VISIBLE);
                                flr.setVisibility(View.GONE);
                            }
                        } else if (bean.getType2().equals("0303")) {
                            fcsll.setVisibility(View.VISIBLE);
                            flr.setVisibility(View.GONE);
                            ivDeviceBattery.setVisibility(View.GONE);
                        } else if (bean.getType2().equals("0404")) {
                            fcsillsws.setVisibility(View.GONE);
                            fcsll.setVisibility(View.GONE);
                            flr.setVisibility(View.GONE);
                            ivDeviceAlarmIcon.setVisibility(View.GONE);
                        }  else if (bean.getType2().equals("0602")|bean.getType2().equals("0603")|bean.getType2().equals("0604")|bean.getType2().equals("0606")|bean.getType2().equals("0405")) {
                            fcsll.setVisibility(View.GONE);
                            flr.setVisibility(View.GONE);
                            fcsillsws.setVisibility(View.GONE);
                            ivDeviceBattery.setVisibility(View.GONE);
                        }  else if (bean.getType2().equals("0601")) {
                            fcsll.setVisibility(View.GONE);
                            fcsillsws.setVisibility(View.GONE);
                            flr.setVisibility(View.VISIBLE);
                            // The key texts append unit signs to status1 and status2, so "23" and
                            // "60" show as "23℃" and "60%"; empty values blank the text.
                            if (TextUtils.isEmpty(bean.getStatus1())) {
                                keyLeft.setText("");
                            } else {
                                keyLeft.setText(bean.getStatus1()+"℃");
                            }
                            if (TextUtils.isEmpty(bean.getStatus2())) {
                                keyRight.setText("");
                            } else {
                                keyRight.setText(bean.getStatus2()+"%");
                            }
                        } else if (bean.getType2().equals("0605")) {
                            fcsll.setVisibility(View.GONE);
                            fcsillsws.setVisibility(View.GONE);
                            ivDoor.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // A nonzero status goes through per-type icon rules; a zero status resets the row
                // to the off icon and stops any blinking.
                if (bean.getStatus() != 0) {
                    if (bean.getType2().equals("0303")|bean.getType2().equals("0101")|bean.getType2().equals("0201")|bean.getType2().equals("0202")|bean.getType2().equals("0301")|bean.getType2().equals("0407")|bean.getType2().equals("040B")) {//switch
                        ivOff.setVisibility(View.GONE);
                        ivOn.setVisibility(View.VISIBLE);
                        ivDeviceBattery.setVisibility(View.GONE);
                        ivDeviceAlarmIcon.setVisibility(View.GONE);
                        ivDoor.setVisibility(View.GONE);
                    }else if (bean.getType2().equals("0601")|bean.getType2().equals("0602")|bean.getType2().equals("0603")|bean.getType2().equals("0604")|bean.getType2().equals("0606")) {//报警
                        ivDoor.setVisibility(View.GONE);
                        // For these codes a status above 5 shows the battery icon and status 1
                        // shows the alarm icon; other values leave both icons as set above.
                        if (bean.getStatus() > 5) {
                            ivDeviceBattery.setVisibility(View.VISIBLE);
                        }else if (bean.getStatus() == 1) {
                            ivDeviceAlarmIcon.setVisibility(View.VISIBLE);
                        }else if (bean.getStatus() == 0) {
                            ivDeviceAlarmIcon.setVisibility(View.GONE);
                        }
                    } else if (bean.getType2().equals("0404")) {
                        ivDoor.setVisibility(View.GONE);
                        // For this code only status 3 shows the battery icon.
                        if (bean.getStatus() == 3) {
                            ivDeviceBattery.setVisibility(View.VISIBLE);
                        }
                    } else if (bean.getType2().equals("0605")) {//门磁
                        // Status 1 stops the blink and shows the door image in its pressed
                        // drawable, 4 and 5 blink the alarm icon, and anything above 5 shows the
                        // battery; 5 is tested before the above-5 case.
                        if (bean.getStatus() == 1) {
                            ivDeviceAlarmIcon.clearAnimation();
                            ivDeviceAlarmIcon.setVisibility(View.GONE);
                            ivDoor.setVisibility(View.VISIBLE);
                            ivDoor.setBackgroundResource(R.mipmap.more_6_pres);
                        }else if (bean.getStatus() == 4) {
                            ivDeviceAlarmIcon.setVisibility(View.VISIBLE);
                            // Fades the alarm icon from 0.1 to full alpha over 2000 ms and
                            // restarts without end (repeat count -1); status 5 uses 500 ms, so it
                            // blinks four times as often.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                            alphaAnimation.setDuration(2000);
                            alphaAnimation.setRepeatCount(-1);
                            alphaAnimation.setRepeatMode(Animation.RESTART);
                            ivDeviceAlarmIcon.setAnimation(alphaAnimation);
                            alphaAnimation.start();
                        }else if (bean.getStatus() == 5) {
                            ivDeviceAlarmIcon.setVisibility(View.VISIBLE);
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                            alphaAnimation.setDuration(500);
                            alphaAnimation.setRepeatCount(-1);
                            alphaAnimation.setRepeatMode(Animation.RESTART);
                            ivDeviceAlarmIcon.setAnimation(alphaAnimation);
                            alphaAnimation.start();
                        }else if (bean.getStatus() > 5) {
                            ivDeviceBattery.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Other codes with a nonzero status only get the white stroke background.
                        llRecommend.setBackgroundResource(R.drawable.shape_stroke_white_10);
                    }
                } else  {
                    // With zero status, clearAnimation stops a blink left from a reused row before
                    // the icon is hidden; the door code also shows its door image in the normal
                    // drawable.
                    if (bean.getType2().equals("0605")) {//门磁
                        ivDoor.setVisibility(View.VISIBLE);
                        ivDoor.setBackgroundResource(R.mipmap.more_6_normal);
                        ivDeviceAlarmIcon.clearAnimation();
                        ivDeviceAlarmIcon.setVisibility(View.GONE);
                        ivOff.setVisibility(View.VISIBLE);
                        ivOn.setVisibility(View.GONE);
                        llRecommend.setBackgroundResource(R.drawable.shape_stroke_white_10);
                    } else {
                        ivDoor.setVisibility(View.GONE);
                        ivDeviceAlarmIcon.clearAnimation();
                        ivDeviceAlarmIcon.setVisibility(View.GONE);
                        ivOff.setVisibility(View.VISIBLE);
                        ivOn.setVisibility(View.GONE);
                        llRecommend.setBackgroundResource(R.drawable.shape_stroke_white_10);
                    }
                }

                // Glide shows the placeholder until the device image loads, and
                // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
                Glide.with(mContext).load(bean.getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDeviceImage);
                // An empty room name falls back to the fixed text "默认房间".
                if (TextUtils.isEmpty(bean.getRoomName())) {
                    tvDeviceRoom.setText("默认房间");
                } else {
                    tvDeviceRoom.setText(bean.getRoomName());
                }

                // The on/off icons are registered as child clicks of the base adapter, so their
                // clicks go to its child click listener.
                helper.addOnClickListener(R.id.smart_home_device_switch_on);
                helper.addOnClickListener(R.id.smart_home_device_switch_off);
            }else if (bean.getCategory().equals("场景")) {

                // Scene rows always use the scene stroke background.
                llRecommend.setBackgroundResource(R.drawable.shape_stroke_scene_10);

                devicell.setVisibility(View.GONE);
                roomll.setVisibility(View.VISIBLE);

                checkBoxDelete.setChecked(false);

                Switch aSwitch = helper.getView(R.id.scene_room_device_switch);
                TextView implement = helper.getView(R.id.scene_room_device_implement);
                TextView roomstate = helper.getView(R.id.scene_room_state);
                LinearLayout llone = helper.getView(R.id.scene_room_device_ll);

                ImageView scene_item_img1 = helper.getView(R.id.scene_item_img1);//控制图标
                ImageView scene_item_img3 = helper.getView(R.id.scene_item_img3);//结果图标

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10,10,10,10);

                aSwitch.setVisibility(View.VISIBLE);

                // Stores the position as the row tag for onClick; the same tag and listener are
                // set again after the category branches.
                llRecommend.setTag(helper.getAdapterPosition());
                llRecommend.setOnClickListener(this);

                TextView name = helper.getView(R.id.scene_room_name);
                name.setText(bean.getName());

                // Removes the previous listener before setChecked, so the programmatic check below
                // does not report a toggle from a reused row to the callback.
                aSwitch.setOnCheckedChangeListener(null);
                boolean isChecked;
                // Scene type 0 or 1 shows the switch on and hides the state text; any other type
                // shows the switch off with the state text.
                if ((bean.getType() == 0) | (bean.getType() == 1)) {
                    isChecked = true;
                    aSwitch.setChecked(isChecked);
                    roomstate.setVisibility(View.GONE);
                } else {
                    aSwitch.setChecked(false);
                    roomstate.setVisibility(View.VISIBLE);
                }

                // Only the first condition sets the control icon; a null or empty list leaves the
                // icon from the previous bind.
                if (bean.getCondition() != null) {
                    if (bean.getCondition().size() > 0) {
                        // Turns the first condition's integer type into hex text (10 becomes "a"),
                        // passes it through StringExp.addZeroForNum with 4, and compares the
                        // result with the ScenesType codes.
                        String conditionType = StringExp.addZeroForNum(Integer.toHexString(bean.getCondition().get(0).getType()),4);
                        if (conditionType.equals(ScenesType.delayed)){//延时执行
                            scene_item_img1.setBackgroundResource(R.mipmap.condition_timer_icon);
                        } else if (conditionType.equals(ScenesType.sunrise)){//日出
                            scene_item_img1.setBackgroundResource(R.mipmap.scene_sun_icon);
                        } else if (conditionType.equals(ScenesType.timing)){//定时
                            scene_item_img1.setBackgroundResource(R.mipmap.std_scene_icon_timing);
                        } else if (bean.getCondition().get(0).getDevice() != null){
                            Glide.with(mContext).load(bean.getCondition().get(0).getDevice().getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img1);
                        } else {
                            Glide.with(mContext).load("").placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img1);
                        }
                    }
                }

                // The result icon follows the same rules as the control icon, using the first then
                // entry.
                if (bean.getThen() != null) {
                    if (bean.getThen().size() > 0) {
                        String thenType = StringExp.addZeroForNum(Integer.toHexString(bean.getThen().get(0).getType()),4);
                        Log.i("场景执行","then_type : " + thenType);
                        if (thenType.equals(ScenesType.delayed)){
                            scene_item_img3.setBackgroundResource(R.mipmap.condition_timer_icon);
                        } else if (thenType.equals(ScenesType.sunrise)){
                            scene_item_img3.setBackgroundResource(R.mipmap.scene_sun_icon);
                        } else if (thenType.equals(ScenesType.timing)){
                            scene_item_img3.setBackgroundResource(R.mipmap.std_scene_icon_timing);
                        } else if (bean.getThen().get(0).getDevice() != null){
                            Glide.with(mContext).load(bean.getThen().get(0).getDevice().getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img3);
                        } else {
                            Glide.with(mContext).load("").placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img3);
                        }
                    }
                }

                // Set after setChecked so only user toggles reach the callback; the position is
                // read from the holder at toggle time.
                aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            callBack.onAdapterCallBack(helper.getAdapterPosition(),"true");
                        } else {
                            callBack.onAdapterCallBack(helper.getAdapterPosition(),"false");
                        }
                    }
                });

            }
            //删除控件
            checkBoxDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // Replaced on every bind: ticking adds the position string and reports the
                // position with empty text, while unticking removes the first matching string and
                // reports -1.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        // The position is stored as text, so 3 becomes "3" and the remove below
                        // matches by equals instead of treating it as an index.
                        boxes.add(helper.getAdapterPosition()+"");
                        callBack.onAdapterCallBack(helper.getAdapterPosition(),"");
                    } else {
                        boxes.remove(helper.getAdapterPosition()+"");
                        callBack.onAdapterCallBack(-1,"");
                    }
                }
            });
            // onClick reads this tag back as an int; it holds the adapter position at bind time.
            llRecommend.setTag(helper.getAdapterPosition());
            llRecommend.setOnClickListener(this);
        }

        /**
         * Passes the bean only as a change payload and does not write it into the list, so the
         * list must already hold the new data.
         */
        public void updateItemData(int pos,RecommendBean recommendBean){
            notifyItemChanged(pos,recommendBean);
        }

        /**
         * ITEM marks a whole-row click and PRACTISE a click on a switch icon.
         */
        public static enum ViewName {//定义一个枚举,知名控件
            ITEM,PRACTISE;
        }

        //定义一个回调接口
        public interface OnItemClickListener{
            /**
             * onClick calls only onItemClick, but implementers must still supply onItemLongClick.
             */
            void onItemClick(View view, ViewName viewName, int position);
            void onItemLongClick(View view, ViewName viewName, int position);
        }

        /**
         * Stays null until set; while it is null, onClick does nothing.
         */
        private SmartHomeRecommendAdapter.OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(SmartHomeRecommendAdapter.OnItemClickListener onItemClickListener){
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * Reads the position from the view tag, which convert sets on every row layout before
         * registering this listener.
         */
        @Override
        public void onClick(View view) {
            int position = (int)  view.getTag();
            if (mOnItemClickListener != null) {
                // Both switch icon ids map to PRACTISE, and any other view, such as the row
                // layout, maps to ITEM.
                switch (view.getId()){//那个viewID注册了OnClick就对应那个控件点击才触发
                    case R.id.smart_home_device_switch_on:
                        mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
                        break;
                    case R.id.smart_home_device_switch_off:
                        mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
                        break;
                    default:
                        mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
                }
            }
        }
}
