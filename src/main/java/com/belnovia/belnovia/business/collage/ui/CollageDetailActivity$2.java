/*
 * Failure callback for the collage detail request. It closes the loading indicator that reloadData
 * opened, then shows the server-supplied message s as a toast; the throwable and the code n are
 * not read.
 */
package com.belnovia.belnovia.business.collage.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

class CollageDetailActivity$2 implements BaseViewModel.IServerFailureObserver
{
    public final CollageDetailActivity activity;

    @Override
    public final void onFailure2(final Throwable throwable, final int n, final String s)
    {
        this.activity.hideCommonLoading();
        this.activity.showToast(s);
    }

    public CollageDetailActivity$2(CollageDetailActivity collageDetailActivity)
    {
        super();
        this.activity = collageDetailActivity;
    }
}
