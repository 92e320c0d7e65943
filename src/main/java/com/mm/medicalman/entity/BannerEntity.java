/*
 * Holds one carousel item as six string fields and adapts it to BaseBannerInfo, so the carousel
 * reads its image from phonepic and its caption from title.
 */
package com.mm.medicalman.entity;

/**
 * @description： 轮播图实体类
 */
public class BannerEntity implements BaseBannerInfo{
    private String cid;
    private String hurl;
    private String eid;
    private String title;
    private String phonepic;
    private String urlsta;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getHurl() {
        return hurl;
    }

    public void setHurl(String hurl) {
        this.hurl = hurl;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhonepic() {
        return phonepic;
    }

    public void setPhonepic(String phonepic) {
        this.phonepic = phonepic;
    }

    public String getUrlsta() {
        return urlsta;
    }

    public void setUrlsta(String urlsta) {
        this.urlsta = urlsta;
    }

    /**
     * Prints only title, phonepic and urlsta, the last labelled url; cid, hurl and eid are left
     * out.
     */
    @Override
    public String toString() {
        return "BannerEntity{" +
                "title='" + title + '\'' +
                ", phonepic='" + phonepic + '\'' +
                ", url='" + urlsta + '\'' +
                '}';
    }

    /**
     * The image source is phonepic, not hurl or urlsta; change this to switch which address the
     * carousel loads.
     */
    @Override
    public String getXBannerUrl() {
        return getPhonepic();
    }
    @Override
    public String getXBannerTitle() {
        return getTitle();
    }
}
