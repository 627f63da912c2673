/*
 * Keeps the privilege-mode cart bar of a goods list up to date. The fragment loads the cart of
 * type "0" through a fragment-scoped ShoppingCartViewModel when its view is built. It reloads the
 * cart on every later resume and after the SKU dialog adds an item. Results arrive through
 * cartListData, and failures come back as toasts through GoodListPivilegeFailureObserver. On a
 * later resume inside GoodsListActivity, it also asks the activity to request promotion info
 * again.
 */
package com.belnovia.belnovia.business.goods.goodslist.privilege.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.calverex.smart.device.net.ui.view.ViewClickDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.TelsaTiaAddCartSuccessListener;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListActivity;
import com.belnovia.belnovia.business.goods.search_result.ui.SearchResultActivity;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartListForm;
import com.belnovia.belnovia.business.shoppingcart.viewmodel.ShoppingCartViewModel;

public class GoodListPivilegeModeFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;
    public TextView tipsView;

    public TextView totalView, moneyView;
    public ShoppingCartViewModel cartViewModel;
    public boolean isFirstResume = true;
    public SkuPickDialog skuPickDialog;
    public long sessionTime;
    public String label;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_good_list_pivilege_mode;
    }


    @Override
    public void initView2(View view) {
        // cartViewModel must be set here before any refreshCart call, because refreshCart uses it
        // without a null check.
        cartViewModel = new ViewModelProvider(this).get(ShoppingCartViewModel.class);
        // The observer is registered before the first load starts, and it is tied to this
        // fragment's lifecycle.
        cartViewModel.cartListData.observe(this, new ForwardingObserver(this, 15));
        ShoppingCartListForm form = new ShoppingCartListForm();
        form.setCartType("0");
        // Mode 0 marks this initial load for the failure observer, while refreshCart passes mode
        // 1.
        cartViewModel.loadCartList(form, new GoodListPivilegeFailureObserver(this, 0));
        tipsView = view.findViewById(R.id.tv_app_goods_list_pivilege_tips);
        totalView = view.findViewById(R.id.tv_app_goods_list_pivilege_total);
        moneyView = view.findViewById(R.id.tv_app_goods_list_pivilege_money);
        view.findViewById(R.id.tv_app_goods_list_pivilege_to_cart).setOnClickListener(ViewClickDispatcher.clickHandler12);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows initView2, which already loaded the cart
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Every later resume reloads the cart, so changes made while this fragment was paused show
        // up again.
        refreshCart();

        FragmentActivity activity = getActivity();
        // Only GoodsListActivity is asked for promotion info; the SearchResultActivity branch does
        // nothing.
        if (activity != null && activity instanceof GoodsListActivity) {
            ((GoodsListActivity) activity).requestPromotionInfo();
        } else if (activity != null && activity instanceof SearchResultActivity) {
        }
    }

   /**
    * Builds a new SkuPickDialog limited to adding to the cart, replaces any earlier one in
    * skuPickDialog, and reloads the cart once an add succeeds.
    */
   public final void showTelsaTia(GoodsDetailBean detail) {
        skuPickDialog = new SkuPickDialog();
        skuPickDialog.initGoodsDetail(detail);
        skuPickDialog.actionType = -1;
        skuPickDialog.isAddCartOnly = true;
        skuPickDialog.show(getChildFragmentManager(), "123");
        skuPickDialog.addCartSuccessListener = new TelsaTiaAddCartSuccessListener() {
            @Override
            public void onAddCartSuccess(long cartCount) {
                refreshCart();
            }
        };
    }

    /**
     * Reloads the same cart type as initView2. Calling it before initView2 throws
     * NullPointerException because cartViewModel is still null.
     */
    public final void refreshCart() {
        ShoppingCartListForm form = new ShoppingCartListForm();
        form.setCartType("0");
        cartViewModel.loadCartList(form, new GoodListPivilegeFailureObserver(this, 1));
    }
}
