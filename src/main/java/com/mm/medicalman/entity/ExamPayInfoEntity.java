/*
 * Three read-only strings; parse them before arithmetic, and expect null for any that are missing.
 */
package com.mm.medicalman.entity;

public class ExamPayInfoEntity {

    private String price;
    private String disprice;
    private String discount;

    public String getPrice() {
        return price;
    }

    public String getDisprice() {
        return disprice;
    }

    public String getDiscount() {
        return discount;
    }
}
