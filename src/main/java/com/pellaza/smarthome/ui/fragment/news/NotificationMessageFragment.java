/*
 * Shows the user's notification messages in a pull-to-refresh list, and lets the user accept or
 * decline a family invitation from a list item. Resuming the fragment starts a refresh, and the
 * refresh listener asks FamilyPresenter for the first page of notes. The presenter answers through
 * onRequestSuccess, which switches on the request URL to either replace the list or report the
 * outcome of a join or refuse. The presenter and adapter created in setData are used by the
 * listeners and by the dialog, so setData has to run before setListener.
 */
package com.pellaza.smarthome.ui.fragment.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.news.NoticationMessageAdapter;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.news.NotificationMessageBean;
import com.pellaza.smarthome.request.presenter.FamilyPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.rv_journal)
    RecyclerView rv_journal;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Handle returned by ButterKnife.bind; calling unbind on it nulls both bound view fields.
     */
    Unbinder unbinder;

    NoticationMessageAdapter messageAdapter;
    /**
     * Backing list given to the adapter. onRequestSuccess clears and refills this same instance,
     * and item clicks read from it by adapter position, so the list and the adapter must stay in
     * step.
     */
    List<NotificationMessageBean.Data> dataList;

    FamilyPresenter homePresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setData(View view) {
        super.setData(view);
        homePresenter = new FamilyPresenter(getContext());

        dataList = new ArrayList<>();
        messageAdapter = new NoticationMessageAdapter(R.layout.notification_message_item, dataList);
        rv_journal.setAdapter(messageAdapter);

        // Only pull-to-refresh is used: the list is always reloaded as page 1 with 20 items, and
        // onLoadMore does nothing.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Asks for page "1" with 20 items; the answer arrives later in onRequestSuccess,
                // because this fragment is passed as the IBaseView.
                homePresenter.getUserNote("1", "20", NotificationMessageFragment.this);
                // The refresh header is closed right away, not when the answer arrives.
                refreshLayout.finishRefresh();
            }
        });

        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fragment_notification_message_join:
                        // Only an item's join button reacts; the adapter position selects the
                        // matching entry of dataList.
                        joinHome(dataList.get(position));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads the notes.
        refresh();
    }

    public void refresh() {
        // autoRefresh animates the header and fires onRefresh, so the request itself is sent from
        // the listener.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRequestSuccess(String request, String result) {
        NotificationMessageBean mb;
        // The request string is the URL the presenter called, which lets one callback serve the
        // notes, join and refuse requests.
        switch (request) {
            case "http://api.smarthome.example/action/user/note": // 通知消息
                Log.e("Message", "onRequestSuccess: " + result);
                mb = JsonUtil.parse(result, NotificationMessageBean.class);
                // The notes reply has an integer code. Code 1 replaces the whole list with the
                // returned data; any other code shows a load-failure toast.
                if (mb.getCode() == 1) {
                    dataList.clear();
                    dataList.addAll(mb.getData());
                    messageAdapter.setNewData(dataList);
                } else {
                    showToast("加载失败!");
                }
                break;
            // This case has braces so that its rb belongs only to it; without them the rb declared
            // in the refuse case would clash with it. Codes are compared as strings: 1 means
            // joined, 2 means unknown user, 3 means already a member, and any other code shows
            // nothing.
            case "http://api.smarthome.example/action/user/member/bind": {
                Log.e("Message", "onRequestSuccess: " + result);
                Result rb = JsonUtil.parse(result, Result.class);
                if (rb.getCode().equals("1")) {
                    showToast("加入成功!");
                } else if (rb.getCode().equals("2")) {
                    showToast("用户不存在!");
                } else if (rb.getCode().equals("3")) {
                    showToast("您已是该家庭的成员!");
                }
                break;
            }
            case "http://api.smarthome.example/action/user/member/refuse":
                Log.e("Message", "onRequestSuccess: " + result);
                Result rb = JsonUtil.parse(result, Result.class);
                // The refuse reply uses 1 for refused and 2 for empty parameters; other codes show
                // nothing.
                if (rb.getCode().equals("1")) {
                    showToast("已拒绝!");
                } else if (rb.getCode().equals("2")) {
                    showToast("参数为空!");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestError(String error) {

    }


    /**
     * Asks for confirmation before answering an invitation. Agreeing sends the whole entry to
     * joinHome, while declining sends only its id to refuseJoinHome. Both replies arrive in
     * onRequestSuccess, and the list stays as it is until the next refresh.
     */
    public void joinHome(NotificationMessageBean.Data data) {
        new AlertDialog.Builder(getContext())
                .setTitle("系统提示").setMessage("您确定加入该家庭吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //点击同意执行的操作
                        dialog.dismiss();
                        homePresenter.joinHome(data, NotificationMessageFragment.this);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //点击不同意执行的操作
                        homePresenter.refuseJoinHome(data.getId(), NotificationMessageFragment.this);
                        dialog.dismiss();
                    }
                }).create().show();


    }

}
