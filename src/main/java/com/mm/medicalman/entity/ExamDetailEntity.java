/*
 * Wraps an int type, a msg and a nested ExaminfoBean of six strings, all read-only and filled by
 * reflection.
 */
package com.mm.medicalman.entity;

public class ExamDetailEntity {

    private int type;
    private String msg;
    /**
     * examinfo is null when absent, so check it before calls such as getExaminfo().getName().
     */
    private ExaminfoBean examinfo;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public ExaminfoBean getExaminfo() {
        return examinfo;
    }

    public static class ExaminfoBean {

        private String name;
        private String examtime;
        /**
         * price, start and end are strings here, while ExamEntity keeps start and end as long.
         */
        private String price;
        private String start;
        private String end;
        private String content;

        public String getName() {
            return name;
        }

        public String getExamtime() {
            return examtime;
        }

        public String getPrice() {
            return price;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getContent() {
            return content;
        }
    }
}
