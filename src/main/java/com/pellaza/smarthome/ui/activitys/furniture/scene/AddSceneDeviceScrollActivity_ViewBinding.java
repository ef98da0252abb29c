/*
 * Wires AddSceneDeviceScrollActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id, stores it into the activity's fields, and attaches debounced click
 * listeners that all forward to the activity's single onViewClicked handler. The views that get
 * listeners are also kept in this object's own fields, so unbind can later detach those listeners
 * and drop every reference. Construction needs the activity's layout to be in place already, and
 * unbind may run only once per instance.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSceneDeviceScrollActivity_ViewBinding implements Unbinder
{
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private AddSceneDeviceScrollActivity target;

    /**
     * Holds the manual-scene row so unbind can remove its click listener; the View fields below do
     * the same for their own rows.
     */
    private View view7f0800b2;

    private View view7f08019f;

    private View view7f080194;

    private View view7f08018c;

    private View view7f0800a2;

    private View view7f080108;

    @UiThread
    public AddSceneDeviceScrollActivity_ViewBinding(AddSceneDeviceScrollActivity target)
    {
        // This form searches the activity's whole window decor view, so it only works once the
        // layout has been set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSceneDeviceScrollActivity_ViewBinding(final AddSceneDeviceScrollActivity
                                                            target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted text only names the field in that error message.
        target.rl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rl'", RelativeLayout
                .class);
        // The lookup and the cast are split so one View can both fill the field and receive the
        // listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.add_scene_device_scroll_activity_manual_scene,
                "field 'manual_scene' and method 'onViewClicked'");
        target.manual_scene = Utils.castView(view,
                R.id.add_scene_device_scroll_activity_manual_scene, "field 'manual_scene'",
                LinearLayout.class);
        view7f0800b2 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and clicks are re-enabled on the main thread, so a fast double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Every row shares one handler, so onViewClicked must tell them apart by the
                // view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.add_scene_device_scroll_activity_sunrise_and_sunset, "field 'll_sun' and " +
                        "method 'onViewClicked'");
        target.ll_sun = Utils.castView(view,
                R.id.add_scene_device_scroll_activity_sunrise_and_sunset, "field 'll_sun'",
                LinearLayout.class);
        view7f08019f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_scene_device_scroll_activity_timing,
                "field 'll_timing' and method 'onViewClicked'");
        target.ll_timing = Utils.castView(view,
                R.id.add_scene_device_scroll_activity_timing, "field 'll_timing'",
                LinearLayout.class);
        view7f080194 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_scene_device_scroll_activity_scene_notice,
                "field 'scene_notice' and method 'onViewClicked'");
        target.scene_notice = Utils.castView(view,
                R.id.add_scene_device_scroll_activity_scene_notice, "field 'scene_notice'",
                LinearLayout.class);
        view7f08018c = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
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
        target.rv_room = Utils.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field " +
                "'rv_room'", RecyclerView.class);
        // The view pager is only stored in the field and gets no listener, so unbind only has to
        // null it.
        target.vp_main_viewPage = Utils.findRequiredViewAsType(source, R.id.vp_main_viewPage, "field 'vp_main_viewPage'", ViewPager.class);
        // The delayed row has no matching field in the activity; it is kept only here so its click
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.add_scene_device_scroll_activity_delayed,
                "method 'onViewClicked'");
        view7f080108 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Reading into a local lets this.target be cleared first while the local still reaches the
        // activity's fields.
        AddSceneDeviceScrollActivity target = this.target;
        // A second call finds target already null and throws instead of touching the views again.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields lets the views be released even if the activity
        // object outlives its layout.
        target.rl = null;
        target.manual_scene = null;
        target.ll_sun = null;
        target.ll_timing = null;
        target.scene_notice = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.smartRefreshLayout = null;
        target.rv_room = null;
        target.vp_main_viewPage = null;

        // Each anonymous listener captured target, so removing it breaks the link from the view
        // back to the activity.
        view7f0800b2.setOnClickListener(null);
        view7f0800b2 = null;
        view7f08019f.setOnClickListener(null);
        view7f08019f = null;
        view7f080194.setOnClickListener(null);
        view7f080194 = null;
        view7f08018c.setOnClickListener(null);
        view7f08018c = null;
        view7f0800a2.setOnClickListener(null);
        view7f0800a2 = null;
        view7f080108.setOnClickListener(null);
        view7f080108 = null;
    }
}
