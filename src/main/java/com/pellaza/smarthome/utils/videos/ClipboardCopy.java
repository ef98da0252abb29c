/*
 * Puts plain text on the system clipboard and shows a short toast from a string resource.
 */
package com.pellaza.smarthome.utils.videos;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Copies text (the room invitation link) to the clipboard and confirms with a toast.
 */
public final class ClipboardCopy {

    private ClipboardCopy() {
    }

    public static void clipboardCopy(Context context, String content, int toastResId) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast appears; "text" below is only
        // the clip's label.
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
        Toast.makeText(context, toastResId, Toast.LENGTH_SHORT).show();
    }
}
