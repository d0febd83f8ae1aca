/*
 * Drives one payment order by handing order fields to the billing-check and purchase helpers. A
 * single PayCallback tagged FROM_PAY is shared by both helpers, so the order id that
 * isBillingSupported sets from "trade_code" is visible to the later purchase steps.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public class HuaWeiPay {
    private HuaweiInterface huaweiInterface;
    private YmnBillingSupported billingSupported;
    private YmnBuyIntentWithPrice withPrice;
    private Map<String, String> orderMap;
    private PayCallback callback;
    public HuaWeiPay(HuaweiInterface huaweiInterface, Map<String, String> orderMap){
        this.huaweiInterface = huaweiInterface;
        callback = new PayCallback(huaweiInterface, PayCallback.FROM_PAY);
        this.orderMap = orderMap;
        billingSupported = new YmnBillingSupported(callback);
        withPrice = new YmnBuyIntentWithPrice(callback);
    }

    public void isBillingSupported(Activity activity) {
        callback.setOrderid(orderMap.get("trade_code"));
        billingSupported.isBillingSupported(activity);
    }

    public void buyIntentWithPrice(Activity activity) {
        // If the "client_callback" key is absent, null is passed to the helper.
        String clientCallback = orderMap.get("client_callback");
        withPrice.getBuyIntentWithPrice(clientCallback,activity);
    }

    public void xieyiPay(Intent data, Activity activity) {
        withPrice.xieyiPay(data,activity);
    }

    public void buyResult(Intent data, Activity activity) {
        withPrice.buyResult(data,activity);

    }

}
