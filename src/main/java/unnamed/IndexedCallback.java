package unnamed;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.store.ui.GoodsDetailStoreFragment;
import com.orhanobut.logger.Logger;

/**
 * Server-failure callback whose kind names the request it belongs to. Kind 4 is the goods detail
 * store block's shop goods request: a failure is handled as "no shop goods", so the block hides
 * and the shop-info listeners hear a null result.
 */
public final class IndexedCallback implements BaseViewModel.IServerFailureObserver {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure2(Throwable throwable, int code, String message) {
        switch (kind) {
            case 4:
            default:
                Logger.e("shop goods failed: " + message);
                GoodsDetailStoreFragment.bindShopInfo((GoodsDetailStoreFragment) target, null);
                return;
        }
    }
}
