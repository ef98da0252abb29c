/*
 * Shows the saved timer entries in a vertical list and lets the user start creating a new one.
 * initData sets the title, the right-hand icon, the bottom-sheet Dialog and a TimingAdapter backed
 * by timeBeans. onResume reloads every stored TimingBean and passes the list to the adapter, so
 * entries saved in TimingSecondActivity appear on return. Tapping add opens a bottom sheet whose
 * two choices launch TimingSecondActivity with a TIMING_TYPE string for opening or closing.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.TimingAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.sql.TimingBean;

import java.util.ArrayList;
import java.util.List;

public class TimingActivity extends BaseActivity {

    @BindView(R.id.count_down_activity_rv_time)
    RecyclerView rv_time;

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.smart_home_fragment_add)
    ImageView add;
    TimingAdapter adapter;
    /**
     * Starts empty so the adapter has a list when it is created; onResume replaces this list
     * rather than refilling it.
     */
    List<TimingBean> timeBeans = new ArrayList<>();
    private View inflate;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing);
    }

    @Override
    protected void initData() {
        // A single Dialog is created here and reused by every show call, which swaps in a newly
        // inflated content view each time.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        tv_title.setText("定时列表");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.miuisupport_action_mode_immersion_more_light_p);
        Log.i(TAG, "initData: "+timeBeans.size());
        adapter = new TimingAdapter(R.layout.timing_item, timeBeans);
        rv_time.setLayoutManager(new LinearLayoutManager(this));
        rv_time.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_time.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requires initData to have created adapter before the first resume. setNewData hands the
        // adapter the freshly loaded list.
        timeBeans = TimingBean.listAll(TimingBean.class);
        adapter.setNewData(timeBeans);
    }

    @Override
    protected void setListener() {
        super.setListener();

    }

    @OnClick({R.id.back_img, R.id.smart_home_fragment_add})
    public void onViewClicked(View view) {
        // Back closes the screen, and each of the other listed cases opens the same bottom sheet.
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;

            case R.id.smart_home_fragment_add:
                show();
                break;

            case R.id.timing_activity_execution_cycle:
                show();
                break;

            case R.id.timing_activity_secondtime:
                show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    TimingBean type = (TimingBean) data.getSerializableExtra("TIMING_TYPE");

                    break;
            }
        }
    }

    public void show() {

        // A fresh view is inflated on every call with no parent, because the Dialog provides the
        // container.
        inflate = LayoutInflater.from(this).inflate(R.layout.timing_layout, null);
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        // With bottom gravity, y lifts the window 20 pixels above the bottom edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;

        window.setAttributes(layoutParams);

        TextView time_slot = inflate.findViewById(R.id.time_slot);
        TextView timing_open = inflate.findViewById(R.id.timing_open);
        TextView timing_close = inflate.findViewById(R.id.timing_close);
        // Each option passes its label as TIMING_TYPE, which TimingSecondActivity uses as both its
        // title and the bean's open or close value. Dismissing afterward means the sheet is closed
        // when the user comes back.
        timing_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TIMING_TYPE", "定时开启");
                openActivity(TimingSecondActivity.class, bundle);
                dialog.dismiss();
            }
        });
        timing_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TIMING_TYPE", "定时关闭");
                openActivity(TimingSecondActivity.class, bundle);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
