package cn.teldevio.payforlibrary.alipay;

import java.util.Map;

/**
 * The map a payment call answers with: resultStatus ("9000" paid, "8000" pending, else failed),
 * and result (the signed answer to check).
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
