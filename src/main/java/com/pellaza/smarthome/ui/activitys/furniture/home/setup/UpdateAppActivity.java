/*
 * Checks for and installs a newer build of the app. On every resume, and on API 26 or higher only
 * when the app may install unknown apps, it shows a loading dialog and asks the presenter for the
 * latest version. The reply arrives in onRequestSuccess. There the server version is compared with
 * the installed one, and either an APK download starts or an up-to-date message is shown. Download
 * events come back through the IBaseViews callbacks, which drive the seek bar. A finished file is
 * handed to the package installer only after its package name and signatures match this app.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.IBaseViews;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.sqlite.App;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.DownLoadFileUtils;
import com.pellaza.smarthome.utils.JsonUtil;

import java.io.File;
import java.util.Arrays;

/**
 * 检查更新 Activity
 *
 */
public class UpdateAppActivity extends BaseActivity implements IBaseView, IBaseViews {

    // BindView
    @BindView(R.id.title_center)
    TextView tvTitle;
    /**
     * Shown while the APK downloads and hidden again on finish or success; its position is set
     * straight from the percentage string passed to the progress callback.
     */
    @BindView(R.id.seek1)
    AppCompatSeekBar mSeekBar1;
    /**
     * Stays hidden until the server reports a version that is not newer than the installed one,
     * then shows the up-to-date text in tv_info.
     */
    @BindView(R.id.update_app_activity_ll_info)
    LinearLayout ll_info;
    @BindView(R.id.update_app_activity_tv_info)
    TextView tv_info;

    /**
     * Created in initData and dereferenced in onResume, so it has to be set before the first
     * resume; the activity passes itself as the callback for the upgrade request.
     */
    SmartHomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
    }

    @Override
    protected void initData() {
        tvTitle.setText("检查更新");
        tvTitle.setTextColor(Color.WHITE);
        presenter = new SmartHomePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first. Coming back from the unknown-sources
        // settings screen therefore repeats the permission check and, if it is now granted, sends
        // the update request.
        if (Build.VERSION.SDK_INT >= 26) {
            // canRequestPackageInstalls exists only from API 26, which is why the call sits inside
            // the version guard.
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            Log.e("APP检查更新", "installAllowed: " + installAllowed);
            if (installAllowed) {//有未知应用安装权限
                DialogUtils.getInstance().createLoadingDialog(this, "正在检查更新...");
                DialogUtils.getInstance().showDialog();
                presenter.upgradeAndroid(this);
            } else {//无未知应用安装权限
                // Without the permission no update request is made: OK opens the system screen for
                // this app's unknown-sources setting, and Cancel closes the activity.
                AlertDialog dia = new AlertDialog.Builder(this)
                        .setTitle("系统提示")
                        .setMessage("无安装未知应用权限，请允许应用安装未知应用!")
                        .setIcon(R.mipmap.logo1)
                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startInstallPermissionSettingActivity(UpdateAppActivity.this);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                closeSelf();
                            }
                        }).create();
                dia.show();
            }
        } else {
            // Below API 26 there is no per-app install permission to check, so the request is sent
            // at once.
            DialogUtils.getInstance().createLoadingDialog(this, "正在检查更新...");
            DialogUtils.getInstance().showDialog();
            presenter.upgradeAndroid(this);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    @Override
    public void onRequestSuccess(String method, String response) {
        // 65535 matches no case, so a response for any method other than the upgrade endpoint
        // falls through to default and is ignored.
        char reqchar = 65535;
        if (method.equals("http://pc.smarthome-cloud.example/upgrade/android")) {
            reqchar = 0;
        }
        switch (reqchar) {
            case 0:
                Result mResultBean = JsonUtil.parse(response, Result.class);
                // Only code "1" closes the loading dialog and compares versions; any other code
                // returns without changing the screen.
                if (mResultBean.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    // Both versions become integers by deleting dots, and from the server value
                    // also the word Android and surrounding spaces. For example, server "Android
                    // 1.2.4" gives 124 and installed "1.2.3" gives 123, so 124 > 123 starts the
                    // download. A remainder that is not a plain number makes parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(mResultBean.getVersion().replace(".", "").replace("Android", "").trim()) > Integer.parseInt(App.getVersionName(this).replace(".", ""))) {
                        String mCustomPath = DownLoadFileUtils.customLocalStoragePath("SmartHome");
                        // Passing this as the last argument routes the download's start, progress,
                        // finish, success and error events to the callbacks below.
                        DownLoadFileUtils.downloadFile(this,
                                mResultBean.getUrl(),
                                mCustomPath,
                                "SmartHome.apk",
                                this);
                    } else {
                        ll_info.setVisibility(View.VISIBLE);
                        tv_info.setText("已是最新版本");
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestError(String error) {

    }

    // 下载中
    @Override
    public void requestDownStart(String message) {
        mSeekBar1.setVisibility(View.VISIBLE);
    }

    // 下载中 百分比
    @Override
    public void requestDownloadProgress(String progress) {
        //设置当前进度
        mSeekBar1.setProgress(Integer.parseInt(progress));
    }

    // 下载结束
    @Override
    public void requestFinish(String message) {
        mSeekBar1.setVisibility(View.GONE);
    }

    // 下载成功
    @Override
    public void requestDownSuccess(File file) {
        mSeekBar1.setVisibility(View.GONE);
        // The permission is checked again at install time because it can change between the update
        // check and the end of the download. If it is missing, only the settings screen is opened
        // and this file is not installed from here.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            Log.e("APP检查更新", "installAllowed: " + installAllowed);
            if (installAllowed) {//有未知应用安装权限
                installApk(file);
            } else {//无未知应用安装权限
                startInstallPermissionSettingActivity(this);
            }
        } else {
            installApk(file);
        }
    }

    // 下载失败
    @Override
    public void requestDownError(String error) {
        showToast("下载失败" + error);
    }

    public static final int INSTALL_APK_REQUESTCODE = 3;
    /**
     * Request code sent with the unknown-sources settings intent from both places that open that
     * screen.
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 7;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 101 is handled. On a grant it installs the file at
        // DownLoadFileUtils.mBasePath; otherwise it opens the unknown-sources settings screen.
        switch (requestCode) {
            case 101:
                //如果请求被取消，则结果数组将为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(DownLoadFileUtils.mBasePath);
                    installApk(file);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                }
                break;
        }
    }

    // 安装apk
    private void installApk(File file) {
        // The installer is started only when the archive carries this app's package name and the
        // same signatures; any mismatch ends here with a toast.
        if (!isSignedAsThisApp(file)) {
            showToast("安装包校验失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 26 the file is exposed through FileProvider as a content URI with a read grant
        // for the installer. The authority must match a provider declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 26) {
            uri = FileProvider.getUriForFile(this, "com.example.smarthome.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // This APK MIME type is what makes the system offer the package installer for the VIEW
        // intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    // 安装包须与当前应用包名及签名一致
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo parses the APK file without installing it and returns null if it
        // cannot be read; GET_SIGNATURES fills the signatures array for both the archive and the
        // installed package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so the number of signatures and
            // their order must both match.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Android8.0安装未知来源App
    // 是否有权限
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context yields false instead of a NullPointerException.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    // 开启安装未知来源权限
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        // The context is cast to Activity so it can start the screen for a result; both callers
        // pass this activity.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
    }

    public void showDialogs() {
    }

}
