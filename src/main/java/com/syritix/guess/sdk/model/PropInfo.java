/*
 * Describes a purchasable prop: id, price, image, the beans it grants, and a bonus given either as
 * a rate or as a number. As a Parcelable, the Parcel constructor and writeToParcel must keep the
 * same field order: string, int, string, int, string, int.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 道具
 */
public class PropInfo implements Parcelable {
    private String propertyId;
    private int propertyPrice;// 价格
    private String propertyImg;
    private int beanCount;// 金豆数量
    /**
     * bonusType decides how bonusAmount is read, and the trailing comment names RATE and NUM.
     * Nothing in this class applies the bonus.
     */
    private String bonusType;// RATE, NUM
    private int bonusAmount;

    public PropInfo() {
    }

    public String getPropertyId() {
        return propertyId;
    }

    public int getPropertyPrice() {
        return propertyPrice;
    }

    public String getPropertyImg() {
        return propertyImg;
    }

    public int getBeanCount() {
        return beanCount;
    }

    public String getBonusType() {
        return bonusType;
    }

    public int getBonusAmount() {
        return bonusAmount;
    }

    /**
     * Types matter as much as order here: reading an int where a string was written corrupts every
     * later field.
     */
    protected PropInfo(Parcel in) {
        this.propertyId = in.readString();
        this.propertyPrice = in.readInt();
        this.propertyImg = in.readString();
        this.beanCount = in.readInt();
        this.bonusType = in.readString();
        this.bonusAmount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.propertyId);
        dest.writeInt(this.propertyPrice);
        dest.writeString(this.propertyImg);
        dest.writeInt(this.beanCount);
        dest.writeString(this.bonusType);
        dest.writeInt(this.bonusAmount);
    }

    public static final Creator<PropInfo> CREATOR = new Creator<PropInfo>() {
        @Override
        public PropInfo createFromParcel(Parcel source) {
            return new PropInfo(source);
        }

        @Override
        public PropInfo[] newArray(int size) {
            return new PropInfo[size];
        }
    };
}
