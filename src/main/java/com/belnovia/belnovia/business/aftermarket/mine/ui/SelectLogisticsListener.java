/*
 * Closes the logistics selection page: a server failure hides the loading indicator and shows the
 * message, while choosing a courier returns its name and company number to the caller.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Intent;
import android.os.Bundle;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

import java.util.Objects;

public final class SelectLogisticsListener implements BaseViewModel.IServerFailureObserver, SelectLogisticsAdapter.OnSelectLogisticsListener {
    public final SelectLogisticsActivity activity;

    public SelectLogisticsListener(SelectLogisticsActivity act) {
        activity = act;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        final SelectLogisticsActivity act = activity;

        act.hideCommonLoading();
        act.showToast(msg);
    }

    @Override
    public final void onLogisticsSelected(String expressName, String companyNo) {
        Bundle bundle = new Bundle();
        bundle.putString("company_no", companyNo);
        bundle.putString("express_name", expressName);

        final Intent intent = new Intent();
        // Both values travel inside one Bundle under the express_id_bundle extra, so the caller
        // must read that Bundle and then the company_no and express_name keys.
        intent.putExtra("express_id_bundle", bundle);

        final SelectLogisticsActivity act = activity;
        Objects.requireNonNull(act);
        // Result code 101 is what the caller has to check for before reading the extras.
        act.setResult(101, intent);
        act.finish();
    }
}
