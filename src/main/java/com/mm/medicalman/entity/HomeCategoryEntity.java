/*
 * Holds one category's cid, class name and image path as strings with getters only.
 */
package com.mm.medicalman.entity;

public class HomeCategoryEntity {

    private String cid;
    private String classname;
    private String imgpath;

    public String getCid() {
        return cid;
    }

    public String getClassname() {
        return classname;
    }

    public String getImgpath() {
        return imgpath;
    }
}
