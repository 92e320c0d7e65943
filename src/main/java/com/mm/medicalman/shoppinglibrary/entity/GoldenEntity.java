package com.mm.medicalman.shoppinglibrary.entity;

/**
 * An icon of the golden area on the shop's home page.
 */
public class GoldenEntity {
    private String name;
    private String imgPath;

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }
}
