package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pellaza.smarthome.PrivacyAgreementActivity;
import com.pellaza.smarthome.R;

/**
 * 广告页：shows the page of a tapped banner. The address comes in the "advertisement" extra (a
 * String put with putSerializable); the title follows the page's own title. The page, back button
 * and back key are those of PrivacyAgreementActivity.
 */
public class AdvertisementActivity extends PrivacyAgreementActivity {

    @Override
    protected void showPage() {
        Object extra = getIntent().getSerializableExtra("advertisement");
        String url = extra == null ? "" : extra.toString();
        tvTitle.setText(R.string.advertisement_title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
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
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
