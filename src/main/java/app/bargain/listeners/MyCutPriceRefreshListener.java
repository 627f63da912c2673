/*
 * Handles paging for the my-cut-price fragment by reading and writing its page counter, bean,
 * adapter and views. Pull-to-refresh resets the page to 1 and reloads; load-more moves to the next
 * page only while the adapter holds fewer items than the bean's total; a server failure swaps the
 * list for the empty view and shows the message.
 */
package app.bargain.listeners;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.belnovia.business.bargain.mine.model.MyCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.ui.MyCutPriceFragment;

public final class MyCutPriceRefreshListener
        implements OnRefreshListener, OnLoadMoreListener, BaseViewModel.IServerFailureObserver {
    public final MyCutPriceFragment fragment;

    public MyCutPriceRefreshListener(MyCutPriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        int tabType = MyCutPriceFragment.defaultTabType;
        switch (tabType) {
            default:
                // The refresh indicator is finished before the page is reset and loadData is
                // called, so it does not wait for the reload.
                refreshLayout.finishRefresh();
                break;
        }
        fragment.page = 1;
        fragment.loadData();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        MyCutPriceBean bean = fragment.bean;
        // With no bean yet, hasNextPage is false and load-more ends with no more data; for example
        // 20 items shown against a total of 45 loads the next page, while 45 of 45 stops.
        boolean hasNextPage = (bean != null)
                && (fragment.listAdapter.getItemCount() < bean.getTotal());
        if (hasNextPage) {
            fragment.page++;
            fragment.loadData();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onFailure2(Throwable throwable, int code, String msg) {
        fragment.noDataView.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setVisibility(View.GONE);
        fragment.hideLoading();
        fragment.showToast(msg);
    }
}
