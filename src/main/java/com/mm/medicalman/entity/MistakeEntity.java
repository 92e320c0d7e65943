/*
 * Holds an int kid, a kname string and a list of subject strings; the list is null until filled.
 */
package com.mm.medicalman.entity;

import java.util.List;

public class MistakeEntity {

    private int kid;
    private String kname;
    private List<String> subject;

    public int getKid() {
        return kid;
    }

    public String getKname() {
        return kname;
    }

    public List<String> getSubject() {
        return subject;
    }
}
