/*
 * Carries one money-log entry (amount, remaining balance, order and payment details) as a bean
 * that Gson fills from JSON and that Android can pass between components as a Parcelable. Most
 * fields take their JSON key from their Java name, but amount and restAmount each also accept a
 * second key. writeToParcel and the Parcel constructor must handle the twelve fields in the same
 * order and with the same types, because Parcel data carries no field names.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AmountInfo implements Parcelable {
    /**
     * Gson fills this field from either the "amount" key or the "changeAmount" key, so both JSON
     * shapes load into it; when serializing, Gson writes it as "amount".
     */
    @SerializedName(value = "amount",alternate = "changeAmount")
    private String amount;// 流水金额 1000=10.00
    private long createTime;// 创建时间
    private String jewel;// 宝石数量
    private String moneyLogCode;// 流水编号
    private int moneyLogId;// 流水id
    private String orderCode;// 订单号
    private String orderId;// 订单id
    private String orderType;// 订单类型，1代表购买金币，2代表购买道具，3代表兑换礼包
    private String payWay;// 支付方式:1X2:胜平负，ah:让球，ou：大小球，BF:比分，BQC:半全场，SP:竞猜金币，冻结金币，金币退款
    private String propName;// 道具名称
    private String remark;// 备注
    /**
     * Same mapping as amount: read from "restAmount" or "changeAfter", and written back as
     * "restAmount".
     */
    @SerializedName(value = "restAmount",alternate = "changeAfter")
    private String restAmount;// 余额 1000=10.00

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getJewel() {
        return jewel;
    }

    public void setJewel(String jewel) {
        this.jewel = jewel;
    }

    public String getMoneyLogCode() {
        return moneyLogCode;
    }

    public void setMoneyLogCode(String moneyLogCode) {
        this.moneyLogCode = moneyLogCode;
    }

    public int getMoneyLogId() {
        return moneyLogId;
    }

    public void setMoneyLogId(int moneyLogId) {
        this.moneyLogId = moneyLogId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRestAmount() {
        return restAmount;
    }

    public void setRestAmount(String restAmount) {
        this.restAmount = restAmount;
    }

    /**
     * Written out because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public AmountInfo() {
    }

    /**
     * Writes the fields in a fixed order and type sequence (String, long, String, String, int,
     * then Strings). The Parcel constructor reads them back in that same order, so adding,
     * removing or reordering a field here needs the same change there, or every later field is
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeLong(this.createTime);
        dest.writeString(this.jewel);
        dest.writeString(this.moneyLogCode);
        dest.writeInt(this.moneyLogId);
        dest.writeString(this.orderCode);
        dest.writeString(this.orderId);
        dest.writeString(this.orderType);
        dest.writeString(this.payWay);
        dest.writeString(this.propName);
        dest.writeString(this.remark);
        dest.writeString(this.restAmount);
    }

    /**
     * Restores the fields in exactly the order writeToParcel wrote them, long and int reads
     * included; other code reaches it through CREATOR.createFromParcel.
     */
    protected AmountInfo(Parcel in) {
        this.amount = in.readString();
        this.createTime = in.readLong();
        this.jewel = in.readString();
        this.moneyLogCode = in.readString();
        this.moneyLogId = in.readInt();
        this.orderCode = in.readString();
        this.orderId = in.readString();
        this.orderType = in.readString();
        this.payWay = in.readString();
        this.propName = in.readString();
        this.remark = in.readString();
        this.restAmount = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild single AmountInfo objects
     * and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<AmountInfo> CREATOR = new Parcelable.Creator<AmountInfo>() {
        @Override
        public AmountInfo createFromParcel(Parcel source) {
            return new AmountInfo(source);
        }

        @Override
        public AmountInfo[] newArray(int size) {
            return new AmountInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
