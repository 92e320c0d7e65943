/*
 * Read-only holder of seven strings filled by reflection; any key the reply lacks leaves its field
 * null.
 */
package com.mm.medicalman.entity;

public class EnrollEntity {

    private String eid;
    private String name;
    private String examtime;
    /**
     * applynum, start and end are text, so parse them before counting or comparing.
     */
    private String applynum;
    private String start;
    private String end;
    private String imgpath;

    public String getEid() {
        return eid;
    }

    public String getName() {
        return name;
    }

    public String getExamtime() {
        return examtime;
    }

    public String getApplynum() {
        return applynum;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getImgpath() {
        return imgpath;
    }
}
