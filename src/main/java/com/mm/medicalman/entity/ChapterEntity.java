/*
 * Groups a chapter title with its list of subsections; the list is kept by reference, not copied,
 * so changes made through either side show in both.
 */
package com.mm.medicalman.entity;

import java.util.ArrayList;

public class ChapterEntity {

    private String titleName;
    private ArrayList<SubsectionEntity> subsectionList;


    public ChapterEntity() {
    }

    /**
     * The raw ArrayList is stored in the SubsectionEntity-typed field without element checks;
     * callers must pass SubsectionEntity items.
     */
    public ChapterEntity(String titleName, ArrayList subsectionList) {
        this.titleName = titleName;
        this.subsectionList = subsectionList;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public ArrayList getSubsectionList() {
        return subsectionList;
    }

    public void setSubsectionList(ArrayList subsectionList) {
        this.subsectionList = subsectionList;
    }

    @Override
    public String toString() {
        return "ChapterEntity{" +
                "titleName='" + titleName + '\'' +
                ", subsectionList=" + subsectionList +
                '}';
    }
}
