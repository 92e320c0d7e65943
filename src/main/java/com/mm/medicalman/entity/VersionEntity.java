/*
 * Holds an int code plus name, size and url strings; code is numeric, so two codes compare
 * directly, while size stays text.
 */
package com.mm.medicalman.entity;

public class VersionEntity {

    private int code;
    private String name;
    private String size;
    private String url;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}
