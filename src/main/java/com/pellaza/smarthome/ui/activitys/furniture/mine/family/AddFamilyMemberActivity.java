/*
 * Runs the invite-a-family-member screen. The get-code button checks the phone number, starts a
 * 60-second countdown and asks the presenter whether that user exists. Each response comes back
 * through onRequestSuccess, which maps the request URL to a step and then branches on the Result
 * code. An existing user gets a confirm dialog that leads to askUser and then an "invite sent"
 * dialog. An unknown user triggers getInviteCode. The title-bar image submits complete(), which
 * needs a phone, code, relation and password before it calls addFamilyMember.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine.family;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.StringAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.myview.TimeCount;
import com.pellaza.smarthome.request.presenter.FamilyPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the IBaseView to every presenter call, so the answer to every request lands in
 * the same onRequestSuccess.
 */
public class AddFamilyMemberActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView img_add;
    @BindView(R.id.add_family_member_activity_name)
    EditText edt_name;
    @BindView(R.id.add_family_member_activity_phone)
    EditText edt_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.ed_code)
    EditText edt_code;
    @BindView(R.id.add_family_member_activity_pwd)
    EditText edt_pwd;
    @BindView(R.id.add_family_member_activity_remarks)
    EditText edt_remarks;

    /**
     * Countdown shown on tv_get_code: 60000 ms in total with 1000 ms ticks, so 60 ticks. A new
     * instance is made each time a countdown starts.
     */
    private TimeCount mTimeCount;

    /**
     * Null until initData runs, and used by every request path below.
     */
    FamilyPresenter homePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);
    }

    @Override
    protected void initData() {
        // The right title image is shown and turned into the submit button; its clicks reach
        // complete().
        img_add.setVisibility(View.VISIBLE);
        img_add.setImageResource(R.mipmap.camera_select_all_white_press);
        tv_title.setText("邀请家人");
        tv_title.setTextColor(Color.WHITE);

        homePresenter = new FamilyPresenter(this);

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * One handler serves the four bound views and picks its action by view id.
     */
    @OnClick({R.id.add_family_member_activity_name_img, R.id.tv_get_code,R.id.right_img, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_family_member_activity_name_img:
                showRelative();
                break;
            case R.id.right_img:
                complete();
                break;
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.tv_get_code:
                // The text is not trimmed, so input of spaces only is not empty and goes on to the
                // legality check.
                String phone = edt_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    //请输入手机号
                    Toast.makeText(this,"请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!StringExp.isChinaPhoneLegal(phone)) {//验证手机号是否正确
                    //手机号不合法
                    Toast.makeText(this,"手机号不合法", Toast.LENGTH_SHORT).show();
                } else {
                    //开启倒计时
                    mTimeCount = new TimeCount(60000, 1000, tv_get_code);
                    mTimeCount.start();
                    //查询用户是否存在
                    homePresenter.queryUser(phone,this);
                }
                break;

        }
    }

    /**
     * Checks fields in the order phone, code, relation (held in edt_name), password. The first
     * empty one shows its own toast and stops the submit. The reply is handled as step 3 in
     * onRequestSuccess.
     */
    public void complete(){
        String name = edt_name.getText().toString();
        String phone = edt_phone.getText().toString();
        String pwd = edt_pwd.getText().toString();
        String code = edt_code.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showToast("账号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(code)){
            showToast("验证码不能为空!");
            return;
        }
        if (TextUtils.isEmpty(name)){
            showToast("关系不能为空!");
            return;
        }
        if (TextUtils.isEmpty(pwd)){
            showToast("密码不能为空!");
            return;
        }
        homePresenter.addFamilyMember(name,phone,pwd,code,this);

    }
    @Override
    public void onRequestSuccess(String url, String json) {
        // -1 is kept for any URL not listed, so the second switch matches nothing and that
        // response is dropped.
        int i = -1;
        switch (url){
            case "http://api.smarthome.example/action/user/id":
                i = 0;
                break;
            case "http://api.smarthome.example/action/user/invite/sms":
                i = 1;
                break;
            case "http://api.smarthome.example/action/user/member/ask":
                i = 2;
                break;
            case "http://api.smarthome.example/action/user/member/add":
                i = 3;
                break;
        }
        // Each step parses the JSON into Result and compares getCode() as a string. A code not
        // listed for that step shows no feedback.
        switch (i){
            case 0:
                Log.e(TAG ,"家庭成员: "+json);
                Result userResult0 = JsonUtil.parse(json, Result.class);
                // Code "1" means the user already exists; their id is handed to the confirm
                // dialog.
                if (userResult0.getCode().equals("1")){
                    //用户已存在，询问是否发送邀请
                    askDialog(userResult0.getId());

                }else if (userResult0.getCode().equals("2")){
                    //用户不存在，调取获取邀请码的接口
                    String phone = edt_phone.getText().toString();
                    String name = edt_name.getText().toString();
                    mTimeCount = new TimeCount(60000, 1000, tv_get_code);
                    mTimeCount.start();
                    homePresenter.getInviteCode(phone,name,this);
                }else if (userResult0.getCode().equals("0")){
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            // Step 1 is the invite-code SMS reply; only the toasts differ by code.
            case 1:
                Log.e(TAG ,"家庭成员: "+json);
                Result codeResult = JsonUtil.parse(json, Result.class);
                if (codeResult.getCode().equals("1")){
                    //验证码发送成功
                    showToast("验证码发送成功!");
                }else if (codeResult.getCode().equals("2")){
                    showToast("该用户未注册!");
                }else if (codeResult.getCode().equals("0")){
                    showToast("服务器异常，请联系管理员!");
                }

                break;
            // Step 2 is the reply to askUser; code "1" opens the dialog that closes this screen.
            case 2:
                Log.e(TAG ,"家庭成员: "+json);
                Result askResult = JsonUtil.parse(json, Result.class);
                if (askResult.getCode().equals("1")){
                    //邀请已发送
                    showDialog();

                }else if (askResult.getCode().equals("0")){
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            // Step 3 is the add reply. Only code "1" closes the screen; codes "2" and "4" leave it
            // open so the input can be corrected.
            case 3:
                Log.e(TAG ,"家庭成员: "+json);
                Result addResult = JsonUtil.parse(json, Result.class);
                if (addResult.getCode().equals("1")){
                    //添加成功
                    showToast("添加成功!");
                    closeSelf();
                }else if (addResult.getCode().equals("0")){
                    //服务器异常
                    showToast("服务器异常，请联系管理员!");
                }else if (addResult.getCode().equals("2")){
                    //账号已存在，请直接登录!
                    showToast("账号已存在，请直接登录!");
                }else if (addResult.getCode().equals("4")){
                    //验证码不正确!
                    showToast("验证码不正确!");
                }

                break;
        }
    }

    /**
     * memberId is final so the click listener can pass it to askUser. Its reply comes back as step
     * 2.
     */
    public void askDialog(final String memberId){
        new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("用户已存在，是否发送邀请？")
                .setIcon(R.mipmap.logo1)//设置标题的图片
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        homePresenter.askUser(memberId,AddFamilyMemberActivity.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Confirming this dialog also finishes the activity, so the invite flow ends here.
     */
    public void showDialog(){
        new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("邀请已发送!")
                .setIcon(R.mipmap.logo1)//设置标题的图片
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        closeSelf();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onRequestError(String error) {

    }

    /**
     * Opens a bottom sheet of fixed relation labels. Tapping one writes it into edt_name and
     * closes the sheet.
     */
    public void showRelative(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_recyclerview, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // setPadding takes pixels: 15 px on the left and right, none top or bottom.
        dialogWindow.getDecorView().setPadding(15, 0, 15, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, y = 20 lifts the sheet 20 px above the bottom edge.
        lp.y = 20;//设置Y轴偏移量
        dialogWindow.setAttributes(lp);

        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.dialog_layout_recyclerview_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//使用系统分隔线
        // Fourteen labels. The tapped position indexes this same list, so the adapter must be
        // built from it.
        List<String> datas = new ArrayList<>();
        datas.add("爸爸");
        datas.add("妈妈");
        datas.add("老公");
        datas.add("老婆");
        datas.add("爷爷");
        datas.add("奶奶");
        datas.add("姥爷");
        datas.add("姥姥");
        datas.add("儿子");
        datas.add("女儿");
        datas.add("姐姐");
        datas.add("妹妹");
        datas.add("哥哥");
        datas.add("弟弟");
        StringAdapter adapter = new StringAdapter(R.layout.device_room_item, datas);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            edt_name.setText(datas.get(position));
            dialog.dismiss();
        });
        recyclerView.setAdapter(adapter);

        dialog.show();

        // The width is set on the window after show(), making the sheet span the screen width.
        WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp2);
    }
}
