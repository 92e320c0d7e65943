package com.mm.medicalman.shoppinglibrary.entity;

/**
 * Goods as the lists show them (home, flash sale, search): price is the price now, disprice the
 * former price shown struck through.
 */
public class GoodsEntity {
    private int gid;
    private String goodsName;
    private String price;
    private String disprice;
    private int sales;
    private String url;

    public int getGid() {
        return gid;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getDisprice() {
        return disprice;
    }

    public int getSales() {
        return sales;
    }

    public String getUrl() {
        return url;
    }
}
