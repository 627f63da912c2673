package com.belnovia.belnovia.business.home.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.presale.model.PreSaleListBean;

/**
 * For type 0, target is a PreSaleGoodsBean, and for any other type it is a
 * HomeServiceTabMarketFragment.
 */
public final class HomeGoodsPickerClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public HomeGoodsPickerClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GoodsDetailActivity.startByActivityType("", ((PreSaleListBean.PreSaleGoodsBean) this.target).getShopGoodsId());
                return;
            default:
                HomeServiceTabMarketFragment homeServiceTabMarketFragment = (HomeServiceTabMarketFragment) this.target;
                // The dialog is built once and then reused. The selected position is taken from
                // selectedIndex at first build, so later changes to selectedIndex do not move it unless
                // linkageWheelDialog is reset to null.
                if (homeServiceTabMarketFragment.linkageWheelDialog == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    builder.config.cyclic = false;
                    builder.config.defaultIndexes = new int[]{homeServiceTabMarketFragment.selectedIndex};
                    builder.config.title = "切换户号";
                    builder.addDataList(homeServiceTabMarketFragment.linkageDataList);
                    // The selection is handled by HomeServiceTabCallback (onSelectChanged).
                    builder.config.onSelectChangedListener = new HomeServiceTabCallback(homeServiceTabMarketFragment, 5);
                    homeServiceTabMarketFragment.linkageWheelDialog = builder.build();
                }
                homeServiceTabMarketFragment.linkageWheelDialog.show(homeServiceTabMarketFragment.getChildFragmentManager(), "");
                return;
        }
    }
}
