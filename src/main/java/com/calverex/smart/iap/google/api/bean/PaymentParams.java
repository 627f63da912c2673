/*
 * Mutable holder for the arguments of one purchase: the product and its type, two account-related
 * id strings, a previous product id, a verify mode and optional subscription settings. Callers
 * fill it through setters and read it back through getters. No setter checks or transforms its
 * value, and toString prints every field for logging.
 */
package com.calverex.smart.iap.google.api.bean;

/**
 *  支付参数
 */
public class PaymentParams {

    private String productId;
    private ProductType productType;
    private String obfuscatedAccountId;
    private String obfuscatedProfileId;
    private String oldProductId;
    /**
     * Starts at 0 when setVerifyMode is never called; any int is accepted.
     */
    private int verifyMode = 0;

    /**
     * Null unless set, so readers must handle a purchase that has no subscription settings.
     */
    private SubscriptionParams subscriptionParams;

    /**
     * 重写 toString 方法
     */
    @Override
    public String toString() {
        // A null field prints as the word null, and subscriptionParams is rendered through its own
        // toString, e.g. subscriptionParams=SubscriptionParams{prorationMode=2}.
        return "PaymentParams{" +
                "productId='" + productId + '\'' +
                ", productType=" + productType +
                ", obfuscatedAccountId='" + obfuscatedAccountId + '\'' +
                ", obfuscatedProfileId='" + obfuscatedProfileId + '\'' +
                ", oldProductId='" + oldProductId + '\'' +
                ", subscriptionParams=" + subscriptionParams +
                ", verifyMode=" + verifyMode +
                '}';
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }

    public String getOldProductId() {
        return oldProductId;
    }

    public String getProductId() {
        return productId;
    }

    public ProductType getProductType() {
        return productType;
    }

    public SubscriptionParams getSubscriptionParams() {
        return subscriptionParams;
    }

    public int getVerifyMode() {
        return verifyMode;
    }

    public void setObfuscatedAccountId(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public void setObfuscatedProfileId(String obfuscatedProfileId) {
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public void setOldProductId(String oldProductId) {
        this.oldProductId = oldProductId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setSubscriptionParams(SubscriptionParams subscriptionParams) {
        this.subscriptionParams = subscriptionParams;
    }

    public void setVerifyMode(int verifyMode) {
        this.verifyMode = verifyMode;
    }

    /**
     * Carries a single proration mode for subscription purchases.
     */
    public static class SubscriptionParams {
        
        /**
         * These constants give the values 0 to 5 that prorationMode is expected to hold.
         */
        public static final int UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_PPLICY = 0;
        public static final int IMMEDIATE_WITH_TIME_PROTATION = 1;
        public static final int IMMEDIATE_AND_CHARGE_PRORATED_PRICE = 2;
        public static final int IMMEDIATE_WITHOUT_PRORATED = 3;
        public static final int DEFERRED = 4;
        public static final int IMMEDIATE_AND_CHARGE_FULL_PRICE = 5;

        /**
         * Plain int with no range check; an unset instance holds 0, which equals
         * UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_PPLICY.
         */
        private int prorationMode;

        /**
         * 重写 toString 方法
         */
        @Override
        public String toString() {
            return "SubscriptionParams{" +
                    "prorationMode=" + prorationMode +
                    '}';
        }

        public int getProrationMode() {
            return prorationMode;
        }

        public void setProrationMode(int prorationMode) {
            this.prorationMode = prorationMode;
        }
    }
}
