// Stand-in for HMS Core's PurchaseIntentWithPriceReq (not the real SDK): an order with its own price.
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq {

    private String currency;
    private String developerPayload;
    /**
     * priceType, sdkChannel, productName, serviceCatalog and country are stored but have no
     * getters here, while the library's request exposes them.
     */
    private int priceType;
    private String sdkChannel;
    private String productName;
    private String amount;
    private String productId;
    private String serviceCatalog;
    private String country;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductId() {
        return productId;
    }
}
