/*
 * Serializable record of one payment order: a success flag, pay name, vname, ztime, price and
 * out_trade_no, with plain getters and setters.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

public class OrderInfoEntity implements Serializable {

    /**
     * The boolean field isSuccess is read through isSuccess() and written through setSuccess, so
     * bean-style tools see a property named success.
     */
    private boolean isSuccess;
    private String payName;
    private String vname;
    private String ztime;
    /**
     * Price is a string, so any arithmetic needs parsing first.
     */
    private String price;
    private String out_trade_no;
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getZtime() {
        return ztime;
    }

    public void setZtime(String ztime) {
        this.ztime = ztime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
