// Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view); the real view needs
// Fresco.initialize and native image libraries. Written from the app's call site:
// setImageURI(Uri) shows a local image (file, content or android.resource uri) and ignores
// any other uri (no network loading).
package com.facebook.drawee.view;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            super.setImageURI(null);
            return;
        }
        // Only file, content and android.resource uris are shown; any other uri, http or https
        // included, is silently ignored, whereas Fresco downloads network images.
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            super.setImageURI(uri);
        }
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }
}
