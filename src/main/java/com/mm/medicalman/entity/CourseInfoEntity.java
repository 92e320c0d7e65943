/*
 * Holds a course detail payload: a detail string, a class record, a userqx string, a default entry
 * and three lists of catalogue entries, chapters and books. Every field has a plain getter and
 * setter, and the class is Serializable so it can be written by Java serialization.
 */
package com.mm.medicalman.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseInfoEntity implements Serializable {

    private String detail;
    private ClassRecordEntity classRecord;
    private String userqx;
    /**
     * The JSON key is default, a Java keyword, so the field is named defaultX and Gson maps it
     * through SerializedName.
     */
    @SerializedName("default")
    private DefaultEntity defaultX;
    /**
     * These three lists have the same element types as BookBus's list, chap and book fields.
     */
    private List<CatalogueEntity> list;
    private List<ChapEntity> chap;
    private List<BookEntity> book;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public ClassRecordEntity getClassRecord() {
        return classRecord;
    }

    public void setClassRecord(ClassRecordEntity classRecord) {
        this.classRecord = classRecord;
    }

    public String getUserqx() {
        return userqx;
    }

    public void setUserqx(String userqx) {
        this.userqx = userqx;
    }

    public DefaultEntity getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(DefaultEntity defaultX) {
        this.defaultX = defaultX;
    }

    public List<CatalogueEntity> getList() {
        return list;
    }

    public void setList(List<CatalogueEntity> list) {
        this.list = list;
    }

    public List<ChapEntity> getChap() {
        return chap;
    }

    public void setChap(List<ChapEntity> chap) {
        this.chap = chap;
    }

    public List<BookEntity> getBook() {
        return book;
    }

    public void setBook(List<BookEntity> book) {
        this.book = book;
    }

    /**
     * Builds the text from each nested object's and list's own toString; null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "CourseInfoEntity{" +
                "detail=" + detail +
                ", classRecord=" + classRecord +
                ", userqx=" + userqx +
                ", defaultX=" + defaultX +
                ", list=" + list +
                ", chap=" + chap +
                ", book=" + book +
                '}';
    }

}
