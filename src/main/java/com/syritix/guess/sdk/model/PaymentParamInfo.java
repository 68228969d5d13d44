package com.syritix.guess.sdk.model;

/**
 * The prepay reply: the order code to check later and the page or code url that pays it.
 */
public class PaymentParamInfo {
    private String extOrderCode;
    private String html;
    private String codeUrl;

    public String getExtOrderCode() {
        return extOrderCode;
    }

    public String getHtml() {
        return html;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

}
