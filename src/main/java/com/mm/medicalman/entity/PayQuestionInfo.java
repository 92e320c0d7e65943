/*
 * Holds a kid, a phone number and an ID card number, each readable and writable. It implements
 * Serializable, so the whole object can travel wherever Java serialization is used, provided every
 * field stays serializable.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

public class PayQuestionInfo implements Serializable {

    private String kid;
    private String phone;
    private String idCard;

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
