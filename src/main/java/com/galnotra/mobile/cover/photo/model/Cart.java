/*
 * A plain holder for one cart row, filled by DatabaseHelper.readCart and written by its
 * cartValues; every field but productType maps to one cart column. The getters and setters hold no
 * logic.
 */
package com.galnotra.mobile.cover.photo.model;

/**
 * A cart row: the product as Gson JSON of CategoryList, the chosen variation as JSON, and the
 * quantity. DatabaseHelper stores it.
 */
public class Cart {

    private int quantity;
    private String variation;
    private String product;
    /**
     * Part of the cart key along with productid and uniqueId.
     */
    private int variationid;
    private String productid;
    /**
     * Stored in buy_now; getFromCart selects rows by this value.
     */
    private int buyNow;
    /**
     * Stored as 1 or 0 and read back as true only for 1.
     */
    private boolean manageStock;
    private int stockQuantity;
    /**
     * May be null; the cart key matches a null here against NULL rows through the text 'null'.
     */
    private String uniqueId;
    private String optionCoverType;
    private String onSale;
    /**
     * Not stored; readCart fills it from the product JSON's "type", or an empty string when the
     * JSON cannot be parsed.
     */
    private String productType;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getVariation() {
        return variation;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getVariationid() {
        return variationid;
    }

    public void setVariationid(int variationid) {
        this.variationid = variationid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public int getBuyNow() {
        return buyNow;
    }

    public void setBuyNow(int buyNow) {
        this.buyNow = buyNow;
    }

    public boolean isManageStock() {
        return manageStock;
    }

    public void setManageStock(boolean manageStock) {
        this.manageStock = manageStock;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getOptionCoverType() {
        return optionCoverType;
    }

    public void setOptionCoverType(String optionCoverType) {
        this.optionCoverType = optionCoverType;
    }

    public String getOnSale() {
        return onSale;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
