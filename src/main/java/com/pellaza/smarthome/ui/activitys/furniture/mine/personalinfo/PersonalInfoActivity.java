/*
 * Shows the signed-in user's profile, read from the stored login JSON, and lets the user rename
 * themselves or choose a new avatar, sending each change through FamilyPresenter. initData parses
 * "LOGIN_RESULT" into the results field, and the success callbacks later change that same object
 * and write it back, so the stored copy and the screen stay in step. A rename goes from
 * alterName's dialog to userRename. An avatar goes from selectPicture through onActivityResult
 * (request code 21) to changeUserAvatar. Both answers arrive in onRequestSuccess, which picks its
 * branch by request URL.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine.personalinfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.request.presenter.FamilyPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.StringExp;
import com.wildma.pictureselector.PictureSelector;

/**
 * 个人信息
 *
 */
public class PersonalInfoActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;//标题        
    @BindView(R.id.personal_info_activity_name)
    TextView tv_name;//姓名        
    @BindView(R.id.personal_info_activity_phone)
    TextView tv_phone;//电话       
    @BindView(R.id.personal_info_activity_faily)
    TextView tv_home;//家庭
    @BindView(R.id.personal_info_activity_street)
    TextView tv_street;//街道
    @BindView(R.id.personal_info_activity_head_portrait)
    CircleImageView cir_head_portrait;//头像
    /**
     * Created in initData with this activity as the view, so its responses come back to
     * onRequestSuccess and onRequestError.
     */
    FamilyPresenter homePresenter;
    /**
     * Holds the most recently built rename dialog, so the rename success branch can dismiss it
     * once the server confirms.
     */
    Dialog dialog;
    /**
     * Parsed login data shared by initData, alterName and onRequestSuccess; it is changed in place
     * and then serialized back to "LOGIN_RESULT".
     */
    LoginBean results;
    /**
     * Last name submitted from the rename dialog; the success branch applies this value, so a
     * second submit before the first reply overwrites it.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    protected void initData() {
        homePresenter = new FamilyPresenter(this);
        tv_title.setText("个人信息");
        String json = SPUtils.getInstance().getString("LOGIN_RESULT");
        // The later code calls getUser() on this object without a check, so initData must run
        // before alterName or any success callback.
        results = JsonUtil.parse(json, LoginBean.class);

        tv_name.setText(results.getUser().getName());
        tv_phone.setText(results.getUser().getPhone());
        // Home name and street come from their own stored keys rather than from the login JSON.
        tv_home.setText(SPUtils.getInstance().getString("HOME_NAME"));
        tv_street.setText(SPUtils.getInstance().getString("HOME_STREET"));

        // The avatar is loaded only when a URL is present; otherwise the image the layout sets
        // stays in place.
        if (!TextUtils.isEmpty(results.getUser().getAvatar())) {
            Glide.with(this)
                    .load(results.getUser().getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cir_head_portrait);
        }
        logE("保存的个人信息", json);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.personal_info_activity_head_chang, R.id.personal_info_activity_head_portrait, R.id.personal_info_activity_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.personal_info_activity_name:
                alterName();
                break;
            case R.id.personal_info_activity_head_portrait:
            // Tapping the avatar image and tapping the change button both open the same picker.
            case R.id.personal_info_activity_head_chang:
                selectPicture();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog on every call, prefilled with the stored name; the dialog stays open
     * after a valid submit until the rename success branch dismisses it.
     */
    public void alterName() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view);
        dialog = builder.create();

        final EditText edtName = view.findViewById(R.id.alter_name_dialog_name);
        edtName.setText(results.getUser().getName());

        TextView tvCancel = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView tvDetermine = view.findViewById(R.id.alter_name_dialog_determine);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = edtName.getText().toString();
                // An empty entry only shows a toast, sends no request and leaves the dialog open.
                if (TextUtils.isEmpty(name)) {
                    showToast("名称不能为空!");
                } else {
                    homePresenter.userRename(name,PersonalInfoActivity.this);
                }
            }
        });
        dialog.show();
    }

    public void selectPicture() {
        // The 21 here must match the request code checked in onActivityResult; the picker is asked
        // for a cropped 480 by 480 image at a 1:1 ratio.
        PictureSelector.create(this, 21)
                .selectPicture(true, 480, 480, 1, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored, and a null data intent skips the upload; resultCode
        // is not checked.
        if (requestCode == 21) {
            if (data != null) {
                String pathBackground = data.getStringExtra("image_Path");
                logE("头像图片路径", pathBackground);
                // The picked file is decoded to a bitmap, Base64-encoded and sent with the type
                // "jpg".
                Bitmap mBitmapBackground = BitmapFactory.decodeFile(pathBackground);
                Log.e(TAG, "房间背景图片路径: " + pathBackground);
                homePresenter.changeUserAvatar(StringExp.bitmapToBase64(mBitmapBackground), "jpg", this);
            }
        }
    }

    @Override
    public void onRequestSuccess(String resulet_url, String json) {
        // Dispatches on the exact URL the presenter reports; a response from any other URL is
        // ignored.
        switch (resulet_url) {
            case "http://api.smarthome.example/action/user/avatar"://修改用户头像
                Result result = JsonUtil.parse(json, Result.class);
                // Code "1" means success: the returned avatar URL is shown, set on results, and
                // the whole object is saved so that initData shows it next time.
                if (result.getCode().equals("1")) {
                    Glide.with(this)
                            .load(result.getAvatar())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(cir_head_portrait);
                    SPUtils.getInstance().getString("LOGIN_RESULT");
                    results.getUser().setAvatar(result.getAvatar());
                    SPUtils.getInstance().put("LOGIN_RESULT", JsonUtil.toJsonString(results));
                }
                logE("修改头像返回信息", json);
                break;
            case "http://api.smarthome.example/action/user/rename"://修改用户名
                Log.e(TAG, "家庭成员: " + json);
                Result resultRename = JsonUtil.parse(json, Result.class);
                // On "1" the dialog closes and the new name is saved and shown; on "0" only a
                // toast appears and the dialog stays open; any other code changes nothing.
                if (resultRename.getCode().equals("1")) {
                    dialog.dismiss();
                    results.getUser().setName(name);
                    SPUtils.getInstance().put("LOGIN_RESULT", JsonUtil.toJsonString(results));
                    tv_name.setText(name);
                } else if (resultRename.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员!");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String e) {

    }
}
