/*
 * Mutable bean holding one boolean and thirteen strings, each with a getter and a setter. Because
 * it implements Serializable and every field is a String or boolean, the whole filled object
 * serializes. No serialVersionUID is declared, so adding or removing fields changes the generated
 * id, and copies serialized earlier can no longer be read.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

/**
 * The applicant details typed on SetUserInfoActivity, passed on to IdentityActivity and
 * PayOrderActivity as an intent extra.
 */
public class CommitInfoEntity implements Serializable {

    /**
     * Defaults to false, so an object never given setMan(true) reports false from isMan.
     */
    private boolean man;
    private String name;
    private String place;
    private String phone;
    /**
     * Field names such as IDCard and IDphoto keep their capitals; a field-based serializer writes
     * them under exactly these keys.
     */
    private String IDCard;
    private String birth;
    private String edu;
    private String major;
    private String address;
    /**
     * The five ID strings hold whatever the caller sets, unchecked, and stay null until set.
     */
    private String IDphoto;
    private String IDpic;
    private String IDbackpic;
    private String IDedu;
    private String IDwork;

    public boolean isMan() {
        return man;
    }

    public void setMan(boolean man) {
        this.man = man;
    }

    public String getName() {
        return name;
    }

    /**
     * No setter validates its input; for example, setPhone(null) stores null and getPhone then
     * returns null.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIDphoto() {
        return IDphoto;
    }

    public void setIDphoto(String IDphoto) {
        this.IDphoto = IDphoto;
    }

    public String getIDpic() {
        return IDpic;
    }

    public void setIDpic(String IDpic) {
        this.IDpic = IDpic;
    }

    public String getIDbackpic() {
        return IDbackpic;
    }

    public void setIDbackpic(String IDbackpic) {
        this.IDbackpic = IDbackpic;
    }

    public String getIDedu() {
        return IDedu;
    }

    public void setIDedu(String IDedu) {
        this.IDedu = IDedu;
    }

    public String getIDwork() {
        return IDwork;
    }

    public void setIDwork(String IDwork) {
        this.IDwork = IDwork;
    }
}
