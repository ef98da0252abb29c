/*
 * Shows a list of bills and a date-range panel. initData builds an empty list and its BillAdapter,
 * then starts an automatic refresh; onRefresh calls getData, which refills that same list with
 * fixed sample bills. The llRank panel slides in from the time button. The start and end tabs set
 * isStart, which decides which of the two date labels the DatePicker listener writes into.
 */
package com.pellaza.smarthome.ui.activitys.community.home.shop;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.community.BillAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.community.shoppcar.BillBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityBillActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tvTitle;

    @BindView(R.id.community_bill_activity_rv)
    RecyclerView rv_bill;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.community_bill_activity_start_time)
    TextView tv_start_time;
    @BindView(R.id.community_bill_activity_end_time)
    TextView tv_end_time;
    @BindView(R.id.community_bill_activity_start_time_line)
    View tv_start_time_line;
    @BindView(R.id.community_bill_activity_end_time_line)
    View tv_end_time_line;
    @BindView(R.id.community_bill_activity_date)
    DatePicker datePicker;

    /**
     * The adapter is given billBeans itself, and getData hands the same list back, so both always
     * refer to one object.
     */
    BillAdapter billAdapter;
    List<BillBean> billBeans;

    /**
     * true sends picked dates to the start label and false to the end label; it starts on the
     * start label.
     */
    boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_bill);
    }

    @Override
    protected void initData() {
        tvTitle.setText("账单");
        billBeans = new ArrayList<>();
        billAdapter = new BillAdapter(R.layout.bill_item, billBeans);
        rv_bill.setLayoutManager(new LinearLayoutManager(this));
        rv_bill.setAdapter(billAdapter);
        // Fires the refresh listener registered in setListener, and that first refresh is what
        // fills the list.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There are no further pages, so load-more ends at once.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // getData fills the list synchronously, so the refresh can be finished as soon as
                // it returns.
                getData();
                refreshLayout.finishRefresh();
            }
        });


        // DatePicker.setOnDateChangedListener exists only from API 26, so on older systems picking
        // a date leaves both labels unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // The picker counts months from 0, so one is added. Months and days under ten
                    // get a leading zero: month index 2 and day 7 give "03" and "07", written as
                    // year + " - 03 - 07".
                    monthOfYear = monthOfYear + 1;
                    String str_month;
                    String str_day;
                    if (monthOfYear < 10) {
                        str_month = "0" + monthOfYear;
                    } else {
                        str_month = monthOfYear + "";
                    }

                    if (dayOfMonth < 10) {
                        str_day = "0" + dayOfMonth;
                    } else {
                        str_day = dayOfMonth + "";
                    }

                    if (isStart) {
                        tv_start_time.setText(year + " - " + str_month + " - " + str_day);
                    } else {
                        tv_end_time.setText(year + " - " + str_month + " - " + str_day);
                    }

                }
            });
        }


    }

    /**
     * Each id listed here is wired to this method in CommunityBillActivity_ViewBinding through a
     * debouncing click listener.
     */
    @OnClick({R.id.back_img, R.id.community_bill_activity_choice_time_back, R.id.community_bill_activity_tv_time
            , R.id.community_bill_activity_end_time, R.id.community_bill_activity_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.community_bill_activity_choice_time_back:
                // Hides the date panel without animation, while opening it below plays
                // dialog_top_in first.
                llRank.setVisibility(View.GONE);
                break;
            case R.id.community_bill_activity_tv_time:
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(animation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.community_bill_activity_end_time:
                // Picking a tab sets isStart and swaps the highlight: the active label and its
                // underline turn blue, and the other pair turns text_2D2D2D.
                isStart = false;
                tv_start_time.setTextColor(getResources().getColor(R.color.text_2D2D2D));
                tv_start_time_line.setBackgroundColor(getResources().getColor(R.color.text_2D2D2D));
                tv_end_time.setTextColor(getResources().getColor(R.color.blue));
                tv_end_time_line.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
            case R.id.community_bill_activity_start_time:
                isStart = true;
                tv_start_time.setTextColor(getResources().getColor(R.color.blue));
                tv_start_time_line.setBackgroundColor(getResources().getColor(R.color.blue));
                tv_end_time.setTextColor(getResources().getColor(R.color.text_2D2D2D));
                tv_end_time_line.setBackgroundColor(getResources().getColor(R.color.text_2D2D2D));
                break;
        }
    }

    /**
     * Replaces the list with three fixed bills and passes the same list back to the adapter.
     */
    public void getData() {
        // Clearing first stops repeated refreshes from appending the samples again, so the list
        // holds exactly three bills after this runs.
        billBeans.clear();
        BillBean billBean = new BillBean();
        billBean.setTitle("精洗羽绒服不伤衣物");
        billBean.setMoney("¥65");
        billBean.setType("干洗");
        billBean.setTime("12-05");
        billBean.setIcon("精洗羽绒服不伤衣物");
        billBeans.add(billBean);

        BillBean billBean1 = new BillBean();
        billBean1.setTitle("恒大冰泉纯净水桶装水");
        billBean1.setMoney("¥100");
        billBean1.setType("饮用水");
        billBean1.setTime("01-05");
        billBean1.setIcon("精洗羽绒服不伤衣物");
        billBeans.add(billBean1);

        BillBean billBean2 = new BillBean();
        billBean2.setTitle("新鲜牛肉");
        billBean2.setMoney("¥100");
        billBean2.setType("食品生鲜");
        billBean2.setTime("01-06");
        billBean2.setIcon("精洗羽绒服不伤衣物");
        billBeans.add(billBean2);

        billAdapter.setNewData(billBeans);
    }
}
