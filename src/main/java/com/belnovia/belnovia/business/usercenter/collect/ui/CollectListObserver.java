/*
 * Handles LiveData results for CollectListActivity, with the constructor's type selecting the
 * case: 0 is a collection list, 1 a cancel-collect success, 2 an add-to-cart success, and any
 * other value share content. For a list, activity.products is rebuilt with valid products first
 * and invalid ones after. The valid count is copied into both the activity and the adapter so the
 * adapter's index rule holds. A result with no valid products turns off editing, an empty result
 * shows the recommendation page, and a cancel success resets the selection and calls loadData.
 */
package com.belnovia.belnovia.business.usercenter.collect.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.collect.model.CollectListBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

public final class CollectListObserver implements Observer{
    public final int type;
    public final CollectListActivity activity;
    public CollectListObserver(CollectListActivity activity, int type){
        this.type = type;
        this.activity = activity;
    }
    @Override
    public void onChanged(Object value) {
        switch (type){
            case 0: {//获取收藏列表
                // The value is cast without a check, so this observer must only be attached to a
                // source that emits CollectListBean.
                CollectListBean bean = (CollectListBean) value;
                activity.hideCommonLoading();
                activity.refreshLayout.finishRefresh();
                // Cleared before the null check, so a null result still drops the previous rows.
                activity.products.clear();
                if (bean != null) {
                    if (bean.getValidList() != null && bean.getValidList().size() > 0) {
                        activity.products.addAll(bean.getValidList());
                        activity.editButton.setVisibility(View.VISIBLE);
                        // Chained assignment; for example, 4 valid products set both counts to 4.
                        activity.adapter.validCount = activity.validCount = bean.getValidList().size();
                    } else {
                        // With no valid products, the edit button, selection and edit mode are all
                        // reset in both the activity and the adapter, since no row could show a
                        // checkbox.
                        activity.validCount = 0;
                        activity.editButton.setVisibility(View.GONE);
                        activity.adapter.validCount = 0;
                        activity.selectedProducts.clear();
                        activity.editMode = false;
                        activity.adapter.editMode = false;
                        activity.bottomButtonBlock.setVisibility(View.GONE);
                    }
                    if (bean.getInvalidList() != null && bean.getInvalidList().size() > 0) {
                        // Invalid products are appended after the valid ones, so they land at
                        // indices from validCount upward, where the adapter draws them as invalid.
                        activity.products.addAll(bean.getInvalidList());
                    }
                    if (activity.products.size() > 0) {
                        // Load-more is disabled once products are shown; the product list itself
                        // is not paged here.
                        activity.refreshLayout.setEnableLoadMore(false);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                        activity.adapter.notifyDataSetChanged();
                        activity.emptyBlock.setVisibility(View.GONE);
                        activity.recommendScrollView.setVisibility(View.GONE);
                    } else {
                        activity.emptyBlock.setVisibility(View.VISIBLE);
                        activity.showRecommendPage();
                        SmartRefreshLayout layout = activity.refreshLayout;
                        layout.B = false;
                        layout.setEnableLoadMore(false);
                    }
                } else {
                    activity.showRecommendPage();
                }
                break;
            }
            case 1://取消收藏后刷新
                activity.hideCommonLoading();
                activity.showToastWithTip(activity.getString(R.string.collect_cancel_collect_success), activity.getString(R.string.icon_font_select));
                activity.selectedProducts.clear();
                // The selection UI is reset before reloading, so no earlier choice carries over
                // into the refreshed list.
                activity.chooseAllCheckBox.setChecked(false);
                activity.cancelButton.setEnabled(false);
                activity.loadData();
                break;
            case 2://加入进货单
                activity.hideCommonLoading();
                activity.showToast(activity.getResources().getString(R.string.collect_add_shop_cart_success));
                break;
            default: {//获取通用分享内容
                CommonShareBean bean = (CommonShareBean) value;
                if (bean != null) {
                    throw null;
                }
                break;
            }
        }
    }
}
