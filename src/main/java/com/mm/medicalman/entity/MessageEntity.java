/*
 * Holds one title string, read through a getter and never set here.
 */
package com.mm.medicalman.entity;

public class MessageEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
