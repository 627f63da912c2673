/*
 * Handles two events from the goods selection page. A server failure clears the loading indicator
 * and shows the server's message. A tap on a list row changes selection flags on items in the
 * activity's goodsListBean, where items belong to the same group when their coReturn values are
 * equal, so one tap can change every item in that group. The bean is changed in place and then set
 * back into the view model's selectGoodsListResult, so whatever observes that LiveData redraws the
 * list from the same object.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectGoodsListBean;
import com.belnovia.belnovia.business.aftermarket.mine.viewmodel.AfterMarketViewModel;

import java.util.Objects;

public final class SelectGoodsListener implements BaseViewModel.IServerFailureObserver,
        SelectGoodsListAdapter.OnClickSelectListener {

    public final SelectGoodsListActivity activity;

    public SelectGoodsListener(SelectGoodsListActivity act) {
        activity = act;
    }

    // 仅在服务器出错时收到
    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        final SelectGoodsListActivity act = activity;

        act.hideCommonLoading();
        act.showToast(msg);
    }

    @Override
    public final void onSelect(int position) {
        SelectGoodsListActivity act = activity;
        AfterMarketViewModel viewModel = act.viewModel;
        SelectGoodsListBean goodsListBean = act.goodsListBean;
        Objects.requireNonNull(viewModel);
        // position must be a valid index into goodsListBean's list; the bean and its list are read
        // straight from the activity with no null check.
        SelectGoodsListBean.ListBean clicked = (SelectGoodsListBean.ListBean) goodsListBean.getList().get(position);
        // The clicked item's flag is read once, before any change, so every group member below is
        // set to the opposite of this value rather than toggled one by one; e.g. a clicked 0 sets
        // all group items to 1, even those already at 1.
        int isSelected = clicked.getIsSelected();
        // coReturn is the receiver of equals in each loop below, so a null value on the clicked
        // item throws a NullPointerException.
        String coReturn = clicked.getCoReturn();
        int combineMainGoods = clicked.getCombineMainGoods();
        // Only the plain-goods branch counts group members; the main-goods and suit-child branches
        // leave this at 0, so they always clear the toast message.
        int sameGroupCount = 0;
        if (combineMainGoods == 1) {
            // 点击组合主商品: 同组商品一起切换
            for (int index = 0; index < goodsListBean.getList().size(); index++) {
                SelectGoodsListBean.ListBean item = (SelectGoodsListBean.ListBean) goodsListBean.getList().get(index);
                if (coReturn.equals(item.getCoReturn())) {
                    if (isSelected == 0) {
                        item.setIsSelected(1);
                    } else {
                        item.setIsSelected(0);
                    }
                }
            }
        } else if (clicked.getIsSuitChildGoods() == 1) {
            if (isSelected == 0) {
                clicked.setIsSelected(1);
                // 套装子商品全部选中时, 主商品也选中
                int mainIndex = -1;
                int selectedChildCount = 0;
                int suitSize = 0;
                for (int index = 0; index < goodsListBean.getList().size(); index++) {
                    SelectGoodsListBean.ListBean item =
                            (SelectGoodsListBean.ListBean) goodsListBean.getList().get(index);
                    if (coReturn.equals(item.getCoReturn())) {
                        if (item.getIsSuitChildGoods() == 1 && item.getIsSelected() == 1) {
                            selectedChildCount++;
                        }
                        if (item.getCombineMainGoods() == 1 && item.getSuit() != null) {
                            suitSize = item.getSuit().size();
                            mainIndex = index;
                        }
                    }
                }
                // Example: the main item's suit holds 3 entries and this tap makes the third child
                // in the group selected, so 3 == 3 and the main item at mainIndex is selected too.
                if (selectedChildCount == suitSize && mainIndex > -1) {
                    ((SelectGoodsListBean.ListBean) goodsListBean.getList().get(mainIndex)).setIsSelected(1);
                }
            } else {
                clicked.setIsSelected(0);
                // 取消任一子商品时, 主商品也取消
                for (int index = 0; index < goodsListBean.getList().size(); index++) {
                    SelectGoodsListBean.ListBean item =
                            (SelectGoodsListBean.ListBean) goodsListBean.getList().get(index);
                    if (coReturn.equals(item.getCoReturn()) && item.getCombineMainGoods() == 1) {
                        item.setIsSelected(0);
                    }
                }
            }
        } else {
            sameGroupCount = 0;
            for (int index = 0; index < goodsListBean.getList().size(); index++) {
                SelectGoodsListBean.ListBean item = (SelectGoodsListBean.ListBean) goodsListBean.getList().get(index);
                if (coReturn.equals(item.getCoReturn())) {
                    // The count includes the clicked item itself, so a value of 2 or more means at
                    // least one other item shares its group.
                    sameGroupCount++;
                    if (isSelected == 0) {
                        item.setIsSelected(1);
                    } else {
                        item.setIsSelected(0);
                    }
                }
            }
        }
        if (sameGroupCount >= 2) {
            // The message says gifted goods must be refunded together.
            goodsListBean.setToastMsg("赠送的商品需一起发起退款");
        } else {
            goodsListBean.setToastMsg("");
        }
        // LiveData setValue must run on the main thread, which holds for this click callback.
        viewModel.selectGoodsListResult.setValue(goodsListBean);
    }
}
