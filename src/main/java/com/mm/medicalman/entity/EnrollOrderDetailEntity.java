/*
 * Read-only reply holder of six strings and two ints, filled by reflection.
 */
package com.mm.medicalman.entity;

public class EnrollOrderDetailEntity {

    private String name;
    private String price;
    private String realName;
    private String examtime;
    private String telphone;
    /**
     * status and ispay default to 0 when absent, so a missing key cannot be told apart from a 0
     * that was sent.
     */
    private int status;
    private int ispay;
    private String reason;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRealName() {
        return realName;
    }

    public String getExamtime() {
        return examtime;
    }

    public String getTelphone() {
        return telphone;
    }

    public int getStatus() {
        return status;
    }

    public int getIspay() {
        return ispay;
    }

    public String getReason() {
        return reason;
    }
}
