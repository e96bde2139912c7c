// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service: it never pays. payV2 always
// answers as if the user cancelled (resultStatus "6001"); nothing in the stand-in can make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        return result;
    }
}
