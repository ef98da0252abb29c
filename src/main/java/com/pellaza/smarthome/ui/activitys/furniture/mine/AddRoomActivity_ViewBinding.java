/*
 * Binds the add-room screen's views to AddRoomActivity through ButterKnife's Unbinder contract.
 * The constructor looks up the title text, the right-hand image and the name field and stores them
 * in the activity's fields. It also attaches debounced click listeners to the right image, the
 * back image and the save button, and every one of them calls the activity's single onViewClicked.
 * unbind later undoes all of this, and it must be called at most once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddRoomActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private AddRoomActivity target;

    private View rightImgView;

    private View backImgView;

    private View saveBtnView;

    @UiThread
    public AddRoomActivity_ViewBinding(AddRoomActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRoomActivity_ViewBinding(final AddRoomActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        // One lookup supplies both the ivRight field and a click listener, so the view is also
        // kept in rightImgView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
        rightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.add_room_activity_ed_name, "field 'edt_name'", EditText.class);
        // back_img and the save button get only listeners and no fields, so all three clicks reach
        // the same onViewClicked, which has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_room_activity_btn_save, "method 'onViewClicked'");
        saveBtnView = view;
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
        AddRoomActivity target = this.target;
        // A second unbind call fails here instead of dereferencing view fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivRight = null;
        target.edt_name = null;

        rightImgView.setOnClickListener(null);
        rightImgView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
