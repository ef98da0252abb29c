/*
 * Shows a shopping cart filled with fixed sample items and keeps a running total of the checked
 * ones. initData creates shoppCarBeanList and the ShoppCarAdapter over it, then starts a refresh
 * that runs getData. Whenever the adapter reports a change through its AdapterCallBack, the
 * checked positions it returns go to sumCommodity, which looks them up in the same list. The
 * settlement button opens CommoditySettlementActivity and the back button closes this screen.
 */
package com.pellaza.smarthome.ui.activitys.community.home.shop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.community.ShoppCarAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.community.shoppcar.ShoppCarBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tvTitle;

    @BindView(R.id.shopping_cart_activity_rv)
    RecyclerView rv_shopping_cart;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.shopping_cart_activity_sum_commodity)
    TextView tv_sum_commodity;

    @BindView(R.id.tv_right)
    TextView tv_right;

    ShoppCarAdapter shoppCarAdapter;
    /**
     * Shared by the adapter and sumCommodity, so the positions from getCheckCommodity are indices
     * into this list.
     */
    List<ShoppCarBean> shoppCarBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void initData() {
        tvTitle.setText("购物车");
        // The title bar's right-hand text is styled here as a white, bold label of 16sp.
        tv_right.setText("管理");
        tv_right.setTextColor(Color.WHITE);
        tv_right.setTextSize(16f);
        tv_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        shoppCarBeanList = new ArrayList<>();
        shoppCarAdapter = new ShoppCarAdapter(R.layout.shopping_car_item, shoppCarBeanList, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position) {
                // The callback's position argument is not used; the total comes from the full set
                // of checked positions.
                List<Integer> checks = shoppCarAdapter.getCheckCommodity();
                // The total is recomputed on every change, showing zero when nothing is checked.
                if (checks.size() > 0) {
                    logE("购物车点击", "" + shoppCarAdapter.getCheckCommodity().size());
                }
                sumCommodity(checks);


            }
        });

        rv_shopping_cart.setLayoutManager(new LinearLayoutManager(this));
        rv_shopping_cart.setAdapter(shoppCarAdapter);
        // Fires the refresh listener from setListener, whose getData supplies the first items.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                // getData is synchronous, so the refresh can end as soon as it returns.
                refreshLayout.finishRefresh();
            }
        });

        // shoppCarAdapter is created in initData, so this registration needs initData to have run
        // first.
        shoppCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();

            }
        });

    }

    @OnClick({R.id.back_img, R.id.shopping_cart_activity_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.shopping_cart_activity_settlement:
                openActivity(CommoditySettlementActivity.class);
                break;
        }
    }

    /**
     * Adds price times quantity for each checked position and shows the result after a yuan sign.
     * With the sample data, checking positions 0 and 2 gives 50 × 5 + 40 × 1 = 290, shown as
     * "¥290", and an empty list gives "¥0". Each entry must be a valid index into
     * shoppCarBeanList.
     */
    public void sumCommodity(List<Integer> list) {
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += shoppCarBeanList.get(list.get(i)).getPrice() * shoppCarBeanList.get(list.get(i)).getGoodsNumber();
        }

        tv_sum_commodity.setText("¥" + sum);
    }

    /**
     * Replaces the cart entries with four fixed ones and passes the same list back to the adapter.
     */
    public void getData() {
        // Clearing first stops each refresh from appending the four samples again.
        shoppCarBeanList.clear();
        ShoppCarBean shoppCarBean = new ShoppCarBean();
        shoppCarBean.setShopName("森与海水族");
        shoppCarBean.setGoodsTitle("发过红十字海盐水小丑鱼专用");
        shoppCarBean.setGoodsName("红珊瑚海盐");
        shoppCarBean.setPrice(50);
        shoppCarBean.setGoodsNumber(5);
        shoppCarBean.setGoodsIcon("http://images.example/model/img/101011162019392243.png");
        shoppCarBeanList.add(shoppCarBean);

        ShoppCarBean shoppCarBean1 = new ShoppCarBean();
        shoppCarBean1.setShopName("鹿家良品");
        shoppCarBean1.setGoodsTitle("鹿家良品美式乡村阳台灯");
        shoppCarBean1.setGoodsName("长条水晶吸顶灯");
        shoppCarBean1.setPrice(175);
        shoppCarBean1.setGoodsNumber(10);
        shoppCarBean1.setGoodsIcon("http://images.example/model/icon/101007241428151032.png");
        shoppCarBeanList.add(shoppCarBean1);

        ShoppCarBean shoppCarBean2 = new ShoppCarBean();
        shoppCarBean2.setShopName("威特斯干洗店");
        shoppCarBean2.setGoodsTitle("羽绒服清洗");
        shoppCarBean2.setGoodsName("精洗羽绒服不伤衣物");
        shoppCarBean2.setPrice(40);
        shoppCarBean2.setGoodsNumber(1);
        shoppCarBean2.setGoodsIcon("http://images.example/model/icon/101011231113092058.png");
        shoppCarBeanList.add(shoppCarBean2);

        ShoppCarBean shoppCarBean3 = new ShoppCarBean();
        shoppCarBean3.setShopName("依生来水站");
        shoppCarBean3.setGoodsTitle("恒大冰泉纯净水桶装水");
        shoppCarBean3.setGoodsName("恒大冰泉矿泉水");
        shoppCarBean3.setGoodsIcon("http://images.example/model/icon/101008110943102646.jpeg");
        shoppCarBean3.setPrice(15);
        shoppCarBean3.setGoodsNumber(3);
        shoppCarBeanList.add(shoppCarBean3);

        shoppCarAdapter.setNewData(shoppCarBeanList);
    }

}
