/*
 * Holds one answer as an opt string plus mqid and type ints, which start as an empty string and -1
 * until set; each setter returns this for chaining.
 */
package com.mm.medicalman.entity;

public class AnswerEntity {
    private String opt = "";
    private int mqid = -1;      //将选择题 作为 标记
    private int type = -1;

    public String getOpt() {
        return opt;
    }

    public AnswerEntity setOpt(String opt) {
        this.opt = opt;
        return this;
    }

    public int getMqid() {
        return mqid;
    }

    public AnswerEntity setMqid(int mqid) {
        this.mqid = mqid;
        return this;
    }

    public int getType() {
        return type;
    }

    public AnswerEntity setType(int type) {
        this.type = type;
        return this;
    }
}
