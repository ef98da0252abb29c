/*
 * Binds the scene fragment's add image and three tab labels to its fields and sends all four
 * clicks to its onViewClicked method. The constructor looks up each required view by id in the
 * given root and casts it to the field's type. It stores the view in the fragment and in a private
 * field, then attaches a debouncing listener. unbind may run only once: it nulls the four fragment
 * fields, removes the four listeners and drops its own references.
 */
package com.pellaza.smarthome.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SceneFragment_ViewBinding implements Unbinder {
    private SceneFragment target;

    /**
     * Kept only so unbind can detach each view's click listener.
     */
    private View viewAdd;
    private View viewRecommend;
    private View viewMine;
    private View viewLog;

    @UiThread
    public SceneFragment_ViewBinding(final SceneFragment target, View source) {
        this.target = target;

        View view;
        // The add button must be an ImageView in the layout, or the cast below fails.
        view = Utils.findRequiredView(source, R.id.scene_fragment_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.scene_fragment_add, "field 'ivAdd'", ImageView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four views share this handler, which tells the add button apart from the
                // labels by view id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.scene_fragment_recommend, "field 'tvRecommend' and method 'onViewClicked'");
        target.tvRecommend = Utils.castView(view, R.id.scene_fragment_recommend, "field 'tvRecommend'", TextView.class);
        viewRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.scene_fragment_mine, "field 'tvMine' and method 'onViewClicked'");
        target.tvMine = Utils.castView(view, R.id.scene_fragment_mine, "field 'tvMine'", TextView.class);
        viewMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.scene_fragment_log, "field 'tvLog' and method 'onViewClicked'");
        target.tvLog = Utils.castView(view, R.id.scene_fragment_log, "field 'tvLog'", TextView.class);
        viewLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneFragment target = this.target;
        // Throws on a second unbind, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it from holding views after unbinding.
        target.ivAdd = null;
        target.tvRecommend = null;
        target.tvMine = null;
        target.tvLog = null;

        // Removing the listeners drops the anonymous classes that reference the fragment.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewRecommend.setOnClickListener(null);
        viewRecommend = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
        viewLog.setOnClickListener(null);
        viewLog = null;
    }
}
