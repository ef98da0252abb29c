/*
 * Binds AddSceneDevicesActivity's header, refresh layout and expandable device list by id with
 * ButterKnife. Clicks on the back image go through a debounced listener to the activity's
 * onViewClicked. The back image is also kept here so unbind can remove its listener; unbind then
 * clears the activity's view fields and may be called only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSceneDevicesActivity_ViewBinding implements Unbinder
{
    private AddSceneDevicesActivity target;

    private View view7f0800a2;

    @UiThread
    public AddSceneDevicesActivity_ViewBinding(AddSceneDevicesActivity target)
    {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSceneDevicesActivity_ViewBinding(final AddSceneDevicesActivity target, View source)
    {
        this.target = target;

        View view;
        target.rl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rl'", RelativeLayout
                .class);
        // The back image both fills ivBack and gets the listener, so it is fetched once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method " +
                "'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
        view7f0800a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field " +
                "'tvTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Throws if rv_device is absent or is not an ExpandableListView.
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field " +
                "'rvDevice'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AddSceneDevicesActivity target = this.target;
        // The first unbind cleared target, so a second call throws.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.smartRefreshLayout = null;
        target.rvDevice = null;

        // Detaching the listener drops its captured reference to the activity.
        view7f0800a2.setOnClickListener(null);
        view7f0800a2 = null;
    }
}
