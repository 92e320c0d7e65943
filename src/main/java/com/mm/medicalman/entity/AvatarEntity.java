/*
 * Carries a single photourl string behind a plain getter and setter.
 */
package com.mm.medicalman.entity;

public class AvatarEntity {
    private String photourl;

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }
}
