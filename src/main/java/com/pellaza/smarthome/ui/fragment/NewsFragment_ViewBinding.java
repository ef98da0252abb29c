/*
 * Binds the news fragment's three tab labels to its fields and sends their clicks to its
 * onViewClicked method. The constructor finds each required view by id in the given root, casts it
 * to TextView and stores it both in the fragment and in a private field. It then attaches a
 * debouncing listener to each view. unbind may run only once: it nulls the fragment's fields,
 * removes the three listeners and drops its own view references.
 */
package com.pellaza.smarthome.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class NewsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private NewsFragment target;

    private View viewRecommend;
    private View viewMine;
    private View viewLog;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the layout lacks this id; a view of another type makes the cast
        // below fail.
        view = Utils.findRequiredView(source, R.id.scene_fragment_recommend, "field 'tvRecommend' and method 'onViewClicked'");
        target.tvRecommend = Utils.castView(view, R.id.scene_fragment_recommend, "field 'tvRecommend'", TextView.class);
        viewRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three labels share one handler, which switches on the clicked view's id.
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
        NewsFragment target = this.target;
        // A second call to unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecommend = null;
        target.tvMine = null;
        target.tvLog = null;

        // Detaching the listeners removes the anonymous classes' reference to the fragment from
        // these views.
        viewRecommend.setOnClickListener(null);
        viewRecommend = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
        viewLog.setOnClickListener(null);
        viewLog = null;
    }
}
