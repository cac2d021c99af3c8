package com.prirara.pay.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.prirara.pay.api.model.PayInfo;

/** 充值页面的参数，也是下单接口的参数 */
public class PayParams2 implements Parcelable {

    public static final Parcelable.Creator<PayParams2> CREATOR = new PayParamsCreator();

    public String appKey;
    public String channel;
    public String orderId;
    public String devOrderId;
    public String productId;
    public String productName;
    public String productDesc;
    public int price;
    public String extra;
    public String notifyUrl;
    /** 选择的支付方式 */
    public String platform;
    /** 下单的支付方式 */
    public String payPlatform;

    public PayParams2(PayInfo payInfo) {
        appKey = payInfo.appKey;
        channel = payInfo.channel;
        orderId = payInfo.orderId;
        devOrderId = payInfo.devOrderId;
        productId = payInfo.productId;
        productName = payInfo.productName;
        productDesc = payInfo.productDesc;
        price = payInfo.price;
        extra = payInfo.extra;
        notifyUrl = payInfo.notifyUrl;
    }

    PayParams2(Parcel in) {
        appKey = in.readString();
        channel = in.readString();
        orderId = in.readString();
        devOrderId = in.readString();
        productId = in.readString();
        productName = in.readString();
        productDesc = in.readString();
        price = in.readInt();
        extra = in.readString();
        notifyUrl = in.readString();
        platform = in.readString();
        payPlatform = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appKey);
        dest.writeString(channel);
        dest.writeString(orderId);
        dest.writeString(devOrderId);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeInt(price);
        dest.writeString(extra);
        dest.writeString(notifyUrl);
        dest.writeString(platform);
        dest.writeString(payPlatform);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 下单接口的请求体（JSON） */
    public String toRequestParams() {
        return JSON.toJSONString(this);
    }
}
