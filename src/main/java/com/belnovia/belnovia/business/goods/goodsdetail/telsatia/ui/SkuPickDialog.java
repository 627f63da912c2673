/*
 * Bottom sheet dialog for choosing a sku and quantity on the goods detail page. initGoodsDetail
 * must supply the detail and build the activity provider before onContentViewCreated runs. That
 * method binds the quantity views, adds the header, sku list and bottom child fragments, observes
 * the three view models, and attaches the click, status and text listeners. Bottom clicks go
 * through checkStockAndProceed, which either shows the address prompt or starts a regional stock
 * request. The routing methods turn enabled services into extra service entries and open the
 * confirm-order route with different api_type values, or post an add-to-cart request;
 * updateGoodsDetail swaps in a new detail and refreshes the children.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.FragmentUtils;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.UiUtil;
import com.calverex.smart.activator.device.guide.ui.fragment.GlobalLayoutListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.GoodsDetaileAdditionFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.viewmodel.GoodsDetaileAdditionViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.ReqGoodsDetailAddCartForm;
import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.event.TelsaTiaGroupBuyEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqStockByRegionForm;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.TelsaTiaActivityProvider;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.SkuMatchingHandler;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaBaseBottomeFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.viewmodel.TelsaTiaViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;
import com.belnovia.belnovia.business.order.confirmorder.model.ShopGoodsExtServiceBean;

import java.util.ArrayList;
import java.util.List;

public class SkuPickDialog extends BaseDialogFragment {
    /**
     * Compared with pendingAction in checkStockAndProceed; a pendingAction equal to it never
     * triggers the address prompt.
     */
    public static final int DEFAULT_ZERO;

    public TelsaTiaViewModel telsaTiaViewModel;
    public boolean isLoading;
    public GoodsDetailEventCenter eventCenter;
    public GoodsDetailBean goodsDetail;
    public boolean initialized;
    /**
     * Id of the sku now shown, taken from the detail in initGoodsDetail and updateGoodsDetail. The
     * status listener compares a newly chosen sku against it, and the routes send it as sku_id.
     */
    public long shopGoodsId;
    public GoodsDetailViewModel goodsDetailViewModel;
    public TelsaTiaChangeListener changeListener;
    public boolean isSeckill;
    public boolean isGroupBuy;
    public TelsaTiaGroupBuyEventBean groupBuyEvent;
    public TelsaTiaAddCartSuccessListener addCartSuccessListener;
    public GoodsDetaileAdditionViewModel additionViewModel;

    /**
     * Written by bottom clicks: 2 buy-alone, 4 deposit, 1 no-stock. -1 bypasses the address prompt
     * and makes group tracking send confirm-to-bag. The value is also copied into the bottom
     * fragment and feeds isActivityAvailable and pintuan_type.
     */
    public int actionType;
    /**
     * Copied to the bottom fragment's displayMode. A value of 1 turns on the header's group and
     * deposit flags whatever the actionType, and onDismiss resets it to 0.
     */
    public int pageType;
    /**
     * While null, any non-zero pendingAction sends the user to address selection unless actionType
     * is -1. Once set it is reused, with only its qty refreshed.
     */
    public ReqStockByRegionForm stockForm;
    public TelsaTiaActivityProvider activityProvider;
    public TelsaTiaBaseBottomeFragment bottomFragment;
    public TelsaTiaHeaderFragment headerFragment;
    public TelsaTiaContentSkuListFragment skuListFragment;
    /**
     * 限购用户规则
     **/
    public long userLimit;
    public TextView subtractButton;
    public TextView addButton;
    public EditText quantityInput;
    public TextView limitTipsView;
    public boolean canAddMore = true;
    /**
     * Starts at 1 and is kept in range by the quantity text watcher; every route and request sends
     * it, truncated to int where an int is needed.
     */
    public long quantity = 1L;
    /**
     * 限购数量
     **/
    public long maxQuantity = 200L;


    /**
     * 区域库存校验请求的状态
     */
    public int requestState = 0;
    public boolean sensorEnabled = false;
    /**
     * Which bottom action started the stock check: 0 confirm, 1 buy-alone, deposit or no-stock, 2
     * group.
     */
    public int pendingAction = 0;
    /**
     *
     *  仅仅加购
     *
     **/
    public boolean isAddCartOnly = false;

    static {
        DEFAULT_ZERO = 0;
    }

    /**
     * 未选择地址时弹出地址选择，否则按区域校验库存
     */
    public static void checkStockAndProceed(SkuPickDialog dialog) {
        // The address prompt is only shown with no stockForm, a non-zero pendingAction and
        // actionType other than -1. Example: buy-alone (pendingAction 1, actionType 2) without a
        // form is prompted, while confirm (pendingAction 0) always goes on to a stock request.
        if (dialog.stockForm == null && dialog.pendingAction != DEFAULT_ZERO && dialog.actionType != -1) {
            // Without an event center this branch does nothing at all, and no loading is shown.
            if (dialog.eventCenter != null) {
                dialog.dismiss();
                dialog.eventCenter.triggerEvent("show_adress_dialog", new BaseEventBean());
            }
        } else {
            // Loading is shown and requestState set to 1 before either request is sent.
            dialog.showLoading();
            dialog.requestState = 1;
            if (dialog.stockForm != null) {
                // The saved form is reused across requests, so qty is rewritten with the current
                // quantity each time.
                dialog.stockForm.setQty(String.valueOf(dialog.quantity));
                dialog.additionViewModel.loadStockByRegion(dialog.stockForm,
                        new SkuPickDialogFailureObserver(dialog, 1));
            } else {
                // A fresh form built from the provider's shop goods id. The jifen event type is
                // added only for jifen events, and its failure observer is tagged 2 rather than 1.
                ReqStockByRegionForm reqStockByRegionForm = new ReqStockByRegionForm();
                reqStockByRegionForm.setShopGoodsId(dialog.activityProvider.getShopGoodsId());
                if (dialog.activityProvider.isJifenEvent()) {
                    reqStockByRegionForm.setEventType("jifen001");
                }
                reqStockByRegionForm.setQty(String.valueOf(dialog.quantity));
                dialog.additionViewModel.loadStockByRegion(reqStockByRegionForm,
                        new SkuPickDialogFailureObserver(dialog, 2));
            }

        }
    }

    /**
     * 跳转确认拼团页面
     */
    public final void navigateToConfirmOrderPintuan() {
        // Services with status 1 each become one extra service entry tied to the detail's shop
        // goods id and the int quantity; any other status is skipped. buyNow, addToCart and
        // navigateToConfirmOrder build the same list.
        dismiss();
        List<GoodsDetailBean.ServiceBean> serviceBeans = goodsDetail.getService();
        ArrayList<ShopGoodsExtServiceBean> extServiceBeans = new ArrayList<>();
        if (serviceBeans != null && serviceBeans.size() > 0) {
            for (int i = 0; i < serviceBeans.size(); i++) {
                GoodsDetailBean.ServiceBean bean = serviceBeans.get(i);
                if (bean.getStatus() == 1) {
                    ShopGoodsExtServiceBean serviceBean = new ShopGoodsExtServiceBean();
                    serviceBean.setShopGoodsIds(new long[]{goodsDetail.getShopGoodsId()});
                    serviceBean.setServiceCode(bean.getServiceCode());
                    serviceBean.setId(bean.getId());
                    serviceBean.setQty((int) quantity);
                    extServiceBeans.add(serviceBean);
                }
            }
        }
        // With no group-buy event the route gets user id 0, an empty order number, and aggStatus
        // 0.
        int regimentalUserId = 0;
        String regimentalOno = "";
        int aggStatus = 0;
        if (groupBuyEvent != null) {
            regimentalUserId = groupBuyEvent.getmUserId();
            regimentalOno = groupBuyEvent.getmOno();
            aggStatus = groupBuyEvent.getmAggStatus();
        }
        // pintuan_type is 1 when actionType is 2 or the event's aggStatus is 1, otherwise 2.
        // Example: actionType 0 with no event gives 2.
        com.calverex.smart.android.common.scanhelper.RouteHelper.postcard("/view/confirmOrder", "api_type",
                4).withLong("sku_id",
                shopGoodsId).withLong("shop_goods_id", goodsDetail.getShopGoodsId()).
                withInt("qty", new Long(quantity).intValue()).withString(
                "ext_service_ids", JsonUtil.toJson(extServiceBeans))
                .withInt("pintuan_type", actionType == 2 || aggStatus == 1
                        ? 1 : 2)
                .withInt("regimental_user_id", regimentalUserId).
                        withString("regimental_ono", regimentalOno).
                        navigation(getActivity(), 0xff);
    }

    /**
     * Picks the bottom variant by priority: sold out (-1), then group buy (10), then seckill
     * (100), then the default (0). A sold-out group-buy item therefore gets -1. updateGoodsDetail
     * calls this again, and each call produces a new instance whose click listener the caller must
     * reattach.
     */
    public final void setupBottomFragment() {
        if (goodsDetail.getIsSellOut() == 1) {
            bottomFragment = activityProvider.createBottomFragment(-1);
        } else if (isGroupBuy) {
            bottomFragment = activityProvider.createBottomFragment(10);
        } else if (isSeckill) {
            bottomFragment = activityProvider.createBottomFragment(100);
        } else {
            bottomFragment = activityProvider.createBottomFragment(0);
        }
        if (bottomFragment != null) {
            bottomFragment.goodsDetail = goodsDetail;
            bottomFragment.displayMode = pageType;
            bottomFragment.actionType = actionType;
            FragmentUtils.replace(getChildFragmentManager(),
                    R.id.tv_app_goods_detail_sku_pick_bottom_container, bottomFragment);
        }
    }

    /**
     * Must run before onContentViewCreated, which dereferences goodsDetail and activityProvider. A
     * null detail clears goodsDetail but keeps the previous shopGoodsId and provider.
     */
    public final void initGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
        if (goodsDetail != null) {
            this.goodsDetail = goodsDetail;
            shopGoodsId = goodsDetail.getShopGoodsId();
            activityProvider = new TelsaTiaActivityProvider(goodsDetail);
        }
    }

    /**
     * Limit source: goods of type 2 use the goods-level restriction, num-card goods are fixed at
     * 1, and everything else uses the activity restriction. With no activity it clears userLimit and
     * the tip, then returns early. Every exception is swallowed, including those from views not
     * yet bound.
     */
    public final void updateUserRestriction() {
        try {
            GoodsDetailBean.ActivityBean activityBean = goodsDetail.getActivity();
            if (activityBean == null) {
                userLimit = 0;
                limitTipsView.setVisibility(View.GONE);
                return;
            }
            int limit = 0;
            if (goodsDetail.getTypeId() == 2) {
                limit = goodsDetail.getUserRestriction();
            } else if (goodsDetail.isNumCardGoods()) {
                limit = 1;
            } else {
                limit = activityBean.getUserRestriction();
            }
            if (limit > 0) {
                userLimit = limit;
                // Example: with a limit of 3 and input "5", the text becomes "3". On the first
                // call from onContentViewCreated the text watcher is not yet attached, so quantity
                // itself is not changed by this.
                String trim = quantityInput.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    try {
                        int count = Integer.valueOf(trim);
                        if (count > limit) {
                            quantityInput.setText(String.valueOf(limit));
                        }
                    } catch (Exception e) {
                    }
                }
                limitTipsView.setVisibility(View.VISIBLE);
                limitTipsView.setText(getString(R.string.goods_detail_sku_picker_advertising_appointment_limit,
                        limit));
            } else {
                userLimit = 0;
                limitTipsView.setVisibility(View.GONE);
            }
            quantityInput.setSelection(1);
        } catch (Exception e) {
        }
    }

    /**
     * Requires a provider with pintuan in progress, and actionType other than 1 unless pageType is
     * 1. Example: the no-stock action (1) on pageType 0 gives false.
     */
    public final boolean isActivityAvailable() {
        return activityProvider != null && activityProvider.isPintuanInProgress()
                && (actionType != 1 || pageType == 1);
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // View models and their observers are set up before any view work. Observers are tagged 0
        // for goods detail, 1 for regional stock, 2 for add-to-cart and 3 for bargain results.
        telsaTiaViewModel = new ViewModelProvider(this).get(TelsaTiaViewModel.class);
        goodsDetailViewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
        additionViewModel = new ViewModelProvider(this).get(GoodsDetaileAdditionViewModel.class);
        goodsDetailViewModel.goodsDetailLiveData.observe(this, new SkuPickDialogObserver(this, 0));
        additionViewModel.stockByRegion.observe(this, new SkuPickDialogObserver(this, 1));
        telsaTiaViewModel.addCartResult.observe(this, new SkuPickDialogObserver(this, 2));
        telsaTiaViewModel.bargainResult.observe(this, new SkuPickDialogObserver(this, 3));
        subtractButton = contentView.findViewById(R.id.tv_app_goods_detail_sku_pick_subtract);
        quantityInput = contentView.findViewById(R.id.et_app_goods_detail_sku_pick_input);
        addButton = contentView.findViewById(R.id.tv_app_goods_detail_sku_pick_add);
        limitTipsView = contentView.findViewById(R.id.tv_app_goods_detail_sku_pick_limit_tips);
        // Runs only after the quantity and limit views are bound, because it writes to both.
        updateUserRestriction();
        headerFragment = new TelsaTiaHeaderFragment(activityProvider);
        headerFragment.goodsDetail = goodsDetail;
        headerFragment.currGoodsSku = goodsDetail.getCurrGoodsSku();
        headerFragment.isGroupBuy = isActivityAvailable();
        // Same gate as isActivityAvailable but based on isActivityInProgress.
        headerFragment.hasDeposit = activityProvider != null && activityProvider.isActivityInProgress()
         && (actionType != 1 || pageType == 1);
        headerFragment.isPresale = pageType == 1;
        FragmentUtils.addFragment(getChildFragmentManager(), headerFragment,
                R.id.fl_app_goods_detail_sku_pick_bottom_container);
        ArrayList skuPacketList = new ArrayList<>();
        skuPacketList.addAll(goodsDetail.getGoodsSkuPackage());
        // The sku list fragment is created only when the detail has sku packages. Otherwise
        // skuListFragment stays null and gets no status listener.
        if (skuPacketList.size() > 0) {
            skuListFragment = new TelsaTiaContentSkuListFragment();
            skuListFragment.goodsDetail = goodsDetail;
            skuListFragment.skuPackages.clear();
            skuListFragment.skuPackages.addAll(skuPacketList);
            FragmentUtils.addFragment(getChildFragmentManager(), skuListFragment, R.id.fl_app_goods_detail_sku_pick_content_list);
        }
        // Listeners are attached after the children exist; the bottom click listener is only set
        // if setupBottomFragment produced a fragment.
        setupBottomFragment();
        subtractButton.setOnClickListener(new SkuPickQuantityClickListener(this, 0));
        addButton.setOnClickListener(new SkuPickQuantityClickListener(this, 1));
        quantityInput.addTextChangedListener(new SkuPickDialog$3(this));
        if (bottomFragment != null) {
            bottomFragment.clickListener = new SkuPickDialog$1(this);
        }
        if (skuListFragment != null) {
            skuListFragment.statusListener = new SkuPickDialog$2(this);
        }

        // Listens for global layout changes on the activity's content view rather than on this
        // dialog's own view.
        View rootContent = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this, rootContent, 4);
        rootContent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After the child fragments are removed, each kept reference is destroyed and nulled. The
        // provider's own bottomFragment reference is handled separately from this dialog's.
        FragmentUtils.removeAll(getChildFragmentManager());
        TelsaTiaActivityProvider provider = activityProvider;
        if (provider != null) {
            TelsaTiaBaseBottomeFragment providerBottomFragment = provider.bottomFragment;
            if (providerBottomFragment != null) {
                providerBottomFragment.onDestroy();
                provider.bottomFragment = null;
            }
        }
        Fragment header = headerFragment;
        if (header != null) {
            header.onDestroy();
            headerFragment = null;
        }
        TelsaTiaContentSkuListFragment skuList = skuListFragment;
        if (skuList != null) {
            skuList.onDestroy();
            skuListFragment = null;
        }
        TelsaTiaBaseBottomeFragment bottom = bottomFragment;
        if (bottom != null) {
            bottom.onDestroy();
            bottomFragment = null;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Resets pageType, so a later showing starts with page type 0 unless it is set again. The
        // bottom fragment is dropped, and the null checks elsewhere cover that.
        pageType = 0;
        TelsaTiaBaseBottomeFragment bottom = bottomFragment;
        if (bottom != null) {
            bottom.onDestroy();
            bottomFragment = null;
        }
    }

    /**
     * 加购
     */
    public final void addToCart() {
        // Exchange goods skip the cart request and route straight to confirm-order. api_type is
        // supplied twice: 1 through postcard and 7 through withInt. activity_type and activity_id
        // are sent empty when there is no activity.
        if (activityProvider.isExchangeGoods()) {
            List<GoodsDetailBean.ServiceBean> serviceBeans = goodsDetail.getService();
            ArrayList<ShopGoodsExtServiceBean> extServiceBeans = new ArrayList<>();
            if (serviceBeans != null && serviceBeans.size() > 0) {
                for (int i = 0; i < serviceBeans.size(); i++) {
                    GoodsDetailBean.ServiceBean bean = serviceBeans.get(i);
                    if (bean.getStatus() == 1) {
                        ShopGoodsExtServiceBean extServiceBean = new ShopGoodsExtServiceBean();
                        extServiceBean.setShopGoodsIds(new long[]{goodsDetail.getShopGoodsId()});
                        extServiceBean.setServiceCode(bean.getServiceCode());
                        extServiceBean.setId(bean.getId());
                        extServiceBean.setQty((int) quantity);
                        extServiceBeans.add(extServiceBean);
                    }
                }
            }
            hideLoading();
            dismiss();
            String activityType = goodsDetail.getActivity() == null ? "" : goodsDetail.getActivity().getActivityType();
            String activityId = goodsDetail.getActivity() == null ? "" : goodsDetail.getActivity().getActivityId();
            com.calverex.smart.android.common.scanhelper.RouteHelper.postcard("/view/confirmOrder", "api_type",
                    1).
                    withLong("sku_id", shopGoodsId).
                    withInt("qty",
                            new Long(quantity).intValue()).withLong("shop_goods_id",
                    goodsDetail.getShopGoodsId()).withInt("api_type",
                    7).
                    withString("ext_service_ids", JsonUtil.toJson(extServiceBeans))
                    .withString("activity_type", activityType).
                    withString("activity_id", activityId).navigation(getActivity(), 0xff);

        } else {
            // Other goods post a cart form with one goods entry, carrying the provider's shop
            // goods id, the quantity and the enabled services.
            ReqGoodsDetailAddCartForm reqGoodsDetailAddCartForm = new ReqGoodsDetailAddCartForm();
            ArrayList<ReqGoodsDetailAddCartForm.GoodsInfoBean> infoBeans = new ArrayList<>();
            ReqGoodsDetailAddCartForm.GoodsInfoBean infoBean = new ReqGoodsDetailAddCartForm.GoodsInfoBean();
            infoBean.setShopGoodsId(activityProvider.getShopGoodsId());
            List<GoodsDetailBean.ServiceBean> serviceBeans = goodsDetail.getService();
            ArrayList<ReqGoodsDetailAddCartForm.GoodsInfoBean.ShopExtServiceIdBean> extServiceIdBeans = new ArrayList<>();
            if (serviceBeans != null && serviceBeans.size() > 0) {
                for (int i = 0; i < serviceBeans.size(); i++) {
                    GoodsDetailBean.ServiceBean bean = serviceBeans.get(i);
                    if (bean.getStatus() == 1) {
                        ReqGoodsDetailAddCartForm.GoodsInfoBean.ShopExtServiceIdBean serviceIdBean = new ReqGoodsDetailAddCartForm.GoodsInfoBean.ShopExtServiceIdBean();
                        serviceIdBean.setId(bean.getId());
                        serviceIdBean.setServiceCode(bean.getServiceCode());
                        serviceIdBean.setQty(quantity);
                        serviceIdBean.setShopGoodsId(goodsDetail.getShopGoodsId());
                        extServiceIdBeans.add(serviceIdBean);
                    }
                }
            }
            infoBean.setShopExtServiceId(extServiceIdBeans);
            infoBean.setQty(quantity);
            infoBeans.add(infoBean);
            reqGoodsDetailAddCartForm.setGoodsInfo(infoBeans);
            if (activityProvider.isExchangeGoods()) {
                reqGoodsDetailAddCartForm.setCartType(1);
            } else {
                reqGoodsDetailAddCartForm.setCartType(0);
            }
            // Failures come back through the observer tagged 4; a successful result arrives on
            // addCartResult, which onContentViewCreated observes.
            showLoading();
            telsaTiaViewModel.addToCart(reqGoodsDetailAddCartForm, new SkuPickDialogFailureObserver(this, 4));
        }
    }

    /**
     * 立即购买
     */
    public final void buyNow() {
        if (isAddCartOnly) {
            addToCart();
            return;
        }
        // Dismisses before routing. Exchange goods get the same confirm-order extras as in
        // addToCart; other goods add the rice-card and num-card flags.
        dismiss();
        List<GoodsDetailBean.ServiceBean> serviceBeans = goodsDetail.getService();
        ArrayList<ShopGoodsExtServiceBean> extServiceBeans = new ArrayList<>();
        if (serviceBeans != null && serviceBeans.size() > 0) {
            for (int i = 0; i < serviceBeans.size(); i++) {
                GoodsDetailBean.ServiceBean bean = serviceBeans.get(i);
                if (bean.getStatus() == 1) {
                    ShopGoodsExtServiceBean extServiceBean = new ShopGoodsExtServiceBean();
                    extServiceBean.setShopGoodsIds(new long[]{goodsDetail.getShopGoodsId()});
                    extServiceBean.setServiceCode(bean.getServiceCode());
                    extServiceBean.setId(bean.getId());
                    extServiceBean.setQty((int) quantity);
                    extServiceBeans.add(extServiceBean);
                }
            }
        }
        if (activityProvider.isExchangeGoods()) {
            String activityType = goodsDetail.getActivity() == null ? "" : goodsDetail.getActivity().getActivityType();
            String activityId = goodsDetail.getActivity() == null ? "" : goodsDetail.getActivity().getActivityId();
            com.calverex.smart.android.common.scanhelper.RouteHelper.postcard("/view/confirmOrder", "api_type",
                    1).withLong("sku_id",
                    shopGoodsId).withInt("qty", new Long(quantity).intValue()).
                    withLong("shop_goods_id", goodsDetail.getShopGoodsId()).
                    withInt("api_type", 7)
                    .withString("ext_service_ids", JsonUtil.toJson(
                            extServiceBeans)).withString("activity_type", activityType).
                    withString("activity_id", activityId).navigation(getActivity(), 0xff);
        } else {
            com.calverex.smart.android.common.scanhelper.RouteHelper.postcard("/view/confirmOrder", "api_type",
                    1)
                    .withLong("sku_id",
                            shopGoodsId).
                    withLong("shop_goods_id", goodsDetail.getShopGoodsId())
                    .withInt("qty", new Long(quantity).intValue()).
                    withString("ext_service_ids", JsonUtil.toJson(extServiceBeans))
                    .withBoolean("is_rice_card_goods", GoodsDetaileAdditionFragment.isSpuInRiceCard(goodsDetail.getSpuId()))
                    .withBoolean("is_num_card", goodsDetail.isNumCardGoods())
                    .navigation(getActivity(), 0xff);
        }
    }

    /**
     * data must be non-null. setupBottomFragment builds a new bottom instance, so the click
     * listener is attached again before refreshState.
     */
    public final void updateGoodsDetail(GoodsDetailBean data) {
        this.goodsDetail = data;
        shopGoodsId = data.getShopGoodsId();
        setupBottomFragment();
        TelsaTiaBaseBottomeFragment bottom = this.bottomFragment;
        if (bottom != null) {
            bottom.clickListener = new SkuPickDialog$1(this);
        }
        if (bottom != null) {
            bottom.refreshState();
        }
        if (headerFragment != null) {
            // The header receives the provider built in initGoodsDetail, because this method does
            // not rebuild activityProvider.
            headerFragment.activityType = activityProvider;
            headerFragment.isGroupBuy = isActivityAvailable();
            headerFragment.goodsDetail = this.goodsDetail;
            headerFragment.currGoodsSku = this.goodsDetail.getCurrGoodsSku();
            headerFragment.bindSku(this.goodsDetail.getCurrGoodsSku());
        }
        if (skuListFragment != null) {
            // When the new detail has packages, the list's selection and item states are
            // recomputed from them. With no packages the fragment is removed, but skuListFragment
            // keeps its reference.
            ArrayList skuPacketList = new ArrayList<>(goodsDetail.getGoodsSkuPackage());
            if (skuPacketList.size() > 0) {
                skuListFragment.goodsDetail = this.goodsDetail;
                skuListFragment.skuPackages.clear();
                skuListFragment.skuPackages.addAll(skuPacketList);
                skuListFragment.selectedSpecs = skuListFragment.buildSelectedSpecs();
                SkuMatchingHandler.updateItemStatus(skuListFragment.selectedSpecs, skuListFragment.skuPackages);
                skuListFragment.skuAdapter.notifyDataSetChanged();
            } else {
                FragmentUtils.remove(skuListFragment);
            }
        }
        // Rerun last so the limit and tip follow the new sku's restrictions.
        updateUserRestriction();
    }

    /**
     * 跳转确认订单页
     */
    public final void navigateToConfirmOrder() {
        // Dismisses before routing with api_type 12; it sends only sku, goods, quantity and
        // service extras, with no activity or card flags.
        dismiss();
        List<GoodsDetailBean.ServiceBean> serviceBeans = goodsDetail.getService();
        ArrayList<ShopGoodsExtServiceBean> extServiceBeans = new ArrayList<>();
        if (serviceBeans != null && serviceBeans.size() > 0) {
            for (int i = 0; i < serviceBeans.size(); i++) {
                GoodsDetailBean.ServiceBean bean = serviceBeans.get(i);
                if (bean.getStatus() == 1) {
                    ShopGoodsExtServiceBean extServiceBean = new ShopGoodsExtServiceBean();
                    extServiceBean.setShopGoodsIds(new long[]{goodsDetail.getShopGoodsId()});
                    extServiceBean.setServiceCode(bean.getServiceCode());
                    extServiceBean.setId(bean.getId());
                    extServiceBean.setQty((int) quantity);
                    extServiceBeans.add(extServiceBean);
                }
            }
        }
        com.calverex.smart.android.common.scanhelper.RouteHelper
                .postcard("/view/confirmOrder", "api_type",
                        12).withLong("sku_id",
                        shopGoodsId).
                        withLong("shop_goods_id", goodsDetail.getShopGoodsId())
                .withInt("qty", new Long(quantity).intValue()).withString("ext_service_ids",
                JsonUtil.toJson(extServiceBeans)).navigation(getActivity(), 0xff);
    }

    @Override
    public final boolean hasDialogBackground() {
        return true;
    }

    @Override
    public final int getDialogHeight() {
        // Two thirds of the screen height, multiplied before the integer division; for example
        // 2340 gives 4680 / 3 = 1560.
        return UiUtil.getScreenHeight(getActivity()) * 2 / 3;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_sku_pick_dialog;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

}
