/*
 * Contract for carousel items: an image source of any type and a title.
 */
package com.mm.medicalman.entity;

/**
 * @description： 轮播图接口抽象
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();
    String getXBannerTitle();
}
