/*
 * Declares the operations a Google Play billing plugin exposes: setup through initialize, starting
 * a purchase from an Activity, and asynchronous product lookup reported through IPaymentCallback.
 * It also covers readiness and capability checks, registration of purchase-change listeners,
 * handling of missing orders, a user id, and release in onDestroy.
 */
package com.calverex.smart.iap.google.api;

import android.app.Activity;

import com.calverex.smart.iap.google.api.bean.PaymentParams;
import com.calverex.smart.iap.google.api.bean.ProductDetails;
import com.calverex.smart.iap.google.api.bean.ProductType;

import org.jetbrains.annotations.NotNull;

public interface GoogleBillingPlugin {

    void initialize();

    void launchPayment(@NotNull Activity activity, @NotNull PaymentParams paymentParams);

    void getAvailableProductDetails(@NotNull String productId, @NotNull ProductType productType, @NotNull IPaymentCallback<ProductDetails> productDetailsCallback);

    boolean checkBillingReady(@NotNull ProductType productType);

    boolean isEnableUserChoiceBilling();

    boolean supportIap();

    void registerPurchaseUpdateListener(@NotNull OnPurchaseChangedListener purchaseChangedListener);

    void unregisterPurchaseUpdateListener(@NotNull OnPurchaseChangedListener purchaseChangedListener);

    void dealWithMissingOrders();

    /**
     * Annotated NotNull, so implementations must return a non-null id.
     */
    @NotNull
    String getUserUniqueId();

    /**
     * release
     */
    void onDestroy();
}
