/*
 * Handles the web-account response for SmartContentAccountActivity. Loading is hidden on every
 * outcome, and only a parsed result with at least one account reaches showAccounts.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import com.google.gson.Gson;
import com.iflytek.home.sdk.callback.ResponseCallback;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class SmartContentAccountCallback implements ResponseCallback {
    public final SmartContentAccountActivity activity;

    public SmartContentAccountCallback(SmartContentAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NotNull Response<String> response) {
        activity.hideCommonLoading();
        // Parse errors are caught and printed. A malformed body, a null body (Gson returns null
        // for it) or an empty account list leaves the page as it was.
        try {
            SmartContentAccountBean accountDate = new Gson().fromJson(response.body(), SmartContentAccountBean.class);
            if(accountDate != null && accountDate.getAccounts() != null && accountDate.getAccounts().size() > 0) {
                SmartContentAccountActivity.showAccounts(activity, accountDate.getAccounts());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        activity.hideCommonLoading();
    }
}
