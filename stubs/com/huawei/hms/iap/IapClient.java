// Stand-in for HMS Core's IapClient (not the real SDK): payments and owned purchases kept in HmsDevice.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.stub.HmsDevice;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IapClient {

    private static <T> Task<T> fail(int code, String message) {
        return Task.failure(new IapApiException(new Status(code, message, null)));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        if (HmsDevice.playerId != null && HmsDevice.authorised) {
            return Task.success(new IsEnvReadyResult());
        }
        return fail(60050, "not signed in");
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        for (String data : HmsDevice.owned.values()) {
            if (req.getProductId() != null && req.getProductId().equals(productIdOf(data))) {
                return fail(60051, "product already owned");
            }
        }
        // The payment screen carries the request; its outcome is read by parsePurchaseResultInfoFromIntent.
        Intent pay = new Intent("com.huawei.hms.stub.PAY");
        pay.putExtra("productId", req.getProductId());
        pay.putExtra("amount", req.getAmount());
        pay.putExtra("currency", req.getCurrency());
        pay.putExtra("developerPayload", req.getDeveloperPayload());
        return Task.success(new PurchaseIntentResult(new Status(0, "success", pay)));
    }

    /**
     * Success depends only on HmsDevice.paid, not on what the Intent holds. Each successful parse
     * also records a new owned purchase, so parsing one Intent twice gives two, unlike the
     * library, where parsing only reads the Intent.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null) {
            return new PurchaseResultInfo(-1, null, null);
        }
        if (!HmsDevice.paid) {
            return new PurchaseResultInfo(60000, null, null);
        }
        String token = UUID.randomUUID().toString();
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("orderId", "order-" + UUID.randomUUID());
        fields.put("purchaseToken", token);
        fields.put("productId", data.getStringExtra("productId"));
        fields.put("price", data.getStringExtra("amount"));
        fields.put("currency", data.getStringExtra("currency"));
        fields.put("developerPayload", data.getStringExtra("developerPayload"));
        String purchaseData = new JSONObject(fields).toString();
        HmsDevice.owned.put(token, purchaseData);
        return new PurchaseResultInfo(0, purchaseData, HmsDevice.sign(purchaseData));
    }

    /**
     * The request's priceType and continuationToken are ignored, so every owned purchase comes
     * back in one page with a null continuation token. HMS Core instead filters by price type and
     * may split the results into pages.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> dataList = new ArrayList<>(HmsDevice.owned.values());
        List<String> signatures = new ArrayList<>();
        for (String data : dataList) {
            signatures.add(HmsDevice.sign(data));
        }
        return Task.success(new OwnedPurchasesResult(0, dataList, signatures, null));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        if (HmsDevice.owned.remove(req.getPurchaseToken()) == null) {
            return fail(60052, "unknown purchase token");
        }
        return Task.success(new ConsumeOwnedPurchaseResult(0));
    }

    private static String productIdOf(String purchaseData) {
        try {
            return new JSONObject(purchaseData).optString("productId");
        } catch (JSONException e) {
            throw new IllegalStateException("owned purchase data is not JSON: " + purchaseData, e);
        }
    }
}
