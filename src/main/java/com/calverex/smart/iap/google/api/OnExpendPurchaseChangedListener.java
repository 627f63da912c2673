package com.calverex.smart.iap.google.api;

/** Also hears when the user chose the app's own billing instead of the store's. */
public interface OnExpendPurchaseChangedListener extends OnPurchaseChangedListener {

    void userSelectedAlternativeBilling(String token, String products);
}
