package com.bramerel.basic;

/**
 * 发送短信验证码的视图
 */
public interface ISendSmsView {

    void onSmsSuccess();

    void onSmsFailed(String message);

    /**
     * 倒计时
     *
     * @param seconds 剩余秒数
     * @param text    显示的文本，如：60S后重新获取
     */
    void onSmsCountDown(int seconds, String text);

    void onSmsCountDownFinish();
}
