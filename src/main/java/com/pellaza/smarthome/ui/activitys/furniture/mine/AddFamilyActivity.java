/*
 * Screen for creating a home, or for editing the one passed in the "HOME" extra. It collects a
 * name, a three-level region, a street detail, a house number and a scanned Wi-Fi network,
 * validates them, and hands a new HomeBean.Home to FamilyPresenter; the server reply comes back
 * through onRequestSuccess. The region picker reads options1Items, options2Items and
 * options3Items, which a worker thread started through mHandler fills from an asset JSON file
 * before isLoaded is set. The Wi-Fi label and its BSSID are stored together as one "SSID&BSSID"
 * string, and addHome compares the BSSID against the other homes.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.WiFiListAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.JsonBean;
import com.pellaza.smarthome.bean.smarthome.AddHomeResultBean;
import com.pellaza.smarthome.bean.smarthome.HomeBean;
import com.pellaza.smarthome.bean.smarthome.UpdateHomeResultBean;
import com.pellaza.smarthome.request.presenter.FamilyPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.sqlite.App;
import com.pellaza.smarthome.sqlite.SQLite;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.WifiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AddFamilyActivity extends BaseActivity implements IBaseView {

    Context context;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView img_add;
    @BindView(R.id.add_family_activity_btn_save)
    Button btn_finish;
    @BindView(R.id.add_family_activity_tv_address)
    TextView tv_address;
    @BindView(R.id.add_family_activity_wifi)
    TextView tv_wifi;
    @BindView(R.id.add_family_activity_ed_name)
    EditText edt_name;
    @BindView(R.id.add_family_activity_ed_address_detail)
    EditText edt_address_detail;
    @BindView(R.id.add_family_activity_ed_house_number)
    EditText edt_num;

    /**
     * The home being edited, or null when adding. Its presence puts initData into edit mode and
     * makes addHome send an update that carries the same id.
     */
    HomeBean.Home home;
    /**
     * Every home from the "HOMES" extra; addHome reads it to stop two homes from sharing one
     * network.
     */
    List<HomeBean.Home> homeList;
    /**
     * Written by MyAsyncTask's background step and read by showWifi, both for the list rows and
     * for the row-click handler.
     */
    List<ScanResult> wifiList;

    FamilyPresenter presenter;
    private String mCity;
    /**
     * Third-level region name, taken either from the picker or from the third part of a stored
     * street; addHome turns it into a district through App.getDistrict.
     */
    private String mCity_name;
    private WifiUtils mUtils;
    /**
     * BSSID of the chosen network. It must be non-empty to save, and it is the key compared across
     * homes.
     */
    private String BSSID;

    /**
     * These three lists run in parallel: options2Items.get(i) holds the cities of
     * options1Items.get(i), and options3Items.get(i).get(c) holds the areas of city c, so one
     * picker position (i, c, a) addresses all three lists.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Message codes for mHandler: MSG_LOAD_DATA starts the parse, and the worker posts
     * MSG_LOAD_SUCCESS or MSG_LOAD_FAILED.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Set only on the UI thread by MSG_LOAD_SUCCESS; showPickerView refuses to open while it is
     * false.
     */
    private boolean isLoaded = false;
    /**
     * Kept so that a repeated MSG_LOAD_DATA does not start a second parse thread.
     */
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        context = this;
        // Binding has to follow setContentView, because it looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        img_add.setVisibility(View.VISIBLE);
        img_add.setImageResource(R.mipmap.complete_icon);
        // A missing "HOME" extra leaves home null, which selects add mode below.
        home = (HomeBean.Home) getIntent().getSerializableExtra("HOME");
        homeList = (List<HomeBean.Home>) getIntent().getSerializableExtra("HOMES");
        logE("传递的数据",JsonUtil.toJsonString(homeList));
        mUtils = new WifiUtils(this);
        // The region file is parsed on a worker thread. The address picker opens only once the
        // lists are fully loaded.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        presenter = new FamilyPresenter(this);
        if (home!= null) {
            tv_title.setText("家庭编辑");
            tv_title.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(home.getWifi())){
                // The stored value is "SSID&BSSID". For example, "Home&aa:bb" shows "Home" and
                // sets BSSID to "aa:bb". Without an "&", only the label is shown and BSSID stays
                // null, so saving needs a fresh network pick.
                if (home.getWifi().indexOf("&") != -1){
                    tv_wifi.setText(home.getWifi().split("&")[0]);
                    BSSID = home.getWifi().split("&")[1];
                }else tv_wifi.setText(home.getWifi());
            }
            edt_name.setText(home.getName());
            if (!TextUtils.isEmpty(home.getStreet())){
                // The limit of -1 keeps trailing empty parts. For example, "P,C,A,Detail" shows
                // "P,C,A" in the address field, puts "Detail" in the detail box and keeps "A" as
                // mCity_name for the district lookup.
                String[] s = home.getStreet().split(",", -1);
                tv_address.setText(s[0]+","+s[1]+","+s[2]);
                edt_address_detail.setText(s[3]);
                mCity_name = s[2];
            }
            edt_num.setText(home.getNum());
            btn_finish.setText("完成");
        }else {
            tv_title.setText("添加家庭");
            tv_title.setTextColor(Color.WHITE);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.add_family_activity_tv_address, R.id.add_family_activity_wifi, R.id.back_img,R.id.right_img})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. right_img saves the form, and back_img closes the
        // screen.
        switch (view.getId()) {
            case R.id.add_family_activity_tv_address:
                showPickerView();
                break;
            case R.id.add_family_activity_wifi:
                registerPermission();
                break;
            case R.id.right_img:
                addHome();
                break;
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    private ProgressDialog progressdlg = null;

    private void registerPermission() {
        // Below API 23 the permission is granted at install time, so the scan starts at once. From
        // API 23 on, a missing coarse-location grant only triggers the request (code 100), and no
        // scan runs during this call.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 100);
            }else {
                showDialog();
                new MyAsyncTask().execute();
            }
        }else {
            showDialog();
            new MyAsyncTask().execute();
        }
    }

    /**
     * Scans off the UI thread. onPostExecute then runs on the UI thread, closes the spinner, and
     * shows either the network list or a toast saying nothing was found.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            wifiList = mUtils.getScanWifiResult();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDismiss();
            if (wifiList != null) {
                showWifi();
            }else {
                showToast("未扫描到WiFi!");
            }
        }
    }

    private void showDialog() {
        // The spinner cannot be cancelled by touch or by the back key, so it stays up until
        // progressDismiss runs after the scan.
        progressdlg = new ProgressDialog(this);
        progressdlg.setCanceledOnTouchOutside(false);
        progressdlg.setCancelable(false);
        progressdlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdlg.setMessage("扫描中...");
        progressdlg.show();
    }

    private void progressDismiss(){
        if (progressdlg != null){
            progressdlg.dismiss();
        }
    }


    public void showWifi(){
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_layout_recyclerview, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        // Shows the list as a bottom sheet with 15 px side padding, raised 20 px from the bottom
        // edge.
        window.setGravity( Gravity.BOTTOM);
        window.getDecorView().setPadding(15, 0, 15, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20 ;
        window.setAttributes(wl);
        WiFiListAdapter adapter = new WiFiListAdapter(R.layout.device_room_item,wifiList);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.dialog_layout_recyclerview_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // Picking a row stores the SSID for display and the BSSID for saving, then closes the
        // sheet.
        adapter.setOnItemClickListener((adapter3, view, position) -> {
            tv_wifi.setText(wifiList.get(position).SSID);
            BSSID = wifiList.get(position).BSSID;
            logE("添加家庭WiFiMac地址：", JsonUtil.toJsonString(wifiList.get(position)));
            dialog.dismiss();
        });
        dialog.show();
        // After the dialog is shown, its window is widened to the full screen width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void addHome() {
        String address = tv_address.getText().toString();
        String name = edt_name.getText().toString();
        String address_detail = edt_address_detail.getText().toString();
        String num = edt_num.getText().toString();
        // Fields are checked in order: address, detail, number, then network. The first empty one
        // shows its toast and stops the save.
        if (TextUtils.isEmpty(address)){
            showToast("家庭地址不能为空！");
            return;
        }
        if (TextUtils.isEmpty(address_detail)){
            showToast("详细地址不能为空！");
            return;
        }
        if (TextUtils.isEmpty(num)){
            showToast("门牌号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(BSSID)){
            showToast("WiFi不能为空！");
            return;
        }

        // The save is refused when any other home in homeList already stores this BSSID after its "&".
        boolean isTrue = true;
        // In edit mode the home with the same id is skipped, so keeping its own network passes.
        // For example, editing id 5 with BSSID X fails only when some other id stores "...&X".
        // Homes without an "&" never match.
        for (int i=0; i < homeList.size();i++){
            if ((this.home == null || !homeList.get(i).getId().equals(this.home.getId())) && !TextUtils.isEmpty(homeList.get(i).getWifi()) && homeList.get(i).getWifi().indexOf("&") != -1 && homeList.get(i).getWifi().split("&")[1].equals(BSSID)){
                isTrue = false;
            }
        }
        if (!isTrue){
            showToast("不同家庭不能使用同一个WiFi!");
            return;
        }

        // The local home shadows the field, so this.home below still refers to the home being
        // edited.
        HomeBean.Home home = new HomeBean.Home();
        home.setName(name);
        home.setAddress(address);
        home.setAddress_detail(address_detail);
        home.setNum(num);
        // Saved in the same "SSID&BSSID" form that initData splits when the home is edited later.
        home.setWifi(tv_wifi.getText().toString()+"&"+BSSID);
        home.setDistrict(App.getDistrict(new SQLite(this),mCity_name));
        // When editing, the new object takes the old id and goes to updateFamily; otherwise
        // addFamily creates a new home. Either reply arrives in onRequestSuccess.
        if (this.home != null){
            home.setId(this.home.getId());
            Log.i("家庭修改",JsonUtil.toJsonString(this.home));
            presenter.updateFamily(home,this);
        }else presenter.addFamily(home,this);
    }

    @Override
    public void onRequestSuccess(String url, String data) {
        // Replies are told apart by the request URL, and a result code of "1" means success.
        switch (url) {
            case "http://api.smarthome.example/action/home/add":
                Log.i("添加家庭", data);
                AddHomeResultBean resultBean = JsonUtil.parse(data, AddHomeResultBean.class);
                Log.i(TAG, "onActivityResult: " + resultBean.toString());
                if (resultBean.getCode().equals("1")) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // A successful add returns the raw response JSON under "HOME" with RESULT_OK.
                    // A successful update only finishes, without setting a result.
                    intent.putExtra("HOME", data);
                    AddFamilyActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "http://api.smarthome.example/action/home/update":
                Log.i("添加家庭", data);
                UpdateHomeResultBean resultBean1 = JsonUtil.parse(data, UpdateHomeResultBean.class);
                Log.i(TAG, "onActivityResult: " + resultBean1.toString());
                if (resultBean1.getCode().equals("1")) {
                    showToast("修改成功!");
                    finish();
                }else showToast("修改失败!");
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        showToast(error);
    }

    public void showPickerView() {// 弹出选择器
        // Until the worker thread has filled all three lists, the picker is not built and only a
        // toast is shown.
        if (!isLoaded) {
            showToast("数据暂未解析完成，请稍后再试");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1).getPickerViewText()
                    + options2Items.get(options1).get(options2)
                    + options3Items.get(options1).get(options2).get(options3);
            // For example, picker positions (0, 1, 2) join options1Items.get(0)'s text,
            // options2Items.get(0).get(1) and options3Items.get(0).get(1).get(2) with commas.
            mCity = options1Items.get(options1).getPickerViewText() + "," +
                    options2Items.get(options1).get(options2) + "," +
                    options3Items.get(options1).get(options2).get(options3);
            mCity_name = options3Items.get(options1).get(options2).get(options3);
            tv_address.setText(mCity);
            tv_address.setTextColor(ContextCompat.getColor(this,R.color.text_434343));
        }).setTitleText("城市选择")
                .setDividerColor(Color.LTGRAY)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(ContextCompat.getColor(this,R.color.gray_text_light))
                .setTitleSize(20)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists must line up index by index, which initJsonData keeps true by giving
        // every city at least one area entry.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    public void initJsonData() {//解析数据
        // Runs on the worker thread and reads province.json from the assets through JsonUtil.
        String JsonData = JsonUtil.getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For each province, builds one city list and one list of area lists, both in the order of
        // getCityList().
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {

                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Posted only after all three lists have been filled, so the picker never sees a partial
        // level.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Reads the top-level JSON array one element at a time with Gson. On any exception it logs,
     * posts MSG_LOAD_FAILED and returns the entries it had already read, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued messages so that none are handled after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
