package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * One page of goods found by a search and the number of pages.
 */
public class SearchEntity {
    private int pageCount;
    private List<GoodsEntity> shop;

    public int getPageCount() {
        return pageCount;
    }

    public List<GoodsEntity> getShop() {
        return shop;
    }
}
