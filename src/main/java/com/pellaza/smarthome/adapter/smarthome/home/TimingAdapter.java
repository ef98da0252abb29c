/*
 * Binds TimingBean rows into a BaseQuickAdapter list, showing the time, the open text and a
 * one-off label. For each row it compares the bean's HH:mm time with the current HH:mm from
 * getTimeForHourMin through daysBetween. When the set time is already past today, a fourth label
 * gets tomorrow's date plus part of the open text. Otherwise that label is cleared.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.sql.TimingBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

    public class TimingAdapter extends BaseQuickAdapter<TimingBean, BaseViewHolder> {
    public TimingAdapter(int layoutResId, @Nullable List<TimingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimingBean bean) {
        TextView timing_title = helper.getView(R.id.timing_title);
        TextView timing_type = helper.getView(R.id.timing_type);
        TextView timing_type1 = helper.getView(R.id.timing_type1);
        TextView timing_type2 = helper.getView(R.id.timing_type2);

        timing_title.setText(bean.getTime());
        timing_type.setText(bean.getIsOpen());
        // Only a cycle of "1" sets this label. Other cycles clear it.
        if (bean.getCycle().equals("1")){
            timing_type1.setText("执行一次");
        } else {
            timing_type1.setText("");
        }



        String xxxx = "";
        try {
            // A negative result means the row time is earlier than now, so "07:30" against "09:00"
            // gives -90; equal times give 0 and clear the label.
            if (daysBetween(bean.getTime(), getTimeForHourMin()) < 0) {

                SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1);//+正数 -负数
                // Builds tomorrow's date in yyyy/MM/dd form followed by the characters at indexes
                // 2 and 3 of getIsOpen.
                xxxx = f.format(calendar.getTime()) + bean.getIsOpen().substring(1 + 1,2 + 2);
                timing_type2.setText(xxxx);
            } else {
                timing_type2.setText(xxxx);
            }
        } catch (ParseException e) {
            // unparsable time: the date line stays unchanged
        }
    }

    /**
     * Returns the current time as HH:mm in the default time zone, the form daysBetween parses.
     */
    public static String getTimeForHourMin() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(date);
    }

    public static String getTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//yyyy年MM月dd日HH时mm分ss秒
        return simpleDateFormat.format(date);
    }

    //计算两个时间差，返回的是分钟（按一天取模）
    public static int daysBetween(String date1,String date2) throws ParseException {
        // Both strings are parsed as HH:mm on the same base day, so the minute difference stays
        // between -1439 and 1439 and keeps its sign after the modulo by 1440; text not in HH:mm
        // form throws ParseException.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Calendar cal = Calendar.getInstance();
        cal.setTime(format.parse(date1));
        long time1 = cal.getTimeInMillis();
        cal.setTime(format.parse(date2));
        long time2 = cal.getTimeInMillis();
        long between_days=(time1-time2)/(1000*60);
        return (int) (between_days % (60*24));
    }
}
