/*
 * Holds one code string, read through its getter and never set here.
 */
package com.mm.medicalman.entity;

public class VerificationEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
