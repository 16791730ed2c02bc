/*
 * Runs a 60-second countdown with one tick per second on a send-code TextView, keeping it disabled
 * until the countdown finishes.
 */
package com.tt.travel_and_driver.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.tt.travel_and_driver.R;

/**
 * 获取验证码按钮的60秒倒计时: 倒计时中不可点, 结束后恢复
 */
public class SendCodeTimer extends CountDownTimer {
    private final TextView tvSendCode;

    private SendCodeTimer(TextView tvSendCode) {
        super(60 * 1000, 1000);
        this.tvSendCode = tvSendCode;
    }

    /**
     * Disables the view before starting and returns the running timer, so callers can cancel it.
     */
    public static CountDownTimer start(TextView tvSendCode) {
        tvSendCode.setEnabled(false);
        return new SendCodeTimer(tvSendCode).start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left come from integer division; for example, 59400 ms shows as 59.
        tvSendCode.setText(tvSendCode.getContext().getString(R.string.tv_send_code_countdown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        tvSendCode.setEnabled(true);
        tvSendCode.setText(R.string.tv_send_code);
    }
}
