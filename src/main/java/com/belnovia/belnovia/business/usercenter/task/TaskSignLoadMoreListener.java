/*
 * Loads the next page of the fragment's recommended-goods list whenever the refresh layout asks
 * for more, then ends that layout's load-more state based on the list's has-more flag. It also
 * receives server failures, which hide the fragment's loading indicator and toast the server
 * message.
 */
package com.belnovia.belnovia.business.usercenter.task;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * <pre>
 *     desc   : 加载更多推荐商品，处理服务端错误
 * </pre>
 */
public final class TaskSignLoadMoreListener implements OnLoadMoreListener, BaseViewModel.IServerFailureObserver {

  public final TaskSignFragment fragment;

  public TaskSignLoadMoreListener(TaskSignFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onLoadMore(RefreshLayout refreshLayout) {
    fragment.goodsRecommendFragment.loadNextPage();
    if (!fragment.goodsRecommendFragment.hasMoreData()) { // 没有更多数据了
      refreshLayout.finishLoadMore();
    } else {
      refreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  @Override
  public final void onFailure2(Throwable throwable, int errorCode, String msg) {
    // Hides the loading indicator first so a failed request does not leave it spinning behind the
    // toast.
    fragment.hideLoading();
    fragment.showToast(msg);
  }

}
