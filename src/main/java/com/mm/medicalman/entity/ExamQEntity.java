/*
 * Holds an sname and a list of TopicBean items. Each item has int sid and type, a title, an img
 * and five option strings from a to e, all read-only and filled by reflection.
 */
package com.mm.medicalman.entity;

import java.util.List;

public class ExamQEntity {

    private String sname;
    /**
     * getTopic returns the held list itself, or null when the reply lacks it.
     */
    private List<TopicBean> topic;

    public String getSname() {
        return sname;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public static class TopicBean {

        /**
         * Both ints default to 0 when the key is missing.
         */
        private int sid;
        private int type;
        private String title;
        private String img;
        /**
         * Only options a to e exist here, against a to i in ChapEntity.ChildBean; an item with
         * fewer options leaves the later fields null.
         */
        private String optiona;
        private String optionb;
        private String optionc;
        private String optiond;
        private String optione;

        public int getSid() {
            return sid;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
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
    }
}
