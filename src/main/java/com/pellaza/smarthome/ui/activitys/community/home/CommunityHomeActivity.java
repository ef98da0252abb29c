/*
 * Shows a shop's web page in a full-screen WebView. initData reads the ShopBean passed under the
 * "SHOP_ITEM" extra, sets the WebView up for JavaScript, storage, zoom and wide layouts, and loads
 * the bean's web URL. A key listener turns the back key into in-page history navigation by posting
 * message 1 to a handler, whose handleMessage calls goBack on the same WebView.
 */
package com.pellaza.smarthome.ui.activitys.community.home;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.community.ShopBean;

public class CommunityHomeActivity extends BaseActivity {

    @BindView(R.id.smart_community_fragment_webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_home);
    }

    @Override
    protected void initData() {
        // A missing "SHOP_ITEM" extra leaves shopBean null, so the later loadUrl call would throw
        // a NullPointerException.
        ShopBean shopBean = (ShopBean) getIntent().getSerializableExtra("SHOP_ITEM");

        mWebView.clearCache(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.setVisibility(View.VISIBLE);
        //support javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //设置支持缩放
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        //隐藏缩放控件
        mWebView.getSettings().setDisplayZoomControls(false);


        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //加载H5页面
        mWebView.loadUrl(shopBean.getWebUrl());

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While there is page history, both the down and the up event of a back press are
                // consumed, but only the down event posts the message, so one press goes back
                // exactly one page; with no history the listener returns false and the activity
                // handles back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && mWebView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void setListener() {
        super.setListener();

    }


    /**
     * Returning true from shouldOverrideUrlLoading tells the WebView not to load the requested URL
     * itself.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

    }

    /**
     * Built in a field initializer on the main thread, so its messages run on the UI thread, where
     * WebView calls must be made; the key listener above is what sends message 1.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //goback
                    mWebView.goBack();
                    break;

                default:
                    break;
            }
        }
    };
}
