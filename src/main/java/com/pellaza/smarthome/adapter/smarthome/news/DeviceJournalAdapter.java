/*
 * Binds device journal entries to list rows. BaseQuickAdapter calls convert for each row, which
 * writes the entry's name and time, turns the type2 code plus the data value into a readable log
 * line, and loads the entry's image with Glide. The log text is chosen first by type2 and then by
 * data, with type also consulted for 0405. Unmatched data values give an empty line, unlisted
 * type2 codes show the raw data, and an empty type2 shows nothing. updateItemData redraws one row
 * after its entry has changed.
 */
package com.pellaza.smarthome.adapter.smarthome.news;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.news.DeviceJournalBean;

import java.util.List;

public class DeviceJournalAdapter extends BaseQuickAdapter<DeviceJournalBean,BaseViewHolder> {
    /**
     * Passed to Glide.with in convert, so image loads follow this context's lifecycle.
     */
    private Context mContext;
    public DeviceJournalAdapter(Context context, int layoutId, @Nullable List<DeviceJournalBean> data){
        super(layoutId,data);
        mContext=context;
    }

    /**
     * Redraws the row at position. mListBean is sent only as the change payload and is not written
     * into the list, so the entry already stored at that position must hold the new values before
     * this is called.
     */
    public void updateItemData(int position, DeviceJournalBean mListBean) {

        notifyItemChanged(position, mListBean);

    }

    /**
     * Runs on every bind, including recycled rows. That is why each branch below sets the log
     * text, even to an empty string: a branch that skipped it would leave the previous entry's
     * text on screen.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceJournalBean item) {
        ImageView img=helper.getView(R.id.device_journal_img);
        TextView name=helper.getView(R.id.device_journal_name);
        TextView time=helper.getView(R.id.device_journal_time);
        TextView log=helper.getView(R.id.device_journal_log);
        name.setText(item.getName());
        // this fixed time stands for "no time" and is not shown
        if(item.getTime().equals("2018-11-12 10:10:10")){
            time.setText("");
        }else{
            time.setText(item.getTime());
        }

        // TextUtils.isEmpty treats null and "" alike, so an entry without type2 reaches the final
        // else and gets a blank log line.
        if(!TextUtils.isEmpty(item.getType2())){
            // These four codes share one mapping: data "1" reads 报警 (alarm), "0" reads 报警解除 (alarm
            // cleared), and any other value is blank.
            if(item.getType2().equals("040B")|item.getType2().equals("0606")|item.getType2().equals("0604")
                    |item.getType2().equals("0603")){
                if(item.getData().equals("1")){
                    log.setText("报警");
                }else if(item.getData().equals("0")){
                    log.setText("报警解除");
                }else{
                    log.setText("");
                }
            }else if(item.getType2().equals("0605")){
                // For 0605: "1" reads door opened, "0" door closed, "4" anti-pry alarm and "5"
                // pried-open alarm.
                if(item.getData().equals("1")){
                    log.setText("开门");
                }else if(item.getData().equals("0")){
                    log.setText("关门");
                }else if(item.getData().equals("4")){
                    log.setText("防撬报警");
                }else if(item.getData().equals("5")){
                    log.setText("撬开报警");
                }else{
                    log.setText("");
                }
            }else if(item.getType2().equals("0602")){
                // For 0602, "1" reads someone moving and "0" no one moving.
                if(item.getData().equals("1")){
                    log.setText("有人移动");
                }else if(item.getData().equals("0")){
                    log.setText("无人移动");
                }else{
                    log.setText("");
                }
            }else if(item.getType2().equals("0201")|item.getType2().equals("0202")|item.getType2().equals("0303")){
                // Codes 0201, 0202 and 0303 map data "1" to 开 (on) and "0" to 关 (off).
                if(item.getData().equals("1")){
                    log.setText("开");
                }else if(item.getData().equals("0")){
                    log.setText("关");
                }else{
                    log.setText("");
                }
            }else if(item.getType2().equals("0407")){
                if(item.getData().equals("1")){
                    log.setText("按下");
                }else if(item.getData().equals("0")){
                    log.setText("抬起");
                }else{
                    log.setText("");
                }
            }else if(item.getType2().equals("0405")){
                // 0405 also depends on type. Type "1" reads data 1, 2 and 3 as open, close and
                // stop. Type "6" shows the data as a position, so data "40" gives 位置：40. An empty
                // or other type gives a blank line.
                if(!TextUtils.isEmpty(item.getType())){
                    if(item.getType().equals("1")){
                        if(item.getData().equals("1")){
                            log.setText("开启");
                        }else if(item.getData().equals("2")){
                            log.setText("关闭");
                        }else if(item.getData().equals("3")){
                            log.setText("停止");
                        }else{
                            log.setText("");
                        }

                    }else if(item.getType().equals("6")){
                        log.setText("位置："+item.getData());
                    }else{
                        log.setText("");
                    }
                }else{
                    log.setText("");
                }

            }else if(item.getType2().equals("0404")){
                // For 0404 each data code from 1 (lock-picking alarm) to 17 (normally-open mode
                // off) has its own text. Codes without an entry, such as 5 or 6, give a blank
                // line.
                if(item.getData().equals("1")){
                    log.setText("撬锁报警");
                }else if(item.getData().equals("2")){
                    log.setText("非法操作");
                }else if(item.getData().equals("3")){
                    log.setText("电量低");
                }else if(item.getData().equals("4")){
                    log.setText("开锁");
                }else if(item.getData().equals("7")){
                    log.setText("胁迫开锁");
                }else if(item.getData().equals("8")){
                    log.setText("添加用户");
                }else if(item.getData().equals("9")){
                    log.setText("删除用户");
                }else if(item.getData().equals("10")){
                    log.setText("反锁");
                }else if(item.getData().equals("11")){
                    log.setText("反锁解除");
                }else if(item.getData().equals("12")){
                    log.setText("注意有人在撬锁！");
                }else if(item.getData().equals("13")){
                    log.setText("门铃响");
                }else if(item.getData().equals("14")){
                    log.setText("门未关好");
                }else if(item.getData().equals("15")){
                    log.setText("门未关");
                }else if(item.getData().equals("16")){
                    log.setText("常开模式打开");
                }else if(item.getData().equals("17")){
                    log.setText("常开模式关闭");
                }else{
                    log.setText("");
                }
            }else if(item.getType2().equals("0601")){
                // Like any type2 not listed above, 0601 shows the data value unchanged.
                log.setText(item.getData());
            }else{
                log.setText(item.getData());
            }
        }else{
            log.setText("");
        }

        // A new Glide load into this ImageView replaces the one started for the row's previous
        // entry, and the placeholder shows until the image arrives. DiskCacheStrategy.ALL keeps
        // both the source and the resized image on disk.
        Glide.with(mContext).load(item.getImgUrl())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }
}
