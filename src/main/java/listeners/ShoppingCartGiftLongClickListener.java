package listeners;

import android.view.View;

import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartAdapter;

/**
 * Long click on a gift row of the cart: offers to delete the gift's cart line (a gift can't be
 * moved to the favourites).
 */
public final class ShoppingCartGiftLongClickListener implements View.OnLongClickListener {
    public final ShoppingCartAdapter adapter;
    public final ShoppingCartGoodsBean.GoodListBean giftBean;
    public final int type;

    public ShoppingCartGiftLongClickListener(ShoppingCartAdapter adapter, ShoppingCartGoodsBean.GoodListBean giftBean, int type) {
        this.adapter = adapter;
        this.giftBean = giftBean;
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.onRemoveLongClick(giftBean.getCartSeq(), giftBean.getShopGoodsId());
        // True consumes the long click, as the other cart rows do.
        return true;
    }
}
