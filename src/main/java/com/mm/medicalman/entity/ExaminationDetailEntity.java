/*
 * Read-only holder of eight strings and one list of strings, all filled by reflection.
 */
package com.mm.medicalman.entity;

import java.util.List;

public class ExaminationDetailEntity {

    /**
     * ispay is a String here but an int in EnrollOrderDetailEntity, so compare it as text, for
     * example "1".equals(getIspay()).
     */
    private String ispay;
    private String kid;
    private String kname;
    private String ktime;
    private String fenshu;
    private String hege;
    private String type;
    private String intro;
    /**
     * getSubject returns the held list itself, or null when the reply lacks it.
     */
    private List<String> subject;

    public String getIspay() {
        return ispay;
    }

    public String getKid() {
        return kid;
    }

    public String getKname() {
        return kname;
    }

    public String getKtime() {
        return ktime;
    }

    public String getFenshu() {
        return fenshu;
    }

    public String getHege() {
        return hege;
    }

    public String getType() {
        return type;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getSubject() {
        return subject;
    }
}
