// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// Posts each recognition event to the given Handler as a Message whose what is a STATUS_ code
// and whose obj is a non-null text.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;
import android.os.Message;

public class MessageStatusRecogListener implements IRecogListener {

    public static final int STATUS_READY = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EXIT = 4;

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    private void send(int what, String text) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, text));
        }
    }

    @Override
    public void onAsrReady() {
        send(STATUS_READY, "引擎就绪，可以开始说话。");
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        send(STATUS_FINISHED, "识别结束，结果是“" + (results != null && results.length > 0 ? results[0] : "") + "”");
    }

    @Override
    public void onAsrFinishError(int errorCode, String errorMessage) {
        send(STATUS_ERROR, "识别错误，错误码：" + errorCode + "，" + errorMessage);
    }

    @Override
    public void onAsrExit() {
        send(STATUS_EXIT, "识别引擎结束并空闲中");
    }
}
