package com.calverex.stencil.global.model;

import android.util.Log;

/**
 * Stands in for the device SDK's panel i18n updater, which fetches a product's panel texts by
 * language from the vendor's servers into the phone's i18n file. No such server can be reached here:
 * an update is logged and leaves the texts on the phone as they are.
 */
public class I18nUpdateModel {

    private static final String TAG = "I18nUpdateModel";

    public void updateI18nFromServer(String productId, long i18nTime) {
        updateI18nFromServer(productId, "", i18nTime);
    }

    public void updateI18nFromServer(String productId, String productVer, long i18nTime) {
        Log.w(TAG, "no panel i18n server: texts of " + productId + " " + productVer + " (" + i18nTime + ") not updated");
    }
}
