// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// The listening dialog, an Activity started for result after setInput(). It adds itself to the
// input's listener chain and starts the recogniser; a final result finishes it with RESULT_OK and
// the candidates as the String list extra "results", anything else (no text, 取消, back) with
// RESULT_CANCELED. The theme extra "BaiduASRDigitalDialog_theme" is read but not applied.
package com.baidu.voicerecognition.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.ArrayList;
import java.util.Arrays;

public class BaiduASRDigitalDialog extends Activity {

    public static final String PARAM_DIALOG_THEME = "BaiduASRDigitalDialog_theme";
    public static final String RESULTS = "results";

    private static DigitalDialogInput input;

    private DigitalDialogInput myInput;
    private TextView statusView;
    private boolean done;
    private int theme;

    private final IRecogListener dialogListener = new IRecogListener() {
        @Override
        public void onAsrReady() {
            if (statusView != null) {
                statusView.setText("请说话");
            }
        }

        @Override
        public void onAsrFinalResult(String[] results) {
            finishWith(results != null ? new ArrayList<>(Arrays.asList(results)) : null);
        }

        @Override
        public void onAsrFinishError(int errorCode, String errorMessage) {
            finishWith(null);
        }

        @Override
        public void onAsrExit() {
            finishWith(null);
        }
    };

    public static void setInput(DigitalDialogInput digitalDialogInput) {
        input = digitalDialogInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = getIntent().getIntExtra(PARAM_DIALOG_THEME, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        statusView = new TextView(this);
        statusView.setText("正在准备…");
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        statusView.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> cancelRecognition());
        root.addView(statusView);
        root.addView(cancel);
        setContentView(root);

        myInput = input;
        if (myInput == null || myInput.getMyRecognizer() == null) {
            finishWith(null);
            return;
        }
        if (myInput.getListener() != null) {
            myInput.getListener().addListener(dialogListener);
            myInput.getMyRecognizer().setEventListener(myInput.getListener());
        } else {
            myInput.getMyRecognizer().setEventListener(dialogListener);
        }
        myInput.getMyRecognizer().start(myInput.getStartParams());
    }

    private void cancelRecognition() {
        if (myInput != null && myInput.getMyRecognizer() != null) {
            myInput.getMyRecognizer().cancel();
        }
        finishWith(null);
    }

    @Override
    public void onBackPressed() {
        cancelRecognition();
    }

    private void finishWith(ArrayList<String> results) {
        if (done) {
            return;
        }
        done = true;
        if (myInput != null && myInput.getListener() != null) {
            myInput.getListener().removeListener(dialogListener);
        }
        if (results != null && !results.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULTS, results));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (!done) {
            cancelRecognition();
        }
        super.onDestroy();
    }
}
