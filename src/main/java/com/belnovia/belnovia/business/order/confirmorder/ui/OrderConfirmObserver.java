/*
 * Routes each value posted to an order confirmation screen into the matching piece of screen
 * state, choosing the handler by a case index fixed when the observer is built. Each index casts
 * the incoming object to its own bean type: address id events, a picked store, confirm data, order
 * creation results, delivery dates, order plans and store lists. Any other index reloads the page.
 * The confirm data handler stores confirmBean on the activity, and the order creation and plan
 * handlers read it back later, so confirm data must arrive before either of them. Every handler
 * reads and writes the activity's fields and views directly.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.sharelib.sns.weixin.WechatShareUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.AddressIdEventBean;
import com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderDeliveryTimeBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderPlansBean;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderRefreshEventBean;
import com.belnovia.belnovia.pay.PayManager;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * One instance is created per LiveData or event stream, each with a different case index, so a
 * single class serves all of the screen's observers.
 */
public final class OrderConfirmObserver implements Observer {
    /**
     * Chooses the branch in onChanged. Values 0 to 6 have handlers, and any other value runs the
     * default reload branch.
     */
    public final int caseIndex;
    public final OrderConfirmActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Declared outside the switch because the order creation branch assigns it in two
        // sub-branches before navigating.
        long remainingPayEndTime;
        // Stays false unless the store list handler finds the order in self-pickup mode.
        boolean showStoreLayout = false;
        switch (this.caseIndex) {
            case 0:
                // Fails fast with a NullPointerException if the observer was built without an
                // activity.
                Objects.requireNonNull(activity);
                // Clears the remembered address only when the event's id matches it. For example,
                // addressId 57 and an event carrying 57 reset it to 0, while an event carrying 12
                // leaves 57 in place.
                if (((AddressIdEventBean) obj).getAddressId() == activity.addressId) {
                    activity.addressId = 0;
                    return;
                }
                return;
            case 1:
                StoreListBean.ListBean listBean = (StoreListBean.ListBean) obj;
                activity.selectedStore = listBean;
                // The address is a plain concatenation of province, city, district and detail, so
                // any null part appears as the text "null".
                String storeAddress = "提货门店地址：" + (listBean.getProvinceStr() + listBean.getCityStr()
                        + listBean.getDistrictStr() + listBean.getDetailAddress());
                activity.storeAddressText.setText(storeAddress);
                activity.storeAddressText.setVisibility(View.VISIBLE);
                activity.storeText.setText(activity.selectedStore.getName());
                // Choosing a store gives the submit button its active gradient and enables it.
                activity.submitButton.setColorStartAndEnd(ContextCompat.getColor(activity, R.color.color_ffbf52), ContextCompat.getColor(activity, R.color.color_ffa812));
                activity.submitButton.setEnabled(true);
                return;
            case 2:
                OrderConfirmBean orderConfirmBean = (OrderConfirmBean) obj;
                // The number-card flag is copied onto the bean before it becomes the activity's
                // confirmBean, so later handlers see it.
                orderConfirmBean.setNumCardGoods(activity.isNumCard);
                activity.confirmBean = orderConfirmBean;
                activity.validator = orderConfirmBean.getValidator();
                activity.hideCommonLoading();
                activity.orderContainer.setVisibility(View.VISIBLE);
                activity.bottomBar.setVisibility(View.VISIBLE);
                // Only the first shop decides businessId. An empty or null shop list keeps
                // whatever businessId the activity already had.
                if (orderConfirmBean.getShopList() != null && orderConfirmBean.getShopList().size() > 0) {
                    activity.businessId = orderConfirmBean.getShopList().get(0).getBusinessId();
                }
                if (orderConfirmBean.getCouponList() != null && orderConfirmBean.getCouponList().size() > 0) {
                    // The first coupon's sequence becomes the default coupon. With no coupons,
                    // couponSeq keeps its previous value.
                    activity.couponSeq = orderConfirmBean.getCouponList().get(0).getMyCouponSeq();
                }
                activity.passwordHint = orderConfirmBean.getSetPasswordHint();
                OrderConfirmBean.AddressBean consignee = orderConfirmBean.getConsignee();
                // A missing consignee, or one with address id 0, leaves all previously stored
                // address fields untouched.
                if (!(consignee == null || consignee.getAddressId() == 0)) {
                    // isInit is true only when the consignee has a non-empty street name.
                    activity.isInit = !TextUtils.isEmpty(consignee.getStreetName());
                    activity.provinceAddress = consignee.getProvinceName() + consignee.getCityName() + consignee.getDistricName() + consignee.getStreetName() + consignee.getAddress();
                    activity.provinceId = consignee.getProvinceId();
                    activity.cityId = consignee.getCityId();
                    activity.districtId = consignee.getDistrictId();
                    activity.provinceName = consignee.getProvinceName();
                    activity.cityName = consignee.getCityName();
                    activity.districtName = consignee.getDistricName();
                }
                // For businessId 1, the concatenated consignee address is used as a key into
                // shared preferences. A stored location skips geocoding and goes straight to the
                // plan request. Otherwise the address is geocoded first.
                if (activity.businessId == 1) {
                    // A cached location for the consignee address skips the geocode request
                    String cachedLocation = SharedPreferencesHelper.getInstance(activity).getString(activity.provinceAddress);
                    OrderPlansBean orderPlansBean = activity.plansBean;
                    if (!(orderPlansBean == null || orderPlansBean.getList() == null)) {
                        // Clears the existing plan list in place, so anything else holding that
                        // list also sees it emptied.
                        activity.plansBean.getList().clear();
                    }
                    // Resets the service match count before new plans arrive. The plan handler
                    // recomputes it.
                    activity.extServiceCount = 0;
                    if (TextUtils.isEmpty(cachedLocation)) {
                        try {
                            // Only one GeoCoder is kept on the activity. Any earlier one is
                            // destroyed before a fresh instance replaces it.
                            if (activity.geoCoder != null) {
                                activity.geoCoder.destroy();
                            }
                            activity.geoCoder = GeoCoder.newInstance();
                            // The geocode result listener is given both the activity and this
                            // confirm bean, so it can continue the flow once the result returns.
                            activity.geoCoder.setOnGetGeoCodeResultListener(new OrderConfirmActivity$1(activity, orderConfirmBean));
                            // Passes an empty city and the full concatenated address string as the
                            // query.
                            activity.geoCoder.geocode(new GeoCodeOption().city("").address(activity.provinceAddress));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If geocoding throws, the page is still drawn, using the plan list
                            // that was just emptied.
                            activity.refreshOrderView(orderConfirmBean, true, activity.plansBean);
                        }
                    } else {
                        activity.requestOrderPlans(cachedLocation);
                    }
                } else {
                    activity.refreshOrderView(orderConfirmBean, true, activity.plansBean);
                }
                // Only apiType 12 shows the deposit rule area. Its two click targets get listener
                // indices 3 and 4. Every other apiType hides the area.
                if (activity.apiType == 12) {
                    activity.depositRuleLayout.setVisibility(View.VISIBLE);
                    activity.depositPolicyEntry.setOnClickListener(new OrderConfirmClickListener(activity, 3));
                    activity.depositRuleIcon.setOnClickListener(new OrderConfirmClickListener(activity, 4));
                    return;
                }
                activity.depositRuleLayout.setVisibility(View.GONE);
                return;
            case 3:
                OrderCreatBean orderCreatBean = (OrderCreatBean) obj;
                Objects.requireNonNull(activity);
                // The disburse-type event is posted, the loading view hidden and payment
                // re-enabled before the result is checked, so these happen even when creation
                // failed.
                OrderRefreshEventBean orderRefreshEventBean = new OrderRefreshEventBean();
                orderRefreshEventBean.setDisburseType(1);
                LiveEventBus.get("edit_disburse_type").post(orderRefreshEventBean);
                activity.hideCommonLoading();
                activity.isPayEnabled = true;
                // A null result, or an orderCreateSuccess other than 1, ends here with no
                // navigation.
                if (orderCreatBean != null && orderCreatBean.getOrderCreateSuccess() == 1) {
                    // When no prepayment succeeded, the code skips payment, opens a result screen
                    // and then finishes the activity.
                    if (orderCreatBean.getPrepaySuccess() != 1) {
                        int apiType = activity.apiType;
                        if (apiType == 4) {
                            ARouter.getInstance().build("/view/collageDetail").withString("ono", orderCreatBean.getOno()).withInt("payStatus", 1).navigation();
                        } else if (apiType == 12) {
                            long remainingPayStartTime = 0;
                            // If any link in the chain from first shop to deposit presale to
                            // remaining is missing, both remaining pay times are sent as 0.
                            if (activity.confirmBean.getShopList() == null || activity.confirmBean.getShopList().size() <= 0 || activity.confirmBean.getShopList().get(0).getDepositPresale() == null || activity.confirmBean.getShopList().get(0).getDepositPresale().getRemaining() == null) {
                                remainingPayEndTime = 0;
                            } else {
                                remainingPayStartTime = activity.confirmBean.getShopList().get(0).getDepositPresale().getRemaining().getPayBeginTime();
                                remainingPayEndTime = activity.confirmBean.getShopList().get(0).getDepositPresale().getRemaining().getPayEndTime();
                            }
                            // For apiType 12 the result screen also receives apiType and the
                            // remaining pay window, read from the first shop of confirmBean.
                            ARouter.getInstance().build("/view/payFinish").withString("ono", orderCreatBean.getOno()).withBoolean("is_lottery", 8 == activity.apiType).withInt("payStatus", 1).withInt("apiType", activity.apiType).withLong("remainingPayStartTime", remainingPayStartTime).withLong("remainingPayEndTime", remainingPayEndTime).navigation();
                        } else {
                            ARouter.getInstance().build("/view/payFinish").withString("ono", orderCreatBean.getOno()).withBoolean("is_lottery", 8 == activity.apiType).withInt("payStatus", 1).navigation();
                        }
                        // Finishes after navigation so that going back does not return to this
                        // confirm page.
                        activity.finish();
                        return;
                    } else if (orderCreatBean.getPrepayInfo() == null || orderCreatBean.getPrepayInfo().getPayType() != 48) {
                        // When the WeChat info has WangYin equal to 1, a mini program is opened
                        // and the order number is kept in orderNo (onResume then opens the order); all other cases go through
                        // PayManager.
                        if (!(orderCreatBean.getPrepayInfo() == null || orderCreatBean.getPrepayInfo().getWechatPay() == null || orderCreatBean.getPrepayInfo().getWechatPay().getWangYin() != 1)) {
                            // Opens the mini program with the order number in the page path.
                            new WechatShareUtils(activity).openMiniProgram("YOUR_MINI_PROGRAM_ID",
                                    "/packages/order/pages/appBridge/index?ono=" + orderCreatBean.getOno());
                            // Keeping orderNo here is what lets onResume pick the order up after
                            // the user returns from the mini program.
                            activity.orderNo = orderCreatBean.getOno();
                        } else {
                            // isStoreLoaded is set before the payment starts, so onResume does not reload.
                            activity.isStoreLoaded = true;
                            // PayManager receives the prepay info, the order number and three
                            // flags derived from apiType: whether it equals 8, 4 or 12. The
                            // callback is built with the activity, the result bean and index 9.
                            PayManager.payAndNavigate(activity, orderCreatBean.getPrepayInfo(), orderCreatBean.getOno(), 8 == activity.apiType, activity.apiType == 4, activity.apiType == 12, new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(activity, orderCreatBean, 9));
                        }
                    } else {
                        // A prepay type of 48 sends the aliPay value of the prepay info to the web
                        // page proxy, then closes this screen.
                        WebActivityJumpProxy.jumpToWeb(activity, orderCreatBean.getPrepayInfo().getAliPay());
                        activity.finish();
                    }
                }
                return;
            case 4:
                OrderDeliveryTimeBean orderDeliveryTimeBean = (OrderDeliveryTimeBean) obj;
                activity.hideCommonLoading();
                // Builds a synthetic entry with date 0 and status 1. It is added first, then the
                // server list is inserted at index 0, so it ends up last. For example, server
                // dates [d1, d2] become [d1, d2, extra].
                OrderDeliveryTimeBean.ListBean extraEntry = new OrderDeliveryTimeBean.ListBean();
                extraEntry.setDate(0);
                extraEntry.setStatus(1);
                ArrayList timeList = new ArrayList();
                timeList.add(extraEntry);
                timeList.addAll(0, orderDeliveryTimeBean.getList());
                // Only businessId 2 gets a date list. Every other business opens the dialog with a
                // null list.
                if (activity.businessId == 2) {
                    // A negative deliveryTime leaves the selected flags as they arrived from
                    // the server.
                    if (activity.deliveryTime >= 0) {
                        Iterator<OrderDeliveryTimeBean.ListBean> it = timeList.iterator();
                        while (it.hasNext()) {
                            OrderDeliveryTimeBean.ListBean next = it.next();
                            // Dates are in seconds, so they are scaled to milliseconds, and
                            // entries are matched by calendar day rather than exact time. Every
                            // entry on the same day as deliveryTime is marked selected, and all
                            // others are cleared.
                            if (TimeUtil.formatDate(next.getDate() * 1000L, "yyyy-MM-dd").equals(TimeUtil.formatDate(activity.deliveryTime * 1000L, "yyyy-MM-dd"))) {
                                next.setSelected(1);
                            } else {
                                next.setSelected(0);
                            }
                        }
                    }
                } else {
                    timeList = null;
                }
                OrderTakeTimeDialog orderTakeTimeDialog = new OrderTakeTimeDialog();
                orderTakeTimeDialog.timeList = timeList;
                // The adapter of a freshly built dialog is updated only if it already exists.
                // Otherwise the dialog relies on the timeList field set just above.
                OrderTakeTimeDialog.TakeTimeAdapter takeTimeAdapter = orderTakeTimeDialog.adapter;
                if (takeTimeAdapter != null) {
                    takeTimeAdapter.items = timeList;
                    takeTimeAdapter.notifyDataSetChanged();
                }
                // The chosen time comes back through an activity callback with index 19.
                orderTakeTimeDialog.listener = new OrderConfirmActivityCallback(activity, 19);
                orderTakeTimeDialog.show(activity.getSupportFragmentManager(), "take_time_dialog");
                return;
            case 5:
                OrderPlansBean plansBean = (OrderPlansBean) obj;
                activity.hideCommonLoading();
                activity.plansBean = plansBean;
                // Collects extra services from every shop, not just the first one, before they are
                // matched against plans.
                ArrayList<GoodsExtServiceBean> extServices = new ArrayList<>();
                OrderConfirmBean confirmBean = activity.confirmBean;
                if (!(confirmBean == null || confirmBean.getShopList() == null || activity.confirmBean.getShopList().size() <= 0)) {
                    for (OrderConfirmBean.ShopListBean shopListBean : activity.confirmBean.getShopList()) {
                        if (shopListBean.getGoodsExtService() != null) {
                            extServices.addAll(shopListBean.getGoodsExtService());
                        }
                    }
                }
                // Counts, per plan and extra service, whether the plan offers that service
                activity.extServiceCount = 0;
                // For each plan, each extra service counts at most once, thanks to the break. For
                // example, if plan 0 offers codes A and B, plan 1 offers A, and the services are
                // A, B and C, the count is 2 + 1 = 3.
                if (!(plansBean.getList() == null || plansBean.getList().size() <= 0)) {
                    for (int i = 0; i < plansBean.getList().size(); i++) {
                        for (int j = 0; j < extServices.size(); j++) {
                            if (!(plansBean.getList().get(i).getOrderPlans() == null || plansBean.getList().get(i).getOrderPlans().size() <= 0)) {
                                for (int k = 0; k < plansBean.getList().get(i).getOrderPlans().size(); k++) {
                                    // Calls equals on the plan's service code, so the plan's code
                                    // is the one that must be non-null.
                                    if (plansBean.getList().get(i).getOrderPlans().get(k).getServiceCode().equals(extServices.get(j).getServiceCode())) {
                                        activity.extServiceCount++;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Binding happens after extServiceCount is recomputed from the new plans.
                activity.refreshOrderView(activity.confirmBean, false, plansBean);
                return;
            case 6:
                StoreListBean storeListBean = (StoreListBean) obj;
                Objects.requireNonNull(activity);
                // An empty or null store list clears only the address line and shows a prompt.
                // storeList, selectedStore and the store layout's visibility keep their earlier
                // values.
                if (storeListBean.getList() == null || storeListBean.getList().size() <= 0) {
                    activity.storeAddressText.setVisibility(View.GONE);
                    activity.storeText.setText("请选择提货门店");
                    return;
                }
                activity.storeList = storeListBean.getList();
                // The first store in the list is preselected, replacing any earlier choice.
                activity.selectedStore = storeListBean.getList().get(0);
                activity.storeAddressText.setVisibility(View.VISIBLE);
                activity.storeText.setText(activity.selectedStore.getName());
                // The store picker row shows only while the order is picked up at a store.
                if (activity.isSelfDelivery) {
                    showStoreLayout = true;
                }
                if (showStoreLayout) {
                    activity.storeLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    activity.storeLayout.setVisibility(View.GONE);
                    return;
                }
            default:
                BaseBean baseBean = (BaseBean) obj;
                // Any case index outside 0 to 6 reloads the whole page once a value arrives.
                activity.loadData();
        }
    }

    /**
     * Stores the activity and the case index. Both are final, so an observer's branch never
     * changes after construction.
     */
    public OrderConfirmObserver(OrderConfirmActivity orderConfirmActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = orderConfirmActivity;
    }
}
