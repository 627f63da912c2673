/*
 * One handler object for the store screen's failure and dialog callbacks, holding the activity
 * they act on. A server failure hides loading and shows a retry dialog whose again button comes
 * back here to rerun activity.initData. clickConfirm opens the system NFC settings. clickSingle
 * opens a web page at ApiManager.gasVccUrl and posts an "ic_store_back" event.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.content.Intent;
import android.provider.Settings;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class IcStoreFailureListener implements BaseViewModel.IServerFailureObserver
        , IcStoreFailedDialog.OnClickAgainListener, IcStoreOpenNfcDialog.OnClickConfirmListener
        , IcStoreFailedDialog.OnClickSingleListener {
    public final IcStoreDetailActivity activity;

    public IcStoreFailureListener(IcStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure2(Throwable e, int code, String reason) {
        activity.hideCommonLoading();
        IcStoreFailedDialog dialog = new IcStoreFailedDialog();
        dialog.title = "网络不给力";
        dialog.content = "网络或系统不稳定，查询超时，请刷新或稍后再操作。";
        // A new instance for the same activity serves as the retry target; no single-button
        // listener is set on this dialog.
        dialog.againListener = new IcStoreFailureListener(activity);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void clickAgain() {
        activity.initData();
    }

    @Override
    public void clickConfirm() {
        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }

    @Override
    public void clickSingle() {
        WebActivityJumpProxy.startWeb(activity, ApiManager.gasVccUrl);
        LiveEventBus.get("ic_store_back").post("");
    }
}
