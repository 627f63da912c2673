/*
 * Receives GiftCardViewModel LiveData results for a GiftCardListFragment. Mode 0 handles a list
 * page: it reveals the list if the page has items and passes the items and total to the list
 * helper. On page 1 it also stores the total on the activity and rebuilds both tab titles. Any
 * other mode handles card details and opens a new GiftCardListDialogFragment with them.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardDetailBean;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListBean;

public final class GiftCardResultObserver implements Observer {
    public final int mode;
    public final GiftCardListFragment fragment;

    public GiftCardResultObserver(GiftCardListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        switch (mode) {
            case 0:
                GiftCardListBean bean = (GiftCardListBean) data;
                fragment.hideLoading();
                // Only a non-empty page re-shows the list; an empty one leaves the views as they
                // are for the helper.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.GONE);
                }
                fragment.listHelper.setData(bean.getList(), bean.getTotal());
                // 首页数据返回时刷新标签页上的数量
                if (fragment.listRequestForm.getPage() == 1) {
                    // The host must be a GiftCardActivity, or this cast throws.
                    GiftCardActivity activity = (GiftCardActivity) fragment.getActivity();
                    int tabType = fragment.tabType;
                    int total = bean.getTotal();
                    if (tabType == 1) {
                        activity.leftTabCount = total;
                    } else {
                        activity.rightTabCount = total;
                    }
                    // Both titles are rebuilt because the other tab's count is kept on the
                    // activity; for example, a left total of 3 with the right still 0 gives the
                    // counted left title and the plain right title.
                    String[] titles = {
                            activity.leftTabCount > 0 ? activity.getResources().getString(R.string.gift_card_tab_left_title_num,
                                    activity.leftTabCount) : activity.getResources().getString(R.string.gift_card_tab_left_title),
                            activity.rightTabCount > 0 ? activity.getResources().getString(R.string.gift_card_tab_right_title_num,
                                    activity.rightTabCount) : activity.getResources().getString(R.string.gift_card_tab_right_title)};

                    activity.pagerAdapter.titles = titles;
                    // The titles array is replaced first so the strip redraws with the new labels.
                    activity.tabStrip.notifyDataSetChanged();
                }
                break;
            default:
                GiftCardDetailBean detailBean = (GiftCardDetailBean) data;
                fragment.hideLoading();
                GiftCardListDialogFragment.Builder builder = new GiftCardListDialogFragment.Builder();
                builder.title = fragment.getString(R.string.gift_card_dialog_title);
                builder.detail = detailBean;
                // A new dialog is built for each detail result and shown through the activity's
                // fragment manager.
                new GiftCardListDialogFragment(builder)
                        .show(fragment.getActivity().getSupportFragmentManager(), "gift_card_detail_dialog");
                break;
        }
    }
}
