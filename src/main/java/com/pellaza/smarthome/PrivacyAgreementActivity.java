/*
 * Shows the privacy notice from the app's assets in this screen's WebView. onCreate sets the
 * layout, initData finds the title and WebView, keeps link navigation inside the WebView and calls
 * showPage, which subclasses override to title and load something else. Back first steps through
 * the WebView's own history and only then leaves the screen.
 */
package com.pellaza.smarthome;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pellaza.smarthome.base.BaseActivity;

/**
 * 隐私政策：shows the privacy notice bundled in the app (the same page as the first-run dialog of
 * LoginActivity) in a WebView. Opened from the login dialog and from registration.
 */
public class PrivacyAgreementActivity extends BaseActivity {

    /**
     * The notice shipped in the assets.
     */
    static final String PRIVACY_URL = "file:///android_asset/smarthtml/index.html";

    protected TextView tvTitle;
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
    }

    @Override
    protected void initData() {
        tvTitle = findViewById(R.id.title_center);
        webView = findViewById(R.id.web_page_activity_web);
        // Links inside the page open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // showPage runs only after both views are found and the client is set, because an override
        // relies on the same fields.
        showPage();
    }

    /**
     * Titles and loads the page: here the privacy notice; AdvertisementActivity, which reuses this
     * screen, shows a banner's address instead.
     */
    protected void showPage() {
        tvTitle.setText(R.string.privacy_agreement_title);
        webView.loadUrl(PRIVACY_URL);
    }

    @Override
    protected void setListener() {
        // The base class's listeners are kept, and a handler for the back image is added.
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
        // webView can still be null if back is pressed before initData has run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
