/*
 * Binds each scene action (a Then item) to a row, using the same view ids as the condition rows.
 * The numeric type is turned into a four-digit hex code that picks how the hex data string becomes
 * the action text, and the attached device's name and room fill the two other text views. onClick
 * takes the row position from the clicked view's tag and reports it to the registered
 * OnItemClickListener. updateItemData requests a partial refresh of one row through a payload.
 */
package com.pellaza.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.constants.ScenesType;
import com.pellaza.smarthome.utils.StringExp;

import java.util.List;

public class SceneDetailsThenAdapter extends BaseQuickAdapter<SmartHomeBean.Scene.Then, BaseViewHolder> implements View.OnClickListener {
    //声明接口
    private OnItemClickListener mOnItemClickListener;
    /**
     * Sent to the listener as PRACTISE for the on or off switch, and as ITEM for every other
     * clicked view.
     */
    public enum ViewName {  //枚举变量。枚举类型 身份证标识
        ITEM,
        PRACTISE,
    }
    public interface OnItemClickListener {
        /**
         * The view is passed along so that a listener can tell which switch produced a PRACTISE
         * event.
         */
        void onItemClick(View view, ViewName viewName, int position);
        void onItemLongClick(View view);
    }

    public SceneDetailsThenAdapter(int layoutResId, @Nullable List<SmartHomeBean.Scene.Then> data) {
        super(layoutResId, data);
    }

    @Override
    public void onClick(View v) {
        // Unboxing the tag requires an Integer: a null tag throws NullPointerException and any
        // other type throws ClassCastException, even when no listener is registered.
        int position = (int) v.getTag();
        //监听非空判断
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            switch (v.getId()){
                // The switch ids share one event kind; the listener tells them apart through the
                // view.
                case R.id.smart_home_device_switch_on:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                case R.id.smart_home_device_switch_off:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                default:
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Scene.Then item) {
        // The type branches are the only place the action text and the timer icon are written. An
        // unmatched type, or a motor code other than 0, 1 or 2, leaves those views as a recycled
        // row last showed them.
        ImageView img=helper.getView(R.id.scene_item_conditon_img);//图
        TextView action=helper.getView(R.id.scene_item_conditon_action);//动作
        TextView name=helper.getView(R.id.scene_item_conditon_name);//设备名称
        TextView room_name=helper.getView(R.id.scene_item_conditon_room);//房间号
        // Uppercase hex padded to 4 characters (type 10 becomes "000A"), the form of the
        // ScenesType constants.
        String s= StringExp.addZeroForNum(StringExp.tenTurnHex(item.getType()), 4);
        if(s.equals(ScenesType.delayed)){
            // The whole data string is one hex number, so "78" hands 120 to secToTime. The timer
            // icon is set only in this branch.
            action.setText(StringExp.secToTime(Integer.parseInt(item.getData(),16)));
            img.setBackgroundResource(R.mipmap.condition_timer_icon);
        }else if(s.equals(ScenesType.timing)){
            StringExp.hexTurnTwo(item.getData().substring(0,1));
        }else if(s.equals(ScenesType.sunrise)){
            // Only exactly "01" counts as sunrise; every other string falls to sunset.
            if(item.getData().equals("01")){
                action.setText("日出时");
            }else {
                action.setText("日落时");
            }
        }else if(s.equals(ScenesType.switchs)){
            if(item.getData().equals("01")){
                action.setText("开");
            }else {
                action.setText("关");
            }
        }else if(s.equals(ScenesType.light_brightness)){ //灯亮度
            // Two hex digits give the brightness and the rest give the time, so "6414" reads as
            // 100 and 20. The data needs at least three characters, or parsing the empty remainder
            // fails.
            int i=Integer.parseInt(item.getData().substring(0,2),16);  //取前两位
            int ii=Integer.parseInt(item.getData().substring(2,item.getData().length()),16);  //取其余位
            action.setText("亮度: "+i+" 时间: "+ii);
        }else if(s.equals(ScenesType.light_colour)){ //灯彩度
            // Split into two, two and the remaining hex digits: "FF8003" shows 彩度: 255 饱和度: 128
            // 时间: 3.
            int i=Integer.parseInt(item.getData().substring(0,2),16);  //取前两位
            int u=Integer.parseInt(item.getData().substring(2,4),16);
            int ii=Integer.parseInt(item.getData().substring(4,item.getData().length()),16);  //取其余位
            action.setText("彩度: "+i+" 饱和度: "+u+" 时间: "+ii);
        }else if(s.equals(ScenesType.light_color_temperature)){ //灯色温
            // Four digits of colour temperature, then the time: "1B5805" gives 7000 and 5.
            int i=Integer.parseInt(item.getData().substring(0,4),16);  //取前四位
            int ii=Integer.parseInt(item.getData().substring(4,item.getData().length()),16);  //取其余位
            action.setText("色温: "+i+" 时间: "+ii);
        }else if(s.equals(ScenesType.light_color)){ //灯颜色
            // The first six hex digits form one number between 0 and 16777215; "00FF0001" shows
            // 65280 with time 1.
            int i=Integer.parseInt(item.getData().substring(0,6),16);  //取前6位
            int ii=Integer.parseInt(item.getData().substring(6,item.getData().length()),16);  //取其余位
            action.setText("灯颜色: "+i+" 时间: "+ii);
        }else if(s.equals(ScenesType.temperature)){ //温度
            // The top bit of a 16-bit value chooses the comparison. If bit 15 is clear, the value
            // itself is the threshold for "below". If it is set, removing the first binary digit
            // leaves the lower 15 bits for "above". For example, "001E" reads as below 30 and
            // "801E" as above 30. The humidity, PM2.5, CO2 and CO branches use the same decoding.
            String sss=Integer.toBinaryString(Integer.parseInt(item.getData(),16));
            if(sss.length()<16){
                int i=Integer.parseInt(StringExp.addZeroForNum(sss,15),2);
                action.setText("温度小于"+i);
            }else {
                int i=Integer.parseInt(sss.substring(1,sss.length()),2);
                action.setText("温度高于"+i);
            }
        }else if(s.equals(ScenesType.humidity)){ //湿度
            String sss=Integer.toBinaryString(Integer.parseInt(item.getData(),16));
            if(sss.length()<16){
                int i=Integer.parseInt(StringExp.addZeroForNum(sss,15),2);
                action.setText("湿度小于"+i);
            }else {
                int i=Integer.parseInt(sss.substring(1,sss.length()),2);
                action.setText("湿度高于"+i);
            }
        }else if(s.equals(ScenesType.PM)){ //pm2.5
            String sss=Integer.toBinaryString(Integer.parseInt(item.getData(),16));
            if(sss.length()<16){
                int i=Integer.parseInt(StringExp.addZeroForNum(sss,15),2);
                action.setText("PM2.5小于"+i);
            }else {
                int i=Integer.parseInt(sss.substring(1,sss.length()),2);
                action.setText("PM2.5高于"+i);
            }
        }else if(s.equals(ScenesType.CO2)){ //co2
            String sss=Integer.toBinaryString(Integer.parseInt(item.getData(),16));
            if(sss.length()<16){
                int i=Integer.parseInt(StringExp.addZeroForNum(sss,15),2);
                action.setText("CO2小于"+i);
            }else {
                int i=Integer.parseInt(sss.substring(1,sss.length()),2);
                action.setText("CO2高于"+i);
            }
        }else if(s.equals(ScenesType.CO)){ //co
            String sss=Integer.toBinaryString(Integer.parseInt(item.getData(),16));
            if(sss.length()<16){
                int i=Integer.parseInt(StringExp.addZeroForNum(sss,15),2);
                action.setText("CO小于"+i);
            }else {
                int i=Integer.parseInt(sss.substring(1,sss.length()),2);
                action.setText("CO高于"+i);
            }
        }else if(s.equals(ScenesType.human_motion_sensing)){ //人体感应
            // A positive hex value is formatted by secToTime in front of the no-motion text; zero
            // shows only the text.
            int i=Integer.parseInt(item.getData(),16);
            if(i>0){
                action.setText(StringExp.secToTime(i)+"无人移动");
            }else {
                action.setText("无人移动");
            }
        }else if(s.equals(ScenesType.gate_magnetism)){ //门磁感应
            // "01" shows open; any other data shows closed.
            if(item.getData().equals("01")){
                action.setText("开");
            }else {
                action.setText("关");
            }
        }else if(s.equals(ScenesType.smoke)){ //烟感
            if(item.getData().equals("01")){
                action.setText("报警");
            }else {
                action.setText("报警解除");
            }
        }else if(s.equals(ScenesType.water_immersion)){ //水浸
            if(item.getData().equals("01")){
                action.setText("报警");//开
            }else {
                action.setText("报警解除");//关
            }
        }else if(s.equals(ScenesType.smoke)){ //烟感
            if(item.getData().equals("01")){
                action.setText("报警");//开
            }else {
                action.setText("报警解除");//关
            }
            int i=Integer.parseInt(item.getData().substring(0,2),16);  //取前两位
            int ii=Integer.parseInt(item.getData().substring(2,4),16);
            int u=Integer.parseInt(item.getData().substring(4,item.getData().length()),16);  //取其余位
            action.setText("彩度: "+i+" 饱和度: "+ii+" 时间: "+u);
        }else if(s.equals(ScenesType.electric_machinery)) { //电机
            // The first byte is the action (0 off, 1 on, 2 stop) and the rest is the position;
            // "0264" shows stop at position 100.
            int i=Integer.parseInt(item.getData().substring(0,2),16);  //取前两位
            int ii=Integer.parseInt(item.getData().substring(2,item.getData().length()),16);  //取其余位
            if(i==0){
                action.setText("动作: 关"+"  位置: "+ii);//关
            }else if(i==1){
                action.setText("动作: 开"+"  位置: "+ii);//开
            }else if(i==2){
                action.setText("动作: 停止"+"  位置: "+ii);//停止
            }
        }
        // If the device is null, the name and room views are cleared.
        if(item.getDevice()!=null) {
            name.setText(item.getDevice().getName());//设备名称
            room_name.setText(item.getDevice().getRoomName()); //房间号
        }else {
            name.setText("");
            room_name.setText("");
        }
    }

    //更新局部改变
    public void updateItemData(int position, SmartHomeBean.Device selectedEXP_GROUP) {
        // The device is passed as a payload, which requests a partial rebind of the row at that
        // position.
        notifyItemChanged(position,selectedEXP_GROUP);
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only one listener is kept; a later call replaces it, and null silences the clicks.
        this.mOnItemClickListener = listener;
    }
}
