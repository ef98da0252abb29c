/*
 * Binds the party activity's title TextView from a view tree and clears it again on unbind. The
 * one-argument form uses the window's decor view, so the layout must already be set.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class MusicPathHomeOldPartyActivity_ViewBinding implements Unbinder {
    private MusicPathHomeOldPartyActivity target;

    @UiThread
    public MusicPathHomeOldPartyActivity_ViewBinding(MusicPathHomeOldPartyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicPathHomeOldPartyActivity_ViewBinding(MusicPathHomeOldPartyActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if title_center is absent or is not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicPathHomeOldPartyActivity target = this.target;
        // The target is null after the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
    }
}
