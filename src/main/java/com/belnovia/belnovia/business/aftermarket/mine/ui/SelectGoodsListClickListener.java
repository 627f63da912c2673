/*
 * Handles the two buttons of the goods selection screen, chosen by kind at construction. Kind 0
 * toggles all goods: with nothing selected it selects every item, otherwise it clears every item.
 * It then pushes the same bean back through the view model's result so its observers receive it
 * again. Any other kind is submit, which either warns, shows the suit dialog, or opens the apply
 * screen with the selected items.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectGoodsListBean;
import com.belnovia.belnovia.business.aftermarket.mine.viewmodel.AfterMarketViewModel;

public final class SelectGoodsListClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectGoodsListActivity activity;

    public SelectGoodsListClickListener(SelectGoodsListActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                // 全选 / 取消全选
                final AfterMarketViewModel viewModel = activity.viewModel;
                // Read once before the loop, so the choice is fixed for the whole pass: 2 of 5
                // selected clears all five, while 0 of 5 selects all five.
                final int selectCount = activity.selectCount;
                final SelectGoodsListBean selectGoodsListBean = activity.goodsListBean;
                // With no loaded bean the tap does nothing.
                if (selectGoodsListBean != null) {
                    for (int i = 0; i < selectGoodsListBean.getList().size(); i++) {
                        if (selectCount == 0) {
                            // 选中
                            selectGoodsListBean.getList().get(i).setIsSelected(1);
                        } else {
                            // 未选中
                            selectGoodsListBean.getList().get(i).setIsSelected(0);
                        }
                    }

                    // Re-posting the same changed bean is what delivers the new flags to observers
                    // of selectGoodsListResult.
                    viewModel.selectGoodsListResult.setValue(selectGoodsListBean);
                }
                return;
            default:
                // 提交按钮
                // The checks run in order. An empty selection only shows a warning. hasLoaded
                // shows the suit confirmation dialog instead of navigating. Navigation happens
                // only when neither check applies.
                if (!activity.hasSelectedItem()) {
                    //  表示未选中任何一项
                    activity.showToast(activity.getString(R.string.after_market_select_goods_warning));
                } else if (activity.hasLoaded) {
                    //  套组促销商品需整组申请，先弹出提示
                    final ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    builder.type = 1;
                    builder.title = "温馨提示";
                    builder.content = "该商品存在套组促销优惠，需要将套组内所有商品一起申请退款，否则申请无法审核通过";
                    builder.cancelMsg = "暂不处理";
                    builder.confirmMsg = "我知道了";
                    // The dialog's buttons are handled by SelectGoodsSuitConfirmListener, built
                    // with this activity.
                    builder.setListener(new SelectGoodsSuitConfirmListener(activity));
                    builder.show(activity.getSupportFragmentManager());
                } else {
                    // Passes only the selected items, with the order keys, return type and
                    // creation mode carried over from this screen.
                    ARouter.getInstance().build("/view/applyAfterMarket").withParcelableArrayList("item_bean", activity.selectedItems).withString("osl_seq", activity.oslSeq).withString("parent_code", activity.parentCode).withInt("return_type", activity.returnType).withInt("create_mode", activity.createMode).navigation();
                }
                return;
        }
    }

}
