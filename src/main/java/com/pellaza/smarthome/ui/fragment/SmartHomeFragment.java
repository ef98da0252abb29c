/*
 * Drives the smart-home main screen: it shows the current home's name, indoor and outdoor
 * readings, an image carousel, a drop-down home list and a four-page pager (recommend, device,
 * scene, room). A pull-to-refresh, started automatically on every resume, sends requests through
 * SmartHomePresenter, and each reply returns to onRequestSuccess, which tells them apart by URL.
 * The device-model reply leads to a home-data request. The home-list reply picks the current home
 * and then requests its data and weather. The home-data reply fills the global lists in Constants
 * and enriches each device with its model fields. The chosen home is shared through SPUtils
 * preferences (HOME_ID, HOME_NAME, HOME_STREET, ROLE, sensor MACs) and MyApplication static
 * fields. setListener uses vp and homeAdapter, which setData creates, so setData must run first.
 */
package com.pellaza.smarthome.ui.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.ibooker.zviewpagerlib.DecoratorLayout;
import cc.ibooker.zviewpagerlib.Holder;
import cc.ibooker.zviewpagerlib.HolderCreator;
import cc.ibooker.zviewpagerlib.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SmartHomeHomeAdapter;
import com.pellaza.smarthome.aip.asrwakeup3.recog.ActivityUiDialog;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.HomeBean;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.WeatherBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.interfaces.AppBarStateChangeListener;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.myview.ViewPagerForScrollView;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.AdvertisementActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.EquipmentCategoryActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.HomeSelectSensorActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.AddRoomActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.SmartMineActivity;
import com.pellaza.smarthome.ui.fragment.smarthome.SceneAutomaticAndManualFragment;
import com.pellaza.smarthome.ui.fragment.smarthome.SmartHomeDeviceFragment;
import com.pellaza.smarthome.ui.fragment.smarthome.SmartHomeRecommendsFragment;
import com.pellaza.smarthome.ui.fragment.smarthome.SmartHomeRoomFragment;
import com.pellaza.smarthome.utils.FragmentUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.StringExp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeFragment extends BaseFragment implements IBaseView {

    public static final String ACTION_LAYOUT_PARAMS = "layOut_vieWP1ger";

    /**
     * Each page header is a text plus an indicator image; changeTextColor marks one text as
     * selected and shows only that header's image.
     */
    @BindView(R.id.smart_home_fragment_recommend)
    TextView tvRecommend;
    @BindView(R.id.smart_home_fragment_recommend_img)
    ImageView imgRecommend;
    @BindView(R.id.smart_home_fragment_device)
    TextView tvDevice;
    @BindView(R.id.smart_home_fragment_device_img)
    ImageView imgDevice;
    @BindView(R.id.smart_home_fragment_scene)
    TextView tvScene;
    @BindView(R.id.smart_home_fragment_scene_img)
    ImageView imgScene;
    @BindView(R.id.smart_home_fragment_room)
    TextView tvRoom;
    @BindView(R.id.smart_home_fragment_room_img)
    ImageView imgRoom;
    /**
     * Avatar image, filled from the stored login result in onResume; tapping it opens the mine
     * screen.
     */
    @BindView(R.id.smart_home_fragment_img_setting)
    CircleImageView user_icon;
    @BindView(R.id.smart_home_fragment_add)
    ImageView ivAdd;
    @BindView(R.id.smart_home_fragment_home)
    TextView tv_home;
    @BindView(R.id.llRank_close)
    ImageView llRank_close;
    /**
     * Drop-down panel holding the home list rv_home; it slides in when the home name is tapped and
     * hides on close or when a home is picked.
     */
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.rv_host)
    RecyclerView rv_home;

    @BindView(R.id.smart_home_fragment_assistant)
    ImageView iv_assistant;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Indoor values are written by Evn and analysisHomeData; outdoor values are written by the
     * weather reply in onRequestSuccess.
     */
    @BindView(R.id.smart_home_fragment_pm_indoor)
    TextView tv_pm_indoor;
    @BindView(R.id.smart_home_fragment_humidity_indoor)
    TextView tv_humidity_indoor;
    @BindView(R.id.smart_home_fragment_temperature_indoor)
    TextView tv_temperature_indoor;
    @BindView(R.id.smart_home_fragment_pm_outdoor)
    TextView tv_pm_outdoor;
    @BindView(R.id.smart_home_fragment_humidity_outdoor)
    TextView tv_humidity_outdoor;
    @BindView(R.id.smart_home_fragment_temperature_weather)
    TextView tv_weather;
    @BindView(R.id.smart_home_fragment_temperature_outdoor)
    TextView tv_temperature_outdoor;
    @BindView(R.id.smart_home_fragment_temperature_city)
    TextView tv_city;
    @BindView(R.id.smart_home_fragment_ll_top)
    LinearLayout ll_top;


    @BindView(R.id.myMainScrollView)
    NestedScrollView nsv_bg;
    @BindView(R.id.scrollview)
    CoordinatorLayout cl_bg;
    @BindView(R.id.smart_home_fragment_decoratorLayout)
    DecoratorLayout decoratorLayout;
    @BindView(R.id.collapsing_tool_bar_test_ctl)
    CollapsingToolbarLayout ctlb;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout abl;
    @BindView(R.id.smart_home_fragment_tab)
    LinearLayout ll_tab;

    @BindView(R.id.smart_home_fragments)
    RelativeLayout rv_bg;

    /**
     * Binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Created in setData; every request passes this fragment as the IBaseView, so replies come
     * back through onRequestSuccess or onRequestError.
     */
    SmartHomePresenter presenter;
    /**
     * Devices whose type2 is "0401", rebuilt on each home-data reply and searched for the host of
     * the current home.
     */
    List<SmartHomeBean.Device> hosts = new ArrayList<>();
    SmartHomeHomeAdapter homeAdapter;
    /**
     * Backing list of homeAdapter, replaced on each home-list reply; the item click listener and
     * both switch methods index into it by position.
     */
    List<HomeBean.Home> homes = new ArrayList<>();

    private FragmentAdapter mFragmentAdapter;
    /**
     * Looked up by id in setData rather than bound, and used by the page listener, the header
     * clicks and analysisHomeData.
     */
    private ViewPagerForScrollView vp;

    /**
     * Pager adapter over a fixed list: getItem hands back the prebuilt instances, so each page's
     * object is the same one held in the page fields below.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // The caller's list is kept by reference, not copied, so the adapter sees
            // mFragmentList itself.
            this.fragmentList = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


    /**
     * Each page is also stored in mFragmentList at the index shown by its newInstance argument;
     * onPageSelected, changeTextColor and analysisHomeData call rfresh on them by that index.
     */
    private SmartHomeRecommendsFragment zeroFragment;
    private SmartHomeDeviceFragment oneFragment;
    private SceneAutomaticAndManualFragment twoFragment;
    private SmartHomeRoomFragment thrFragment;

    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Nothing in this class changes it from true, so the app bar checks depend only on the
     * reported state.
     */
    private boolean isState = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View conentView = inflater.inflate(R.layout.fragment_smart_home, container, false);
        unbinder = ButterKnife.bind(this, conentView);
        // EventBus refuses to register the same subscriber twice, and the view can be recreated
        // while this fragment instance, and its subscription, stays alive until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return conentView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register, so the subscription covers every view this instance
        // creates.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky delivery hands over the last posted String right after registering, and MAIN delivery
     * lets it touch views. Type 2 carries a temperature and type 3 a humidity. Each is shown only
     * when the message MAC equals the sensor MAC stored under SENSOR_TEMP or SENSOR_HUMI. With
     * "#.0", 23.456 gives "23.5℃" and 0.5 gives ".5℃", because "#" prints no leading zero.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        SocketObjectBean objectData = JsonUtil.parse(message, SocketObjectBean.class);
        if (objectData.getType() == 2) {
            // The payload must be numeric text; anything else makes parseDouble throw before the
            // MAC check.
            double temperature = Double.parseDouble(objectData.getData().toString());
            String s = temperature + "";
            if (objectData.getMac().equals(SPUtils.getInstance().getString("SENSOR_TEMP"))) {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                tv_temperature_indoor.setText(decimalFormat.format(Double.parseDouble(s)) + "℃");
            }
        } else if (objectData.getType() == 3) {
            double humidity = Double.parseDouble(objectData.getData().toString());
            String h = humidity + "";
            if (objectData.getMac().equals(SPUtils.getInstance().getString("SENSOR_HUMI"))) {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                tv_humidity_indoor.setText(decimalFormat.format(Double.parseDouble(h)) + "%");
            }
        }
    }


    @Override
    protected void setData(View view) {
        super.setData(view);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("smarthome_action");

        // Physical screen width in pixels; for example, a width of 1080 gives a banner height of
        // 607.5, cast down to 607 below.
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // banner height keeps a 16:9 ratio to the screen width
        double screenHeight = screenWidth * 0.5625;
        Log.e("screenWidth", "screenWidth*(9/16) = " + screenHeight);

        // The cast truncates the fractional pixel; the width then fills the parent.
        decoratorLayout.getLayoutParams().height = (int) screenHeight;
        decoratorLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        presenter = new SmartHomePresenter(getContext());

        vp = (ViewPagerForScrollView) view.findViewById(R.id.mainViewPager);//首页的viewpager，放置推荐，设备，场景，房间四个页面

        //设置viewpager的内容页面
        // The pages the child manager restored (after a rotation) are the ones the pager shows.
        FragmentManager pages = getChildFragmentManager();
        // The casts assume whatever restoredOr returns for each position is that page's own class.
        zeroFragment = (SmartHomeRecommendsFragment) FragmentUtils.restoredOr(pages, R.id.mainViewPager, 0, SmartHomeRecommendsFragment.newInstance(0));       //  推荐页面
        oneFragment = (SmartHomeDeviceFragment) FragmentUtils.restoredOr(pages, R.id.mainViewPager, 1, SmartHomeDeviceFragment.newInstance(1));                //  设备页面
        twoFragment = (SceneAutomaticAndManualFragment) FragmentUtils.restoredOr(pages, R.id.mainViewPager, 2, SceneAutomaticAndManualFragment.newInstance(2)); //  场景页面
        thrFragment = (SmartHomeRoomFragment) FragmentUtils.restoredOr(pages, R.id.mainViewPager, 3, SmartHomeRoomFragment.newInstance(3));                    //  房间页面

        // List order fixes the page index: 0 recommend, 1 device, 2 scene, 3 room, matching the
        // header clicks and the casts in changeTextColor.
        mFragmentList.add(zeroFragment);
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(thrFragment);

        mFragmentAdapter = new FragmentAdapter(pages, mFragmentList);
        // With only four pages, a limit of 4 keeps every page alive, so the page fields always
        // refer to live fragments when rfresh is called.
        vp.setOffscreenPageLimit(4);
        vp.setAdapter(mFragmentAdapter);
        vp.setCurrentItem(0);
        // Starts the header state in line with page 0; later changes come from changeTextColor.
        tvRecommend.setSelected(true);

        rv_home.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same homes list goes to the constructor and to setNewData, so later clear and addAll
        // calls on homes change what the adapter holds.
        homeAdapter = new SmartHomeHomeAdapter(R.layout.smart_home_host, homes);
        rv_home.setAdapter(homeAdapter);
        homeAdapter.setNewData(homes);
        // Only pull-to-refresh is used; onLoadMore simply ends the gesture.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored login result is parsed on every resume; the avatar is loaded only when its
        // URL text is non-empty.
        LoginBean login_bean = JsonUtil.parse(SPUtils.getInstance().getString("LOGIN_RESULT"), LoginBean.class);
        if (!TextUtils.isEmpty(login_bean.getUser().getAvatar())) {
            Glide.with(this).load(login_bean.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(user_icon);
        }
        // Starting a refresh calls the onRefresh listener set in setListener, so every resume
        // reloads models, homes and weather.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Starts the device-model query; a successful reply then requests home data for
     * MyApplication.homeId.
     */
    public void refresh() {
        presenter.queryDeviceModel(this);
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);
        // position and vp.getCurrentItem() agree here. changeTextColor already calls rfresh on the
        // selected page, so the chain below runs it a second time.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                vp.resetHeight(position);
                changeTextColor(position);
                if (vp.getCurrentItem() == 0) {
                    zeroFragment.rfresh();
                } else if (vp.getCurrentItem() == 1) {
                    oneFragment.rfresh();
                } else if (vp.getCurrentItem() == 2) {
                    twoFragment.rfresh();
                } else if (vp.getCurrentItem() == 3) {
                    thrFragment.rfresh();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The three requests are sent independently, and finishRefresh runs at once, so the
        // spinner stops before any reply has arrived.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                presenter.getFamily(SmartHomeFragment.this);
                getWeatherData();
                refreshLayout.finishRefresh();
            }
        });

        // Only a tap on the home-name view acts. The chosen home is copied into preferences before
        // getWeatherData, because that method reads HOME_STREET. ROLE becomes "1" when the stored
        // USER_ID equals the home's owner and "0" otherwise, and "0" later blocks the add button.
        homeAdapter.setOnItemClickListener(new SmartHomeHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SmartHomeHomeAdapter.ViewName viewName, int position) {
                switch (view.getId()) {
                    case R.id.smart_home_host_name:
                        llRank.setVisibility(View.GONE);
                        Log.i("HOMEid", "onItemClick: " + homes.get(position).getId());
                        presenter.getHomeData(homes.get(position).getId(), SmartHomeFragment.this);
                        SPUtils.getInstance().put("HOME_NAME", homes.get(position).getName());
                        SPUtils.getInstance().put("HOME_ID", homes.get(position).getId());
                        SPUtils.getInstance().put("HOME_STREET", homes.get(position).getStreet());
                        if (SPUtils.getInstance().getString("USER_ID").equals(homes.get(position).getOwner())) {
                            SPUtils.getInstance().put("ROLE", "1");
                        } else {
                            SPUtils.getInstance().put("ROLE", "0");
                        }
                        MyApplication.homeId = homes.get(position).getId();
                        // deviceId briefly holds the home id; analysisHomeData replaces it with
                        // the host device id once home data arrives.
                        MyApplication.deviceId = homes.get(position).getId();
                        tv_home.setText(homes.get(position).getName());
                        getWeatherData();
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // The assistant icon is hidden both when the bar is fully expanded and when it is
        // collapsed; the nested scroll view is enabled only on collapse, and other states change
        // nothing.
        abl.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                //折叠状态下可以分别处理各布局的显示动画
                Log.d("STATE", state.name());
                if (state == State.EXPANDED && isState) {
                    iv_assistant.setVisibility(View.GONE);
                    //展开状态
                } else if (state == State.COLLAPSED && isState) {
                    nsv_bg.setEnabled(true);
                    iv_assistant.setVisibility(View.GONE);
                    //折叠状态

                }
            }
        });

        // Carousel images in display order; the click listener uses these positions.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.mipmap.guide1);
        integerList.add(R.mipmap.guide2);
        integerList.add(R.mipmap.guide3);
        integerList.add(R.mipmap.guide4);

        decoratorLayout.init(new HolderCreator<ImageViewHolder>() {
            @Override
            public ImageViewHolder createHolder() {
                return new ImageViewHolder();
            }
        }, integerList).setPageIndicator(R.mipmap.icon_selected, R.mipmap.icon_normal)
                .setDuration(3000)
                .setPageIndicatorAlign(DecoratorLayout.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPointViewVisible(true).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Only the first two slides open AdvertisementActivity, passing a web address
                // under the "advertisement" key; taps on slides 2 and 3 do nothing.
                if (position == 0) {
                    Bundle b4 = new Bundle();
                    b4.putSerializable("advertisement", "http://www.10086.cn/5Gplus/?WT.mc_id=k1CkqpIw9LJtpaiOTCdM");
                    openActivity(AdvertisementActivity.class, b4);
                } else if (position == 1) {
                    Bundle b4 = new Bundle();
                    b4.putSerializable("advertisement", "http://mall.10010.com/static/homepage/subjectpage/59800000372543.html");
                    openActivity(AdvertisementActivity.class, b4);
                }

            }
        }).start();

        decoratorLayout.setOnViewPagerChangeListener(new DecoratorLayout.OnViewPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Each holder owns one ImageView made in createView; UpdateUI writes into that view, so
     * createView must run first for the same holder.
     */
    private class ImageViewHolder implements Holder<Integer> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(getContext());
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // data is a drawable resource id from integerList, used as the view's background.
            imageView.setBackgroundResource(data);
        }
    }


    /**
     * Header taps only move the pager; onPageSelected then updates the header state and refreshes
     * the page.
     */
    @OnClick({R.id.smart_home_fragment_recommend, R.id.smart_home_fragment_device, R.id.smart_home_fragment_room,
            R.id.smart_home_fragment_scene, R.id.smart_home_fragment_img_setting, R.id.smart_home_fragment_add,
            R.id.smart_home_fragment_assistant, R.id.smart_home_fragment_home, R.id.llRank_close,R.id.smart_home_fragment_science})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.smart_home_fragment_home:
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_top_in);
                llRank.startAnimation(animation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.smart_home_fragment_assistant:
                openActivity(ActivityUiDialog.class);
                break;
            case R.id.smart_home_fragment_recommend:
                vp.setCurrentItem(0, true);
                break;
            case R.id.smart_home_fragment_device:
                vp.setCurrentItem(1, true);
                break;
            case R.id.smart_home_fragment_scene:
                vp.setCurrentItem(2, true);
                break;
            case R.id.smart_home_fragment_room:
                vp.setCurrentItem(3, true);
                break;
            case R.id.smart_home_fragment_add:
                // Any ROLE other than "0" may add. The action depends on the page: 0 opens the
                // equipment category, 2 opens add room, and pages 1 and 3 do nothing.
                if (!SPUtils.getInstance().getString("ROLE").equals("0")) {
                    int current =vp.getCurrentItem();
                    if(current==0){
                        openActivity(EquipmentCategoryActivity.class);
                    }else if(current==2){
                        openActivity(AddRoomActivity.class);
                    }
                } else {
                    showToast("您无操作权限!");
                }
                break;
            case R.id.smart_home_fragment_img_setting:
                openActivity(SmartMineActivity.class);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            case R.id.smart_home_fragment_science:
                // Constants.deviceList is filled by analysisHomeData, so the sensor picker opens
                // only after home data has loaded with at least one device.
                if(Constants.deviceList.size()>0){
                    openActivity(HomeSelectSensorActivity.class);

                }else{
                    showToast("暂无设备信息请刷新后重试!");
                }
                break;
        }
    }


    /**
     * HOME_STREET must be comma-separated with at least three parts. For example, "A,B,C,D" shows
     * "B" as the city and requests weather for ("A","B","C"); fewer than three parts make the
     * indexing throw. An empty value skips the request.
     */
    public void getWeatherData() {
        String home_street = SPUtils.getInstance().getString("HOME_STREET");
        Log.e("BaseFragment", "getWeatherData: " + home_street);
        if (!TextUtils.isEmpty(home_street)) {
            String[] home_adds = home_street.split(",");
            tv_city.setText(home_adds[1]);
            presenter.getWeatherData(home_adds[0], home_adds[1], home_adds[2], this);
        }
    }


    /**
     * Exactly one header ends up selected, with only its image visible, and that page is
     * refreshed; positions outside 0 to 3 change nothing.
     */
    private void changeTextColor(int position) {
        if (position == 0) {
            tvRecommend.setSelected(true);
            tvDevice.setSelected(false);
            tvScene.setSelected(false);
            tvRoom.setSelected(false);
            imgRecommend.setVisibility(View.VISIBLE);
            imgDevice.setVisibility(View.INVISIBLE);
            imgScene.setVisibility(View.INVISIBLE);
            imgRoom.setVisibility(View.INVISIBLE);
            ((SmartHomeRecommendsFragment)(mFragmentList.get(0))).rfresh();
        } else if (position == 1) {
            tvRecommend.setSelected(false);
            tvDevice.setSelected(true);
            tvScene.setSelected(false);
            tvRoom.setSelected(false);
            imgRecommend.setVisibility(View.INVISIBLE);
            imgDevice.setVisibility(View.VISIBLE);
            imgScene.setVisibility(View.INVISIBLE);
            imgRoom.setVisibility(View.INVISIBLE);
            ((SmartHomeDeviceFragment)(mFragmentList.get(1))).rfresh();
        } else if (position == 2) {
            tvRecommend.setSelected(false);
            tvDevice.setSelected(false);
            tvScene.setSelected(true);
            tvRoom.setSelected(false);
            imgRecommend.setVisibility(View.INVISIBLE);
            imgDevice.setVisibility(View.INVISIBLE);
            imgScene.setVisibility(View.VISIBLE);
            imgRoom.setVisibility(View.INVISIBLE);
            ((SceneAutomaticAndManualFragment)(mFragmentList.get(2))).rfresh();
        } else if (position == 3) {
            tvRecommend.setSelected(false);
            tvDevice.setSelected(false);
            tvScene.setSelected(false);
            tvRoom.setSelected(true);
            imgRecommend.setVisibility(View.INVISIBLE);
            imgDevice.setVisibility(View.INVISIBLE);
            imgScene.setVisibility(View.INVISIBLE);
            imgRoom.setVisibility(View.VISIBLE);
            ((SmartHomeRoomFragment)(mFragmentList.get(3))).rfresh();
        }
    }


    /**
     * Flattens nested JSON objects into map by recursion. Text without ':' counts as a leaf and
     * returns true, so the caller stores its key; a parsed object returns false, so its own key is
     * left out. For example, {"a":{"b":1},"c":2} yields {b=1, c=2}. Text that contains ':' but is
     * not an object, such as an array or "12:30", fails to parse and that key is dropped. A key
     * repeated at different depths keeps the last value written.
     */
    public static boolean iteraJson(String json, Map map) {
        if (json.toString().indexOf(":") == -1) {
            return true;
        }
        try {
            JSONObject obj1 = new JSONObject(json);
            Iterator it = obj1.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                Object value = obj1.get(key);
                boolean flag = iteraJson(value.toString(), map);
                if (flag) {
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Each known endpoint maps to a case number; any other URL leaves -1 and no case runs.
        int type = -1;
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/home/list":
                type = 4;
                break;
            case "http://pc.smarthome-cloud.example/action/home/data":
                type = 1;
                break;
            case "http://pc.smarthome-cloud.example/action/home/sensor":
                type = 2;
                break;
            case "http://pc.smarthome-cloud.example/action/weather/address":
                type = 3;
                break;
            case "http://pc.smarthome-cloud.example/action/device/model/query":
                type = 0;
                break;
        }
        switch (type) {
            case 0:
                Log.e("首页设备", "Query_Device_Modele: " + result);
                EquipmentCategoryRightBean equipmentCategoryRight = JsonUtil.parse(result, EquipmentCategoryRightBean.class);
                // A code of 1 means success; the models are stored before home data is requested,
                // so analysisHomeData can copy model fields onto each device.
                if (equipmentCategoryRight.getCode() == 1) {
                    Constants.dataRights.clear();
                    Constants.dataRights.addAll(equipmentCategoryRight.getData());
                    presenter.getHomeData(MyApplication.homeId, this);
                } else {
                    showToast("加载失败");
                }
                break;
            case 3:
                Log.e("首页设备", "WeatherData: " + result);
                // Outdoor weather is shown, and the temperature and sun times are also kept in
                // preferences.
                WeatherBean weatherBean = JsonUtil.parse(result, WeatherBean.class);
                tv_weather.setText(weatherBean.getData().getWeather());
                tv_temperature_outdoor.setText(weatherBean.getData().getTemp() + "℃");
                SPUtils.getInstance().put("OUTDOOR_TEMP", weatherBean.getData().getTemp());
                tv_humidity_outdoor.setText(weatherBean.getData().getHumidity());
                tv_pm_outdoor.setText(weatherBean.getData().getPm() + "PM");
                SPUtils.getInstance().put("sunBegin", weatherBean.getData().getSunBegin());
                SPUtils.getInstance().put("sunEnd", weatherBean.getData().getSunEnd());
                break;
            case 1:
                SmartHomeBean smartHomeBean = JsonUtil.parse(result, SmartHomeBean.class);
                // Home data compares its code as the text "1"; "0" shows a server-error toast, and
                // any other code does nothing.
                if (smartHomeBean.getCode().equals("1")) {
                    String[] arrayString = {"device", "room", "scene"};
                    JsonUtil.toJsonString(arrayString, smartHomeBean);
                    analysisHomeData(smartHomeBean);
                } else if (smartHomeBean.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员!");
                }
                break;
            case 2:
                // The sensor reply is flattened with iteraJson and only logged; no view changes
                // here.
                Map map = new HashMap();
                iteraJson(result, map);
                Iterator it2 = map.keySet().iterator();
                while (it2.hasNext()) {
                    String key = it2.next().toString();
                    Log.i("获取温湿度信息", "onRequestSuccess: " + key + ":" + map.get(key).toString());
                }
                break;
            case 4:
                HomeBean homeBean = JsonUtil.parse(result, HomeBean.class);
                // endsWith passes any code whose last character is 1, such as "1" or "21".
                if (homeBean.getCode().endsWith("1")) {
                    homes.clear();
                    homes.addAll(homeBean.getHome());
                    homeAdapter.setNewData(homes);
                    String bssid = StringExp.getWIFIBSSID(getContext());
                    Log.e("家庭信息------------------", "response: " + result);
                    // On the first home list after start, a known Wi-Fi BSSID lets the Wi-Fi match
                    // pick the home; otherwise the stored or first home is kept. Both paths clear
                    // IS_SWITCH_FIRST, so later refreshes go straight to switchHome.
                    if (Constants.IS_SWITCH_FIRST) {
                        if(!TextUtils.isEmpty(bssid)){
                            switchHomeByWiFi(bssid);
                        }else{
                            switchHome();
                        }
                    } else {
                        switchHome();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(String result) {
        showToast(result);
    }

    /**
     * Wi-Fi matching runs only when the preference automatic_family_switching is exactly "true". A
     * home's wifi text must contain '&', and the part after the first '&' is compared with the
     * BSSID. The loop does not stop at a match, so the last matching home wins. The sensor request
     * at the end is sent on every path through this method.
     */
    public void switchHomeByWiFi(String bssid) {
        if (SPUtils.getInstance().getString("automatic_family_switching").equals("true")) {
            boolean isFind = false;
            int index = 0;
            for (int i = 0; i < homes.size(); i++) {
                if (!TextUtils.isEmpty(homes.get(i).getWifi()) && homes.get(i).getWifi().indexOf("&") != -1) {
                    Log.e("onRequestSuccess", "getWifi--: " + homes.get(i).getWifi().split("&")[0].equals(bssid));
                    if (homes.get(i).getWifi().split("&")[1].equals(bssid)) {
                        isFind = true;
                        index = i;
                    }
                }
            }

            if (isFind) {
                SPUtils.getInstance().put("HOME_NAME", homes.get(index).getName());
                SPUtils.getInstance().put("HOME_ID", homes.get(index).getId());
                SPUtils.getInstance().put("HOME_STREET", homes.get(index).getStreet());
                Constants.IS_SWITCH_FIRST = false;
                // Same owner rule as the item click: ROLE is "1" for the owner and "0" for anyone
                // else.
                if (SPUtils.getInstance().getString("USER_ID").equals(homes.get(index).getOwner())) {
                    SPUtils.getInstance().put("ROLE", "1");
                } else {
                    SPUtils.getInstance().put("ROLE", "0");
                }
                MyApplication.homeId = homes.get(index).getId();
                MyApplication.deviceId = homes.get(index).getId();
                tv_home.setText(homes.get(index).getName());
                // HOME_STREET was written just above, so the weather call uses the matched home's
                // address.
                getWeatherData();
                presenter.getHomeData(homes.get(index).getId(), this);
            } else {
                switchHome();
            }
        } else {
            switchHome();
        }

        presenter.getHomeSensor(this);
    }

    /**
     * If a home name is already stored, the stored HOME_ID is reused. ROLE is recomputed only when
     * that id is still in homes; otherwise the previous ROLE stays. With nothing stored, the first
     * home is taken, if there is one.
     */
    public void switchHome() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("HOME_NAME"))) {
            MyApplication.homeId = SPUtils.getInstance().getString("HOME_ID");
            MyApplication.deviceId = SPUtils.getInstance().getString("HOME_ID");
            tv_home.setText(SPUtils.getInstance().getString("HOME_NAME"));
            for (int j = 0; j < homes.size(); j++) {
                Log.e("onRequestSuccess", "getWifi: " + homes.get(j).getWifi());
                if (homes.get(j).getId().equals(MyApplication.homeId)) {
                    if (SPUtils.getInstance().getString("USER_ID").equals(homes.get(j).getOwner())) {
                        SPUtils.getInstance().put("ROLE", "1");
                    } else {
                        SPUtils.getInstance().put("ROLE", "0");
                    }
                }
            }
            // The stored HOME_ID is requested even if it no longer appears in homes.
            getWeatherData();
            presenter.getHomeData(MyApplication.homeId, this);
        } else if (homes.size() > 0) {
            SPUtils.getInstance().put("HOME_NAME", homes.get(0).getName());
            SPUtils.getInstance().put("HOME_ID", homes.get(0).getId());
            SPUtils.getInstance().put("HOME_STREET", homes.get(0).getStreet());
            if (SPUtils.getInstance().getString("USER_ID").equals(homes.get(0).getOwner())) {
                SPUtils.getInstance().put("ROLE", "1");
            } else {
                SPUtils.getInstance().put("ROLE", "0");
            }
            MyApplication.homeId = homes.get(0).getId();
            MyApplication.deviceId = homes.get(0).getId();
            tv_home.setText(homes.get(0).getName());
            getWeatherData();
            presenter.getHomeData(homes.get(0).getId(), this);
        }
        // Cleared on every path, including an empty home list with nothing stored, so the Wi-Fi
        // match is tried at most once per first home-list reply.
        Constants.IS_SWITCH_FIRST = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {

    }

    /**
     * Rebuilds the shared Constants lists from one home-data reply. Only the device list may be
     * null; the scene, room and remote lists are added without a check.
     */
    public void analysisHomeData(SmartHomeBean bean) {
        hosts.clear();
        List<SmartHomeBean.Device> deviceList = bean.getDevice();
        Constants.deviceList.clear();
        Constants.sceneList.clear();
        Constants.roomList.clear();
        Constants.remoteList.clear();
        if (deviceList != null) {
            Constants.deviceList.addAll(deviceList);
        }
        Constants.sceneList.addAll(bean.getScene());
        Constants.roomList.addAll(bean.getRoom());
        Constants.remoteList.addAll(bean.getRemote());

        Log.e("获取的房间信息","roomList: "+ JsonUtil.toJsonString(Constants.roomList));

        // The current page is refreshed before the model fields below are copied onto the devices.
        if (vp.getCurrentItem() == 0) {
            zeroFragment.rfresh();
        } else if (vp.getCurrentItem() == 1) {
            oneFragment.rfresh();
        } else if (vp.getCurrentItem() == 2) {
            twoFragment.rfresh();
        } else if (vp.getCurrentItem() == 3) {
            thrFragment.rfresh();
        }

        // deviceList and Constants.deviceList hold the same elements in the same order, since the
        // latter was cleared and then filled from the former, so index i refers to one device in
        // both.
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                // Every model whose id equals the device's modelId copies its fields onto the
                // device; a device's own point is kept when it is non-empty.
                for (EquipmentCategoryRightBean.Data d : Constants.dataRights) {
                    if (d.getId().equals(Constants.deviceList.get(i).getModelId())) {
                        Constants.deviceList.get(i).setType1(d.getType1());
                        Constants.deviceList.get(i).setType2(d.getType2());
                        Constants.deviceList.get(i).setImage(d.getImg());
                        Constants.deviceList.get(i).setIcon(d.getIcon());
                        Constants.deviceList.get(i).setGuide(d.getGuide());
                        Constants.deviceList.get(i).setScenes(d.getScenes());
                        Constants.deviceList.get(i).setOrders(d.getOrders());
                        Constants.deviceList.get(i).setCorpCode(d.getCorpCode());
                        Constants.deviceList.get(i).setCorpName(d.getCorpName());
                        if(TextUtils.isEmpty(Constants.deviceList.get(i).getPoint())){
                            Constants.deviceList.get(i).setPoint(d.getPoint());
                        }
                    }
                }
                // Type2 "0401" marks a host device. Any other device with a non-empty status1 is
                // checked against the stored sensor MACs.
                if (deviceList.get(i).getType2().equals("0401")) {
                    hosts.add(deviceList.get(i));
                } else if (!TextUtils.isEmpty(deviceList.get(i).getStatus1())) {
                    // When no temperature sensor is stored, only the unit is shown. Otherwise
                    // status1 of the matching device is formatted, for example "21.04" gives
                    // "21.0℃".
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("SENSOR_TEMP"))) {
                        tv_temperature_indoor.setText("℃");
                    } else {
                        if (deviceList.get(i).getMacAddress().equals(SPUtils.getInstance().getString("SENSOR_TEMP"))) {
                            if (TextUtils.isEmpty(deviceList.get(i).getStatus1())) {
                                tv_temperature_indoor.setText("℃");
                            } else {
                                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                                tv_temperature_indoor.setText(decimalFormat.format(Double.parseDouble(deviceList.get(i).getStatus1())) + "℃");
                            }
                        }
                    }
                    // Humidity follows the same rule as temperature, but reads status2; for
                    // example, "55" gives "55.0%".
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("SENSOR_HUMI"))) {
                        tv_humidity_indoor.setText("%");
                    } else {
                        if (deviceList.get(i).getMacAddress().equals(SPUtils.getInstance().getString("SENSOR_HUMI"))) {
                            if (TextUtils.isEmpty(deviceList.get(i).getStatus2())) {
                                tv_humidity_indoor.setText("%");
                            } else {
                                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                                tv_humidity_indoor.setText(decimalFormat.format(Double.parseDouble(deviceList.get(i).getStatus2())) + "%");
                            }
                        }
                    }
                }
            }
            // The host whose homeId matches the current home supplies the active flag, device id
            // and MAC; if several match, the last wins, and if none match, deviceId keeps the home
            // id set earlier.
            for (SmartHomeBean.Device host : hosts) {
                if (host.getHomeId().equals(MyApplication.homeId)) {
                    MyApplication.hostIsActive = host.getActive();
                    MyApplication.deviceId = host.getId();
                    MyApplication.mac = host.getMacAddress();
                    SPUtils.getInstance().put("HOSTMAC", host.getMacAddress());
                    SPUtils.getInstance().put("HOSTID", host.getId());
                }
            }
        } else {
            // With no devices at all, the host identity is cleared in memory and in preferences.
            MyApplication.deviceId = "";
            MyApplication.mac = "";
            SPUtils.getInstance().put("HOSTMAC", "");
            SPUtils.getInstance().put("HOSTID", "");
        }
    }

}
