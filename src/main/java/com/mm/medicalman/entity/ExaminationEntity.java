/*
 * Holds a list of ExamBean rows and a count string. Unlike most entities here, ExamBean has
 * setters, so the client can build or change rows as well as read them.
 */
package com.mm.medicalman.entity;

import java.util.List;

public class ExaminationEntity {

    private List<ExamBean> exam;
    /**
     * count is a String, and nothing here ties it to the size of exam; parse it with
     * Integer.parseInt before comparing it with exam.size().
     */
    private String count;

    public List<ExamBean> getExam() {
        return exam;
    }

    public String getCount() {
        return count;
    }

    /**
     * Static, so rows can be created without an outer ExaminationEntity, by a parser or by client
     * code.
     */
    public static class ExamBean {

        private String kid;
        private String kname;
        private String ktime;
        private String fenshu;
        private String img;
        private String date;
        private String notice;

        public String getKid() {
            return kid;
        }

        /**
         * Each setter overwrites the field without checks, and null is accepted.
         */
        public void setKid(String kid) {
            this.kid = kid;
        }

        public String getKname() {
            return kname;
        }

        public void setKname(String kname) {
            this.kname = kname;
        }

        public String getKtime() {
            return ktime;
        }

        public void setKtime(String ktime) {
            this.ktime = ktime;
        }

        public String getFenshu() {
            return fenshu;
        }

        public void setFenshu(String fenshu) {
            this.fenshu = fenshu;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
