/*
 * One goods line of an order, read from OrderBean.getShop; it is Serializable so a Serializable
 * OrderBean can carry its goods list.
 */
package com.mm.medicalman.shoppinglibrary.entity;

import java.io.Serializable;

/**
 * One goods of an order.
 */
public class OrderGoodsEntity implements Serializable {
    private String goodsName;
    private String price;
    private String disprice;
    /**
     * The number of this goods bought, an int here although the cart keeps goods_num as a string.
     */
    private int total_num;
    private String url;
    private String spec_value;

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getDisprice() {
        return disprice;
    }

    public int getTotal_num() {
        return total_num;
    }

    public String getUrl() {
        return url;
    }

    public String getSpec_value() {
        return spec_value;
    }
}
