/*
 * Binds AlterPasswordActivity's title bar, password fields and OK button through ButterKnife's
 * Unbinder contract. The constructor finds every required view by id and assigns it to the
 * matching activity field. The back image and OK button get debounced listeners that both call
 * onViewClicked. unbind clears the fields and detaches both listeners, and it can run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AlterPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are gone.
     */
    private AlterPasswordActivity target;

    private View backImgView;

    private View okBtnView;

    @UiThread
    public AlterPasswordActivity_ViewBinding(AlterPasswordActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlterPasswordActivity_ViewBinding(final AlterPasswordActivity target, View source) {
        this.target = target;

        View view;
        // back_img supplies both mBackImg and a listener, and the view is held in backImgView so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title, right-side views, tab bar and the three password fields are bound as fields
        // only; a missing id or a wrong type fails the constructor and names the field in the
        // message.
        target.mTitleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'mTitleCenter'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.mTabRl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'mTabRl'", RelativeLayout.class);
        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtPwdTo = Utils.findRequiredViewAsType(source, R.id.et_pwd_to, "field 'mEtPwdTo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        okBtnView = view;
        // OK clicks go to the same onViewClicked as the back image; the debouncing listener drops
        // clicks that follow too quickly after one it has accepted.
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
        AlterPasswordActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise reach views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImg = null;
        target.mTitleCenter = null;
        target.mTvRight = null;
        target.mRightImg = null;
        target.mTabRl = null;
        target.mEtOldPwd = null;
        target.mEtPwd = null;
        target.mEtPwdTo = null;
        target.mBtnOk = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
        okBtnView.setOnClickListener(null);
        okBtnView = null;
    }
}
