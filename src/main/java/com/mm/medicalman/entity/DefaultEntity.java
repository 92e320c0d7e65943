/*
 * Read-only vid, mid, path and coverPic, plus watch and currentTime with setters the client may
 * overwrite. The class is Serializable, and every field is a String.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

/**
 * The lesson course/courseInfo names under the JSON key "default".
 */
public class DefaultEntity implements Serializable {

    private String vid;
    private String mid;
    private String path;
    /**
     * Same names and String type as in CatalogueEntity, so values copy across directly. Both
     * fields are null until the reply or a setter fills them.
     */
    private String watch;
    private String currentTime;
    private String coverPic;

    public String getVid() {
        return vid;
    }

    public String getMid() {
        return mid;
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

    public String getCoverPic() {
        return coverPic;
    }
}
