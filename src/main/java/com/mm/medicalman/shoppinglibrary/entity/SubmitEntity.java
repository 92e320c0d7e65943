package com.mm.medicalman.shoppinglibrary.entity;

/**
 * A submitted order: its number.
 */
public class SubmitEntity {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
