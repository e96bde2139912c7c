/*
 * Holds the data of the WechatPay reply as Gson binds it from the JSON keys and only hands it out:
 * PayUtils.wxpay copies each getter into the PayReq field of the same meaning and also uses appid
 * to create and register the WeChat API. A key missing from the reply leaves its field null.
 */
package com.welvozo.speed.net.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the WechatPay reply: the signed fields of a WeChat app-pay request, handed whole to
 * PayUtils.wxpay.
 */
public class WeiXinBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * JSON key "package", a Java keyword.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * A string because it goes straight into PayReq.timeStamp.
     */
    private String timestamp;
    private String sign;

    /**
     * Lists every field but sign.
     */
    @Override
    public String toString() {
        return "WeiXinBean{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", package='" + packageX + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
