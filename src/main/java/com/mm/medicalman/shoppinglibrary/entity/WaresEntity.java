package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * The flash sale: its goods and its time (start and end in epoch milliseconds).
 */
public class WaresEntity {
    private List<GoodsEntity> limit;
    private TimeLimitBean timeLimit;

    public List<GoodsEntity> getLimit() {
        return limit;
    }

    public TimeLimitBean getTimeLimit() {
        return timeLimit;
    }

    public static class TimeLimitBean {
        private long stime;
        private long etime;

        public long getStime() {
            return stime;
        }

        public long getEtime() {
            return etime;
        }
    }
}
