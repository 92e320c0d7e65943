package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * The logistics of an order: whether it has been signed for (success), the waybill number, the
 * carrier and the traces, oldest first.
 */
public class LogisticsEntity {
    private boolean success;
    private String logisticCode;
    private String company;
    private List<TracesBean> traces;

    public boolean isSuccess() {
        return success;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public String getCompany() {
        return company;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class TracesBean {
        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
