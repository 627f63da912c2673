/*
 * Refreshes the cart badge after a successful add-to-cart by passing the success callback to the
 * activity's loadCartCount; the skuId argument plays no part.
 */
package com.belnovia.belnovia.business.classification.ui;

import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.TelsaTiaAddCartSuccessListener;

class ClassificationAddCartListener implements TelsaTiaAddCartSuccessListener {
    private final ClassificationActivityNew activity;

    public ClassificationAddCartListener(ClassificationActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddCartSuccess(long skuId) {
        activity.loadCartCount();
    }
}
