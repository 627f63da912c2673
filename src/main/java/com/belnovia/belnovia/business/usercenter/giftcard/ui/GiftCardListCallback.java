/*
 * Serves GiftCardListFragment as both a server-failure handler and the card-click listener, with
 * mode telling the uses apart. In mode 0, the list request, a failure hides loading, shows a toast
 * and tells the list helper that the load failed. Any other mode only hides loading and shows the
 * toast.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class GiftCardListCallback implements BaseViewModel.IServerFailureObserver, GiftCardListAdapter.OnClickCheckGiftCardListener {
    public final int mode;
    public final GiftCardListFragment fragment;

    public GiftCardListCallback(GiftCardListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (mode) {
            case 0:
                fragment.hideLoading();
                fragment.showToast(msg);
                fragment.listHelper.loadFailed();
                break;
            default:
                fragment.hideLoading();
                fragment.showToast(msg);
                break;
        }
    }

    @Override
    public final void onClick(String cardId) {
        fragment.showLoading();
        // The fragment keeps a single detail form, so each click overwrites the previous id before
        // a mode-2 callback handles any failure.
        fragment.detailRequestForm.setId(cardId);
        fragment.viewModel.loadGiftCardDetail(fragment.detailRequestForm, new GiftCardListCallback(fragment, 2));
    }
}
