/*
 * Binds each extra-service row of a cart goods item: the service name, plus a price line such as
 * "¥5  ×2". The quantity is added only when it is above 0. A null or empty price leaves the price
 * text empty, and the quantity is then not shown either.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.text.TextUtils;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;

public class ShoppingServiceFeeAdapter extends BaseQuickAdapter {
    public ShoppingServiceFeeAdapter() {
        super(R.layout.app_item_shopping_cart_service_fee, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        // Every item is cast to GoodsExtServiceBean, so the data set may hold only that type.
        ShoppingCartGoodsBean.GoodListBean.GoodsExtServiceBean item = (ShoppingCartGoodsBean.GoodListBean.GoodsExtServiceBean) o;
        holder.setText(R.id.tv_service_name, item.getServiceName());
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getServicePrice())) {
            stringBuffer.append("¥" + item.getServicePrice());
            if (item.getQty() > 0) {
                stringBuffer.append("  ×" + item.getQty());
            }
        }
        holder.setText(R.id.tv_service_price, stringBuffer.toString());
    }
}
