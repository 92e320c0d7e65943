/*
 * Holds six strings with getters only: appid, noncestr, partnerid, prepayid, sign and timestamp.
 * WXPayInfoEntity declares the same six fields, and timestamp stays text.
 */
package com.mm.medicalman.entity;

public class OrdersEntity {

    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
