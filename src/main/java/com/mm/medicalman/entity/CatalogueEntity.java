/*
 * Holds an item's ids, name and path read-only, plus three string fields with setters that the
 * client may overwrite. Every value is a String, so positions and durations must be parsed before
 * any arithmetic.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

/**
 * One lesson of course/courseInfo. watch, currentTime and totalDuration are also set on the
 * client as the lesson plays.
 */
public class CatalogueEntity implements Serializable {

    private String mid;
    private String zid;
    private String name;
    private String path;
    /**
     * These three start null unless the reply carries them. Because the class is Serializable,
     * values set later travel with the object when it is serialized.
     */
    private String watch;
    private String currentTime;
    private String totalDuration;

    public String getMid() {
        return mid;
    }

    public String getZid() {
        return zid;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getWatch() {
        return watch;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }
}
