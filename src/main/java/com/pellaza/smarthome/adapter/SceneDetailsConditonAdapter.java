/*
 * Binds each scene condition to a list row. Its numeric type becomes a four-digit hex code, which
 * is matched against the ScenesType constants to choose how the hex data string is decoded into
 * the action text; the device's name and room fill the two other views. Clicks come back through
 * onClick, which reads the row position from the clicked view's tag and passes it to the single
 * registered OnItemClickListener. updateItemData asks for a partial refresh of one row. The two
 * static helpers turn a string into an int or a byte array, and convert calls neither of them.
 */
package com.pellaza.smarthome.adapter;

import android.util.Log;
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

/**
 * 智能家居场景，条件adpter
 */
public class SceneDetailsConditonAdapter extends BaseQuickAdapter<SmartHomeBean.Scene.Condition, BaseViewHolder> implements View.OnClickListener {
    //声明接口
    private OnItemClickListener mOnItemClickListener;
    /**
     * Tells the listener which part of a row was clicked: PRACTISE for either switch button, ITEM
     * for any other view.
     */
    public enum ViewName {  //枚举变量。枚举类型 身份证标识
        ITEM,
        PRACTISE,
    }
    public interface OnItemClickListener {
        /**
         * Receives the clicked view itself, so a listener handling PRACTISE can still tell the on
         * button from the off button by its id.
         */
        void onItemClick(View view, ViewName viewName, int position);
        void onItemLongClick(View view);
    }

    /**
     * The layout resource is inflated for every row; the initial list may be null, as the
     * annotation allows.
     */
    public SceneDetailsConditonAdapter(int layoutResId, @Nullable List<SmartHomeBean.Scene.Condition> data) {
        super(layoutResId, data);
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer position: a missing tag fails on unboxing with a
        // NullPointerException, and a tag of any other type throws ClassCastException. The tag is
        // read before the listener check, so this applies even when no listener is set.
        int position = (int) v.getTag();
        //监听非空判断
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            switch (v.getId()){
                // The on and off buttons both report PRACTISE.
                case R.id.smart_home_device_switch_on:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                case R.id.smart_home_device_switch_off:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                // Any other view id, including the row itself, reports ITEM.
                default:
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Scene.Condition item) {
        // Only the matching type branch sets the action text, and only the delay branch sets the
        // icon. A type that matches no branch, or a motor code outside 0 to 2, leaves these views
        // showing whatever a recycled row last held.
        ImageView img=helper.getView(R.id.scene_item_conditon_img);//图
        TextView action=helper.getView(R.id.scene_item_conditon_action);//动作
        TextView name=helper.getView(R.id.scene_item_conditon_name);//设备名称
        TextView room_name=helper.getView(R.id.scene_item_conditon_room);//房间号
        // Uppercase hex padded to 4 characters, the form of the ScenesType constants (type 10
        // becomes "000A").
        String s= StringExp.addZeroForNum(StringExp.tenTurnHex(item.getType()), 4);
        if(s.equals(ScenesType.delayed)){
            // The whole data string is read as one hex number and given to secToTime, so "3C"
            // passes 60. A non-hex string throws NumberFormatException.
            int i=Integer.valueOf(item.getData(),16);
            Log.i(TAG, StringExp.secToTime(i)+"  delayed: "+item.getData());
            action.setText(StringExp.secToTime(i));
            img.setBackgroundResource(R.mipmap.condition_timer_icon);
        }else if(s.equals(ScenesType.timing)){
            // Only the first hex digit of the data goes to hexTurnTwo, and its result is shown as
            // the action. An empty data string throws StringIndexOutOfBoundsException.
            String ss= StringExp.hexTurnTwo(item.getData().substring(0,1));
            action.setText(ss);
        }else if(s.equals(ScenesType.sunrise)){
            // Only the exact string "01" means sunrise. Anything else, such as "1" or "001", shows
            // sunset, and null data throws NullPointerException.
            if(item.getData().equals("01")){
                action.setText("日出时");
            }else {
                action.setText("日落时");
            }
        }else if(s.equals(ScenesType.switchs)){
            // Same rule as sunrise: exactly "01" shows on, and every other value shows off.
            if(item.getData().equals("01")){
                action.setText("开");
            }else {
                action.setText("关");
            }
        }else if(s.equals(ScenesType.light_brightness)){ //灯亮度
            // The first byte is the brightness and the remaining hex digits are the time, so
            // "320A" shows 亮度: 50 时间: 10. With exactly two characters the remainder is empty, and
            // parseInt throws NumberFormatException.
            int i=Integer.parseInt(item.getData().substring(0,2),16);  //取前两位
            int ii=Integer.parseInt(item.getData().substring(2,item.getData().length()),16);  //取其余位
            action.setText("亮度: "+i+" 时间: "+ii);
        }else if(s.equals(ScenesType.light_colour)){ //灯彩度
            // Three fields: two hex digits, two more, then the rest. For example, "1E6405" gives
            // 30, 100 and 5.
            int i=Integer.parseInt(item.getData().substring(0,2),16);  //取前两位
            int u=Integer.parseInt(item.getData().substring(2,4),16);
            int ii=Integer.parseInt(item.getData().substring(4,item.getData().length()),16);  //取其余位
            action.setText("彩度: "+i+" 饱和度: "+u+" 时间: "+ii);
        }else if(s.equals(ScenesType.light_color_temperature)){ //灯色温
            // The first four hex digits are the colour temperature, so "0FA00A" shows 色温: 4000 时间:
            // 10.
            int i=Integer.parseInt(item.getData().substring(0,4),16);  //取前四位
            int ii=Integer.parseInt(item.getData().substring(4,item.getData().length()),16);  //取其余位
            action.setText("色温: "+i+" 时间: "+ii);
        }else if(s.equals(ScenesType.light_color)){ //灯颜色
            // Six hex digits are shown as one decimal number, never larger than 16777215. For
            // example, "FF00000A" shows 16711680 and time 10.
            int i=Integer.parseInt(item.getData().substring(0,6),16);  //取前6位
            int ii=Integer.parseInt(item.getData().substring(6,item.getData().length()),16);  //取其余位
            action.setText("灯颜色: "+i+" 时间: "+ii);
        }else if(s.equals(ScenesType.temperature)){ //温度
            // Bit 15 of the value is a direction flag. If it is clear, the binary string is
            // shorter than 16 digits and the whole value is the threshold shown as "below". If it
            // is set, the leading bit is dropped and the lower 15 bits are shown as "above". For
            // example, "0019" gives 温度小于: 25 and "8019" gives 温度高于: 25. The humidity, PM2.5, CO2
            // and CO branches below decode the same way.
            String sss=Integer.toBinaryString(Integer.parseInt(item.getData(),16));
            if(sss.length()<16){
                int i=Integer.parseInt(StringExp.addZeroForNum(sss,15),2);
                action.setText("温度小于: "+i);
            }else {
                int i=Integer.parseInt(sss.substring(1,sss.length()),2);
                action.setText("温度高于: "+i);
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
            // The data is one hex number passed to secToTime; a value of zero shows only the text
            // with no duration in front.
            int i=Integer.parseInt(item.getData(),16);
            if(i>0){
                action.setText(StringExp.secToTime(i)+"无人移动");
            }else {
                action.setText("无人移动");
            }
        }else if(s.equals(ScenesType.gate_magnetism)){ //门磁感应
            // Exactly "01" shows open; any other value shows closed.
            if(item.getData().equals("01")){
                action.setText("开");
            }else {
                action.setText("关");
            }
        }else if(s.equals(ScenesType.smoke)){ //烟感
            // Exactly "01" shows the alarm; any other value shows it cleared.
            if(item.getData().equals("01")){
                action.setText("报警");
            }else {
                action.setText("报警解除");
            }
        }else if(s.equals(ScenesType.water_immersion)){ //水浸
            // Same "01" rule as the smoke sensor.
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
            // The first byte is the action code (0 off, 1 on, 2 stop) and the rest is the
            // position, so "0132" shows 动作: 开 with 位置: 50.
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
        // With no device attached, the name and room views are cleared in this bind.
        if(item.getDevice()!=null) {
            name.setText(item.getDevice().getName());//设备名称
            room_name.setText(item.getDevice().getRoomName()); //房间号
        }else {
            name.setText("");
            room_name.setText("");
        }
    }

    /**
     * Packs the first four bytes of the string's default-charset encoding into an int, most
     * significant first, so "ABCD" gives 0x41424344, which is 1094861636. Fewer than four bytes
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int bytes4ToInt(String argBytes) {
        byte[] src = argBytes.getBytes();
        int value=0;
        value = (src[0] & 0xFF) <<24
                | (src[1] & 0xFF)<<16
                | (src[2] & 0xFF)<<8
                | (src[3] & 0xFF);
        return value;
    }
    public static byte[] hexToByte(String hex){
        int m = 0, n = 0;
        // An odd trailing character is ignored, because the length is halved with integer
        // division.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            // The two characters of pair i are joined behind "0x" and decoded; invalid hex throws
            // NumberFormatException.
            int intVal = Integer.decode("0x" + hex.substring(i * 2, m) + hex.substring(m, n));
            // Values above 127 wrap when cast, so "FF" becomes -1 and "0AFF" gives {10, -1}.
            ret[i] = Byte.valueOf((byte)intVal);
        }
        return ret;
    }
    //更新局部改变
    public void updateItemData(int position, SmartHomeBean.Device selectedEXP_GROUP) {
        // Passing the device as a payload requests a partial rebind of that row instead of a full
        // one.
        notifyItemChanged(position,selectedEXP_GROUP);
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; passing null turns the click callbacks into no-ops,
        // because onClick checks for null.
        this.mOnItemClickListener = listener;
    }
}
