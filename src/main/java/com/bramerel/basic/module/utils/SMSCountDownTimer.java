/*
 * Runs a 60-second countdown that reports each second to the view given to start(ISendSmsView),
 * and tells it when time is up.
 */
package com.bramerel.basic.module.utils;

import android.os.CountDownTimer;

import com.bramerel.basic.ISendSmsView;

/**
 * 短信验证码倒计时：60秒，每秒回调一次视图。
 */
public class SMSCountDownTimer extends CountDownTimer {

    private ISendSmsView mView;

    public SMSCountDownTimer() {
        super(60 * 1000, 1000);
    }

    /**
     * 开始倒计时
     */
    public void start(ISendSmsView view) {
        mView = view;
        start();
    }

    /**
     * 停止倒计时，不回调视图
     */
    public void finish() {
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mView != null) {
            // Ticks land just under whole seconds, so 58,997 ms rounds to 59 rather than
            // truncating to 58.
            int seconds = (int) Math.round(millisUntilFinished / 1000.0);
            mView.onSmsCountDown(seconds, seconds + "S后重新获取");
        }
    }

    @Override
    public void onFinish() {
        if (mView != null) {
            mView.onSmsCountDownFinish();
        }
    }
}
