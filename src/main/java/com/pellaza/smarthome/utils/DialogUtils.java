/*
 * Keeps one process-wide loading dialog: createLoadingDialog builds the spinner-and-text view in
 * code and stores the dialog, showDialog shows the stored dialog when its screen is still alive,
 * and closeDialog dismisses it. All three work on the single dialog field, so a new
 * createLoadingDialog replaces the one an earlier screen made. The dialog must be created before
 * showDialog does anything; showDialog on a null dialog just returns.
 */
package com.pellaza.smarthome.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹框: one shared loading dialog. createLoadingDialog builds it for a screen, showDialog
 * shows it (again after a close, too) and closeDialog dismisses it; closeDialog is safe to call when nothing is showing or
 * the screen is already gone (the request models call it on every reply and error).
 */
public class DialogUtils {

    private static final String DEFAULT_MESSAGE = "加载中...";

    /**
     * The lazily made singleton; getInstance is synchronized so two threads cannot each create
     * one.
     */
    private static DialogUtils dialogUtils;

    /**
     * The most recent dialog built by createLoadingDialog, still held after it is dismissed so
     * that showDialog can show it again.
     */
    private Dialog dialog;

    public static synchronized DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    public void createLoadingDialog(Context context) {
        createLoadingDialog(context, DEFAULT_MESSAGE);
    }

    /**
     * Builds the loading dialog for context with msg under the spinner; an empty msg shows the
     * spinner alone. A dialog still open from before is closed first.
     */
    public void createLoadingDialog(Context context, String msg) {
        // Closing before replacing the field matters: once dialog points to the new one, the old
        // dialog could no longer be dismissed through this class.
        closeDialog();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density, e.g. 20 dp at density 2.0 gives 40 px of
        // padding.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tipTextView = new TextView(context);
        tipTextView.setTextColor(Color.WHITE);
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipTextView.setGravity(Gravity.CENTER);
        // An empty or null msg hides the text view entirely (GONE), so the box shrinks to the
        // spinner and the 10 dp gap above the text is never added.
        if (TextUtils.isEmpty(msg)) {
            tipTextView.setVisibility(android.view.View.GONE);
        } else {
            tipTextView.setText(msg);
            tipTextView.setPadding(0, (int) (10 * density), 0, 0);
        }
        layout.addView(tipTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(layout);
        // The back key closes it, a touch outside does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded GradientDrawable show, instead
            // of the default dialog frame around it.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        dialog = loadingDialog;
    }

    public void showDialog() {
        // Returning early when already showing keeps repeated calls from stacking show requests on
        // the same dialog.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        Activity activity = findActivity(context);
        // Showing a dialog whose Activity is finishing or destroyed would fail because its window
        // token is gone, so the call is dropped. A context that is not backed by an Activity skips
        // this check.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        dialog.show();
    }

    public void closeDialog() {
        if (dialog == null) {
            return;
        }
        try {
            // Only a dialog that is showing is dismissed; the field stays set in either case.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the window of the screen is already gone
        }
    }

    /**
     * Unwraps ContextWrapper layers, such as a themed wrapper, until it reaches an Activity; it
     * returns null when the chain ends without one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
