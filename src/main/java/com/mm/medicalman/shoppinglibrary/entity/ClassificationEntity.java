/*
 * One category from getClassifications: its display name and the goods listed under it, as
 * GoodsEntity rows.
 */
package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * A goods category and its goods.
 */
public class ClassificationEntity {
    private String name;
    private List<GoodsEntity> goods;

    public String getName() {
        return name;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
