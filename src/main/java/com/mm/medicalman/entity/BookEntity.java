/*
 * Read-only zid and zname strings; Serializable, so it can go into a Bundle or Intent.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

public class BookEntity implements Serializable {

    private String zid;
    private String zname;

    public String getZid() {
        return zid;
    }

    public String getZname() {
        return zname;
    }
}
