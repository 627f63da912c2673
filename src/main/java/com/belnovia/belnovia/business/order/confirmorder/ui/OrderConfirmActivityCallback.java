/*
 * Receives the results of the order-confirm screen's dialogs, views, adapter and model, and writes
 * each one into OrderConfirmActivity's fields. Most are followed by loadData to recompute the
 * order or by submitOrder to send it. The callback keeps nothing of its own beyond the activity
 * and a type number, so all lasting state lives on the activity. Where a step starts another
 * dialog or request, a new callback is created with its own type (1 for the password-setting
 * dialog, 18 for delivery-time loading), and that type decides which branch onFailure2 takes if a
 * server failure comes back on it.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.api.INoStockFailureObserver;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderPlansBean;
import com.belnovia.belnovia.business.order.confirmorder.model.ShopGoodsExtServiceBean;

import java.util.ArrayList;
import java.util.List;

public final class OrderConfirmActivityCallback implements OrderInputPasswordDialog.OnInputSuccessListener,
        OrderSettingPasswordDialog.OnSettingSuccessListener, BaseViewModel.IServerFailureObserver,
        INoStockFailureObserver, OrderCashGiftDialog.OnClickConfirmListener, OrderConfirmOtherView.OnSelectCouponListener,
        OrderConfirmOtherView.OnSelectDeliveryTypeListener, OrderConfirmOtherView.OnInputRecommendUserListener,
        OrderConfirmOtherView.OnSelectTimeListener, OrderConfirmOtherView.SelectCardListener,
        OrderSettingPayTipsDialog.OnClickSettingListener, OrderConfirmAdapter.OnSelectDeliveryListener,
        OrderConfirmAdapter.OnDeliveryTimeListener, OrderConfirmAdapter.OnZiJiDeliveryTimeListener,
        OrderTakeTimeDialog.OnClickOkListener {

    /**
     * Only onFailure2 behaves differently by type: 4, 6 and 14 have their own branches, and every
     * other value, 18 included, takes the default one.
     */
    public final int type;
    /**
     * Every method reads or writes this activity's fields, and all dialogs opened here use its
     * support fragment manager.
     */
    public final OrderConfirmActivity activity;

    public OrderConfirmActivityCallback(OrderConfirmActivity orderConfirmActivity, int type) {
        this.type = type;
        this.activity = orderConfirmActivity;
    }

    /**
     * The index argument is ignored; only couponSeq is stored before loadData runs.
     */
    @Override
    public final void onCouponSelected(String couponSeq, int index) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.couponSeq = couponSeq;
        orderConfirmActivity.loadData();
    }

    /**
     * Loading is shown before the request starts. The model's delivery-time call gets a fresh
     * type-18 callback, so if it reports failure through onFailure2, the default branch hides the
     * loading and shows the message.
     */
    @Override
    public final void onTimeSelected(long id) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.showCommonLoading();
        orderConfirmActivity.model.loadDeliveryTime(id, new OrderConfirmActivityCallback(orderConfirmActivity, 18));
    }

    @Override
    public final void onNoStockFailure(Throwable throwable, final int errorCode, String errorMessage, OrderCreatBean orderCreatBean) {
        final OrderConfirmActivity orderConfirmActivity = this.activity;
        // These two steps run before any branch, so every error code leaves isPayEnabled true and
        // the loading indicator hidden.
        orderConfirmActivity.isPayEnabled = true;
        orderConfirmActivity.hideCommonLoading();
        // 60000035, 50000302, 50000402 and the fallback of 50000005 each show a single-button
        // dialog titled with the server message, each with its own OrderConfirmActivity$n
        // listener. 60000045 is handled separately, and any other code gets only a toast.
        if (errorCode == 60000035) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = errorMessage;
            builder.singleButton = true;
            builder.confirmMsg = "我知道了";
            builder.setListener(new OrderConfirmActivity$2(orderConfirmActivity));
            builder.show(orderConfirmActivity.getSupportFragmentManager());
        } else if (errorCode == 60000045) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            // For this code the title is fixed text, not the server message.
            builder.title = "存在待支付的新人特价订单";
            builder.type = 2;
            builder.confirmMsg = "我知道了";
            builder.content = "每个用户仅限享受一次新人优惠活动，为保障您的权益请先支付或取消原订单。";
            builder.singleButton = true;
            builder.setListener(new OrderConfirmActivity$3(orderConfirmActivity));
            builder.show(orderConfirmActivity.getSupportFragmentManager());
        } else if (errorCode == 50000302) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = errorMessage;
            builder.singleButton = true;
            builder.confirmMsg = "我知道了";
            builder.setListener(new OrderConfirmActivity$4(orderConfirmActivity));
            builder.show(orderConfirmActivity.getSupportFragmentManager());
        } else if (errorCode == 50000402) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = errorMessage;
            builder.singleButton = true;
            builder.confirmMsg = "我知道了";
            builder.setListener(new OrderConfirmActivity$5(orderConfirmActivity));
            builder.show(orderConfirmActivity.getSupportFragmentManager());
        } else if (errorCode == 50000005) {
            // The missing-goods list is shown only when the response reports at least one missing
            // item. A null bean or a count of 0 falls back to the plain dialog with errorMessage.
            if (orderCreatBean != null && orderCreatBean.getLackGoodsNum() > 0) {
                // The dialog receives apiType at construction, and the lacking goods list and
                // listener as fields, all set before show.
                OrderNoStockGoodsListDialog orderNoStockGoodsListDialog = new OrderNoStockGoodsListDialog(orderConfirmActivity, orderConfirmActivity.apiType);
                orderNoStockGoodsListDialog.goodsList = orderCreatBean.getLackGoodsList();
                orderNoStockGoodsListDialog.listener = new OrderConfirmActivity$6(orderConfirmActivity);
                orderNoStockGoodsListDialog.show(orderConfirmActivity.getSupportFragmentManager(), "");
            } else {
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = errorMessage;
                builder.singleButton = true;
                builder.confirmMsg = "我知道了";
                builder.setListener(new OrderConfirmActivity$7(orderConfirmActivity));
                builder.show(orderConfirmActivity.getSupportFragmentManager());
            }
        } else {
            orderConfirmActivity.showToast(errorMessage);
        }
    }

    /**
     * Type 5 and every other type do the same thing: the gift card code array replaces
     * cardGiftList and the order is reloaded.
     */
    @Override
    public final void onConfirm(String[] codeArray) {
        switch (this.type) {
            case 5:
                activity.cardGiftList = codeArray;
                activity.loadData();
                return;
            default:
                activity.cardGiftList = codeArray;
                activity.loadData();
                return;
        }
    }

    /**
     * The list from the card dialog is assigned to cardTicketList by reference, then the order is
     * reloaded.
     */
    @Override
    public final void onCardsSelected(List list) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.cardTicketList = list;
        orderConfirmActivity.loadData();
    }

    /**
     * The type-1 callback given to the setting dialog receives onSettingSuccess, which opens the
     * password input dialog through showPasswordDialog, so setting a password leads straight to
     * entering it.
     */
    @Override
    public final void onSettingClick() {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        OrderSettingPasswordDialog orderSettingPasswordDialog = new OrderSettingPasswordDialog();
        orderSettingPasswordDialog.listener = new OrderConfirmActivityCallback(orderConfirmActivity, 1);
        orderSettingPasswordDialog.show(orderConfirmActivity.getSupportFragmentManager(), "setting_pwd");
    }

    @Override
    public final void onOkClick(long time) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.deliveryTime = time;
        // With apiType 7 the time is formatted into takeTimeView, the text view that
        // onZiJiDeliveryTimeSelected stored, and coloured color_333333. Otherwise it goes to
        // otherView, and nothing is shown when otherView is null; the time itself is stored above
        // for every apiType.
        if (orderConfirmActivity.apiType == 7) {
            orderConfirmActivity.takeTimeView.setText(TimeUtil.formatDateTime(time));
            orderConfirmActivity.takeTimeView.setTextColor(ContextCompat.getColor(orderConfirmActivity, R.color.color_333333));
            return;
        }
        OrderConfirmOtherView orderConfirmOtherView = orderConfirmActivity.otherView;
        if (orderConfirmOtherView != null) {
            orderConfirmOtherView.showDeliveryTime(time);
        }
    }

    @Override
    public final void onDeliveryTimeSelected(com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean goodsExtServiceBean,
            String orgCode, List serviceList, ShopGoodsExtServiceBean shopGoodsExtServiceBean, long minPlanTime) {
        // The chosen service and its shop-level bean are kept on the activity, and the dialog's
        // labels and selected plan are later read back from the activity's goodsExtService.
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.goodsExtService = goodsExtServiceBean;
        orderConfirmActivity.selectedExtService = shopGoodsExtServiceBean;
        String serviceCode = goodsExtServiceBean.getServiceCode();
        OrderPlansBean orderPlans = orderConfirmActivity.plansBean;
        // Nothing happens, not even a dialog, unless plansBean holds at least one shop entry. An
        // entry is used only when its orgCode equals orgCode and it has plans.
        if (orderPlans != null && orderPlans.getList() != null && orderConfirmActivity.plansBean.getList().size() > 0) {
            List<OrderPlanBean> servicePlans = new ArrayList<>();
            for (int i = 0; i < orderConfirmActivity.plansBean.getList().size(); i++) {
                // orgCode must be non-null because equals is called on it. If several plan entries
                // match the service code, the last one wins; servicePlans stays empty when none match.
                if (orgCode.equals(orderConfirmActivity.plansBean.getList().get(i).getOrgCode())
                        && orderConfirmActivity.plansBean.getList().get(i).getOrderPlans() != null
                        && orderConfirmActivity.plansBean.getList().get(i).getOrderPlans().size() > 0) {
                    for (OrderPlansBean.ListBean.OrderPlans next : orderConfirmActivity.plansBean.getList().get(i).getOrderPlans()) {
                        if (next.getServiceCode().equals(serviceCode)) {
                            servicePlans = next.getOrderPlans();
                        }
                    }
                }
            }
            // A new dialog is built on every call, and any entries already in its planList are
            // cleared. A null planList leaves the dialog with no plans at all, yet it is still
            // shown.
            OrderDeliveryTimeDialog orderDeliveryTimeDialog = new OrderDeliveryTimeDialog();
            ArrayList<OrderPlanBean> planList = orderDeliveryTimeDialog.planList;
            if (planList != null) {
                if (planList.size() > 0) {
                    orderDeliveryTimeDialog.planList.clear();
                }
                // minPlanTime chooses the offered plans. A negative value gives every matching
                // plan plus one extra entry with time 0 and empty id. A positive value keeps only
                // later plans, e.g. 1000 keeps plans at 1000 and 1500 but drops 900. Zero gives
                // only the time-0 entry.
                if (minPlanTime < 0) {
                    orderDeliveryTimeDialog.planList.addAll(servicePlans);
                    OrderPlanBean orderPlanBean = new OrderPlanBean();
                    orderPlanBean.setPlanTime(0L);
                    orderPlanBean.setPlanId("");
                    orderDeliveryTimeDialog.planList.add(orderPlanBean);
                } else if (minPlanTime > 0) {
                    // only plans not earlier than the given time
                    for (int i = 0; i < servicePlans.size(); i++) {
                        if (servicePlans.get(i).getPlanTime() >= minPlanTime) {
                            orderDeliveryTimeDialog.planList.add(servicePlans.get(i));
                        }
                    }
                } else {
                    OrderPlanBean orderPlanBean = new OrderPlanBean();
                    orderPlanBean.setPlanTime(0L);
                    orderPlanBean.setPlanId("");
                    orderDeliveryTimeDialog.planList.add(orderPlanBean);
                }
            }
            // The dialog's deliveryTime field gets the goods name and serviceName gets the org
            // name; selectedPlanId is the plan id already on the service.
            com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean goodsExtService = orderConfirmActivity.goodsExtService;
            if (goodsExtService != null) {
                String goodsName = goodsExtService.getGoodsName();
                String orgName = orderConfirmActivity.goodsExtService.getOrgName();
                orderDeliveryTimeDialog.deliveryTime = goodsName;
                orderDeliveryTimeDialog.serviceName = orgName;
                orderDeliveryTimeDialog.goodsImages = itemImages(serviceList);
                orderDeliveryTimeDialog.service = shopGoodsExtServiceBean;
                orderDeliveryTimeDialog.selectedPlanId = orderConfirmActivity.goodsExtService.getPlanId();
            }
            // The select listener is given the same shop-level service bean that was stored on the
            // activity above.
            orderDeliveryTimeDialog.selectListener = new OrderConfirmActivity$12(orderConfirmActivity, shopGoodsExtServiceBean);
            orderDeliveryTimeDialog.show(orderConfirmActivity.getSupportFragmentManager(), "time_dialog");
        }
    }

    @Override
    public final void onSettingSuccess() {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.showPasswordDialog();
    }

    @Override
    public final void onInputSuccess(String pwd) {
        // The password is stored on the activity before submitOrder is called, and the order is
        // submitted right away without a reload.
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.cardGiftPassword = pwd;
        orderConfirmActivity.submitOrder();
    }

    @Override
    public final void onDeliveryTypeSelected() {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.loadData();
    }

    /**
     * Unlike the other selection methods, the recommender text is only stored; no reload follows.
     */
    @Override
    public final void onRecommendUserInput(String text) {
        activity.recommendStaff = text;
    }

    @Override
    public final void onFailure2(Throwable t, int errorCode, String msg) {
        // In the 4 branch loading is hidden, the message shown and the order view refreshed from
        // the activity's current confirmBean and plansBean. The 6 branch also re-enables pay, sets
        // result code 256 and finishes the activity. Every type not listed hides loading and shows
        // the message.
        switch (this.type) {
            case 4:
                activity.hideCommonLoading();
                activity.showToast(msg);
                activity.refreshOrderView(activity.confirmBean, true, activity.plansBean);
                return;
            case 6:
                activity.isPayEnabled = true;
                activity.hideCommonLoading();
                activity.showToast(msg);
                activity.setResult(256);
                activity.finish();
                return;
            case 14:
                activity.showToast(msg);
                // The store details are hidden and the store label is reset to its prompt. The
                // loading indicator is not touched in this branch.
                activity.storeMsgLayout.setVisibility(View.GONE);
                activity.storeText.setText("请选择提货门店");
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
        }
    }

    @Override
    public final void onZiJiDeliveryTimeSelected(long ownerSiteId, AppCompatTextView appCompatTextView) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        // The clicked row's text view is kept as takeTimeView so that onOkClick can later write
        // the chosen time into it when apiType is 7; the request itself matches onTimeSelected.
        orderConfirmActivity.takeTimeView = appCompatTextView;
        orderConfirmActivity.showCommonLoading();
        orderConfirmActivity.model.loadDeliveryTime(ownerSiteId, new OrderConfirmActivityCallback(orderConfirmActivity, 18));
    }

    /** The picture URLs of the shop's items, which the delivery time dialog shows in a row. */
    private static List<String> itemImages(List itemList) {
        List<String> images = new ArrayList<>();
        // Every element is cast to ItemListBean, so the list must hold only those; a null list
        // gives an empty result, and element order is kept.
        if (itemList != null) {
            for (Object item : itemList) {
                images.add(((com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean.ShopListBean.ItemListBean) item).getPicUrl());
            }
        }
        return images;
    }
}
