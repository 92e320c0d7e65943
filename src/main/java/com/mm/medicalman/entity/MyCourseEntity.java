/*
 * Holds one course row: vid, vname, node, start, child and cover picture. They are all strings
 * with getters and no setters, so the values come only from reflection-based filling.
 */
package com.mm.medicalman.entity;

public class MyCourseEntity {

    private String vid;
    private String vname;
    private String node;
    private String start;
    private String child;
    private String coverPic;

    public String getVid() {
        return vid;
    }

    public String getVname() {
        return vname;
    }

    public String getNode() {
        return node;
    }

    public String getStart() {
        return start;
    }

    public String getChild() {
        return child;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
