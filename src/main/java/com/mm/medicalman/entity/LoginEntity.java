/*
 * Holds a single user_id string, filled by reflection and read-only.
 */
package com.mm.medicalman.entity;

public class LoginEntity {

    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
