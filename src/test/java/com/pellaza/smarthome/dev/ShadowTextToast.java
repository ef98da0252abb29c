/*
 * Replaces Toast.makeText under Robolectric. ShadowToast builds the toast as before, then the
 * toast gets a TextView with id android.R.id.message, holding the same text, as its view. Code
 * that looks that view up and styles it therefore finds one.
 */
package com.pellaza.smarthome.dev;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host fix (robolectric.properties): Robolectric's text toasts have no view, while Android gives an app that targets
 * SDK 28 its standard one, whose text view (android.R.id.message) a screen may style before showing it.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        toast.setView(message);
        return toast;
    }
}
