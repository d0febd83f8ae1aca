package com.renvanex.ymnsdk.huawei;

/**
 * The order of one purchase, parsed from the client_callback JSON, whose keys are the field
 * names. developerPayload is itself a JSON string holding order_no and notify_url.
 */
public class YmnOrderInfo {

    private String productId;
    private String productName;
    private String amount;
    private String currency;
    private String country;
    private int priceType;
    private String sdkChannel;
    private String serviceCatalog;
    private String developerPayload;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCountry() {
        return country;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
