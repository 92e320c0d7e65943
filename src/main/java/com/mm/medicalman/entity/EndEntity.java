/*
 * Pairs a max and a min record, each holding an int score and a ytime string; either record may be
 * null until set.
 */
package com.mm.medicalman.entity;

public class EndEntity {

    private MaxBean max;
    private MinBean min;

    public MaxBean getMax() {
        return max;
    }

    public void setMax(MaxBean max) {
        this.max = max;
    }

    public MinBean getMin() {
        return min;
    }

    public void setMin(MinBean min) {
        this.min = min;
    }

    /**
     * MaxBean and MinBean have identical fields but are separate types, so one cannot be assigned
     * where the other is expected.
     */
    public static class MaxBean {

        /**
         * An int, so an unset score reads as 0, not null.
         */
        private int scores;
        private String ytime;

        public int getScores() {
            return scores;
        }

        public void setScores(int scores) {
            this.scores = scores;
        }

        public String getYtime() {
            return ytime;
        }

        public void setYtime(String ytime) {
            this.ytime = ytime;
        }
    }

    public static class MinBean {

        private int scores;
        private String ytime;

        public int getScores() {
            return scores;
        }

        public void setScores(int scores) {
            this.scores = scores;
        }

        public String getYtime() {
            return ytime;
        }

        public void setYtime(String ytime) {
            this.ytime = ytime;
        }
    }
}
