/*
 * Carries a delivery address as mutable fields: recipient name, mobile, address and zip code. It
 * can be passed between Android components as a Parcelable. CREATOR lets the platform rebuild an
 * instance through the Parcel constructor, which must stay in step with writeToParcel.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressInfo implements Parcelable {
    private String customerName;
    private String mobile;
    private String address;
    private String zipCode;

    public AddressInfo() {
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them. A Parcel carries no
     * field names, so reordering or adding a field on only one side would shift every later value
     * into the wrong field.
     */
    protected AddressInfo(Parcel in) {
        this.customerName = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.zipCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerName);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.zipCode);
    }

    /**
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
