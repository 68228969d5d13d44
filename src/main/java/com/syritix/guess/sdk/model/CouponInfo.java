/*
 * Describes one coupon record as a bean that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. The JSON "id" key lands in the field mId, which getId and
 * setId expose, so the Java name and the JSON name differ; the other fields map by their own
 * names. Times are longs, couponLimit and couponId are ints, and the remaining values, including
 * type and status codes, are Strings. writeToParcel and the Parcel constructor share one fixed
 * order of twenty-four fields, and that order must stay in step.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CouponInfo implements Parcelable {
    /**
     * Maps the JSON key "id" to mId when reading and when writing, so the field can be renamed
     * without changing the JSON name as long as this annotation stays.
     */
    @SerializedName("id")
    private String mId;
    private int couponId;
    private String userId;
    /**
     * Like the other long time fields, this stays 0 when the JSON omits it or before it is set.
     */
    private long useTime;
    private String status;
    private String channel;
    private String channelId;
    private String channelType;
    private String orderNum;

    private String couponName;
    /**
     * The annotation names the same key as the field, so it only matters if the field is renamed
     * later.
     */
    @SerializedName("couponTypeName")
    private String couponTypeName;
    private String couponValue;// 优惠券面值
    private long gmtCreate;// 创建时间
    private long gmtModified;// 更新时间
    /**
     * Held as a String, so a code such as 1 is kept as the text "1" and must be compared as a
     * String.
     */
    private String couponType;// 优惠券类型:1-充值卡，2-兑换券， 3-代金券，4-幸运卡
    private long expireTime; // 截止日期
    private long exchangeTime;// 兑换时间
    private String couponAmount;// 兑换券金额
    private String agentCode;// 代理商标识码
    private String uid;// 用户id
    private String registerType;// 注册方式: email, phone, account
    private String registerChannel;// 注册渠道
    private String referee;// 推荐人id
    /**
     * An int, unlike couponType. It stays 0 when absent, and 0 is not one of the listed codes.
     */
    private int couponLimit;// 优惠券使用限制类型:1-代表三天，2-代表一个月，3-代表一年， 4-代表一次性使用

    /**
     * This accessor pair is named after the JSON key "id", not after the field mId.
     */
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }

    public void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public int getCouponLimit() {
        return couponLimit;
    }

    public void setCouponLimit(int couponLimit) {
        this.couponLimit = couponLimit;
    }

    /**
     * Written out because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public CouponInfo() {
    }

    /**
     * Writes all twenty-four fields in declaration order, each with its own type: int for couponId
     * and couponLimit, long for the four times, and String for the rest. The Parcel constructor
     * must read in exactly this order, or every field after the first mismatch gets the wrong
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeInt(this.couponId);
        dest.writeString(this.userId);
        dest.writeLong(this.useTime);
        dest.writeString(this.status);
        dest.writeString(this.channel);
        dest.writeString(this.channelId);
        dest.writeString(this.channelType);
        dest.writeString(this.orderNum);
        dest.writeString(this.couponName);
        dest.writeString(this.couponTypeName);
        dest.writeString(this.couponValue);
        dest.writeLong(this.gmtCreate);
        dest.writeLong(this.gmtModified);
        dest.writeString(this.couponType);
        dest.writeLong(this.expireTime);
        dest.writeLong(this.exchangeTime);
        dest.writeString(this.couponAmount);
        dest.writeString(this.agentCode);
        dest.writeString(this.uid);
        dest.writeString(this.registerType);
        dest.writeString(this.registerChannel);
        dest.writeString(this.referee);
        dest.writeInt(this.couponLimit);
    }

    /**
     * Reads the fields back in the same order and with the same types that writeToParcel used;
     * other code reaches it through CREATOR.createFromParcel.
     */
    protected CouponInfo(Parcel in) {
        this.mId = in.readString();
        this.couponId = in.readInt();
        this.userId = in.readString();
        this.useTime = in.readLong();
        this.status = in.readString();
        this.channel = in.readString();
        this.channelId = in.readString();
        this.channelType = in.readString();
        this.orderNum = in.readString();
        this.couponName = in.readString();
        this.couponTypeName = in.readString();
        this.couponValue = in.readString();
        this.gmtCreate = in.readLong();
        this.gmtModified = in.readLong();
        this.couponType = in.readString();
        this.expireTime = in.readLong();
        this.exchangeTime = in.readLong();
        this.couponAmount = in.readString();
        this.agentCode = in.readString();
        this.uid = in.readString();
        this.registerType = in.readString();
        this.registerChannel = in.readString();
        this.referee = in.readString();
        this.couponLimit = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild CouponInfo objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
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
