/*
 * Binds the title and remote-list views of FourThreeThreeControlActivity, from the activity's
 * decor view or from a given root, throwing if either id is missing or of another type. unbind
 * sets both fields back to null. No click handler is bound here.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree.learn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class FourThreeThreeControlActivity_ViewBinding implements Unbinder {

    private FourThreeThreeControlActivity target;

    @UiThread
    public FourThreeThreeControlActivity_ViewBinding(FourThreeThreeControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FourThreeThreeControlActivity_ViewBinding(FourThreeThreeControlActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.rv_remote = Utils.findRequiredViewAsType(source, R.id.rv_remote, "field 'rv_remote'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FourThreeThreeControlActivity target = this.target;
        // Calling unbind a second time throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rv_remote = null;

    }
}
