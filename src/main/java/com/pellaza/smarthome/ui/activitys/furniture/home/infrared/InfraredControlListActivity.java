/*
 * Shows the remote-control brands of one appliance category as a list grouped by the first letter
 * of each brand's pinyin, with a letter side bar that jumps to a group. initData reads the
 * InfraredManageBean passed under "Infrared", shows its name as the title, wires an empty adapter
 * and asks the remote client for that category's brands. The callback hands a non-empty result to
 * analyticalData, which fills the shared controlBeans list and pushes it to the adapter. The side
 * bar listener from setListener searches that same list, so it finds nothing until analyticalData
 * has run. getData is a second, AsyncTask-based route into analyticalData.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.infrared.RemoteControlAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.InfraredManageBean;
import com.pellaza.smarthome.bean.smarthome.infrared.RemoteControlBean;
import com.pellaza.smarthome.myview.home.WordNavView;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.PinyinUtils;
import com.tiqiaa.client.IRemoteClient;
import com.tiqiaa.client.impl.RemoteClient;
import com.tiqiaa.remote.entity.Brand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 遥控器品牌列表（A-Z排序）
 */

public class InfraredControlListActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.infrared_control_list_activity_wordnavview)
    WordNavView wordNavView;
    @BindView(R.id.rv_infrared)
    RecyclerView rv_infrared;
    /**
     * Group titles in display order. analyticalData builds one bucket per entry, so a brand lands
     * in a group only when the upper-cased first letter of its pinyin equals one of these strings
     * exactly; a brand whose letter matches none of them is left out.
     */
    private String[] mTextList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q" , "R" , "S" , "T" , "U" , "V" , "W" , "X" , "Y" , "Z", "#"};

    /**
     * Taken from the RecyclerView in initData, so the layout must give it a LinearLayoutManager or
     * the cast fails; the side bar uses it to jump to a group.
     */
    LinearLayoutManager manager;
    RemoteControlAdapter controlAdapter;
    /**
     * Groups that hold at least one brand; the same list is given to the adapter and searched by
     * the side bar.
     */
    List<RemoteControlBean> controlBeans;
    /**
     * Category passed in by the caller; its id is both the brand query key and the type stored on
     * every brand item.
     */
    InfraredManageBean infrared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrared_control_list);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        getTimes();
        // Must come before the title and the brand request, since both read this bean.
        infrared = (InfraredManageBean) getIntent().getSerializableExtra("Infrared");

        tv_title.setText(infrared.getName());
        controlBeans = new ArrayList<>();
        controlAdapter = new RemoteControlAdapter(this, R.layout.remote_control_item, controlBeans);
        manager = (LinearLayoutManager) rv_infrared.getLayoutManager();
        rv_infrared.setAdapter(controlAdapter);

        // This loading dialog is closed at the end of analyticalData, or when no brands are returned.
        DialogUtils.getInstance().createLoadingDialog(this, "");
        DialogUtils.getInstance().showDialog();
        
        RemoteClient remoteClient = new RemoteClient(this);
        // The callback parses the brands only when the list is non-empty. A null or empty list
        // closes the loading dialog and shows a toast instead.
        remoteClient.getDataBrands(infrared.getId(), 0, null, new IRemoteClient.CallbackOnBrandLoaded() {
            @Override
            public void onBrandLoaded(int i, List<Brand> list) {
                if (list != null && list.size() > 0){
                    analyticalData(list);
                }else {
                    DialogUtils.getInstance().closeDialog();
                    showToast("无品牌！");
                }

            }
        });
    }

    /**
     * 输出当前时间
     */
    public void getTimes(){
        // Called at the start of initData and at the end of analyticalData, so the two log lines
        // bracket the brand load.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年-MM月dd日-HH时mm分ss秒 E");
        Date currData = new Date();
        String str = format.format(currData);
        logE("getTimes", "时间：" + str);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.back_img) {
            closeSelf();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        wordNavView.setOnTouchingWordChangedListener(new WordNavView.OnTouchingWordChangedListener() {
            @Override
            public void onTouchingWordChanged(String word) {

                // Titles in controlBeans are distinct letters, so at most one index matches;
                // offset 0 puts that group at the top. A letter with no brands has no entry, so
                // touching it does not scroll.
                for(int i = 0 ; i < controlBeans.size() ; i++){
                    if(controlBeans.get(i).getTitle().equals(word)) {
                        manager.scrollToPositionWithOffset(i, 0);
                    }
                }
            }
        });
    }

    /**
     * Runs getBrandByType on a background thread and passes the result to analyticalData on the
     * main thread, which also closes the dialog opened here.
     */
    public void getData(){

        DialogUtils.getInstance().createLoadingDialog(this, "");
        DialogUtils.getInstance().showDialog();

        AsyncTask<Void, Void, List<Brand>> task = new AsyncTask<Void, Void, List<Brand>>() {

            @Override
            protected List<Brand> doInBackground(Void... voids) {

                RemoteClient remoteClient = new RemoteClient(InfraredControlListActivity.this);
                return remoteClient.getBrandByType(infrared.getId(), "");
            }

            @Override
            protected void onPostExecute(List<Brand> brands) {
                super.onPostExecute(brands);
                getTimes();
                analyticalData(brands);
            }
        };

        task.execute();
    }

    /**
     * 解析数据
     * @param brands
     */
    public void analyticalData(List<Brand> brands){
        // All 27 buckets are built first and filled afterwards, so the output follows the order of
        // mTextList, not the order the server sent.
        List<RemoteControlBean> dataList = new ArrayList<RemoteControlBean>();

        for (String str1 : mTextList) {
            RemoteControlBean cb1 = new RemoteControlBean();
            cb1.setTitle(str1);
            dataList.add(cb1);
        }

        // Each bucket scans the whole brand list, 27 passes in all. Example: a brand with pinyin
        // "xyz" gives "X" and joins only the X bucket.
        for (RemoteControlBean controlBean : dataList) {
            List<RemoteControlBean.Type> types = new ArrayList<>();
            for (int i = 0; i < brands.size(); i++) {
                // Null entries and brands with no Chinese name are skipped and appear in no group.
                if (brands.get(i) != null && !TextUtils.isEmpty(brands.get(i).getBrand_cn())) {
                    logE(TAG, brands.get(i).getBrand_cn() + ": " + brands.get(i).getPinyin());
                    // When the server sends no pinyin, the letter is derived from the Chinese name
                    // through PinyinUtils.
                    if(TextUtils.isEmpty(brands.get(i).getPinyin())){
                         String sortString = PinyinUtils.getPingYin(brands.get(i).getBrand_cn()).substring(0, 1).toUpperCase();
                        if (controlBean.getTitle().equals(sortString.toUpperCase())) {
                            RemoteControlBean.Type type = new RemoteControlBean.Type();
                            type.setName(brands.get(i).getBrand_cn());
                            type.setId(brands.get(i).getId());
                            // The item's type holds the category id, not an id of the brand
                            // itself.
                            type.setType(infrared.getId());

                            types.add(type);
                        }
                    }else {
                        String sortStrings = brands.get(i).getPinyin().substring(0, 1).toUpperCase();
                        if (controlBean.getTitle().equals(sortStrings.toUpperCase())) {
                            RemoteControlBean.Type type = new RemoteControlBean.Type();
                            type.setName(brands.get(i).getBrand_cn());
                            type.setId(brands.get(i).getId());
                            type.setType(infrared.getId());

                            types.add(type);
                        }
                    }
                }
            }

            controlBean.setTypes(types);
        }

        // Only non-empty groups reach the shown list. Example: brands only under A and H give two
        // entries, titled "A" and "H".
        for(RemoteControlBean controlBean : dataList){
            if(controlBean.getTypes().size() != 0) {
                controlBeans.add(controlBean);
            }
        }

        controlAdapter.setNewData(controlBeans);
        getTimes();
        // Closes the loading dialog opened in initData or getData.
        DialogUtils.getInstance().closeDialog();

    }
}
