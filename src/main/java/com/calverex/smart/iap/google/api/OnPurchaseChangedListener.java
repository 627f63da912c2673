package com.calverex.smart.iap.google.api;

import androidx.annotation.NonNull;

/** Hears how a purchase started through the billing plugin ended. */
public interface OnPurchaseChangedListener {

    void onPurchaseSucceeded(String orderId);

    void onSubsUpgradeSucceeded();

    void onPurchaseCanceled();

    void onBillingFailed(int code, @NonNull String msg);
}
