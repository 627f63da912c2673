/*
 * Receives load-more, request-failure and share callbacks for CollectListActivity, with the
 * constructor's type choosing how a failure is reported. Load-more pages the recommendation
 * fragment only while the activity holds no collected products; otherwise it ends loading with no
 * more data. A failure for type 1 just hides loading and shows the message. Any other type also
 * ends the pull-to-refresh and hides the product list when no products are shown.
 */
package com.belnovia.belnovia.business.usercenter.collect.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belnovia.belnovia.common.share.ui.SharePosterView;

public final class CollectListCallback implements OnLoadMoreListener, BaseViewModel.IServerFailureObserver,
        ShareResultListener, ShareItemClickListener {
    /**
     * Fixed per instance; onFailure2 switches on this field, not on its own type argument.
     */
    public final int type;
    public final CollectListActivity activity;
    public CollectListCallback(CollectListActivity activity, int type){
        this.type = type;
        this.activity = activity;
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //判断是否有收藏商品
        if(activity.products.size() == 0){
            // With no collected products, load-more requests the next recommendation page and ends
            // the indicator on the passed layout right away.
            activity.recommendFragment.loadNextPage();
            refreshLayout.finishLoadMore();
        } else {
            // With products present, the activity's refresh layout is marked as having no more
            // data.
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
    /**
     * 网络请求失败异常
     * @param throwable 异常信息
     */
    @Override
    public void onFailure2(Throwable throwable, int type, String message) {
        switch (this.type){
            case 1://取消收藏后刷新
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            default://获取收藏列表
                activity.refreshLayout.finishRefresh();
                activity.hideCommonLoading();
                activity.showToast(message);
                // When the list load fails with no products shown yet, the content is hidden;
                // rows already on screen are kept.
                if (activity.products.isEmpty()) {
                    activity.recyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResult(int type, String message) {
        // Every share result is shown as a toast, whatever its type.
        activity.showToast(message);
    }

    @Override
    public void onItemClick(View v, int position) {
        if (position == 264) {
            new SharePosterView.Builder().count = 0;
            throw null;
        }
    }
}
