/*
 * Finds the WebView with id smart_community_fragment_webview in the given view tree, by default
 * the activity's decor view, and stores it in mWebView. unbind nulls that field and clears the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.pellaza.smarthome.ui.activitys.community.home;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class CommunityHomeActivity_ViewBinding implements Unbinder {
  private CommunityHomeActivity target;

  @UiThread
  public CommunityHomeActivity_ViewBinding(CommunityHomeActivity target) {
    // The decor view is the window's root, so the lookup searches all the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityHomeActivity_ViewBinding(CommunityHomeActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.smart_community_fragment_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
