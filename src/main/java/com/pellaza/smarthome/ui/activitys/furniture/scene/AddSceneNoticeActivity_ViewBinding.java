/*
 * Binds AddSceneNoticeActivity's title, right icon and radio group by id with ButterKnife. Clicks
 * on the right and back icons go through debounced listeners to the activity's onViewClicked. Both
 * clickable views are kept here so unbind can remove their listeners after clearing the activity's
 * fields; unbind may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddSceneNoticeActivity_ViewBinding implements Unbinder
{
    private AddSceneNoticeActivity target;

    private View view7f080194;

    private View view7f0800a2;

    @UiThread
    public AddSceneNoticeActivity_ViewBinding(AddSceneNoticeActivity target)
    {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSceneNoticeActivity_ViewBinding(final AddSceneNoticeActivity target, View source)
    {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field " +
                "'tvTitle'", TextView.class);
        // The right icon fills ivRight and also confirms the choice through onViewClicked, so it
        // is fetched once and then cast.
        view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method " +
                "'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
        view7f080194 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.rg = Utils.findRequiredViewAsType(source,
                R.id.add_scene_notice_activity_rg, "field 'rg'", RadioGroup.class);
        // The back image has no field in the activity; it is looked up only to attach the
        // listener, and it is kept in view7f0800a2 for unbind.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f0800a2 = view;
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
        AddSceneNoticeActivity target = this.target;
        // The first unbind sets target to null, so a second call throws.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.rg = null;

        // Removing the listeners drops the references to the activity that they captured.
        view7f080194.setOnClickListener(null);
        view7f080194 = null;
        view7f0800a2.setOnClickListener(null);
        view7f0800a2 = null;
    }
}
