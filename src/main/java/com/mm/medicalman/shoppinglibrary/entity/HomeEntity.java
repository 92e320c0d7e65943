package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * One page of goods on the shop's home page and the number of pages.
 */
public class HomeEntity {
    private int pageCount;
    private List<GoodsEntity> shop;

    public int getPageCount() {
        return pageCount;
    }

    public List<GoodsEntity> getShop() {
        return shop;
    }
}
