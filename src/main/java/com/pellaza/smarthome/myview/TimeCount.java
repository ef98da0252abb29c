/*
 * Countdown for a verification-code button. Each tick disables the TextView and shows the
 * remaining seconds; finish restores its label and re-enables it. Nothing happens until start() is
 * called on the CountDownTimer.
 */
package com.pellaza.smarthome.myview;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时期间按钮不可点并显示剩余秒数，结束后恢复可点。
 */
public class TimeCount extends CountDownTimer {

    private final TextView mButton;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 刷新间隔（毫秒）
     * @param button            获取验证码的按钮
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        // Rounding example for the label: 58001ms left shows 59s, and 58000ms shows 58s.
        mButton.setEnabled(false);
        // 向上取整，60000ms 开始时显示 60s
        mButton.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText("重新获取验证码");
        mButton.setEnabled(true);
        mButton.setClickable(true);
    }
}
