package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Kind 0 hides the loading indicator and shows the server message. Kind 1 does the same and also
 * finishes the activity. Any other kind only shows the message and leaves the loading indicator as
 * it is.
 */
public final class ApplyAfterMarketFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int kind;
    public final ApplyAfterMarketActivity activity;

    public ApplyAfterMarketFailureObserver(ApplyAfterMarketActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(final Throwable throwable, final int state, final String msg) {
        switch (this.kind) {
            case 0:
                final BaseActivity thisOwobj = activity;
                int defaultMode = ApplyAfterMarketActivity.DEFAULT_VALUE3;
                thisOwobj.hideCommonLoading();
                thisOwobj.showToast(msg);
                return;
            case 1:
                final ApplyAfterMarketActivity thisOwobj1 = activity;
                int defaultMode1 = ApplyAfterMarketActivity.DEFAULT_VALUE3;
                thisOwobj1.hideCommonLoading();
                thisOwobj1.showToast(msg);
                thisOwobj1.finish();
                return;
            default:
                final BaseActivity thisOwobj2 = activity;
                int defaultMode2 = ApplyAfterMarketActivity.DEFAULT_VALUE3;
                thisOwobj2.showToast(msg);
                return;
        }
    }

}
