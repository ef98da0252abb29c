/*
 * Drives a community home screen with several parts: an indoor and outdoor climate header, a
 * switchable list of the user's homes, an image carousel, and a list of shop entries the user can
 * reorder by long-press drag. setData builds the views and asks the presenter for weather and the
 * home list. The answers come back through onRequestSuccess, keyed by request URL. Indoor readings
 * arrive two ways: rfresh reads the shared Constants.deviceList on every resume, and live String
 * messages arrive through EventBus. Both are filtered by the sensor MACs saved in SPUtils. Shop
 * order is loaded from stored ShopSQLBean rows, applied by sorting, and written back on each drag
 * step.
 */
package com.pellaza.smarthome.ui.fragment.community;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.ibooker.zviewpagerlib.DecoratorLayout;
import cc.ibooker.zviewpagerlib.HolderCreator;
import cc.ibooker.zviewpagerlib.OnItemClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SmartHomeHomeAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.ShopAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.community.ShopBean;
import com.pellaza.smarthome.bean.community.shop.ShopSQLBean;
import com.pellaza.smarthome.bean.smarthome.HomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.WeatherBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.interfaces.AppBarStateChangeListener;
import com.pellaza.smarthome.interfaces.OnGetListListener;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.community.home.CommunityHomeActivity;
import com.pellaza.smarthome.ui.activitys.community.home.shop.CommunityBillActivity;
import com.pellaza.smarthome.ui.activitys.community.home.shop.ShoppingCartActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.AdvertisementActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.HomeSelectSensorActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartCommunityFragment extends BaseFragment implements IBaseView {
    /**
     * Created in setData and passed this fragment as the callback, so both the weather request and
     * the home-list request report back to onRequestSuccess.
     */
    SmartHomePresenter presenter;
    @BindView(R.id.smart_home_fragment_home)
    TextView tv_home;
    @BindView(R.id.smart_home_fragment_pm_indoor)
    TextView tv_pm_indoor;
    @BindView(R.id.smart_home_fragment_temperature_indoor)
    TextView tv_temperature_indoor;
    @BindView(R.id.smart_home_fragment_humidity_indoor)
    TextView tv_humidity_indoor;

    @BindView(R.id.smart_home_fragment_temperature_city)
    TextView tv_city;
    @BindView(R.id.smart_home_fragment_temperature_weather)
    TextView tv_weather;
    @BindView(R.id.smart_home_fragment_temperature_outdoor)
    TextView tv_temperature_outdoor;
    @BindView(R.id.smart_home_fragment_humidity_outdoor)
    TextView tv_humidity_outdoor;
    @BindView(R.id.smart_home_fragment_pm_outdoor)
    TextView tv_pm_outdoor;

    @BindView(R.id.rv_host)
    RecyclerView rv_home;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout abl;
    @BindView(R.id.collapsing_tool_bar_test_ctl)
    CollapsingToolbarLayout ctlb;

    @BindView(R.id.scrollview)
    CoordinatorLayout cl_bg;
    @BindView(R.id.myMainScrollView)
    NestedScrollView nsv_bg;
    @BindView(R.id.smart_community_fragment_decoratorLayout)
    DecoratorLayout decoratorLayout;

    @BindView(R.id.llRank)
    LinearLayout llRank;

    SmartHomeHomeAdapter homeAdapter;
    ShopAdapter adapter;
    /**
     * Shop entries built by getData; onMove saves serial numbers by reading this list after
     * swapping adapter.data, so the stored order follows the drag only while the adapter holds
     * this same list object.
     */
    List<ShopBean> list;
    Unbinder unbinder;
    View view;
    /**
     * Starts true; the collapsed-app-bar listener enables the nested scroll view only while this
     * flag is set.
     */
    private boolean isState=true;
    /**
     * Shared with homeAdapter and refilled in place on each home-list response, so the adapter's
     * reference to it stays valid.
     */
    List<HomeBean.Home> homes =new ArrayList<>();

    /**
     * The id goes into the arguments bundle rather than a constructor, because the framework keeps
     * arguments when it recreates the fragment.
     */
    public static SmartCommunityFragment newInstance(int fragmentID){
        SmartCommunityFragment smartCommunityFragment = new SmartCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentID",fragmentID);
        smartCommunityFragment.setArguments(bundle);
        return smartCommunityFragment;//fragment.setArguments()将fragmentId作为参数传入fragment
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = layoutInflater.inflate(R.layout.fragment_smart_community, viewGroup, false);
        // Every BindView field is null until this bind call; the Unbinder is kept so the bindings
        // can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        // Tying registration to resume and pause means messages only update the fragment while it
        // is in the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The subscriber is sticky, so registering just above can replay the last posted String
        // first; rfresh then writes the cached device values over it where both target the same
        // view.
        rfresh();
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    /**
     * Receives every String posted on the bus, not only sensor messages. Any message whose type is
     * not 2 or 3 is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String msg) {
        SocketObjectBean objectBean = JsonUtil.parse(msg, SocketObjectBean.class);
        // Type 2 is shown as indoor temperature and type 3 as indoor humidity. A data value that
        // is not numeric makes parseDouble throw out of this handler.
        if (objectBean.getType() == 2) {
            String temp = objectBean.getData().toString();
            // Going through a double normalises the text: data "23" becomes 23.0 and is shown as
            // "23.0℃".
            double temperature = Double.parseDouble(temp);
            String s = temperature + "";
            // Only the sensor chosen in SPUtils under SENSOR_TEMP may update the view; readings
            // from other devices are dropped.
            if (objectBean.getMac().equals(SPUtils.getInstance().getString("SENSOR_TEMP"))) {
                tv_temperature_indoor.setText(s + "\u2103");
            }
        } else if (objectBean.getType() == 3) {
            String humid = objectBean.getData().toString();
            double humidity = Double.parseDouble(humid);
            String s2 = humidity + "";
            // Same filter as for temperature, using the MAC stored under SENSOR_HUMI.
            if (objectBean.getMac().equals(SPUtils.getInstance().getString("SENSOR_HUMI"))) {
                tv_humidity_indoor.setText(s2+ "%");
            }
        }
    }

    @Override
    protected void setData(View view) {
        super.setData(view);
        IntentFilter testActionFilter = new IntentFilter();
        testActionFilter.addAction("sample_action");
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        Log.e("screenWidth", "screenWidth*(9/16) = " + screenWidth * (9d / 16d));
        // The carousel height is 9/16 of the screen width, using double division because the
        // integer 9/16 would be 0. For example, 1080 px gives 607.5, which is truncated to 607.
        decoratorLayout.getLayoutParams().height = (int) (screenWidth * (9d / 16d));
        decoratorLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        presenter = new SmartHomePresenter(getContext());

        // Pull-to-refresh and load-more are both off; the layout only wraps the content. clearView
        // turns refresh off again after each drag.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        rv_home.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new SmartHomeHomeAdapter(R.layout.smart_home_host, homes);
        rv_home.setAdapter(homeAdapter);
        homeAdapter.setNewData(homes);

        // The callback reads the adapter field only when a drag happens, so it can be built before
        // the adapter exists. It is attached to rv_menu only after that list has its adapter.
        ItemTouchHelper itemTouchHelper = bindSwipeRecyclerView();
        list = new ArrayList<>();
        // Before any home has been picked, this shows whatever SPUtils returns for a missing key.
        tv_home.setText(SPUtils.getInstance().getString("HOME_NAME"));

        adapter = new ShopAdapter(R.layout.menu_item, list);
        rv_menu.setAdapter(adapter);

        itemTouchHelper.attachToRecyclerView(rv_menu);
        // Adds the six fixed entries at once, then reorders them asynchronously once the stored
        // order has loaded.
        getData();

        /*启动轮播图客户端*/
        List<Integer> mListViewData = new ArrayList<>();
        // One drawable per carousel page. Their order fixes which page the click handler treats as
        // position 0 or 1.
        mListViewData.add(R.mipmap.shangpin);
        mListViewData.add(R.mipmap.fuwu);
        mListViewData.add(R.mipmap.chuxiao);
        decoratorLayout.init(new HolderCreator<ImageViewHolder>() {
            @Override
            public ImageViewHolder createHolder() {
                return new ImageViewHolder();
            }
        }, mListViewData)
                .setPageIndicator(R.mipmap.icon_selected, R.mipmap.icon_normal)//设置指示器
                .setDuration(3000L)//动画时间
                .setPageIndicatorAlign(DecoratorLayout.PageIndicatorAlign.ALIGN_PARENT_RIGHT)//设置指示器对齐方式
                .setPointViewVisible(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // Pages 0 and 1 open the advertisement screen with their URL under the key
                        // "advertisement"; page 2 and any other position do nothing.
                        if (position==0) {
                            Bundle b = new Bundle();
                            b.putSerializable("advertisement", "http://www.10086.cn/5Gplus/?WT.mc_id=k1CkqpIw9LJtpaiOTCdM");
                            openActivity(AdvertisementActivity.class, b);
                        } else if (position==1){
                            Bundle b = new Bundle();
                            b.putSerializable("advertisement", "http://mall.10010.com/static/homepage/subjectpage/59800000372543.html");
                            openActivity(AdvertisementActivity.class, b);
                        }
                    }
                })
                .start();
        /*轮播图客户端监听*/
        decoratorLayout.setOnViewPagerChangeListener(new DecoratorLayout.OnViewPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
        // HOME_STREET holds comma-separated parts and needs at least three, or indexing throws.
        // Given "A,B,C", the city label shows "B" and all three parts go to the weather request.
        String street = SPUtils.getInstance().getString("HOME_STREET");
        if (!TextUtils.isEmpty(street)) {
            String[] split = street.split(",");
            tv_city.setText(split[1]);
            presenter.getWeatherData(split[0], split[1], split[2], this);
        }


        // Only entries with a non-empty web URL open the detail screen, so tapping the two entries
        // added with "" does nothing.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!TextUtils.isEmpty(list.get(position).getWebUrl())) {
                Bundle b = new Bundle();
                b.putSerializable("SHOP_ITEM", list.get(position));
                openActivityForResult(CommunityHomeActivity.class, b);
            }
        });
        // The answer arrives in onRequestSuccess under the home-list URL and replaces the homes
        // list.
        presenter.getFamily(this);
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);

        homeAdapter.setOnItemClickListener(new SmartHomeHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SmartHomeHomeAdapter.ViewName viewName, int position) {
                // Only taps on the home-name view act. Picking a home hides the panel, then saves
                // the home's name, id and street to SPUtils and the MyApplication statics.
                if (view.getId() == R.id.smart_home_host_name) {
                    llRank.setVisibility(View.GONE);
                    Log.i("HOMEid", "onItemClick: "+ homes.get(position).getId());
                    SPUtils.getInstance().put("HOME_NAME", homes.get(position).getName());
                    SPUtils.getInstance().put("HOME_ID", homes.get(position).getId());
                    SPUtils.getInstance().put("HOME_STREET", homes.get(position).getStreet());
                    MyApplication.homeId = homes.get(position).getId();
                    // deviceId is given the home id as well, so code reading either static gets
                    // the same value.
                    MyApplication.deviceId = homes.get(position).getId();
                    // Weather is not requested again here; the newly saved street is only used the
                    // next time setData runs.
                    tv_home.setText(homes.get(position).getName());

                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        abl.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                Log.d("STATE", state.name());

                // Only the collapsed state does anything; the other states are only logged.
                if(state == State.COLLAPSED){
                    if(isState){
                        nsv_bg.setEnabled(true);
                    }

                    //折叠状态
                }
            }
        });

    }

    @OnClick({R.id.smart_home_fragment_science, R.id.smart_home_fragment_home,
              R.id.smart_community_fragment_shopping, R.id.smart_community_fragment_bill,R.id.llRank_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.smart_home_fragment_home:
                // The home-name label opens the home picker panel, sliding it in with the
                // dialog_top_in animation before showing it.
                Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.dialog_top_in);
                llRank.startAnimation(animation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:

                llRank.setVisibility(View.GONE);
                break;
            case R.id.smart_community_fragment_shopping:
                openActivity(ShoppingCartActivity.class);
                break;
            case R.id.smart_community_fragment_bill:
                openActivity(CommunityBillActivity.class);
                break;
            case R.id.smart_home_fragment_science:
                // The sensor selection screen needs at least one known device, so an empty
                // Constants.deviceList shows a toast instead.
                if (Constants.deviceList.size()>0) {
                    openActivity(HomeSelectSensorActivity.class);
                }else {
                    showToast("暂无设备信息请刷新后重试!");
                }
                break;
        }
    }
    /**
     * Repaints indoor temperature and humidity from the shared device list. If several devices
     * match the stored MAC, the last one in the list wins.
     */
    public void rfresh(){
        for (int i = 0; i < Constants.deviceList.size(); i++) {
            // A device with an empty status1 is skipped entirely, including its humidity in
            // status2.
            if (!TextUtils.isEmpty(Constants.deviceList.get(i).getStatus1())) {
                // With no temperature sensor chosen, only the unit is shown. Otherwise the device
                // whose MAC matches shows its status1, so "24.5" becomes "24.5℃".
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("SENSOR_TEMP"))) {
                    tv_temperature_indoor.setText("\u2103");
                } else if (Constants.deviceList.get(i).getMacAddress().equals(SPUtils.getInstance().getString("SENSOR_TEMP"))) {
                    if (TextUtils.isEmpty(Constants.deviceList.get(i).getStatus1())) {
                        tv_temperature_indoor.setText("\u2103");
                    } else {
                        tv_temperature_indoor.setText(Constants.deviceList.get(i).getStatus1() + "\u2103");
                    }
                }
                // Humidity follows the same pattern, using the SENSOR_HUMI MAC and the device's
                // status2.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("SENSOR_HUMI"))) {
                    tv_humidity_indoor.setText("%");
                } else if (Constants.deviceList.get(i).getMacAddress().equals(SPUtils.getInstance().getString("SENSOR_HUMI"))) {
                    if (TextUtils.isEmpty(Constants.deviceList.get(i).getStatus2())) {
                        tv_humidity_indoor.setText("%");
                    } else {
                        tv_humidity_indoor.setText(Constants.deviceList.get(i).getStatus2() + "%");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestSuccess(String s, String s1) {
        // s is the request URL and s1 is the JSON response body; responses for any other URL are
        // ignored.
        switch (s) {
            case "http://pc.smarthome-cloud.example/action/weather/address": {
                WeatherBean weatherBean = JsonUtil.parse(s1, WeatherBean.class);
                tv_weather.setText(weatherBean.getData().getWeather());
                tv_temperature_outdoor.setText(weatherBean.getData().getTemp() + "\u2103");
                // The outdoor temperature and sunrise and sunset values are also saved to SPUtils,
                // not only shown.
                SPUtils.getInstance().put("OUTDOOR_TEMP", weatherBean.getData().getTemp());
                // Humidity is shown as returned, with no unit added.
                tv_humidity_outdoor.setText(weatherBean.getData().getHumidity());
                tv_pm_outdoor.setText(weatherBean.getData().getPm() + "PM");

                SPUtils.getInstance().put("sunBegin", weatherBean.getData().getSunBegin());
                SPUtils.getInstance().put("sunEnd", weatherBean.getData().getSunEnd());
                break;
            }
            case "http://pc.smarthome-cloud.example/action/home/list": {
                HomeBean homeBean = JsonUtil.parse(s1, HomeBean.class);
                // The home list is accepted only when the response code string ends with the digit
                // 1; otherwise the current homes stay on screen.
                if (homeBean.getCode().endsWith("1")) {
                    homes.clear();
                    homes.addAll(homeBean.getHome());
                    homeAdapter.setNewData(homes);
                }
            }
        }
    }

    /**
     * Errors are ignored, so the views keep whatever they showed before the failed request.
     */
    @Override
    public void onRequestError(String s) {

    }

    /**
     * The carousel calls createView once per page and then UpdateUI for it, so the holder keeps
     * its ImageView between the two calls.
     */
    private class ImageViewHolder implements cc.ibooker.zviewpagerlib.Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(getContext());
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            // data is a drawable resource id taken from the carousel's list.
            imageView.setBackgroundResource(data);
        }
    }

    /**
     * Builds six fixed shop entries, all at position 0, then applies the stored serial numbers and
     * sorts by them.
     */
    public void getData() {

        ShopBean bean = new ShopBean();
        bean.setName("张仲景大药房");
        bean.setWebUrl("https://zhangzhongjingdyf.yao.95095.com/");
        bean.setImgUrl(R.mipmap.azzj);
        bean.setPosition(0);
        list.add(bean);
        ShopBean bean2 = new ShopBean();
        bean2.setName("丹尼斯超市");
        bean2.setWebUrl("http://www.dennis.com.cn/bh/index.jhtml");
        bean2.setImgUrl(R.mipmap.adns);
        bean2.setPosition(0);
        list.add(bean2);
        ShopBean bean8 = new ShopBean();
        bean8.setName("福奈特干洗");
        bean8.setWebUrl("http://www.fornet.com.cn/index.php/cms/list-16.html");
        bean8.setImgUrl(R.mipmap.afnt);
        bean8.setPosition(0);
        list.add(bean8);
        ShopBean bean7 = new ShopBean();
        bean7.setName("翰皇擦鞋");
        bean7.setWebUrl("http://www.dailyshine.com.cn/");
        bean7.setImgUrl(R.mipmap.ahhcx);
        bean7.setPosition(0);
        list.add(bean7);
        ShopBean bean5 = new ShopBean();
        bean5.setName("生鲜传奇");
        bean5.setWebUrl("");
        bean5.setImgUrl(R.mipmap.asxcq);
        bean5.setPosition(0);
        list.add(bean5);

        ShopBean bean6 = new ShopBean();
        bean6.setName("依声来水站");
        bean6.setWebUrl("");
        bean6.setImgUrl(R.mipmap.aylssz);
        bean6.setPosition(0);
        list.add(bean6);
        // onPostExecute runs this callback on the main thread, so the list can be sorted and
        // handed to the adapter directly.
        getData(new OnGetListListener<ShopSQLBean>() {
            @Override
            public void getData(List<ShopSQLBean> list2) {
                for (ShopBean shopBean : list) {
                    for (ShopSQLBean shopBeanSql : list2) {
                        // Matching is by name. If several stored rows share a name, the last one
                        // in list2 sets the position.
                        if (shopBeanSql.getName().equals(shopBean.getName())) {
                            shopBean.setPosition(shopBeanSql.getSerialNumber());
                        }
                    }
                }

                for (ShopBean shopBean : list) {
                    Log.e("BaseFragment", "getData: " + shopBean.getPosition());
                }
                // The sort is ascending and stable. For example, if stored rows give the first
                // entry 1 and the second 0, and the rest have no row and keep 0, the order becomes
                // second, third to sixth, first.
                Collections.sort(list, new Comparator<ShopBean>() {
                    @Override
                    public int compare(ShopBean o1, ShopBean o2) {
                        int num1 = o1.getPosition();
                        int num2 = o2.getPosition();
                        return (num1 - num2);
                    }
                });
                adapter.setNewData(list);
            }
        });
    }


    /**
     * Reads every stored ShopSQLBean row off the main thread and passes the result to the listener
     * on the main thread.
     */
    public void getData(final OnGetListListener<ShopSQLBean> onGetListListener) {

        new AsyncTask<Void, Void, List<ShopSQLBean>>() {

            @Override
            protected List<ShopSQLBean> doInBackground(Void... params) {
                List<ShopSQLBean> shopSQLBeans = ShopSQLBean.listAll(ShopSQLBean.class);
                return shopSQLBeans;
            }

            @Override
            protected void onPostExecute(List<ShopSQLBean> data) {
                super.onPostExecute(data);
                onGetListListener.getData(data);
            }
        }.execute();
    }


    /**
     * Builds the drag-to-reorder callback: long-press starts a drag and swiping is disabled.
     */
    public ItemTouchHelper bindSwipeRecyclerView() {

        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                //首先回调的方法 返回int表示是否监听该方向
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // A grid can be dragged in all four directions; any other layout manager allows
                // only up and down.
                if (layoutManager instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//拖拽
                    final int swipeFlags = 0;//侧滑删除
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//拖拽
                    final int swipeFlags = 0;//侧滑删除
                    return makeMovementFlags(dragFlags, swipeFlags);

                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                //滑动事件
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moving one step at a time shifts the items in between by one instead of
                // exchanging only the two ends. For example, moving index 1 to 3 in [A,B,C,D]
                // swaps 1↔2 and then 2↔3, giving [A,C,D,B].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.data, i, i + 1);
                        //集合交换方式
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.data, i, i - 1);
                    }
                }

                // Every move step saves a fresh row for each entry, with its current index as the
                // serial number, so a long drag saves many times.
                for (int i = 0; i < list.size(); i++) {
                    Log.e("设备列表界面", "devices: " + list.get(i).getName());
                    ShopSQLBean shopSQLBean = new ShopSQLBean();
                    shopSQLBean.setName(list.get(i).getName());
                    shopSQLBean.setSerialNumber(i);
                    shopSQLBean.save();
                }
                // notifyItemMoved uses the original positions, which matches the step-by-step
                // shift performed above.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;//此方法已满足拖动数据交换并显示

            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                //侧滑删除
                Log.e("hsjkkk", "拖拽完成 方向" + direction);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                //是否支持拖拽
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                Log.e("hsjkkk", "onSelectedChanged()");
                //选中状态改变回调
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_black_10);

                    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    // 震动时长，单位毫秒
                    v.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //恢复正常时的一些回调
                Log.e("hsjkkk", "clearView()");
                // Puts back the normal outline. Rebinding every row afterwards keeps the shown
                // positions in line with the reordered data.
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                smartRefreshLayout.setEnableRefresh(false);
                adapter.notifyDataSetChanged();

            }
        });
    }
}
