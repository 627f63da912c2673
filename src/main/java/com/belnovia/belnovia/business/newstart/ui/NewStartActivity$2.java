/*
 * Observes the goods LiveData, closes the loading overlay and passes each page's total and list to
 * the activity.
 */
package com.belnovia.belnovia.business.newstart.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.home.model.HomeGoodListBean;

class NewStartActivity$2 implements Observer {

  public final NewStartActivity activity;

  public NewStartActivity$2(NewStartActivity newStartActivity) {
    this.activity = newStartActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    HomeGoodListBean homeGoodListBean = (HomeGoodListBean)obj;
    NewStartActivity newStartActivity = this.activity;
    newStartActivity.hideCommonLoading();
    int i = NewStartActivity.INITIAL_PAGE;
    // Only a pageIndex of 1 counts as a refresh. In that case the pull-to-refresh indicator is
    // closed, and the same flag lets onDataLoaded treat an empty first page as the empty state.
    boolean equals = newStartActivity.pageIndex == 1;
    if (equals) {
      newStartActivity.refreshLayout.finishRefresh();
    }
    newStartActivity.onDataLoaded(homeGoodListBean.getTotal(), equals, homeGoodListBean.getList());
  }
}
