package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;

/**
 * 广告页：shows the page of a tapped banner. The address comes in the "advertisement" extra (a
 * String put with putSerializable); the title follows the page's own title.
 */
public class AdvertisementActivity extends BaseActivity {

    TextView tvTitle;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
    }

    @Override
    protected void initData() {
        tvTitle = findViewById(R.id.title_center);
        webView = findViewById(R.id.web_page_activity_web);
        Object extra = getIntent().getSerializableExtra("advertisement");
        String url = extra == null ? "" : extra.toString();
        tvTitle.setText(R.string.advertisement_title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
        if (TextUtils.isEmpty(url)) {
            showToast("广告地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
