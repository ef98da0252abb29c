/*
 * Shared base for fragments. It calls setData and then setListener with the new view each time
 * onViewCreated runs; both are empty by default. It also offers toast and navigation helpers that
 * build intents from the host activity.
 */
package com.pellaza.smarthome.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Common superclass of the fragments. A subclass inflates its layout and binds it in
 * onCreateView; once the view exists the hooks setData(view) and then setListener(view) run,
 * each time a view is created.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Request code used by openActivityForResult; the fragments reload on requestCode == 1.
     */
    private static final int DEFAULT_REQUEST_CODE = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so a fragment whose view is destroyed and recreated,
        // for example on return from the back stack, loads data and sets listeners again.
        setData(view);
        setListener(view);
    }

    /**
     * 初始化数据，视图创建后执行
     */
    protected void setData(View view) {
    }

    /**
     * 设置监听，在 setData 之后执行
     */
    protected void setListener(View view) {
    }

    protected void showToast(String msg) {
        // A detached fragment has no activity, so the toast is dropped.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到新的Activity
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 携带数据，跳转到新的Activity
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent i = new Intent(getActivity(), cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }

    /**
     * 带回调，跳转到新的Activity（请求码 1，结果回到本 Fragment 的 onActivityResult）
     */
    public void openActivityForResult(Class<?> cls, Bundle bundle) {
        Intent i = new Intent(getActivity(), cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, DEFAULT_REQUEST_CODE);
    }

    /**
     * 跳转并关闭所在的Activity
     */
    protected void openActivityAndCloseThis(Class<?> cls) {
        openActivity(cls);
        // The target has already been started; the host is finished only while the fragment is
        // still attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
