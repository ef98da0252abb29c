/*
 * Screen that takes a room name and sends it through RoomPresenter.addRoom. The reply comes back
 * to onRequestSuccess, which closes the screen when the result code is "1" and otherwise shows a
 * failure toast.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.AddHomeResultBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.RoomPresenter;
import com.pellaza.smarthome.utils.JsonUtil;

public class AddRoomActivity extends BaseActivity implements IBaseView{

    Context context;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.add_room_activity_ed_name)
    EditText edt_name;

    /**
     * Created in initData with this activity as the callback view, so the request results arrive
     * in onRequestSuccess or onRequestError.
     */
    RoomPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);
        context = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        // Runs on every onStart, so the dark status-bar font is set again each time the screen
        // becomes visible.
        super.onStart();
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        tv_title.setText("添加房间");
        tv_title.setTextColor(Color.WHITE);
        ivRight.setVisibility(View.VISIBLE);
        // Sets the icon as the background resource, not as the image source.
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_normal);

        presenter = new RoomPresenter(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * The save button adds the room, the same as right_img.
     */
    @OnClick({R.id.right_img, R.id.back_img, R.id.add_room_activity_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_room_activity_btn_save:
            case R.id.right_img:
                addHome();
                break;
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    /**
     * Sends the name exactly as it was typed; this method performs no check of its own.
     */
    public void addHome() {
        String name = edt_name.getText().toString();
        Log.i("添加房间",name);
        presenter.addRoom(name,this);
    }

    @Override
    public void onRequestSuccess(String url, String data) {
            // Only the add-room URL is handled. A code of "1" simply finishes the screen, without
            // passing any result back to the caller.
            switch (url) {
                case "http://api.smarthome.example/action/room/add":
                Log.i("添加房间", data);
                AddHomeResultBean resultBean = JsonUtil.parse(data, AddHomeResultBean.class);
                if (resultBean.getCode().equals("1")) {
                        finish();
                    } else {
                        Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        showToast(error);
    }
}
