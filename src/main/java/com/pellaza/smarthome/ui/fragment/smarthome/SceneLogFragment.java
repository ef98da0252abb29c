/*
 * Shows a scene log in a pull-to-refresh list. onCreateView inflates the layout and binds its
 * views. setData then creates the presenter before it starts the automatic refresh, because the
 * refresh handler calls that presenter. Each refresh requests the next page of log entries for the
 * current host. Results arrive through the IBaseView callbacks, with this fragment passed as the
 * view.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.MyAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 功能：场景日志
 */
public class SceneLogFragment extends BaseFragment implements IBaseView {

    //    获取场景日志的页码
    int index = 1;
    //    刷新控件
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    //    绑定
    Unbinder unbinder;
    //    请求
    SmartHomePresenter presenter;
    @BindView(R.id.my_recycler_view)
    RecyclerView Rv;
    private MyAdapter myAdapter;
    private List<String> listItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView=inflater.inflate(R.layout.fragment_scene_log, container, false);
        // The returned Unbinder is kept so the bound fields can be cleared later.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void setData(View view) {
        super.setData(view);
        presenter=new SmartHomePresenter(getContext());
        //第一次进入触发自动刷新
        smartRefreshLayout.autoRefresh();
        // With load-more disabled, new requests come only from refreshes.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No request is made here; the load-more animation is just ended.
                refreshLayout.finishLoadMore();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //获取场景日志，每次请求20条
                Log.e("主机Mac", "onRefresh: "+MyApplication.mac );
                // This asks for page index, with 20 entries per page, from the host whose address
                // is stored in MyApplication.mac.
                presenter.getDeviceLog(MyApplication.mac,index,20,SceneLogFragment.this);
                // The spinner stops as soon as the request is sent, not when the response arrives.
                refreshLayout.finishRefresh();
                // The page number moves forward after every refresh. The automatic first refresh
                // asks for page 1, and the next pull asks for page 2.
                index++;
            }
        });
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Responses are handled according to the URL they were requested from.
        switch (url){
            case "http://pc.smarthome-vendor.example/action/device/model/query":
                break;
        }
    }

    @Override
    public void onRequestError(String errMessage) {

    }
}
