/*
 * Records one gift exchange: balances before and after, the amount moved, gift details and status.
 * Android can pass it between components as a Parcelable. All money values stay as the Strings
 * they were set to, with no parsing or scaling here. It declares no @SerializedName, and
 * changeAmount and changeAfter are separate fields here, whereas AmountInfo maps keys with these
 * names onto amount and restAmount. writeToParcel and the Parcel constructor share one order of
 * fourteen fields.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftExchangedInfo implements Parcelable {
    private String beanAmount;// 所消耗的货币名称
    private String changeAfter;// 兑换后余额 1000 = 10.00
    private String changeAmount;// 交易金额 1000 = 10.00
    private String changeBefore;// 兑换前余额 1000 = 10.00
    private long createTime;// 创建时间
    private String exchangeCode;// 兑换编号
    private int exchangeId;// 兑换ID
    private String giftName;// 礼包名称
    private String giftPic;// 礼包图片
    private String giftPrice;// 礼包价格
    private String moneyLogCode;// 流水编号
    private String payWay;// 支付方式
    private String remark;// 备注
    private String status;// 状态, open:已开启, closed:未开启

    public String getBeanAmount() {
        return beanAmount;
    }

    public void setBeanAmount(String beanAmount) {
        this.beanAmount = beanAmount;
    }

    public String getChangeAfter() {
        return changeAfter;
    }

    public void setChangeAfter(String changeAfter) {
        this.changeAfter = changeAfter;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getChangeBefore() {
        return changeBefore;
    }

    public void setChangeBefore(String changeBefore) {
        this.changeBefore = changeBefore;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getMoneyLogCode() {
        return moneyLogCode;
    }

    public void setMoneyLogCode(String moneyLogCode) {
        this.moneyLogCode = moneyLogCode;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor. Its position in the class has no effect
     * on parceling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen fields in declaration order, with a long at createTime, an int at
     * exchangeId and Strings elsewhere. The Parcel constructor must read in this exact order, so
     * any change to one method must be made in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beanAmount);
        dest.writeString(this.changeAfter);
        dest.writeString(this.changeAmount);
        dest.writeString(this.changeBefore);
        dest.writeLong(this.createTime);
        dest.writeString(this.exchangeCode);
        dest.writeInt(this.exchangeId);
        dest.writeString(this.giftName);
        dest.writeString(this.giftPic);
        dest.writeString(this.giftPrice);
        dest.writeString(this.moneyLogCode);
        dest.writeString(this.payWay);
        dest.writeString(this.remark);
        dest.writeString(this.status);
    }

    /**
     * Written out because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public GiftExchangedInfo() {
    }

    /**
     * Reads the fields back in the order and types that writeToParcel wrote them; other code
     * reaches it through CREATOR.createFromParcel.
     */
    protected GiftExchangedInfo(Parcel in) {
        this.beanAmount = in.readString();
        this.changeAfter = in.readString();
        this.changeAmount = in.readString();
        this.changeBefore = in.readString();
        this.createTime = in.readLong();
        this.exchangeCode = in.readString();
        this.exchangeId = in.readInt();
        this.giftName = in.readString();
        this.giftPic = in.readString();
        this.giftPrice = in.readString();
        this.moneyLogCode = in.readString();
        this.payWay = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild GiftExchangedInfo objects
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GiftExchangedInfo> CREATOR = new Parcelable.Creator<GiftExchangedInfo>() {
        @Override
        public GiftExchangedInfo createFromParcel(Parcel source) {
            return new GiftExchangedInfo(source);
        }

        @Override
        public GiftExchangedInfo[] newArray(int size) {
            return new GiftExchangedInfo[size];
        }
    };
}
