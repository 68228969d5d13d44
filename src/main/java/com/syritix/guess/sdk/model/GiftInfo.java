/*
 * Describes a redeemable gift (code, name, picture, bean cost and stock) that can travel between
 * Android components as a Parcelable. Outside the Parcel constructor, no code here assigns the
 * fields, so new GiftInfo() holds nulls and zeros.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼品
 */
public class GiftInfo implements Parcelable {
    private String giftCode;
    private String giftName;
    private String giftPic;
    private int needBeanCount;// 兑换所需金豆
    private long stock;// 库存

    public GiftInfo() {
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public int getNeedBeanCount() {
        return needBeanCount;
    }

    public long getStock() {
        return stock;
    }

    /**
     * Reads in the same order and with the same types that writeToParcel uses: three strings, an
     * int, then a long. Reading stock with readInt would misalign the Parcel.
     */
    protected GiftInfo(Parcel in) {
        this.giftCode = in.readString();
        this.giftName = in.readString();
        this.giftPic = in.readString();
        this.needBeanCount = in.readInt();
        this.stock = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftCode);
        dest.writeString(this.giftName);
        dest.writeString(this.giftPic);
        dest.writeInt(this.needBeanCount);
        dest.writeLong(this.stock);
    }

    /**
     * Lets the platform rebuild a gift from a Parcel through the protected constructor.
     */
    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel source) {
            return new GiftInfo(source);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };
}
