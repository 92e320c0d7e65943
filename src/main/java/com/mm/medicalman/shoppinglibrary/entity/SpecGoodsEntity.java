package com.mm.medicalman.shoppinglibrary.entity;

import java.io.Serializable;

/**
 * One SKU of a goods: spec_sku_id joins the chosen value ids with "_" in spec order (e.g. "12_35").
 */
public class SpecGoodsEntity implements Serializable {
    private String spec_sku_id;
    private String price;
    private int stock;
    private String image;

    public String getSpec_sku_id() {
        return spec_sku_id;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getImage() {
        return image;
    }
}
