/*
 * Lets the user pick a device model to register. A left list shows categories and a right pane
 * shows what belongs to the selected one, filtered by five tabs that taps or horizontal swipes can
 * switch. A refresh requests the model list first, and the category list only after that succeeds,
 * so both caches are filled before analysisQueryData filters them. The kind and parent strings
 * select the tab: the first tab ("2"/"00") shows subcategories with their models in a vertical
 * list, and the others show models in a two-column grid. Tapping a model opens
 * DeviceRegisterActivity with that model in the bundle.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.EquipmentCategoryAdapter;
import com.pellaza.smarthome.adapter.EquipmentCategoryRightAdapter;
import com.pellaza.smarthome.adapter.EquipmentCategoryRightChildAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.interfaces.IAdapterCallBack;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentCategoryActivity extends BaseActivity implements IBaseView, View.OnTouchListener, GestureDetector.OnGestureListener {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.rv_classify_left)
    RecyclerView rv_left;
    @BindView(R.id.rv_classify_right)
    RecyclerView rv_right;
    @BindView(R.id.srl_classify)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.equipment_category_activity_ll)
    LinearLayout rl;
    @BindView(R.id.equipment_category_activity_all)
    TextView tv_all;
    @BindView(R.id.equipment_category_activity_Security)
    TextView tv_security;
    @BindView(R.id.equipment_category_activity_facilitate)
    TextView tv_facilitate;
    @BindView(R.id.equipment_category_activity_healthy)
    TextView tv_healthy;
    @BindView(R.id.equipment_category_activity_quality)
    TextView tv_quality;

    /**
     * The same list instance is handed to adapterLeft and is refilled in place, never replaced.
     */
    List<EquipmentCategoryBean.Data> dataLeft;
    /**
     * Subcategories for the first tab's right list; each one carries its own models through
     * setDatas.
     */
    List<EquipmentCategoryBean.Data> dataRight;
    /**
     * Full category list from the last type query; it stays null until that query succeeds.
     */
    List<EquipmentCategoryBean.Data> datas;
    /**
     * Full model list from the model query; a response replaces it rather than refilling it.
     */
    List<EquipmentCategoryRightBean.Data> dataRights;
    /**
     * Models shown in the grid by the tabs other than the first.
     */
    List<EquipmentCategoryRightBean.Data> rightBeans;
    EquipmentCategoryAdapter adapterLeft;
    EquipmentCategoryRightAdapter adapterRight;
    EquipmentCategoryRightChildAdapter innerAdapter;
    EquipamentCategoryPresenter presenter;
    Context context;
    /**
     * kind and parent together select the tab filter; the start values are those of the first tab.
     */
    String kind = "2";
    String parent = "00";
    /**
     * A fling has to travel more than 50 px horizontally. With a velocity floor of 0, any nonzero
     * horizontal speed passes.
     */
    private static final int FLING_MIN_DISTANCE = 50;
    private static final int FLING_MIN_VELOCITY = 0;
    GestureDetector mGestureDetector;
    /**
     * Swipe position among the five tabs, from 1 for the first to 5 for the last; only onFling
     * changes it.
     */
    int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_category);
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    protected void initData() {
        tv_title.setText("添加设备");
        // The activity itself is the gesture listener, and onFling is the only callback that acts.
        mGestureDetector = new GestureDetector(this);
        presenter = new EquipamentCategoryPresenter(this);
        // The first tab starts highlighted to match the initial kind and parent.
        tv_all.setSelected(true);
        dataLeft = new ArrayList<>();
        dataRight = new ArrayList<>();
        dataRights = new ArrayList<>();
        rightBeans = new ArrayList<>();
        adapterLeft = new EquipmentCategoryAdapter(R.layout.equipment_category_item_left, dataLeft);
        rv_left.setLayoutManager(new LinearLayoutManager(this));
        rv_left.setAdapter(adapterLeft);
        adapterRight = new EquipmentCategoryRightAdapter(R.layout.equipment_category_item_right, dataRight, new IAdapterCallBack() {
            @Override
            public void onAdapterCallBack(Bundle bundle) {
                openActivity(DeviceRegisterActivity.class, bundle);
            }
        });
        // innerAdapter is attached to the right RecyclerView only while a non-first tab is shown.
        innerAdapter = new EquipmentCategoryRightChildAdapter(R.layout.equipment_category_item_right_child, rightBeans);

        // Paging is off, so only the refresh gesture reloads data.
        smartRefreshLayout.setEnableLoadMore(false);
        // The first load is not requested here directly; it runs through onRefresh in the listener
        // set in setListener.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    protected void setListener() {
        super.setListener();

        // The tabs take the touches themselves, so each passes them on to the swipe detector.
        for (int i = 0; i < rl.getChildCount(); i++) {
            rl.getChildAt(i).setOnTouchListener(this);
        }

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is disabled in initData; this only ends the indicator if it ever
                // shows.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts the chain of model query and then type query; the results arrive in
                // onRequestSuccess.
                presenter.queryDeviceModel(EquipmentCategoryActivity.this);
                // The spinner closes at once, not when the response arrives.
                refreshLayout.finishRefresh();
            }
        });


        // Choosing a category rebuilds the right pane from the cached lists without a network
        // request.
        adapterLeft.setOnItemClickListener((adapter, view, position) -> {
            for (EquipmentCategoryBean.Data data : dataLeft) {
                data.setSelected(false);
            }
            dataLeft.get(position).setSelected(true);
            adapterLeft.notifyDataSetChanged();

            // This is the same split as in analysisQueryData. The layout manager and adapter are
            // set again on every tap, because the previous tab may have left the other layout in
            // place.
            if (parent.equals("00")) {
                rv_right.setLayoutManager(new LinearLayoutManager(this));
                rv_right.setAdapter(adapterRight);
                // The top edge is checked first, so a list too short to scroll reports only "TOP".
                rv_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        //垂直方向向上滚动false，到达顶部
                        if (!recyclerView.canScrollVertically(-1)){
                            showToast("TOP");

                            //true,可继续滚动
                        }else if (!recyclerView.canScrollVertically(1)){
                            //滚动到底部，无法继续
                            showToast("Bottom");

                        }
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                dataRight.clear();
                // A subcategory belongs to the tapped category when its parent equals that
                // category's code. Its models are those whose type2 equals its parent plus its
                // code; for example, parent "05" and code "02" give "0502".
                for (EquipmentCategoryBean.Data data : datas) {
                    if (data.getKind().equals(kind) && data.getParent().equals(dataLeft.get(position).getCode())) {
                        List<EquipmentCategoryRightBean.Data> datas1 = new ArrayList();
                        for (EquipmentCategoryRightBean.Data datum : dataRights) {
                            if ((data.getParent()+data.getCode()).equals(datum.getType2())){
                                datas1.add(datum);
                            }
                        }
                        // The models are stored on the category bean itself, which is the same
                        // object held in datas.
                        data.setDatas(datas1);
                        dataRight.add(data);
                    }
                }
                adapterRight.setNewData(dataRight);
            } else {
                rv_right.setLayoutManager(new GridLayoutManager(context, 2));
                rv_right.setAdapter(innerAdapter);
                rv_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        //垂直方向向上滚动false，到达顶部
                        if (!recyclerView.canScrollVertically(-1)){
                            showToast("TOP");

                            //true,可继续滚动
                        }else if (!recyclerView.canScrollVertically(1)){
                            //滚动到底部，无法继续
                            showToast("Bottom");

                        }
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                rightBeans.clear();
                for (EquipmentCategoryRightBean.Data datum : dataRights) {
                    // Models match on type1, which is the tapped category's parent plus its code;
                    // for example, parent "01" and code "03" give "0103".
                    String type1 = dataLeft.get(position).getParent() + dataLeft.get(position).getCode();
                    if (datum.getType1().equals(type1)) {
                        rightBeans.add(datum);
                    }
                }
                innerAdapter.setNewData(rightBeans);
            }
        });

        // The grid item's model goes to the register screen under the key DEVICE_MODEL;
        // putSerializable requires that bean to be Serializable.
        innerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_MODEL", rightBeans.get(position));
            openActivity(DeviceRegisterActivity.class, bundle);
        });


    }

    /**
     * Each tab sets its kind and parent pair, moves the highlight and filters the cached data
     * again. num is not updated here, so a later swipe steps from the last swiped position rather
     * than from the tapped tab.
     */
    @OnClick({R.id.back_img, R.id.equipment_category_activity_all, R.id.equipment_category_activity_Security, R.id.equipment_category_activity_facilitate, R.id.equipment_category_activity_healthy, R.id.equipment_category_activity_quality})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.equipment_category_activity_all:
                kind = "2";
                parent = "00";
                changeTextColor(R.id.equipment_category_activity_all);
                analysisQueryData(0);
                break;
            case R.id.equipment_category_activity_Security:
                kind = "1";
                parent = "01";
                changeTextColor(R.id.equipment_category_activity_Security);
                analysisQueryData(0);
                break;
            case R.id.equipment_category_activity_facilitate:
                kind = "1";
                parent = "02";
                changeTextColor(R.id.equipment_category_activity_facilitate);
                analysisQueryData(0);
                break;
            case R.id.equipment_category_activity_healthy:
                kind = "1";
                parent = "03";
                changeTextColor(R.id.equipment_category_activity_healthy);
                analysisQueryData(0);
                break;
            case R.id.equipment_category_activity_quality:
                kind = "1";
                parent = "04";
                changeTextColor(R.id.equipment_category_activity_quality);
                analysisQueryData(0);
                break;
        }
    }

    /**
     * Chooses the handler by request URL. A code of 1 marks success; any other code shows a
     * failure toast and ends the chain, so the type query is sent only after the model list has
     * arrived.
     */
    @Override
    public void onRequestSuccess(String url, String json) {
        switch (url) {
            case "http://iot-server.example/action/device/model/query":
                EquipmentCategoryRightBean bean = JsonUtil.parse(json, EquipmentCategoryRightBean.class);
                if (bean.getCode() == 1) {
                    // No adapter holds this list, so replacing it needs no notify.
                    dataRights = bean.getData();
                    presenter.queryDeviceType(this);
                } else {
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "http://iot-server.example/action/device/type/query":
                if (JsonUtil.parse(json, EquipmentCategoryBean.class).getCode() == 1) {
                    // Only once datas is set can analysisQueryData and the category taps fill the
                    // panes.
                    datas = JsonUtil.parse(json, EquipmentCategoryBean.class).getData();
                    analysisQueryData(0);
                } else {
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Rebuilds both panes from the cached lists for the current kind and parent. positionChoose
     * picks the category that fills the right pane, and every caller passes 0. Nothing happens
     * until datas has arrived.
     */
    public void analysisQueryData(int positionChoose) {
        if (parent.equals("00")) {
            if (datas != null) {
                rv_right.setLayoutManager(new LinearLayoutManager(this));
                rv_right.setAdapter(adapterRight);
                rv_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        //垂直方向向上滚动false，到达顶部
                        if (!recyclerView.canScrollVertically(-1)){
                            showToast("TOP");

                            //true,可继续滚动
                        }else if (!recyclerView.canScrollVertically(1)){
                            //滚动到底部，无法继续
                            showToast("Bottom");

                        }
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                // The lists are cleared in place because the adapters hold these same instances.
                dataLeft.clear();
                dataRight.clear();
                for (EquipmentCategoryBean.Data item:datas){
                    // Left categories are those of the current kind whose parent is the tab's
                    // code, for example kind "1" and parent "02" for the third tab.
                    if (item.getKind().equals(kind)&&item.getParent().equals(parent)){
                        dataLeft.add(item);
                    }
                }
                for (EquipmentCategoryBean.Data data : datas) {
                    // If no category matched, get(positionChoose) throws
                    // IndexOutOfBoundsException; the same is true of get(0) below.
                    if (data.getKind().equals(kind) && data.getParent().equals(dataLeft.get(positionChoose).getCode())) {
                        List<EquipmentCategoryRightBean.Data> datas1 = new ArrayList();
                        for (EquipmentCategoryRightBean.Data datum : dataRights) {
                            if ((data.getParent()+data.getCode()).equals(datum.getType2())){
                                datas1.add(datum);
                            }
                        }
                        data.setDatas(datas1);
                        dataRight.add(data);
                    }
                }
                for (EquipmentCategoryBean.Data datum:dataLeft){
                    datum.setSelected(false);
                }
                // The highlight always goes to the first item, whatever positionChoose is.
                dataLeft.get(0).setSelected(true);
                adapterLeft.setNewData(dataLeft);
                adapterRight.setNewData(dataRight);
            }

        } else {
            if (datas != null) {
                dataLeft.clear();
                rightBeans.clear();
                for (EquipmentCategoryBean.Data item : datas) {
                    if (item.getKind().equals(kind) && item.getParent().equals(parent)) {
                        dataLeft.add(item);
                    }
                }
                for (EquipmentCategoryBean.Data datum:dataLeft){
                    datum.setSelected(false);
                }
                // As in the first branch, at least one category must match the tab or get(0)
                // throws.
                dataLeft.get(0).setSelected(true);
                adapterLeft.setNewData(dataLeft);
                for (EquipmentCategoryRightBean.Data datum : dataRights) {
                    String type1 = dataLeft.get(positionChoose).getParent() + dataLeft.get(positionChoose).getCode();
                    if (datum.getType1().equals(type1)) {
                        rightBeans.add(datum);
                    }
                }
                // A two-column grid replaces the list layout used by the first tab.
                rv_right.setLayoutManager(new GridLayoutManager(context, 2));
                rv_right.setAdapter(innerAdapter);
                rv_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        //垂直方向向上滚动false，到达顶部
                        if (!recyclerView.canScrollVertically(-1)){
                            showToast("TOP");

                        //true,可继续滚动
                        }else if (!recyclerView.canScrollVertically(1)){
                            //滚动到底部，无法继续
                            showToast("Bottom");

                        }
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                innerAdapter.setNewData(rightBeans);
            }
        }

    }

    /**
     * An error from either query only shows the message; the cached lists stay as they were.
     */
    @Override
    public void onRequestError(String error) {
        showToast(error);
    }

    /**
     * Exactly one tab ends up selected; an id outside the five leaves every state unchanged.
     */
    private void changeTextColor(int id) {
        switch (id) {
            case R.id.equipment_category_activity_all:
                tv_all.setSelected(true);
                tv_security.setSelected(false);
                tv_facilitate.setSelected(false);
                tv_healthy.setSelected(false);
                tv_quality.setSelected(false);
                break;
            case R.id.equipment_category_activity_Security:
                tv_all.setSelected(false);
                tv_security.setSelected(true);
                tv_facilitate.setSelected(false);
                tv_healthy.setSelected(false);
                tv_quality.setSelected(false);
                break;
            case R.id.equipment_category_activity_facilitate:
                tv_all.setSelected(false);
                tv_security.setSelected(false);
                tv_facilitate.setSelected(true);
                tv_healthy.setSelected(false);
                tv_quality.setSelected(false);
                break;
            case R.id.equipment_category_activity_healthy:
                tv_all.setSelected(false);
                tv_security.setSelected(false);
                tv_facilitate.setSelected(false);
                tv_healthy.setSelected(true);
                tv_quality.setSelected(false);
                break;
            case R.id.equipment_category_activity_quality:
                tv_all.setSelected(false);
                tv_security.setSelected(false);
                tv_facilitate.setSelected(false);
                tv_healthy.setSelected(false);
                tv_quality.setSelected(true);
                break;
        }
    }


    /**
     * Returning false passes the event on to the tab as well, so its own click still fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * A left swipe moves to the next tab and a right swipe to the previous one, kept within 1 to
     * 5, and the toast shows num before it changes. For example, with num at 2, a swipe from x 300
     * to x 200 moves 100 px left, num becomes 3 and the third tab (kind "1", parent "02") is
     * shown.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // Leftward case: the touch started more than 50 px to the right of where it ended.
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            showToast("" + num);
            // At the last tab num stays at 5, and the reload here runs again in the num == 5
            // branch below.
            if (num == 5) {
                kind = "1";
                parent = "04";
                changeTextColor(R.id.equipment_category_activity_quality);
                analysisQueryData(0);
            } else {
                num++;
            }

            // Applies the tab for the new num; these pairs are the same ones onViewClicked sets.
            if (num == 1) {
                kind = "2";
                parent = "00";
                changeTextColor(R.id.equipment_category_activity_all);
                analysisQueryData(0);
            } else if (num == 2) {
                kind = "1";
                parent = "01";
                changeTextColor(R.id.equipment_category_activity_Security);
                analysisQueryData(0);
            } else if (num == 3) {
                kind = "1";
                parent = "02";
                changeTextColor(R.id.equipment_category_activity_facilitate);
                analysisQueryData(0);
            } else if (num == 4) {
                kind = "1";
                parent = "03";
                changeTextColor(R.id.equipment_category_activity_healthy);
                analysisQueryData(0);
            } else if (num == 5) {
                kind = "1";
                parent = "04";
                changeTextColor(R.id.equipment_category_activity_quality);
                analysisQueryData(0);
            }

        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            showToast("" + num);
            // At the first tab num stays at 1, and the first tab is reloaded here and again in the
            // branch below.
            if (num == 1) {
                kind = "2";
                parent = "00";
                changeTextColor(R.id.equipment_category_activity_all);
                analysisQueryData(0);
            } else {
                num--;
            }

            if (num == 1) {
                kind = "2";
                parent = "00";
                changeTextColor(R.id.equipment_category_activity_all);
                analysisQueryData(0);
            } else if (num == 2) {
                kind = "1";
                parent = "01";
                changeTextColor(R.id.equipment_category_activity_Security);
                analysisQueryData(0);
            } else if (num == 3) {
                kind = "1";
                parent = "02";
                changeTextColor(R.id.equipment_category_activity_facilitate);
                analysisQueryData(0);
            } else if (num == 4) {
                kind = "1";
                parent = "03";
                changeTextColor(R.id.equipment_category_activity_healthy);
                analysisQueryData(0);
            } else if (num == 5) {
                kind = "1";
                parent = "04";
                changeTextColor(R.id.equipment_category_activity_quality);
                analysisQueryData(0);
            }
        }
        // onTouch ignores the detector's result, so this return value has no effect there.
        return false;
    }
}
