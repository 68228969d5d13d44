/*
 * Describes one payment channel (id, code, display name, icon and pay type) and can be passed
 * between Android components as a Parcelable. Callers can only read the fields. The Parcel
 * constructor and writeToParcel move the five strings in one fixed order.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付渠道
 */
public class PaymentInfo implements Parcelable {
    private String channelId;
    /**
     * channelCode and payType are free-form strings. The trailing comments only show sample
     * values, so any checks against them are plain string compares.
     */
    private String channelCode;// IPSPAYH5 ...
    private String channelName;
    private String channelIcon;
    private String payType;// FORM ...

    public PaymentInfo() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Must read the five strings in the order writeToParcel writes them.
     */
    protected PaymentInfo(Parcel in) {
        this.channelId = in.readString();
        this.channelCode = in.readString();
        this.channelName = in.readString();
        this.channelIcon = in.readString();
        this.payType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelId);
        dest.writeString(this.channelCode);
        dest.writeString(this.channelName);
        dest.writeString(this.channelIcon);
        dest.writeString(this.payType);
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel source) {
            return new PaymentInfo(source);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
