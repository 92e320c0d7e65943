/*
 * Tracks per-question state: the pId and tId strings, selected, right and done flags, a headNumber
 * and a number.
 */
package com.mm.medicalman.entity;

public class TestEntity {
    private String pId;
    private boolean isSelect;  //是否已经选择
    private boolean isRight;   //是否正确
    /**
     * headNumber starts at -1 while number starts at 0, so only headNumber has a non-zero default.
     */
    private int headNumber = -1;
    private int number;
    private String tId; //题目id
    private boolean isDone; //是否已经做过
    /**
     * Accessors are getPid/setPid and getTid/settId, which differ in case from the fields pId and
     * tId; keep these names when calling them.
     */
    public String getPid() {
        return pId;
    }

    public void setPid(String pId) {
        this.pId = pId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public int getHeadNumber() {
        return headNumber;
    }

    public void setHeadNumber(int headNumber) {
        this.headNumber = headNumber;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTid() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }
}
