/*
 * Handles the confirmation dialog on the goods-picking screen by routing to
 * /view/applyAfterMarket. On confirm, it reads the activity's selectedItems, oslSeq, parentCode,
 * returnType and createMode at that moment and passes them under the keys the apply screen reads.
 * Cancel does nothing.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class SelectGoodsSuitConfirmListener extends ConfirmDialogListener {
    public final SelectGoodsListActivity activity;

    public SelectGoodsSuitConfirmListener(SelectGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        ARouter.getInstance().build("/view/applyAfterMarket").withParcelableArrayList("item_bean", this.activity.selectedItems).withString("osl_seq", this.activity.oslSeq).withString("parent_code", this.activity.parentCode).withInt("return_type", this.activity.returnType).withInt("create_mode", this.activity.createMode).navigation();
    }

    @Override
    public void onCancelClick() {
    }
}
