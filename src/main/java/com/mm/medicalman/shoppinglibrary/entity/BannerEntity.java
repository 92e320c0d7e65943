package com.mm.medicalman.shoppinglibrary.entity;

/**
 * A banner of the shop's home page, or one picture of a goods detail: the image (imgpath) and the
 * goods it leads to (urlsta, a goods id; on a detail picture the picture's id).
 */
public class BannerEntity {
    private String imgpath;
    private int urlsta;

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public int getUrlsta() {
        return urlsta;
    }

    public void setUrlsta(int urlsta) {
        this.urlsta = urlsta;
    }

    /** The image the banner shows. */
    public String getXBannerUrl() {
        return imgpath;
    }

    public String getXBannerUrl_2() {
        return getXBannerUrl();
    }
}
