package com.galnotra.mobile.cover.photo.activity;

/**
 * One cart row of a checkout: which product it was and the unique id of its saved design images.
 */
public class TemporaryCartItem {

    private String productId;
    private String uniqueId;
    private String productType;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
