/*
 * Shows device types from the server in five pager pages, one per category tab, each with a group
 * menu on the left and a device list on the right. initData asks the presenter for device models.
 * When they arrive, onRequestSuccess asks for device types, and when those arrive page 0 is built.
 * Selecting a page sets kind and parent, highlights its tab and rebuilds that page through
 * analysisQueryData, which filters the type list by those two values and attaches the matching
 * models to each group. Tapping a menu entry jumps the right list to its group, and scrolling the
 * right list moves the menu selection to match.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.equipment.HomeAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.equipment.HomeScrollAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.equipment.MenuAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryScrollBean;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IBaseView so the presenter reports each query's result through onRequestSuccess and
 * its failure through onRequestError.
 */
public class EquipmentCategoryScrollActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_titles;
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
    @BindView(R.id.vp_main_viewPage)
    ViewPager vp_main_viewPage;

    /**
     * The next three lists and currentItem are shared by all five pages. Each page selection
     * replaces them with fresh lists and fills those for the page just selected.
     */
    private List<String> menuList = new ArrayList<>();
    private List<EquipmentCategoryScrollBean.Data> homeList = new ArrayList<>();
    private List<Integer> showTitle = new ArrayList<>();
    /**
     * Menu index last chosen by scrolling the right list. onScroll compares against it so the menu
     * is redrawn only when the index changes.
     */
    private int currentItem;

    //是否显示二级分类
    String kind = "2";
    /**
     * Start values match page 0: "2" with "00" sends analysisQueryData to whole(), and any other
     * pair sends it to classification().
     */
    String parent = "00";

    /**
     * The five page views in tab order. An index here is the pager position and also the
     * comparisonFlag that whole() and classification() use to find a page's lists.
     */
    private List<View> view_list = new ArrayList<>();

    EquipamentCategoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_category_scroll);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_img, R.id.equipment_category_activity_all, R.id.equipment_category_activity_Security, R.id.equipment_category_activity_facilitate, R.id.equipment_category_activity_healthy, R.id.equipment_category_activity_quality})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.equipment_category_activity_all:
                vp_main_viewPage.setCurrentItem(0);
                break;
            case R.id.equipment_category_activity_Security:
                vp_main_viewPage.setCurrentItem(1);
                break;
            case R.id.equipment_category_activity_facilitate:
                vp_main_viewPage.setCurrentItem(2);
                break;
            case R.id.equipment_category_activity_healthy:
                vp_main_viewPage.setCurrentItem(3);
                break;
            case R.id.equipment_category_activity_quality:
                vp_main_viewPage.setCurrentItem(4);
                break;
            default:
        }
    }


    @Override
    protected void initData() {

        // Five copies of one layout, inflated with no parent because the pager adapter attaches
        // and detaches them. Their count sets getCount and must stay in step with the five tabs
        // and positions 0 to 4 in onPageSelected.
        view_list.add(getLayoutInflater().inflate(R.layout.equipment_category_scroll, null));
        view_list.add(getLayoutInflater().inflate(R.layout.equipment_category_scroll, null));
        view_list.add(getLayoutInflater().inflate(R.layout.equipment_category_scroll, null));
        view_list.add(getLayoutInflater().inflate(R.layout.equipment_category_scroll, null));
        view_list.add(getLayoutInflater().inflate(R.layout.equipment_category_scroll, null));

        tv_titles.setText("添加设备");
        tv_titles.setTextColor(Color.WHITE);
        // Matches the initial page 0.
        tv_all.setSelected(true);
        presenter = new EquipamentCategoryPresenter(this);
        // Starts the load chain: models first, then types from onRequestSuccess. No page shows
        // contents until both replies arrive.
        presenter.queryDeviceModel(this);
        MyAdapter myAdapter = new MyAdapter();
        vp_main_viewPage.setAdapter(myAdapter);
        vp_main_viewPage.setCurrentItem(0);
    }

    /**
     * Serves the prebuilt views. Each view is its own page key, so isViewFromObject compares by
     * identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return view_list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = view_list.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. The same instance is attached again later with its list
            // adapters still set.
            container.removeView(view_list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        vp_main_viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch sets kind and parent before calling analysisQueryData, which reads
                // them. An unknown position changes nothing.
                if (position == 0) {
                    kind = "2";
                    parent = "00";
                    changeTextColor(R.id.equipment_category_activity_all);
                    analysisQueryData(0);
                } else if (position == 1) {
                    kind = "1";
                    parent = "01";
                    changeTextColor(R.id.equipment_category_activity_Security);
                    analysisQueryData(1);
                } else if (position == 2) {
                    kind = "1";
                    parent = "02";
                    changeTextColor(R.id.equipment_category_activity_facilitate);
                    analysisQueryData(2);
                } else if (position == 3) {
                    kind = "1";
                    parent = "03";
                    changeTextColor(R.id.equipment_category_activity_healthy);
                    analysisQueryData(3);
                } else if (position == 4) {
                    kind = "1";
                    parent = "04";
                    changeTextColor(R.id.equipment_category_activity_quality);
                    analysisQueryData(4);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A tab's look follows its selected state. For each known id exactly one tab ends up selected,
     * and any other id leaves all five tabs as they were.
     */
    private void changeTextColor(int textViewId) {
        switch (textViewId) {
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
     * dataRightAlls holds the models from the first query and dataAlls the types from the second;
     * both are replaced on each successful reply. dataLefts holds the groups of the page being
     * built and is cleared before each rebuild.
     */
    List<EquipmentCategoryRightBean.Data> dataRightAlls = new ArrayList<>();
    List<EquipmentCategoryScrollBean.Data> dataAlls = new ArrayList<>();
    List<EquipmentCategoryScrollBean.Data> dataLefts = new ArrayList<>();

    @Override
    public void onRequestSuccess(String interfaceType, String result) {
        switch (interfaceType) {
            case "http://iot-server.example/action/device/model/query"://右边设备型号
                EquipmentCategoryRightBean equipmentCategoryRightBean = JsonUtil.parse(result, EquipmentCategoryRightBean.class);
                if (equipmentCategoryRightBean.getCode() == 1) {
                    dataRightAlls = equipmentCategoryRightBean.getData();
                    presenter.queryDeviceType(this);
                } else {
                    showToast("加载失败");
                }
                break;
            case "http://iot-server.example/action/device/type/query":
                EquipmentCategoryScrollBean equipmentCategoryScrollBean = JsonUtil.parse(result, EquipmentCategoryScrollBean.class);
                if (equipmentCategoryScrollBean.getCode() == 1) {
                    dataAlls = equipmentCategoryScrollBean.getData();
                    // Page 0 is built as soon as the types arrive. The other pages are built only
                    // when selected.
                    analysisQueryData(0);
                } else {
                    showToast("加载失败");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        showToast(error);
    }

    /**
     * comparisonFlag is the page index in view_list. The kind and parent fields, not the index,
     * choose between whole() and classification().
     */
    public void analysisQueryData(int comparisonFlag) {
        dataLefts.clear();
        if (kind.equals("2") && parent.equals("00")) {
            whole(comparisonFlag);
        } else {
            classification(comparisonFlag);
        }
    }


    /**
     * Builds a two-level page. Groups are the types whose kind and parent equal the fields; each
     * group collects the kind-"2" types whose parent equals its code, and each of those keeps the
     * models whose type2 is its parent and code joined. Groups left with no models are dropped.
     */
    public void whole(int comparisonFlag) {
        ListView listViewLelft = view_list.get(comparisonFlag).findViewById(R.id.lv_menu);
        ListView listViewRight = view_list.get(comparisonFlag).findViewById(R.id.lv_home);
        TextView textView = view_list.get(comparisonFlag).findViewById(R.id.tv_titile);
        for (EquipmentCategoryScrollBean.Data datas : dataAlls) {
            if (datas.getKind().equals(kind) && datas.getParent().equals(parent)) {
                dataLefts.add(datas);
            }
        }
        // The adapters wrap this page's fresh lists before those lists are filled below.
        // The notify calls at the end show the new contents.
        showTitle = new ArrayList<>();
        menuList = new ArrayList<>();
        homeList = new ArrayList<>();
        MenuAdapter menuAdapter = new MenuAdapter(this, menuList);
        listViewLelft.setAdapter(menuAdapter);
        HomeAdapter homeAdapter = new HomeAdapter(this, homeList);
        listViewRight.setAdapter(homeAdapter);
        //菜单点击监听
        listViewLelft.setOnItemClickListener((parent1, view, position, id) -> {
            menuAdapter.setSelectItem(position);
            menuAdapter.notifyDataSetInvalidated();
            textView.setText(menuList.get(position));
            listViewRight.setSelection(showTitle.get(position));
        });
        listViewRight.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 0 is AbsListView.SCROLL_STATE_IDLE. onScroll also runs after layout changes such
                // as setAdapter or setSelection, and those calls are ignored here.
                if (scrollState == 0) {
                    return;
                }
                // showTitle holds 0..n-1, so indexOf returns firstVisibleItem when it is below n
                // and -1 otherwise. With three groups, first row 1 gives 1 and the menu moves
                // there; first row 5 gives -1 and nothing changes.
                int i = showTitle.indexOf(firstVisibleItem);
                if (currentItem != i) {
                    if (i >= 0) {
                        currentItem = i;
                        textView.setText(menuList.get(currentItem));
                        menuAdapter.setSelectItem(currentItem);
                        menuAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });

        showTitle.clear();
        menuList.clear();
        homeList.clear();

        for (int m = 0; m < dataLefts.size(); m++) {
            List<EquipmentCategoryScrollBean.DataListBean> data = new ArrayList<>();
            for (EquipmentCategoryScrollBean.Data data1 : dataAlls) {
                if (data1.getKind().equals(kind)) {
                    if (data1.getParent().equals(dataLefts.get(m).getCode())) {
                        // A JSON round trip copies the type's fields into a new DataListBean, so
                        // setting models on it leaves the entry in dataAlls untouched.
                        EquipmentCategoryScrollBean.DataListBean dataListBeans = JsonUtil.parse(JsonUtil.toJsonString(data1), EquipmentCategoryScrollBean.DataListBean.class);
                        data.add(dataListBeans);
                    }
                }
            }

            for (EquipmentCategoryScrollBean.DataListBean dataListBeans : data) {
                List<EquipmentCategoryRightBean.Data> mData = new ArrayList<>();
                for (EquipmentCategoryRightBean.Data data2 : dataRightAlls) {
                    // Example: a sub-type with parent "01" and code "05" collects every model
                    // whose type2 is "0105".
                    if ((dataListBeans.getParent() + dataListBeans.getCode()).equals(data2.getType2())) {
                        mData.add(data2);
                    }
                }
                dataListBeans.setDataListBeans(mData);
            }
            List<EquipmentCategoryScrollBean.DataListBean> data3 = new ArrayList<>();
            // Only sub-types with at least one model are kept. If none are kept, the whole group
            // is left out of homeList and the menu.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getDataListBeans().size() > 0) {
                    data3.add(data.get(i));
                }
            }
            if (data3.size() > 0) {
                Log.i("添加设备", "设备名称: " + dataLefts.get(m).getName());
                Log.i("添加设备", "设备类型: " + data3.size());
                dataLefts.get(m).setDatas(data3);
                homeList.add(dataLefts.get(m));
            }
        }

        // Each menu entry i maps to row i of the right list, which is what the click and scroll
        // handlers rely on.
        for (int i = 0; i < homeList.size(); i++) {
            menuList.add(homeList.get(i).getName());
            showTitle.add(i);
        }
        // An empty page clears the heading instead of keeping the previous page's text.
        if (menuList.size() > 0) {
            textView.setText(menuList.get(0));
        } else {
            textView.setText("");
        }
        menuAdapter.notifyDataSetChanged();
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a one-level page. Groups are the types whose kind and parent equal the fields, and
     * each group gets the models whose type1 equals its parent and code joined. Groups with no
     * models are left out.
     */
    public void classification(int comparisonFlag) {
        ListView listViewLelft = view_list.get(comparisonFlag).findViewById(R.id.lv_menu);
        ListView listViewRight = view_list.get(comparisonFlag).findViewById(R.id.lv_home);
        TextView textView = view_list.get(comparisonFlag).findViewById(R.id.tv_titile);
        showTitle = new ArrayList<>();
        menuList = new ArrayList<>();
        homeList = new ArrayList<>();
        showTitle.clear();
        menuList.clear();
        homeList.clear();
        for (EquipmentCategoryScrollBean.Data datas : dataAlls) {
            if (datas.getKind().equals(kind) && datas.getParent().equals(parent)) {
                dataLefts.add(datas);
            }
        }
        Log.i("二级分类", "二级分类: kind" + kind);
        Log.i("二级分类", "二级分类: parent" + parent);
        // This local list is what HomeScrollAdapter shows and what the loop below fills. The
        // homeList field stays as the empty list assigned above.
        List<EquipmentCategoryScrollBean.Data> homeList = new ArrayList<>();
        MenuAdapter menuAdapter = new MenuAdapter(this, menuList);
        HomeScrollAdapter homeScrollAdapter = new HomeScrollAdapter(this, homeList);
        listViewLelft.setAdapter(menuAdapter);
        listViewRight.setAdapter(homeScrollAdapter);
        //菜单点击监听
        listViewLelft.setOnItemClickListener((parent1, view, position, id) -> {
            menuAdapter.setSelectItem(position);
            menuAdapter.notifyDataSetInvalidated();
            textView.setText(menuList.get(position));
            listViewRight.setSelection(showTitle.get(position));
        });
        listViewRight.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollState == 0) {
                    return;
                }
                int i = showTitle.indexOf(firstVisibleItem);
                if (currentItem != i) {
                    if (i >= 0) {
                        currentItem = i;
                        textView.setText(menuList.get(currentItem));
                        menuAdapter.setSelectItem(currentItem);
                        menuAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });


        for (int m = 0; m < dataLefts.size(); m++) {
            List<EquipmentCategoryRightBean.Data> data2 = new ArrayList<>();
            for (EquipmentCategoryRightBean.Data data4 : dataRightAlls) {
                // Example: on page 1 (parent "01"), a type with code "03" collects every model
                // whose type1 is "0103".
                if ((dataLefts.get(m).getParent() + dataLefts.get(m).getCode()).equals(data4.getType1())) {
                    data2.add(data4);
                }
            }
            if (data2.size() > 0) {
                dataLefts.get(m).setDataListRightBeans(data2);
                homeList.add(dataLefts.get(m));
            }
        }
        for (int i = 0; i < homeList.size(); i++) {
            menuList.add(homeList.get(i).getName());
            showTitle.add(i);
        }
        // homeList.get(0).getName() is also menuList.get(0), so the heading shows the first menu
        // entry, or nothing when the page is empty.
        if (homeList.size() > 0) {
            textView.setText(homeList.get(0).getName());
        } else {
            textView.setText("");
        }
        menuAdapter.notifyDataSetChanged();
        homeScrollAdapter.notifyDataSetChanged();
    }
}
