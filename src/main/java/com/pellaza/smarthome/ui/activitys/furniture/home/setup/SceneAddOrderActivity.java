/*
 * Lets the user view, add and delete up to three voice commands for one scene, stored on the scene
 * as a single "&"-joined string. initData reads the scene and its list index from the intent and
 * splits the string into orders, which initOrder shows in three fixed rows. Adding or deleting
 * edits orders, and saveScene joins the list and sends it through ScenePresenter. The presenter
 * replies to onRequestSuccess: a successful save triggers a home-data reload, then sortManual
 * finds the scene again among the locally sorted manual scenes and redraws the rows.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.setup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.SceneManualSort;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * des: 情景设置(添加语音命令)
 */

public class SceneAddOrderActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.right_img)
    ImageView ivRight;

    @BindView(R.id.scene_add_order_activity_order_info)
    EditText edt_order;

    @BindView(R.id.scene_add_order_activity_order_one_ll)
    LinearLayout ll_one;
    @BindView(R.id.scene_add_order_activity_order_one)
    TextView tv_one;
    @BindView(R.id.scene_add_order_activity_order_one_img)
    ImageView img_one;

    @BindView(R.id.scene_add_order_activity_order_two_ll)
    LinearLayout ll_two;
    @BindView(R.id.scene_add_order_activity_order_two)
    TextView tv_two;
    @BindView(R.id.scene_add_order_activity_order_two_img)
    ImageView img_two;

    @BindView(R.id.scene_add_order_activity_order_three_ll)
    LinearLayout ll_three;
    @BindView(R.id.scene_add_order_activity_order_three)
    TextView tv_three;
    @BindView(R.id.scene_add_order_activity_order_three_img)
    ImageView img_three;

    /**
     * Created in initData with this activity as its view, so every reply arrives back in
     * onRequestSuccess or onRequestError.
     */
    ScenePresenter presenter;

    /**
     * The scene being edited; after each successful save it is replaced by the entry found again
     * in sortManual, so getWord() then holds the server copy.
     */
    SmartHomeBean.Scene scene;
    /**
     * Working list of commands in display order, at most three: row one shows index 0, row two
     * index 1 and row three index 2.
     */
    List<String> orders = new ArrayList<>();

    /**
     * Index of this scene within the manual scenes once they are sorted by position; sortManual
     * uses it to find the scene again after a reload.
     */
    int position;
    /**
     * Set by the scene and device scans in onViewClick; a new command is saved only when this flag
     * and isAddDevice are both true.
     */
    boolean isAddScene = true;
    boolean isAddDevice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_add_order);
    }

    @Override
    protected void initData() {
        presenter = new ScenePresenter(this);

        // Unboxing cast: the intent must carry an Integer under "position", or this line throws.
        position = (Integer) getIntent().getSerializableExtra("position");
        scene = (SmartHomeBean.Scene) getIntent().getSerializableExtra("SCENE");

        //标题
        tvTitle.setText(scene.getName() + " 语音控制命令");
        //右侧图标
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);

        // Example: "lights on&lights off" splits into two commands, and empty pieces such as the
        // one between "&&" are skipped. When the word is empty, initOrder is not called here, so
        // the rows keep the visibility set in the layout.
        if (!TextUtils.isEmpty(scene.getWord())) {
            String[] os = scene.getWord().split("&");
            for (String o : os) {
                if (!TextUtils.isEmpty(o)) {
                    orders.add(o);
                }
            }
            initOrder();
        }
    }

    /**
     * Shows one row per stored command and hides the rest. For example, two commands show rows one
     * and two, fill in their text and hide row three. A size above three matches no branch and
     * leaves the rows as they were.
     */
    public void initOrder() {
        logE("SceneAddOrderActivity", "语音指令：" + scene.getWord());
        if (orders.size() == 0) {
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.GONE);
            ll_three.setVisibility(View.GONE);
        } else if (orders.size() == 1) {
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
            ll_three.setVisibility(View.GONE);
            tv_one.setText(orders.get(0));
        } else if (orders.size() == 2) {
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.VISIBLE);
            ll_three.setVisibility(View.GONE);
            tv_one.setText(orders.get(0));
            tv_two.setText(orders.get(1));
        } else if (orders.size() == 3) {
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.VISIBLE);
            ll_three.setVisibility(View.VISIBLE);
            tv_one.setText(orders.get(0));
            tv_two.setText(orders.get(1));
            tv_three.setText(orders.get(2));
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * Handles the back icon, add (the right icon) and the three delete icons; each delete icon
     * passes the index of its row, which is the index of the command shown there.
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.scene_add_order_activity_order_one_img, R.id.scene_add_order_activity_order_two_img, R.id.scene_add_order_activity_order_three_img})
    public void onViewClick(View v) {
        Params params = new Params();
        Gson gson = new Gson();
        switch (v.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.scene_add_order_activity_order_one_img:
                showDeleteDialog(0);
                break;
            case R.id.scene_add_order_activity_order_two_img:
                showDeleteDialog(1);
                break;
            case R.id.scene_add_order_activity_order_three_img:
                showDeleteDialog(2);
                break;
            case R.id.right_img:
                String order = edt_order.getText().toString();
                // Empty input is ignored without a message.
                if (!TextUtils.isEmpty(order)) {
                    // Capped at three because only three rows exist to show the commands.
                    if (orders.size() >= 3) {
                        showToast("每条场景只能有三条语音命令！");
                        return;
                    }
                    String text = "";
                    // With no scenes or devices to compare against, the command is saved without the duplicate checks below.
                    if (TextUtils.isEmpty(scene.getWord()) && Constants.sceneList.isEmpty() && Constants.deviceList.isEmpty()) {
                        orders.add(order);
                        for (String s : orders) {
                            text += s + "&";
                        }
                        saveScene(text);
                    } else {
                        //与场景中的命令比较
                        for (SmartHomeBean.Scene sc : Constants.sceneList) {
                            Log.e(TAG, "场景语音命令: " + sc.getWord());
                            if (!TextUtils.isEmpty(sc.getWord())) {
                                String[] os = sc.getWord().split("&");
                                for (String o : os) {
                                    if (order.equals(o)) {//如果存在，则提示
                                        isAddScene = false;
                                        break;
                                    } else {
                                        isAddScene = true;
                                    }
                                }
                                if (!isAddScene) {
                                    break;
                                } else {
                                    Log.e(TAG, "场景语音命令isAdd: " + isAddScene);
                                    continue;
                                }
                            }
                        }
                        //与设备中的命令比较
                        for (SmartHomeBean.Device device: Constants.deviceList) {
                            if (!TextUtils.isEmpty(device.getWord())) {
                                String[] os = device.getWord().split("&");
                                for (String o: os) {
                                    String[] oo = o.split("#");
                                    Log.e("保存命令", "os[0]: " + order.equals(oo[0]));
                                    if (order.equals(oo[0])) {//如果存在，则提示
                                        isAddDevice = false;
                                        break;
                                    } else {
                                        isAddDevice = true;
                                    }
                                }
                                if (!isAddDevice) {
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        }
                        if (isAddDevice && isAddScene) {
                            // The command is added to orders before the request is sent. Each item
                            // is then followed by "&", so ["a","b"] becomes "a&b&", and saveScene
                            // trims the last "&".
                            orders.add(order);
                            for (String s : orders) {
                                text += s + "&";
                            }
                            saveScene(text);
                        } else {
                            showToast("语音命令不能重复！");
                        }
                    }
                }
                break;
        }
    }

    /**
     * id is an index into orders. On confirm, that entry is removed and the rest of the list is
     * saved at once; the rows are redrawn only after the reload that follows a successful save.
     */
    public void showDeleteDialog(int id) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("系统提示");
        normalDialog.setMessage("您确认删除该命令吗？");
        normalDialog.setIcon(R.mipmap.logo1);
        normalDialog.setPositiveButton("确 定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // remove(int) removes by position, not by value.
                        orders.remove(id);
                        String text = "";
                        for (String s : orders) {
                            text += s + "&";
                        }
                        saveScene(text);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    /**
     * Strips the single trailing "&" the callers add, so "a&b&" is sent as "a&b". An empty word,
     * as after deleting the last command, is sent as an empty string, and substring is never
     * called on a zero-length string.
     */
    public void saveScene(String word) {
        if (TextUtils.isEmpty(word)) {
            presenter.saveWord(scene.getId(), "", this);
        } else {
            String o = word.substring(0, word.length() - 1);
            presenter.saveWord(scene.getId(), o, this);
        }
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Handles two replies. The word-update reply asks for the home data only when its code is
        // "1". The home-data reply replaces the global scene list and rebuilds this screen from
        // it. Any other URL is ignored.
        switch (url) {
            case "http://pc.vendor.example/action/home/data": //获取家庭状态信息
                SmartHomeBean model = JsonUtil.parse(result, SmartHomeBean.class);
                // The global list is cleared and refilled so that later duplicate checks in
                // onViewClick see the commands just saved.
                Constants.sceneList.clear();
                Constants.sceneList.addAll(model.getScene());

                analysisHomeData();
                break;
            case "http://pc.vendor.example/action/scene/update/word":
                Result r = JsonUtil.parse(result, Result.class);
                if (r.getCode().equals("1")) {
                    presenter.getHomeData(this);
                } else {
                    showToast("添加失败");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String errorMsg) {

    }

    /**
     * Keeps the scenes with frequency 0 from the refreshed global list, in server order, and
     * passes them to sortManual.
     */
    public void analysisHomeData() {
        List<SmartHomeBean.Scene> scenesManual = new ArrayList<>();
        if (Constants.sceneList != null && Constants.sceneList.size() > 0) {
            for (int i = 0; i < Constants.sceneList.size(); i++) {
                if (Constants.sceneList.get(i).getFrequency() == 0) {
                    scenesManual.add(Constants.sceneList.get(i));
                }
            }
        }
        //找出排序后的手动场景
        sortManual(scenesManual);
    }

    /**
     * 对手动场景进行排序位置
     */
    public void sortManual(final List<SmartHomeBean.Scene> scenesManual) {
        // The local sort table is read in the background; matching and sorting run in
        // onPostExecute on the main thread, where the views can be updated.
        new AsyncTask<Void, Void, List<SceneManualSort>>() {

            @Override
            protected List<SceneManualSort> doInBackground(Void... voids) {
                List<SceneManualSort> list = SceneManualSort.listAll(SceneManualSort.class);
                return list;
            }

            @Override
            protected void onPostExecute(List<SceneManualSort> retList) {
                super.onPostExecute(retList);
                //加载本地的排序信息
                for (int i = 0; i < scenesManual.size(); i++) {
                    for (int j = 0; j < retList.size(); j++) {
                        if (scenesManual.get(i).getId().equals(retList.get(j).getIds())) {
                            scenesManual.get(i).setSortId(retList.get(j).getId() + "");
                            scenesManual.get(i).setPosition(retList.get(j).getSerialNumber());
                        }
                    }
                }

                // Sorts ascending by position, so positions 2, 0, 1 come out as 0, 1, 2; the
                // position extra indexes into this order.
                Collections.sort(scenesManual, new Comparator<SmartHomeBean.Scene>() {
                    @Override
                    public int compare(SmartHomeBean.Scene o1, SmartHomeBean.Scene o2) {
                        return o1.getPosition() - o2.getPosition();
                    }
                });
                // Throws if position is not below the number of manual scenes.
                scene = scenesManual.get(position);
                // orders is rebuilt from the server copy only when the word is non-empty.
                if (!TextUtils.isEmpty(scene.getWord())) {
                    orders.clear();
                    String[] os = scene.getWord().split("&");
                    for (String o : os) {
                        if (!TextUtils.isEmpty(o)) {
                            orders.add(o);
                        }
                    }
                }
                initOrder();

            }
        }.execute();

    }
}
