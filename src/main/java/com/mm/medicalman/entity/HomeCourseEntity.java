/*
 * Holds one course listing as strings: vid, name, start, node, prices, type and cover picture.
 */
package com.mm.medicalman.entity;

public class HomeCourseEntity {

    private String vid;
    private String vname;
    private String start;
    private String node;
    /**
     * price and disprice are kept as text, so parse them before any arithmetic or comparison; an
     * empty or null value would fail that parse.
     */
    private String price;
    private String disprice;
    private String type;
    private String coverPic;
    private String istop;

    public String getVid() {
        return vid;
    }

    public String getVname() {
        return vname;
    }

    public String getStart() {
        return start;
    }

    public String getNode() {
        return node;
    }

    public String getPrice() {
        return price;
    }

    public String getDisprice() {
        return disprice;
    }

    public String getType() {
        return type;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }
}
