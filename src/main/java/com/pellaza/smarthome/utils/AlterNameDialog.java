/*
 * Holds one shared rename dialog built from the alter_name_dialog layout. createdialog must run
 * first, because it stores the context, inflates the layout, creates the dialog and wires the
 * cancel button. The showDialog overloads then show it, one of them setting the title text first,
 * and closeDialog dismisses it while it is showing.
 */
package com.pellaza.smarthome.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellaza.smarthome.R;

/**
 * 修改名称弹框
 */

public class AlterNameDialog {

    /**
     * Created lazily on the first getInstance call and shared by all callers, so each createdialog
     * call replaces the dialog and context that every caller sees.
     */
    private static AlterNameDialog alterNameDialog;
    private Context mContext;
    private Dialog dialog;
    private TextView tipTextView;

    public static AlterNameDialog getInstance() {
        if (alterNameDialog == null) {
            alterNameDialog = new AlterNameDialog();
        }
        return alterNameDialog;
    }

    public void createdialog(final Context mContext){
        this.mContext = mContext;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View aboutView = View.inflate(mContext, R.layout.alter_name_dialog, null);
        builder.setView(aboutView);
        dialog = builder.create();

        EditText alterName = (EditText) aboutView.findViewById(R.id.alter_name_dialog_name);
        tipTextView = (TextView) aboutView.findViewById(R.id.alter_name_dialog_title);

        TextView  cancel =(TextView)  aboutView.findViewById(R.id.alter_name_dialog_cancel);
        TextView  determine =(TextView)  aboutView.findViewById(R.id.alter_name_dialog_determine);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

    }


    public void showDialog(String toptip) {

        tipTextView.setText(toptip);
        // mContext must be an Activity, or this cast throws; the dialog is not shown while that
        // activity is finishing.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    public void showDialog() {

        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (null != dialog) {
            // The null check above makes closeDialog do nothing if createdialog was never called.
            if (dialog.isShowing() && !((Activity) mContext).isFinishing()) {
                dialog.dismiss();
            }
        }
    }
}
