/*
 * Forwards screen events to the classification fragment: a server failure hides the loading
 * indicator and shows the message as a toast, and a catalog click switches the content pager.
 */
package com.belnovia.belnovia.business.classification.ui;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class ClassificationFragmentCallback implements BaseViewModel.IServerFailureObserver, ClassificationCatalogAdapter.ClassificationCatalogItemClickListener {
    public final ClassificationFragment fragment;

    public ClassificationFragmentCallback(ClassificationFragment classificationFragment) {
        this.fragment = classificationFragment;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        BaseFragment baseFragment = this.fragment;
        baseFragment.hideLoading();
        baseFragment.showToast(msg);
    }

    @Override
    public final void onItemClick(int position) {
        // The catalog position is used as the pager page index, so both adapters must keep the
        // same list order; true animates the page change.
        this.fragment.contentPager.setCurrentItem(position, true);
    }
}
