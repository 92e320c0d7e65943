package com.mm.medicalman.shoppinglibrary.bus;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>支付宝支付结果</p>
 * Read from the result map that the Alipay SDK returns: resultStatus ("9000" paid, "8000" being
 * processed, "6004" result unknown, "6001" cancelled by the user, "4000" failed...), result (the
 * signed result string) and memo (the SDK's message). A missing entry reads as null.
 */
public class PayResult implements Serializable {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
