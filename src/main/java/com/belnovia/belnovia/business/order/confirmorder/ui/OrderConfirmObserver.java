package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;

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
 * One observer class serves several LiveData sources; caseIndex, fixed at construction, picks the
 * handler and decides what type obj is cast to, so an index must be paired with the matching
 * LiveData.
 */
public final class OrderConfirmObserver implements Observer {
    public final int caseIndex;
    public final OrderConfirmActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        long j2;
        boolean z = false;
        switch (this.caseIndex) {
            case 0:
                OrderConfirmActivity activity = (OrderConfirmActivity) this.activity;
                int i2 = OrderConfirmActivity.STATIC_FLAG;
                Objects.requireNonNull(activity);
                // The selection is cleared only when the event names the currently selected
                // address; events for other addresses are ignored.
                if (((AddressIdEventBean) obj).getAddressId() == activity.addressId) {
                    activity.addressId = 0;
                    return;
                }
                return;
            case 1:

                OrderConfirmActivity activity1 = (OrderConfirmActivity) this.activity;
                StoreListBean.ListBean listBean = (StoreListBean.ListBean) obj;
                activity1.selectedStore = listBean;
                String sb = "提货门店地址：" + (listBean.getProvinceStr() + listBean.getCityStr()
                        + listBean.getDistrictStr() + listBean.getDetailAddress());
                activity1.storeAddressText.setText(sb);
                activity1.storeAddressText.setVisibility(0);
                activity1.storeText.setText(activity1.selectedStore.getName());
                // Picking a store switches the submit button to its gradient colors and enables
                // it.
                activity1.submitButton.setColorStartAndEnd(ContextCompat.getColor(activity1, R.color.color_ffbf52), ContextCompat.getColor(activity1, R.color.color_ffa812));
                activity1.submitButton.setEnabled(true);
                return;
            case 2:
                OrderConfirmActivity activity2 = (OrderConfirmActivity) this.activity;
                OrderConfirmBean orderConfirmBean = (OrderConfirmBean) obj;
                // The activity's numCardGoods value is copied onto each new confirm bean.
                orderConfirmBean.setNumCardGoods(activity2.isNumCard);
                activity2.confirmBean = orderConfirmBean;
                activity2.validator = orderConfirmBean.getValidator();
                activity2.hideCommonLoading();
                activity2.orderContainer.setVisibility(0);
                activity2.bottomBar.setVisibility(0);
                if (orderConfirmBean.getShopList() != null && orderConfirmBean.getShopList().size() > 0) {
                    // businessId is taken from the first shop only.
                    activity2.businessId = orderConfirmBean.getShopList().get(0).getBusinessId();
                }
                if (orderConfirmBean.getCouponList() != null && orderConfirmBean.getCouponList().size() > 0) {
                    // The first coupon in the list becomes the selected one.
                    activity2.couponSeq = orderConfirmBean.getCouponList().get(0).getMyCouponSeq();
                }
                activity2.couponCode = orderConfirmBean.getSetPasswordHint();
                OrderConfirmBean.AddressBean consignee = orderConfirmBean.getConsignee();
                // A consignee with addressId 0 counts as no address, so the address fields keep
                // their previous values.
                if (!(consignee == null || consignee.getAddressId() == 0)) {
                    activity2.isInit = !TextUtils.isEmpty(consignee.getStreetName());
                    activity2.provinceAddress = consignee.getProvinceName() + consignee.getCityName() + consignee.getDistricName() + consignee.getStreetName() + consignee.getAddress();
                    activity2.provinceId = consignee.getProvinceId();
                    activity2.cityId = consignee.getCityId();
                    activity2.districtId = consignee.getDistrictId();
                    activity2.provinceName = consignee.getProvinceName();
                    activity2.cityName = consignee.getCityName();
                    activity2.districtName = consignee.getDistricName();
                }
                if (activity2.businessId == 1) {
                    // A cached location for the consignee address skips the geocode request
                    String string = SharedPreferencesHelper.getInstance(activity2).getString(activity2.provinceAddress);
                    OrderPlansBean orderPlansBean = activity2.plansBean;
                    if (!(orderPlansBean == null || orderPlansBean.getList() == null)) {
                        // Old plans and the match count are cleared before the plans are requested
                        // again for this address.
                        activity2.plansBean.getList().clear();
                    }
                    activity2.extServiceCount = 0;
                    if (TextUtils.isEmpty(string)) {
                        try {
                            if (activity2.geoCoder != null) {
                                activity2.geoCoder.destroy();
                            }
                            activity2.geoCoder = GeoCoder.newInstance();
                            activity2.geoCoder.setOnGetGeoCodeResultListener(new OrderConfirmActivity$1(activity2, orderConfirmBean));
                            activity2.geoCoder.geocode(new GeoCodeOption().city("").address(activity2.provinceAddress));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // If the geocoder throws, the order is bound without the location
                            // lookup, using the plans just cleared.
                            activity2.refreshOrderView(orderConfirmBean, true, activity2.plansBean);
                        }
                    } else {
                        activity2.requestOrderPlans(string);
                    }
                } else {
                    activity2.refreshOrderView(orderConfirmBean, true, activity2.plansBean);
                }
                // Only apiType 12 shows the presale section and wires its rule and check views;
                // every other type hides it.
                if (activity2.apiType == 12) {
                    activity2.depositRuleLayout.setVisibility(0);
                    activity2.depositPolicyEntry.setOnClickListener(new OrderConfirmClickListener(activity2, 3));
                    activity2.depositRuleIcon.setOnClickListener(new OrderConfirmClickListener(activity2, 4));
                    return;
                }
                activity2.depositRuleLayout.setVisibility(8);
                return;
            case 3:
                OrderConfirmActivity activity3 = (OrderConfirmActivity) this.activity;
                OrderCreatBean orderCreatBean = (OrderCreatBean) obj;
                int i5 = OrderConfirmActivity.STATIC_FLAG;
                Objects.requireNonNull(activity3);
                OrderRefreshEventBean orderRefreshEventBean = new OrderRefreshEventBean();
                orderRefreshEventBean.setDisburseType(1);
                // This is posted before the result is checked, so listeners are told even when
                // creation failed.
                LiveEventBus.get("edit_disburse_type").post(orderRefreshEventBean);
                activity3.hideCommonLoading();
                // Set regardless of the result; a null bean or a failed creation only hides the
                // loading state.
                activity3.isPayEnabled = true;
                if (orderCreatBean != null && orderCreatBean.getOrderCreateSuccess() == 1) {
                    // A created order with prepaySuccess other than 1 has no payment step: the
                    // screen routes to a result page by apiType and then finishes.
                    if (orderCreatBean.getPrepaySuccess() != 1) {
                        int i6 = activity3.apiType;
                        if (i6 == 4) {
                            ARouter.getInstance().build("/view/collageDetail").withString("ono", orderCreatBean.getOno()).withInt("payStatus", 1).navigation();
                        } else if (i6 == 12) {
                            long j3 = 0;
                            // Any missing link in the shop, deposit presale or remaining chain
                            // sends 0 for both remaining-payment times.
                            if (activity3.confirmBean.getShopList() == null || activity3.confirmBean.getShopList().size() <= 0 || activity3.confirmBean.getShopList().get(0).getDepositPresale() == null || activity3.confirmBean.getShopList().get(0).getDepositPresale().getRemaining() == null) {
                                j2 = 0;
                            } else {
                                j3 = activity3.confirmBean.getShopList().get(0).getDepositPresale().getRemaining().getPayBeginTime();
                                j2 = activity3.confirmBean.getShopList().get(0).getDepositPresale().getRemaining().getPayEndTime();
                            }
                            ARouter.getInstance().build("/view/payFinish").withString("ono", orderCreatBean.getOno()).withBoolean("is_lottery", 8 == activity3.apiType).withInt("payStatus", 1).withInt("apiType", activity3.apiType).withLong("remainingPayStartTime", j3).withLong("remainingPayEndTime", j2).navigation();
                        } else {
                            ARouter.getInstance().build("/view/payFinish").withString("ono", orderCreatBean.getOno()).withBoolean("is_lottery", 8 == activity3.apiType).withInt("payStatus", 1).navigation();
                        }
                        activity3.finish();
                        return;
                    } else if (orderCreatBean.getPrepayInfo() == null || orderCreatBean.getPrepayInfo().getPayType() != 48) {
                        // When the WeChat info has WangYin equal to 1, a mini program is opened
                        // and the order number is kept in orderNo (onResume then opens the order); all other cases go through
                        // PayManager.
                        if (!(orderCreatBean.getPrepayInfo() == null || orderCreatBean.getPrepayInfo().getWechatPay() == null || orderCreatBean.getPrepayInfo().getWechatPay().getWangYin() != 1)) {
                            new WechatShareUtils(activity3).openMiniProgram("YOUR_MINI_PROGRAM_ID",
                                    "/packages/order/pages/appBridge/index?ono=" + orderCreatBean.getOno());
                            activity3.orderNo = orderCreatBean.getOno();
                        } else {
                            // isStoreLoaded is set before the payment starts, so onResume does not reload.
                            activity3.isStoreLoaded = true;
                            PayManager.payAndNavigate(activity3, orderCreatBean.getPrepayInfo(), orderCreatBean.getOno(), 8 == activity3.apiType, activity3.apiType == 4, activity3.apiType == 12, new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(activity3, orderCreatBean, 9));
                        }
                    } else {
                        WebActivityJumpProxy.jumpToWeb(activity3, orderCreatBean.getPrepayInfo().getAliPay());
                        activity3.finish();
                    }
                }
                return;
            case 4:
                OrderConfirmActivity activity4 = (OrderConfirmActivity) this.activity;
                int i7 = OrderConfirmActivity.STATIC_FLAG;
                OrderDeliveryTimeBean orderDeliveryTimeBean = (OrderDeliveryTimeBean) obj;
                activity4.hideCommonLoading();
                OrderDeliveryTimeBean.ListBean listBean2 = new OrderDeliveryTimeBean.ListBean();
                listBean2.setDate(0);
                listBean2.setStatus(1);
                ArrayList arrayList = new ArrayList();
                arrayList.add(listBean2);
                // Inserting the server dates at index 0 puts them ahead of the extra entry (date
                // 0, status 1), so that entry always comes last; server dates [d1, d2] become [d1,
                // d2, entry].
                arrayList.addAll(0, orderDeliveryTimeBean.getList());
                if (activity4.businessId == 2) {
                    // A negative deliveryTime leaves the selected flags as they arrived from
                    // the server.
                    if (activity4.deliveryTime >= 0) {
                        Iterator<OrderDeliveryTimeBean.ListBean> it = arrayList.iterator();
                        while (it.hasNext()) {
                            OrderDeliveryTimeBean.ListBean next = it.next();
                            // Dates are compared by their formatted form rather than raw value, so
                            // two times that format the same are treated as the same day. The
                            // extra date-0 entry is compared as well.
                            if (TimeUtil.formatDate(next.getDate() * 1000L, "yyyy-MM-dd").equals(TimeUtil.formatDate(activity4.deliveryTime * 1000L, "yyyy-MM-dd"))) {
                                next.setSelected(1);
                            } else {
                                next.setSelected(0);
                            }
                        }
                    }
                } else {
                    // Only businessId 2 gets a date list; every other business opens the dialog
                    // with a null list.
                    arrayList = null;
                }
                OrderTakeTimeDialog orderTakeTimeDialog = new OrderTakeTimeDialog();
                orderTakeTimeDialog.timeList = arrayList;
                // If the dialog already holds an adapter, it gets the list too, so it does not
                // keep showing an old one.
                OrderTakeTimeDialog.TakeTimeAdapter takeTimeAdapter = orderTakeTimeDialog.adapter;
                if (takeTimeAdapter != null) {
                    takeTimeAdapter.items = arrayList;
                    takeTimeAdapter.notifyDataSetChanged();
                }
                orderTakeTimeDialog.listener = new OrderConfirmActivityCallback(activity4, 19);
                orderTakeTimeDialog.show(activity4.getSupportFragmentManager(), "take_time_dialog");
                return;
            case 5:
                OrderConfirmActivity activity5 = (OrderConfirmActivity) this.activity;
                int i8 = OrderConfirmActivity.STATIC_FLAG;
                OrderPlansBean orderPlansBean2 = (OrderPlansBean) obj;
                activity5.hideCommonLoading();
                activity5.plansBean = orderPlansBean2;
                ArrayList<GoodsExtServiceBean> arrayList2 = new ArrayList<>();
                OrderConfirmBean orderConfirmBean2 = activity5.confirmBean;
                if (!(orderConfirmBean2 == null || orderConfirmBean2.getShopList() == null || activity5.confirmBean.getShopList().size() <= 0)) {
                    for (OrderConfirmBean.ShopListBean shopListBean : activity5.confirmBean.getShopList()) {
                        if (shopListBean.getGoodsExtService() != null) {
                            arrayList2.addAll(shopListBean.getGoodsExtService());
                        }
                    }
                }
                // Counts, per plan and extra service, whether the plan offers that service
                activity5.extServiceCount = 0;
                if (!(orderPlansBean2.getList() == null || orderPlansBean2.getList().size() <= 0)) {
                    for (int i9 = 0; i9 < orderPlansBean2.getList().size(); i9++) {
                        for (int i10 = 0; i10 < arrayList2.size(); i10++) {
                            if (!(orderPlansBean2.getList().get(i9).getOrderPlans() == null || orderPlansBean2.getList().get(i9).getOrderPlans().size() <= 0)) {
                                for (int i11 = 0; i11 < orderPlansBean2.getList().get(i9).getOrderPlans().size(); i11++) {
                                    // The break stops at the first matching plan entry, so each
                                    // plan and service pair adds at most one. Two plans and three
                                    // services, where plan A offers two of them and plan B one,
                                    // gives 3.
                                    if (orderPlansBean2.getList().get(i9).getOrderPlans().get(i11).getServiceCode().equals(arrayList2.get(i10).getServiceCode())) {
                                        activity5.extServiceCount++;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Binding happens after matchedServiceCount is recomputed from the new plans.
                activity5.refreshOrderView(activity5.confirmBean, false, orderPlansBean2);
                return;
            case 6:
                OrderConfirmActivity activity6 = (OrderConfirmActivity) this.activity;
                StoreListBean storeListBean = (StoreListBean) obj;
                int i12 = OrderConfirmActivity.STATIC_FLAG;
                Objects.requireNonNull(activity6);
                // An empty store list keeps the previous storeList and selectedStore and only
                // shows the prompt.
                if (storeListBean.getList() == null || storeListBean.getList().size() <= 0) {
                    activity6.storeAddressText.setVisibility(8);
                    activity6.storeText.setText("请选择提货门店");
                    return;
                }
                activity6.storeList = storeListBean.getList();
                // The first store returned is selected by default.
                activity6.selectedStore = storeListBean.getList().get(0);
                activity6.storeAddressText.setVisibility(0);
                activity6.storeText.setText(activity6.selectedStore.getName());
                // The store picker row shows only while the order is picked up at a store.
                if (activity6.isSelfDelivery) {
                    z = true;
                }
                if (z) {
                    activity6.storeLayout.setVisibility(0);
                    return;
                } else {
                    activity6.storeLayout.setVisibility(8);
                    return;
                }
            default:
                // Every caseIndex above 6 lands here; the bean's contents are ignored and the page
                // reloads.
                OrderConfirmActivity activity7 = (OrderConfirmActivity) this.activity;
                BaseBean baseBean = (BaseBean) obj;
                int i13 = OrderConfirmActivity.STATIC_FLAG;
                activity7.loadData();
        }
    }

    public OrderConfirmObserver(OrderConfirmActivity orderConfirmActivity, int i2) {
        this.caseIndex = i2;
        this.activity = orderConfirmActivity;
    }
}
