/*
 * Serializable event holding an id and a text value for a parent category, an id and a text value
 * for a selected spec, and a URL string, each read through a getter. Every field except the URL
 * also has a setter.
 */
package com.mm.medicalman.shoppinglibrary.event;

import java.io.Serializable;

public class SpecEvent implements Serializable {

    /**
     * Int fields start at 0 and String fields at null until a setter assigns them; selectUrl has
     * no setter here, so it keeps its default.
     */
    private int parentCategoryId;

    private String parentCategoryValue;

    private  int selectSpecId;


    private String selectSpecValue;


    private String selectUrl;

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getParentCategoryValue() {
        return parentCategoryValue;
    }

    public void setParentCategoryValue(String parentCategoryValue) {
        this.parentCategoryValue = parentCategoryValue;
    }

    public int getSelectSpecId() {
        return selectSpecId;
    }

    public void setSelectSpecId(int selectSpecId) {
        this.selectSpecId = selectSpecId;
    }

    public String getSelectSpecValue() {
        return selectSpecValue;
    }

    public void setSelectSpecValue(String selectSpecValue) {
        this.selectSpecValue = selectSpecValue;
    }

    public String getSelectUrl() {
        return selectUrl;
    }
}
