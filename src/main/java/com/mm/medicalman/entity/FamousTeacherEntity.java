/*
 * Holds two lists, teachers and categories, each with its own nested bean. Only CateBean's select
 * flag has a setter, so it is the one value code can change after the object is filled.
 */
package com.mm.medicalman.entity;

import java.util.List;

public class FamousTeacherEntity {

    /**
     * Both lists are null unless filled, because nothing here creates an empty list; check them
     * before iterating.
     */
    private List<TeachBean> teach;
    private List<CateBean> cate;

    public List<TeachBean> getTeach() {
        return teach;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public static class TeachBean {

        private String tid;
        private String cid;
        private String tname;
        private String position;
        private String intro;
        private String img;

        public String getTid() {
            return tid;
        }

        public String getCid() {
            return cid;
        }

        public String getTname() {
            return tname;
        }

        public String getPosition() {
            return position;
        }

        public String getIntro() {
            return intro;
        }

        public String getImg() {
            return img;
        }
    }

    public static class CateBean {

        private String cid;
        private String classname;
        /**
         * select starts false and changes only through setSelect.
         */
        private boolean select;

        public String getCid() {
            return cid;
        }

        public String getClassname() {
            return classname;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
