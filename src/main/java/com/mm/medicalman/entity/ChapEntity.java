/*
 * Holds a record with zid, parentid and zname plus a list of ChildBean items. Each item carries a
 * title, a type, a right answer, an analysis, nine option strings from a to i and an image path.
 * Neither class has setters, so only reflection fills them, and both are Serializable.
 */
package com.mm.medicalman.entity;

import java.io.Serializable;
import java.util.List;

public class ChapEntity implements Serializable {

    private String zid;
    private String parentid;
    private String zname;
    /**
     * getChild returns this list itself, so changes made by the caller change this object. The
     * list is null when the reply lacks it. Serializing works only if the concrete list is
     * Serializable; ArrayList is.
     */
    private List<ChildBean> child;

    public String getZid() {
        return zid;
    }

    public String getParentid() {
        return parentid;
    }

    public String getZname() {
        return zname;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * Static, so it can be created without a ChapEntity, as a reflective parser needs. It must
     * stay Serializable, or serializing a ChapEntity with children throws
     * NotSerializableException.
     */
    public static class ChildBean implements Serializable {

        private String tid;
        private String title;
        private String type;
        /**
         * type and rightAnswer are kept as text, so compare them with equals, not ==.
         */
        private String rightAnswer;
        private String analysis;
        /**
         * An item with fewer options leaves the later fields null, so check each one before
         * showing it.
         */
        private String optiona;
        private String optionb;
        private String optionc;
        private String optiond;
        private String optione;
        private String optionf;
        private String optiong;
        private String optionh;
        private String optioni;
        private String imgpath;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getOptiona() {
            return optiona;
        }

        public String getOptionb() {
            return optionb;
        }

        public String getOptionc() {
            return optionc;
        }

        public String getOptiond() {
            return optiond;
        }

        public String getOptione() {
            return optione;
        }

        public String getOptionf() {
            return optionf;
        }

        public String getOptiong() {
            return optiong;
        }

        public String getOptionh() {
            return optionh;
        }

        public String getOptioni() {
            return optioni;
        }

        public String getImgpath() {
            return imgpath;
        }
    }
}
