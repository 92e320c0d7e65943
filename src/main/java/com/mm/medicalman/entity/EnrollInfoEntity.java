/*
 * Read-only strings with the same five field names as the ID fields of CommitInfoEntity, so one
 * reply's values can be copied into that bean field by field.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;

public class EnrollInfoEntity implements Serializable {

    private String IDphoto;
    private String IDpic;
    private String IDbackpic;
    private String IDedu;
    private String IDwork;

    public String getIDphoto() {
        return IDphoto;
    }

    public String getIDpic() {
        return IDpic;
    }

    public String getIDbackpic() {
        return IDbackpic;
    }

    public String getIDedu() {
        return IDedu;
    }

    public String getIDwork() {
        return IDwork;
    }
}
