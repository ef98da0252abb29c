/*
 * Binds the title, refresh layout and list of AddBackAudioOldSceneActivity to its fields and sends
 * back-image clicks to onViewClicked. unbind clears the fields and that click listener, and it may
 * run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene.music;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddBackAudioOldSceneActivity_ViewBinding implements Unbinder {
    private AddBackAudioOldSceneActivity target;

    private View view1;

    @UiThread
    public AddBackAudioOldSceneActivity_ViewBinding(AddBackAudioOldSceneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBackAudioOldSceneActivity_ViewBinding(final AddBackAudioOldSceneActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.add_back_audio_old_scene_activity_rv_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rv_Music = Utils.findRequiredViewAsType(source, R.id.add_back_audio_old_scene_activity_rv, "field 'rv_Music'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        // view1 is kept only so unbind can remove the listener, which captures target.
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBackAudioOldSceneActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.smartRefreshLayout = null;
        target.rv_Music = null;

        view1.setOnClickListener(null);
        view1 = null;
    }
}
