/*
 * Reacts to goods detail events from the event center on behalf of the addition fragment. Modes 0
 * and 1 open the fragment's address picker, with mode 1 first resetting the host activity's scroll
 * position. Any other mode takes a SKU change event and writes the selected spec values into the
 * fragment's summary text. The class is Serializable and keeps the fragment reference as a field.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseGoodsDetaileEvent;
import com.belnovia.belnovia.business.goods.goodsdetail.event.TelsaTiaChangeEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class GoodsDetailAdditionEventListener implements BaseGoodsDetaileEvent, Serializable {

    // 0 and 1: open the address picker, otherwise: SKU selection changed
    public final int mode;
    public final GoodsDetaileAdditionFragment fragment;

    public GoodsDetailAdditionEventListener(GoodsDetaileAdditionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onEventTrigger(Object obj) {
        switch (this.mode) {
            case 0:
                GoodsDetaileAdditionFragment fragment = this.fragment;
                // The picker is shown only if the fragment already created it; otherwise the event
                // is ignored.
                if (fragment.addressPickerDialog != null) {
                    fragment.addressPickerDialog.show(fragment.getChildFragmentManager(), "121");
                    return;
                }
                return;
            case 1:
                GoodsDetaileAdditionFragment fragment2 = this.fragment;
                if (fragment2.addressPickerDialog != null) {
                    // The fragment's activity is cast to GoodsDetailActivity, so this mode expects
                    // that host; the scroll is reset before the picker opens.
                    GoodsDetailActivity activity = (GoodsDetailActivity) fragment2.activity;
                    if (activity != null) {
                        activity.resetScrollPosition();
                    }
                    fragment2.addressPickerDialog.show(fragment2.getChildFragmentManager(), "121");
                    return;
                }
                return;
            default:
                GoodsDetaileAdditionFragment fragment3 = this.fragment;
                TelsaTiaChangeEventBean telsaTiaChangeEventBean = (TelsaTiaChangeEventBean) obj;
                // A null event or a null goods detail is ignored without touching the views.
                if (telsaTiaChangeEventBean == null) {
                    return;
                }
                GoodsDetailBean goodsDetailBean = telsaTiaChangeEventBean.getGoodsDetailBean();
                if (goodsDetailBean == null) {
                    return;
                }
                GoodsDetailBean.CurrGoodsSkuBean currGoodsSku = goodsDetailBean.getCurrGoodsSku();
                if (currGoodsSku != null) {
                    List<GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean> goodsSkuPackage = currGoodsSku.getGoodsSkuPackage();
                    // With no SKU package entries only the tips text is hidden, and the summary
                    // keeps its previous text.
                    if (goodsSkuPackage == null || goodsSkuPackage.size() <= 0) {
                        fragment3.selectedSkuTipsText.setVisibility(View.INVISIBLE);
                        return;
                    }
                    // specValues is cleared first so it holds only the current SKU's values. Each
                    // value is followed by one space, so Red and XL give "Red XL " with a trailing
                    // space.
                    fragment3.specValues.clear();
                    StringBuilder selectedDescBuilder = new StringBuilder();
                    for (GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean goodsSkuPackageBean : goodsSkuPackage) {
                        fragment3.specValues.add(goodsSkuPackageBean.getSpecValue());
                    }
                    if (fragment3.specValues.size() > 0) {
                        Iterator iterator = fragment3.specValues.iterator();
                        while (iterator.hasNext()) {
                            selectedDescBuilder.append((String) iterator.next() + " ");
                        }
                    }
                    fragment3.selectedSkuInfoText.setText(selectedDescBuilder.toString());
                    fragment3.selectedSkuTipsText.setVisibility(View.INVISIBLE);
                }
        }
    }
}
