/*
 * Binds device alarm entries to list rows. Each type2 and data pair becomes an alarm text, and a
 * marker icon blinks for unread alarms and hides once they are read or cleared. convert handles
 * five type2 groups: 0603/0604/0606, 040B (the only one that shows the release button), 0602,
 * 0404, and 0101, whose decimal data is rewritten as eight hex digits before matching. Images load
 * through Glide, and the release button is registered as a child click for the adapter's listener.
 */
package com.pellaza.smarthome.adapter.smarthome.news;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.news.DeviceJournalBean;
import com.pellaza.smarthome.utils.StringExp;

import java.util.List;

public class WaringAdapter extends BaseQuickAdapter<DeviceJournalBean,BaseViewHolder> {
    private Context mContext;
    public WaringAdapter(Context context, int layoutId, @Nullable List<DeviceJournalBean> data){
        super(layoutId,data);
        mContext=context;
    }

    /**
     * Redraws one row. The bean is sent only as a payload, so update the list entry first; for
     * example, mark it read so that convert stops the blink.
     */
    public void updateItemData(int position, DeviceJournalBean mListBean) {

        notifyItemChanged(position, mListBean);

    }

    /**
     * Rows are recycled, so the branches below set the log text and marker visibility for the new
     * entry. clearAnimation stops a blink the view may still carry from an earlier entry.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceJournalBean item) {
        ImageView img=helper.getView(R.id.waring_img);
        ImageView alarm=helper.getView(R.id.waring_alarm);
        TextView name=helper.getView(R.id.waring_name);
        TextView release=helper.getView(R.id.waring_release_alarm);
        TextView time=helper.getView(R.id.waring_time);
        TextView log=helper.getView(R.id.waring_log);
        name.setText(item.getName());
        // this fixed time stands for "no time" and is not shown
        if(item.getTime().equals("2018-11-12 10:10:10")){
            time.setText("");
        }else{
            time.setText(item.getTime());
        }

        // For 0604, 0606 and 0603 the release button is hidden. Data "1" shows 报警 (alarm), "0"
        // shows 报警解除 (alarm cleared), and other values show a blank line with no marker.
        if(item.getType2().equals("0604")|item.getType2().equals("0606")|item.getType2().equals("0603")){
            release.setVisibility(View.GONE);
            if(item.getData().equals("1")){
                log.setText("报警");
                alarm.setVisibility(View.VISIBLE);
                if(item.isRead()){
                    // A read alarm ends up hidden despite the setVisibility above; only unread
                    // alarms reach the blinking branch.
                    alarm.clearAnimation();
                    alarm.setVisibility(View.GONE);
                }else{
                    // Opacity goes from 0.1 to 1.0 in 500 ms and restarts without end, so the
                    // marker flashes twice a second until clearAnimation is called.
                    AlphaAnimation aa1 = new AlphaAnimation(0.1f,1.0f);
                    aa1.setDuration(500);
                    aa1.setRepeatCount(Animation.INFINITE);
                    aa1.setRepeatMode(Animation.RESTART);
                    alarm.setAnimation(aa1);
                    aa1.start();
                }
            }else if(item.getData().equals("0")){
                log.setText("报警解除");
                // A cleared alarm stops any blink left on this view and hides the marker.
                alarm.clearAnimation();
                alarm.setVisibility(View.GONE);
            }else{
                log.setText("");
                alarm.setVisibility(View.GONE);
            }

        }else if(item.getType2().equals("040B")){
            // Shows the release button; the data texts and marker rules match the group above.
            release.setVisibility(View.VISIBLE);
            if(item.getData().equals("1")){
                log.setText("报警");
                alarm.setVisibility(View.VISIBLE);
                if(item.isRead()){
                    alarm.clearAnimation();
                    alarm.setVisibility(View.GONE);
                }else{
                    AlphaAnimation aa2 = new AlphaAnimation(0.1f,1.0f);
                    aa2.setDuration(500);
                    aa2.setRepeatCount(Animation.INFINITE);
                    aa2.setRepeatMode(Animation.RESTART);
                    alarm.setAnimation(aa2);
                    aa2.start();
                }
            }else if(item.getData().equals("0")){
                log.setText("报警解除");
                alarm.clearAnimation();
                alarm.setVisibility(View.GONE);
            }else{
                log.setText("");
                alarm.setVisibility(View.GONE);
            }
        }else if(item.getType2().equals("0602")){
            // For 0602, an unread "someone moving" shows the marker steadily, without blinking.
            // "0" (no one moving) and other values hide it.
            release.setVisibility(View.GONE);
            if(item.getData().equals("1")){
                if(item.isRead()){
                    log.setText("有人移动");
                    alarm.setVisibility(View.GONE);
                }else{
                    log.setText("有人移动");
                    alarm.setVisibility(View.VISIBLE);
                }
            }else if(item.getData().equals("0")){
                log.setText("无人移动");
                alarm.setVisibility(View.GONE);
            }else{
                log.setText("");
                alarm.setVisibility(View.GONE);
            }
        }else if(item.getType2().equals("0404")){
            // For 0404, only data 1 (lock-picking alarm), 2 (illegal operation), 7 (duress unlock)
            // and 12 (someone is picking the lock) raise the marker, blinking while unread. Other
            // lock codes show a blank line and no marker.
            release.setVisibility(View.GONE);
            if(item.getData().equals("1")){
                log.setText("撬锁报警");
                alarm.setVisibility(View.VISIBLE);
                if(item.isRead()){
                    alarm.clearAnimation();
                    alarm.setVisibility(View.GONE);
                }else{
                    AlphaAnimation aa2 = new AlphaAnimation(0.1f,1.0f);
                    aa2.setDuration(500);
                    aa2.setRepeatCount(Animation.INFINITE);
                    aa2.setRepeatMode(Animation.RESTART);
                    alarm.setAnimation(aa2);
                    aa2.start();
                }
            }else if(item.getData().equals("2")){
                log.setText("非法操作");
                alarm.setVisibility(View.VISIBLE);
                if(item.isRead()){
                    alarm.clearAnimation();
                    alarm.setVisibility(View.GONE);
                }else{
                    AlphaAnimation aa2 = new AlphaAnimation(0.1f,1.0f);
                    aa2.setDuration(500);
                    aa2.setRepeatCount(Animation.INFINITE);
                    aa2.setRepeatMode(Animation.RESTART);
                    alarm.setAnimation(aa2);
                    aa2.start();
                }
            }else if(item.getData().equals("7")){
                log.setText("胁迫开锁");
                alarm.setVisibility(View.VISIBLE);
                if(item.isRead()){
                    alarm.clearAnimation();
                    alarm.setVisibility(View.GONE);
                }else{
                    AlphaAnimation aa2 = new AlphaAnimation(0.1f,1.0f);
                    aa2.setDuration(500);
                    aa2.setRepeatCount(Animation.INFINITE);
                    aa2.setRepeatMode(Animation.RESTART);
                    alarm.setAnimation(aa2);
                    aa2.start();
                }
            }else if(item.getData().equals("12")){
                log.setText("注意有人在撬锁！");
                alarm.setVisibility(View.VISIBLE);
                if(item.isRead()){
                    alarm.clearAnimation();
                    alarm.setVisibility(View.GONE);
                }else{
                    AlphaAnimation aa2 = new AlphaAnimation(0.1f,1.0f);
                    aa2.setDuration(500);
                    aa2.setRepeatCount(Animation.INFINITE);
                    aa2.setRepeatMode(Animation.RESTART);
                    alarm.setAnimation(aa2);
                    aa2.start();
                }
            }else{
                log.setText("");
                alarm.setVisibility(View.GONE);
            }
        }else if(item.getType2().equals("0101")){
            release.setVisibility(View.GONE);
            // The literal string "data" clears the row without parsing. Any other value must be a
            // decimal that fits an int, or parseInt throws NumberFormatException.
            if(item.getData().equals("data")){
                alarm.setVisibility(View.GONE);
                log.setText("");
            }else{
                // the event code arrives as a decimal number; compare it as 8 hex digits
                String js=StringExp.tenTurnHex(Integer.parseInt(item.getData()));
                String jsNew= StringExp.addZeroForNum(js, 8);
                // For example, data "33883136" is 0x2050400, which padded to eight digits is
                // 02050400 and shows 监控区域发生变化 (monitored area changed). 02050401 and 02050402 give
                // the same text; the other three codes read intrusion, camera covered and boundary
                // crossed.
                if(jsNew.equals("02050400")||jsNew.equals("02050401")||jsNew.equals("02050402")){
                    log.setText("监控区域发生变化");
                }else if(jsNew.equals("06050400")){
                    log.setText("监控区域有入侵");
                }else if(jsNew.equals("0B050400")){
                    log.setText("摄像头被遮挡");
                }else if(jsNew.equals("05050400")){
                    log.setText("监控区域发生越界");
                }else{
                    log.setText("");
                }

                // Here the marker becomes visible only in the unread branch, and it blinks
                // whatever text matched above, even a blank one.
                if(item.isRead()){
                    alarm.clearAnimation();
                    alarm.setVisibility(View.GONE);
                }else{
                    alarm.setVisibility(View.VISIBLE);
                    AlphaAnimation aa2 = new AlphaAnimation(0.1f,1.0f);
                    aa2.setDuration(500);
                    aa2.setRepeatCount(Animation.INFINITE);
                    aa2.setRepeatMode(Animation.RESTART);
                    alarm.setAnimation(aa2);
                    aa2.start();
                }


            }
        }


        // Replaces any earlier load on this ImageView, so a recycled row shows the new entry's
        // image, or the placeholder until it arrives.
        Glide.with(mContext).load(item.getImgUrl())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);

        // Registered on every row, even where the button is hidden. Taps go to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.waring_release_alarm);
    }

}
