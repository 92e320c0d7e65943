/*
 * Holds one course item with vid, name, node, start, prices, type and cover picture as strings,
 * plus a check flag. Only check has a setter, so it is the one value code changes after filling.
 */
package com.mm.medicalman.entity;

public class UnpaidEntity {

    private String vid;
    private String vname;
    private String node;
    private String start;
    /**
     * price and disprice are text; parse them before arithmetic, such as summing the checked
     * items.
     */
    private String price;
    private String disprice;
    private String type;
    private String coverPic;
    /**
     * check starts false and changes only through setCheck.
     */
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
