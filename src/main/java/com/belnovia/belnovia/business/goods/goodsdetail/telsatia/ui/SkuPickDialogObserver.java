/*
 * Feeds LiveData results back into SkuPickDialog. Each instance carries a type code chosen when it
 * is registered, and onChanged casts the emitted value to the bean for that code and writes the
 * dialog's fields directly. Type 0 receives goods detail and either rejects it, diverts to
 * OufeiDialog, or stores it and starts a region stock check. Type 1 receives that stock result and
 * either redraws the view or carries out the purchase action the dialog has pending, steered by
 * its requestState, pendingAction and actionType fields. Type 2 handles a successful add-to-cart,
 * and any other type handles a bargain result.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.StockByRegionBean;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.GoodsDetailAddCartBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.event.StoreSelfMentionEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqStockByRegionForm;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.TelsaTiaActivityProvider;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.model.GoodsDetailBargainBean;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.OufeiDialog;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartEventBusBean;

import java.util.Objects;

public final class SkuPickDialogObserver implements Observer {
    public final int type;
    public final SkuPickDialog dialog;

    public SkuPickDialogObserver(SkuPickDialog skuPickDialog, int type) {
        this.type = type;
        this.dialog = skuPickDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch casts obj to its own bean type, so an observer registered with the wrong
        // type fails with ClassCastException at that cast.
        switch (this.type) {
            case 0: {
                SkuPickDialog skuPickDialog = this.dialog;
                GoodsDetailBean goodsDetailBean = (GoodsDetailBean) obj;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                Objects.requireNonNull(skuPickDialog);
                // A detail with no goods name counts as an invalid spec: the dialog closes with a
                // toast and none of its state is changed.
                if (TextUtils.isEmpty(goodsDetailBean.getGoodsName())) {
                    skuPickDialog.dismiss();
                    skuPickDialog.showToast("当前规格异常,请稍后再试");
                    return;
                } else if (skuPickDialog.isLoading && goodsDetailBean.getIsOufei() == 1 && TextUtils.isEmpty(SharedPreferencesHelper.getInstance(skuPickDialog.getContext()).getString("out_other_no"))) {
                    skuPickDialog.dismiss();
                    new OufeiDialog().show(skuPickDialog.getParentFragmentManager(), "");
                    return;
                } else {
                    // Accepting the detail: mark initialized, keep the bean, bind it to sensor
                    // data keyed by the host activity's hashCode, and rebuild the activity
                    // provider from it, which the stock step below reads.
                    skuPickDialog.initialized = true;
                    skuPickDialog.goodsDetail = goodsDetailBean;
                    GoodsDetailSensorDataHelper.getInstance().bind(skuPickDialog.getActivity().hashCode(), skuPickDialog.goodsDetail);
                    skuPickDialog.activityProvider = new TelsaTiaActivityProvider(goodsDetailBean);
                    ReqStockByRegionForm reqStockByRegionForm = skuPickDialog.stockForm;
                    // With a stock form, the view update waits for the stock result on type 1;
                    // requestState 2 tells that branch this request only needs a redraw. Without a
                    // form the view is updated at once.
                    if (reqStockByRegionForm != null) {
                        skuPickDialog.requestState = 2;
                        // This refresh request sends quantity "0", with the shop goods id taken
                        // from the newly built provider and the jifen001 event type for points
                        // goods.
                        reqStockByRegionForm.setQty(String.valueOf(0));
                        skuPickDialog.stockForm.setShopGoodsId(skuPickDialog.activityProvider.getShopGoodsId());
                        if (skuPickDialog.activityProvider.isJifenEvent()) {
                            skuPickDialog.stockForm.setEventType("jifen001");
                        }
                        // Failures of this request go to failure type 3, which only toasts and
                        // hides loading.
                        skuPickDialog.additionViewModel.loadStockByRegion(skuPickDialog.stockForm, new SkuPickDialogFailureObserver(skuPickDialog, 3));
                    } else {
                        skuPickDialog.hideLoading();
                        skuPickDialog.updateGoodsDetail(skuPickDialog.goodsDetail);
                    }
                    // The change listener hears of every accepted detail, whether or not a stock
                    // request is still outstanding.
                    TelsaTiaChangeListener telsaTiaChangeListener = skuPickDialog.changeListener;
                    if (telsaTiaChangeListener != null) {
                        telsaTiaChangeListener.onSkuChanged(skuPickDialog.initialized, skuPickDialog.goodsDetail);
                        return;
                    }
                    return;
                }
            }
            case 1: {
                SkuPickDialog skuPickDialog = this.dialog;
                StockByRegionBean stockByRegionBean = (StockByRegionBean) obj;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                // Loading is cleared before any branch, so every stock result ends the loading
                // state.
                skuPickDialog.hideLoading();
                GoodsDetailEventCenter goodsDetailEventCenter = skuPickDialog.eventCenter;
                if (goodsDetailEventCenter != null) {
                    // The store self-mention tips event carries only the result's isOnlyStoreStock
                    // flag.
                    goodsDetailEventCenter.triggerEvent("show_store_self_mention_tips", new StoreSelfMentionEventBean(stockByRegionBean.getIsOnlyStoreStock()));
                }
                // Codes 9000 and 9003 stop here after toasting the message; a positive qty from
                // the server replaces the input text, e.g. qty 3 sets the field to "3", and no
                // action runs.
                if (stockByRegionBean.getCode() == 9000 || stockByRegionBean.getCode() == 9003) {
                    skuPickDialog.showToast(stockByRegionBean.getMsg());
                    if (stockByRegionBean.getQty() > 0) {
                        skuPickDialog.quantityInput.setText(String.valueOf(stockByRegionBean.getQty()));
                        return;
                    }
                    return;
                } else if (stockByRegionBean.getCode() == 9001) {
                    skuPickDialog.isGroupBuy = true;
                    skuPickDialog.updateGoodsDetail(skuPickDialog.goodsDetail);
                    return;
                } else if (stockByRegionBean.getCode() == 9002) {
                    Logger.d("商品已下架");
                    return;
                } else {
                    // Any other code clears group-buy mode; requestState 2, set by type 0, means
                    // this result only feeds a redraw, otherwise the pending action runs.
                    skuPickDialog.isGroupBuy = false;
                    if (skuPickDialog.requestState == 2) {
                        skuPickDialog.updateGoodsDetail(skuPickDialog.goodsDetail);
                        return;
                    }
                    int pendingAction = skuPickDialog.pendingAction;
                    // pendingAction 0 adds to cart; 1 buys, sending actionType 2 to the group
                    // order page and 4 to the plain confirm page; any other value takes the branch
                    // below, where actionType 3 also counts as a group order.
                    if (pendingAction == 0) {
                        skuPickDialog.addToCart();
                        return;
                    } else if (pendingAction == 1) {
                        int actionType = skuPickDialog.actionType;
                        if (actionType == 2) {
                            skuPickDialog.navigateToConfirmOrderPintuan();
                            return;
                        } else if (actionType == 4) {
                            skuPickDialog.navigateToConfirmOrder();
                            return;
                        } else {
                            skuPickDialog.buyNow();
                            return;
                        }
                    } else {
                        int actionType = skuPickDialog.actionType;
                        if (actionType == 2 || actionType == 3) {
                            skuPickDialog.navigateToConfirmOrderPintuan();
                            return;
                        } else if (actionType == 4) {
                            skuPickDialog.navigateToConfirmOrder();
                            return;
                        } else {
                            TelsaTiaActivityProvider telsaTiaActivityProvider = skuPickDialog.activityProvider;
                            GoodsDetailBean.ActivityBean activityBean = telsaTiaActivityProvider.activity;
                            boolean hasActivityType;
                            // hasActivityType is true only when the provider's activity exists and
                            // has a non-empty activity type.
                            if (activityBean == null || TextUtils.isEmpty(activityBean.getActivityType())) {
                                hasActivityType = false;
                            } else {
                                hasActivityType = !"".equals(telsaTiaActivityProvider.activity.getActivityType());
                            }
                            if (hasActivityType) {
                                TelsaTiaActivityProvider currentProvider = skuPickDialog.activityProvider;
                                // For a provider type that is non-empty and none of miaosha001,
                                // pindanyushou and pintuan001, and not a dingjin event, the only
                                // possible action is add-to-cart for exchange goods; otherwise
                                // nothing runs.
                                if ((!TextUtils.isEmpty(currentProvider.activityType) ? !"miaosha001".equals(currentProvider.activityType) : false)
                                        && !TextUtils.equals(skuPickDialog.activityProvider.activityType, "pindanyushou")
                                        && !TextUtils.equals(skuPickDialog.activityProvider.activityType, "pintuan001")
                                        && !skuPickDialog.activityProvider.isDingjinEvent()) {
                                    if (skuPickDialog.activityProvider.isExchangeGoods()) {
                                        skuPickDialog.addToCart();
                                    }
                                    return;
                                }
                            }
                            // Remaining cases: actionType -1 adds to cart, any other value buys
                            // now.
                            if (skuPickDialog.actionType == -1) {
                                skuPickDialog.addToCart();
                                return;
                            } else {
                                skuPickDialog.buyNow();
                                return;
                            }
                        }
                    }
                }
            }
            case 2: {
                SkuPickDialog skuPickDialog = this.dialog;
                GoodsDetailAddCartBean goodsDetailAddCartBean = (GoodsDetailAddCartBean) obj;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                Objects.requireNonNull(skuPickDialog);
                // The added qty from the response is posted on the shopping cart event bus key so
                // listeners on that key can update their counts.
                ShoppingCartEventBusBean shoppingCartEventBusBean = new ShoppingCartEventBusBean();
                shoppingCartEventBusBean.setNum(goodsDetailAddCartBean.getQty());
                LiveEventBus.get("shopping_cart_event_bus_key").post(shoppingCartEventBusBean);
                // Exchange goods get a different success text from ordinary cart items.
                if (skuPickDialog.activityProvider.isExchangeGoods()) {
                    skuPickDialog.showToast("加入兑换清单成功");
                } else {
                    skuPickDialog.showToast("加入购物车成功");
                }
                TelsaTiaAddCartSuccessListener telsaTiaAddCartSuccessListener = skuPickDialog.addCartSuccessListener;
                if (telsaTiaAddCartSuccessListener != null) {
                    // The listener receives the dialog's own quantity field, not the qty from the
                    // response.
                    telsaTiaAddCartSuccessListener.onAddCartSuccess(skuPickDialog.quantity);
                }
                skuPickDialog.dismiss();
                return;
            }
            default: {
                SkuPickDialog skuPickDialog = this.dialog;
                GoodsDetailBargainBean goodsDetailBargainBean = (GoodsDetailBargainBean) obj;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                // Bargain result: close the picker and open the continue-cut page with the
                // returned apply id and from_key 1.
                skuPickDialog.dismiss();
                ARouter.getInstance().build("/view/continueCut").withInt("apply_id", goodsDetailBargainBean.getApplyId()).withInt("from_key", 1).navigation();
                try {
                    // The host is cast to GoodsDetailActivity to refresh it; a host of another
                    // type throws ClassCastException, which is caught and only logged.
                    GoodsDetailActivity goodsDetailActivity = (GoodsDetailActivity) skuPickDialog.getActivity();
                    if (goodsDetailActivity != null) {
                        goodsDetailActivity.refreshPage();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger.e(e.toString());
                    return;
                }
            }
        }
    }
}
