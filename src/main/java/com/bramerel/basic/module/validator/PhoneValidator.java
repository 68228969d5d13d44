/*
 * Checks a phone number and keeps the reason for the last failure, which is cleared on success.
 */
package com.bramerel.basic.module.validator;

import android.text.TextUtils;

/**
 * 手机号码验证，getMessage()返回最后一次验证失败的原因。
 */
public class PhoneValidator {

    private String mMessage;

    /**
     * 11位数字，以1开头
     */
    public boolean validate(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mMessage = "请输入手机号码";
            return false;
        }
        // matches() needs the whole string to fit: a 1 and exactly ten more digits, so spaces or a
        // +86 prefix fail.
        if (!phone.matches("1\\d{10}")) {
            mMessage = "请输入正确的手机号码";
            return false;
        }
        mMessage = null;
        return true;
    }

    public String getMessage() {
        return mMessage;
    }
}
