/*
 * Applies results published by a LiveData to the screen that asked for them, with type choosing
 * both the target's class and the handling. Type 0 treats the value as a RefundAfterMarketBean
 * page for a RefundAfterMarketFragment. Type 1 just has the fragment hide its loading view and
 * refresh. Any other type applies the page to a SingleOrderRefundAfterMarketActivity. The paging
 * branches first end whichever loading state the target flagged (refresh, load more, or the
 * initial loading view), then either show an empty state or append the page and advance the page
 * counter.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;

public final class ResultObserver implements Observer {
    /** 0: fragment list result, 1: fragment reload, otherwise: single order list result */
    public final int type;
    /**
     * The target is cast according to type on every change, so a target and type that don't match
     * fail with ClassCastException.
     */
    public final Object target;

    @Override
    public final void onChanged(final Object object) {
        switch (this.type) {
            case 0: {
                final RefundAfterMarketFragment refundAfterMarketFragment = (RefundAfterMarketFragment) this.target;
                final RefundAfterMarketBean bean = (RefundAfterMarketBean) object;
                // refreshing is checked before loadingMore, so if both flags were set, only the
                // refresh is finished and loadingMore stays true.
                if (refundAfterMarketFragment.refreshing) {
                    refundAfterMarketFragment.refreshing = false;
                    refundAfterMarketFragment.refreshLayout.finishRefresh();
                }
                else if (refundAfterMarketFragment.loadingMore) {
                    refundAfterMarketFragment.loadingMore = false;
                    refundAfterMarketFragment.refreshLayout.finishLoadMore();
                }
                else {
                    refundAfterMarketFragment.hideLoading();
                }
                // A null list is handled like an empty one: the no-data view replaces the list,
                // and page and total stay unchanged.
                if (bean.getList() == null || bean.getList().size() == 0) {
                    refundAfterMarketFragment.refreshLayout.setVisibility(View.GONE);
                    refundAfterMarketFragment.noDataLayout.setVisibility(View.VISIBLE);
                    if (refundAfterMarketFragment.searchMode) {
                        refundAfterMarketFragment.noDataWarning.setText(R.string.after_market_list_no_search_data_warning);
                        refundAfterMarketFragment.noDataImage.setBackgroundResource(R.drawable.app_order_list_search_no_data);
                    }
                    else {
                        refundAfterMarketFragment.noDataWarning.setText(R.string.after_market_list_no_data_warning);
                        refundAfterMarketFragment.noDataImage.setBackgroundResource(R.drawable.app_order_list_no_data_icon);
                    }
                }
                else {
                    refundAfterMarketFragment.refreshLayout.setVisibility(View.VISIBLE);
                    refundAfterMarketFragment.noDataLayout.setVisibility(View.GONE);
                    // Items are appended, not replaced, so a refresh relies on its caller having
                    // cleared the list first. Page then advances so the next load-more asks for
                    // the following page; for example, page 1 becomes 2 after the first result.
                    refundAfterMarketFragment.total = bean.getTotal();
                    refundAfterMarketFragment.items.addAll(bean.getList());
                    ++refundAfterMarketFragment.page;
                    refundAfterMarketFragment.listAdapter.notifyDataSetChanged();
                }
                break;
            }
            // The published value is ignored here; the fragment only hides its loading view and
            // reloads its list.
            case 1: {
                final RefundAfterMarketFragment refundAfterMarketFragment = (RefundAfterMarketFragment) this.target;
                refundAfterMarketFragment.hideLoading();
                refundAfterMarketFragment.refresh();
                break;
            }
            default: {
                final SingleOrderRefundAfterMarketActivity singleOrderRefundAfterMarketActivity = (SingleOrderRefundAfterMarketActivity) this.target;
                final RefundAfterMarketBean bean = (RefundAfterMarketBean) object;
                // Same order as the fragment branch: refresh first, then load more, and only when
                // neither flag is set is the common loading view hidden.
                if (singleOrderRefundAfterMarketActivity.isRefreshing) {
                    singleOrderRefundAfterMarketActivity.isRefreshing = false;
                    singleOrderRefundAfterMarketActivity.refreshLayout.finishRefresh();
                }
                else if (singleOrderRefundAfterMarketActivity.isLoadingMore) {
                    singleOrderRefundAfterMarketActivity.isLoadingMore = false;
                    singleOrderRefundAfterMarketActivity.refreshLayout.finishLoadMore();
                }
                else {
                    singleOrderRefundAfterMarketActivity.hideCommonLoading();
                }
                // Unlike the fragment branch, there is no no-data view here; an empty or null list
                // only hides the refresh layout.
                if (bean.getList() == null || bean.getList().size() == 0) {
                    singleOrderRefundAfterMarketActivity.refreshLayout.setVisibility(View.GONE);
                }
                else {
                    singleOrderRefundAfterMarketActivity.refreshLayout.setVisibility(View.VISIBLE);
                    singleOrderRefundAfterMarketActivity.totalCount = bean.getTotal();
                    // The activity's onRefresh clears listItems and resets pageNum to 1 before
                    // requesting, so appending here rebuilds the list from page one.
                    singleOrderRefundAfterMarketActivity.listItems.addAll(bean.getList());
                    ++singleOrderRefundAfterMarketActivity.pageNum;
                    singleOrderRefundAfterMarketActivity.adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public ResultObserver(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }
}
