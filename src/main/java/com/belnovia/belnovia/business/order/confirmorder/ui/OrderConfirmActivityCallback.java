package com.belnovia.belnovia.business.order.confirmorder.ui;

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

/**
 * One object serves many dialog and view listener interfaces for the confirm-order screen. Only
 * onStringArraySelected and onRequestFailed read type; every other method ignores it.
 */
public final class OrderConfirmActivityCallback implements OrderInputPasswordDialog.OnInputSuccessListener,
        OrderSettingPasswordDialog.OnSettingSuccessListener, BaseViewModel.IServerFailureObserver,
        INoStockFailureObserver, OrderCashGiftDialog.OnClickConfirmListener, OrderConfirmOtherView.OnSelectCouponListener,
        OrderConfirmOtherView.OnSelectDeliveryTypeListener, OrderConfirmOtherView.OnInputRecommendUserListener,
        OrderConfirmOtherView.OnSelectTimeListener, OrderConfirmOtherView.SelectCardListener,
        OrderSettingPayTipsDialog.OnClickSettingListener, OrderConfirmAdapter.OnSelectDeliveryListener,
        OrderConfirmAdapter.OnDeliveryTimeListener, OrderConfirmAdapter.OnZiJiDeliveryTimeListener,
        OrderTakeTimeDialog.OnClickOkListener {

    public final int type;
    public final OrderConfirmActivity activity;

    public OrderConfirmActivityCallback(OrderConfirmActivity orderConfirmActivity, int type) {
        this.type = type;
        this.activity = orderConfirmActivity;
    }

    @Override
    public final void onCouponSelected(String password, int i) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.couponSeq = password;
        orderConfirmActivity.loadData();
    }

    @Override
    public final void onTimeSelected(long id) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.showCommonLoading();
        // The load result goes to a new callback of type 18, not to this instance, so this
        // instance's type plays no part in it.
        orderConfirmActivity.model.loadDeliveryTime(id, new OrderConfirmActivityCallback(orderConfirmActivity, 18));
    }

    @Override
    public final void onNoStockFailure(Throwable th, final int i, String str, OrderCreatBean orderCreatBean) {
        final OrderConfirmActivity orderConfirmActivity = this.activity;
        // The failure flag is set before any branch, so every error code marks the order as
        // failed, including codes that are only toasted.
        orderConfirmActivity.isPayEnabled = true;
        orderConfirmActivity.hideCommonLoading();
        // Each listed code gets a one-button dialog with its own listener on the activity. Any
        // other code only shows the server message as a toast.
        if (i == 60000035) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = str;
            builder.singleButton = true;
            builder.confirmMsg = "我知道了";
            builder.setListener(new OrderConfirmActivity$2(orderConfirmActivity));
            builder.show(orderConfirmActivity.getSupportFragmentManager());
        } else if (i == 60000045) {
            ConfirmDialogFragment.Builder builder2 = new ConfirmDialogFragment.Builder();
            // For this code the title is fixed text, not the server message str.
            builder2.title = "存在待支付的新人特价订单";
            builder2.type = 2;
            builder2.confirmMsg = "我知道了";
            builder2.content = "每个用户仅限享受一次新人优惠活动，为保障您的权益请先支付或取消原订单。";
            builder2.singleButton = true;
            builder2.setListener(new OrderConfirmActivity$3(orderConfirmActivity));
            builder2.show(orderConfirmActivity.getSupportFragmentManager());
        } else if (i == 50000302) {
            ConfirmDialogFragment.Builder builder3 = new ConfirmDialogFragment.Builder();
            builder3.title = str;
            builder3.singleButton = true;
            builder3.confirmMsg = "我知道了";
            builder3.setListener(new OrderConfirmActivity$4(orderConfirmActivity));
            builder3.show(orderConfirmActivity.getSupportFragmentManager());
        } else if (i == 50000402) {
            ConfirmDialogFragment.Builder builder4 = new ConfirmDialogFragment.Builder();
            builder4.title = str;
            builder4.singleButton = true;
            builder4.confirmMsg = "我知道了";
            builder4.setListener(new OrderConfirmActivity$5(orderConfirmActivity));
            builder4.show(orderConfirmActivity.getSupportFragmentManager());
        } else if (i == 50000005) {
            // The missing-goods list is shown only when the response reports at least one missing
            // item. A null bean or a count of 0 falls back to the plain dialog with str.
            if (orderCreatBean != null && orderCreatBean.getLackGoodsNum() > 0) {
                OrderNoStockGoodsListDialog orderNoStockGoodsListDialog = new OrderNoStockGoodsListDialog(orderConfirmActivity, orderConfirmActivity.apiType);
                orderNoStockGoodsListDialog.goodsList = orderCreatBean.getLackGoodsList();
                orderNoStockGoodsListDialog.listener = new OrderConfirmActivity$6(orderConfirmActivity);
                orderNoStockGoodsListDialog.show(orderConfirmActivity.getSupportFragmentManager(), "");
            } else {
                ConfirmDialogFragment.Builder builder5 = new ConfirmDialogFragment.Builder();
                builder5.title = str;
                builder5.singleButton = true;
                builder5.confirmMsg = "我知道了";
                builder5.setListener(new OrderConfirmActivity$7(orderConfirmActivity));
                builder5.show(orderConfirmActivity.getSupportFragmentManager());
            }
        } else {
            orderConfirmActivity.showToast(str);
        }
    }

    @Override
    public final void onConfirm(String[] strArr) {
        // Both branches do the same thing: store the selected ids and reload.
        switch (this.type) {
            case 5:
                OrderConfirmActivity orderConfirmActivity = this.activity;
                orderConfirmActivity.cardGiftList = strArr;
                orderConfirmActivity.loadData();
                return;
            default:
                OrderConfirmActivity orderConfirmActivity2 = this.activity;
                orderConfirmActivity2.cardGiftList = strArr;
                orderConfirmActivity2.loadData();
                return;
        }
    }

    @Override
    public final void onCardsSelected(List list) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        // The card selection is replaced as a whole, not merged with earlier picks.
        orderConfirmActivity.cardTicketList = list;
        orderConfirmActivity.loadData();
    }

    @Override
    public final void onSettingClick() {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        OrderSettingPasswordDialog orderSettingPasswordDialog = new OrderSettingPasswordDialog();
        // The setting dialog reports back through a new callback of type 1.
        orderSettingPasswordDialog.listener = new OrderConfirmActivityCallback(orderConfirmActivity, 1);
        orderSettingPasswordDialog.show(orderConfirmActivity.getSupportFragmentManager(), "setting_pwd");
    }

    @Override
    public final void onOkClick(long time) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        // takeTime is stored before the branch, so both paths keep it.
        orderConfirmActivity.deliveryTime = time;
        // When apiType is 7, the time is written into takeTimeView, which
        // onZiJiDeliveryTimeSelected must have set. Otherwise it goes to the other view, and only
        // if that view exists.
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
        OrderConfirmActivity orderConfirmActivity = this.activity;
        // Both service beans are kept on the activity even when no dialog is shown below.
        // goodsExtServiceBean must be non-null, since getServiceCode is called on it next.
        orderConfirmActivity.goodsExtService = goodsExtServiceBean;
        orderConfirmActivity.selectedExtService = shopGoodsExtServiceBean;
        String serviceCode = goodsExtServiceBean.getServiceCode();
        OrderPlansBean orderPlans = orderConfirmActivity.plansBean;
        // Without any order plans, no dialog is shown at all.
        if (orderPlans != null && orderPlans.getList() != null && orderConfirmActivity.plansBean.getList().size() > 0) {
            List<OrderPlanBean> list2 = new ArrayList<>();
            for (int i = 0; i < orderConfirmActivity.plansBean.getList().size(); i++) {
                // orgCode must be non-null because equals is called on it. If several plan entries
                // match the service code, the last one wins; list2 stays empty when none match.
                if (orgCode.equals(orderConfirmActivity.plansBean.getList().get(i).getOrgCode())
                        && orderConfirmActivity.plansBean.getList().get(i).getOrderPlans() != null
                        && orderConfirmActivity.plansBean.getList().get(i).getOrderPlans().size() > 0) {
                    for (OrderPlansBean.ListBean.OrderPlans next : orderConfirmActivity.plansBean.getList().get(i).getOrderPlans()) {
                        if (next.getServiceCode().equals(serviceCode)) {
                            list2 = next.getOrderPlans();
                        }
                    }
                }
            }
            OrderDeliveryTimeDialog orderDeliveryTimeDialog = new OrderDeliveryTimeDialog();
            // Any plans already in the dialog's list are cleared, so it holds only what is added
            // here.
            ArrayList<OrderPlanBean> planList = orderDeliveryTimeDialog.planList;
            if (planList != null) {
                if (planList.size() > 0) {
                    orderDeliveryTimeDialog.planList.clear();
                }
                // The sign of minPlanTime picks the list. Negative shows all plans of the service
                // plus an empty entry (time 0, id ""). Positive keeps plans at or after it. Zero
                // shows only the empty entry. Example: minPlanTime 1000 with plan times 900, 1000
                // and 1200 keeps 1000 and 1200.
                if (minPlanTime < 0) {
                    orderDeliveryTimeDialog.planList.addAll(list2);
                    OrderPlanBean orderPlanBean = new OrderPlanBean();
                    orderPlanBean.setPlanTime(0L);
                    orderPlanBean.setPlanId("");
                    orderDeliveryTimeDialog.planList.add(orderPlanBean);
                } else if (minPlanTime > 0) {
                    // only plans not earlier than the given time
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getPlanTime() >= minPlanTime) {
                            orderDeliveryTimeDialog.planList.add(list2.get(i));
                        }
                    }
                } else {
                    OrderPlanBean orderPlanBean2 = new OrderPlanBean();
                    orderPlanBean2.setPlanTime(0L);
                    orderPlanBean2.setPlanId("");
                    orderDeliveryTimeDialog.planList.add(orderPlanBean2);
                }
            }
            com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean goodsExtServiceBean2 = orderConfirmActivity.goodsExtService;
            // This holds here, because goodsExtService was assigned the argument above and that
            // argument was already dereferenced, so these fields are always filled.
            if (goodsExtServiceBean2 != null) {
                String goodsName = goodsExtServiceBean2.getGoodsName();
                String orgName = orderConfirmActivity.goodsExtService.getOrgName();
                orderDeliveryTimeDialog.deliveryTime = goodsName;
                orderDeliveryTimeDialog.serviceName = orgName;
                orderDeliveryTimeDialog.goodsImages = itemImages(serviceList);
                orderDeliveryTimeDialog.service = shopGoodsExtServiceBean;
                orderDeliveryTimeDialog.selectedPlanId = orderConfirmActivity.goodsExtService.getPlanId();
            }
            orderDeliveryTimeDialog.selectListener = new OrderConfirmActivity$12(orderConfirmActivity, shopGoodsExtServiceBean);
            orderDeliveryTimeDialog.show(orderConfirmActivity.getSupportFragmentManager(), "time_dialog");
        }
    }

    @Override
    public final void onSettingSuccess() {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        // A retry reopens the password dialog rather than resubmitting directly.
        orderConfirmActivity.showPasswordDialog();
    }

    @Override
    public final void onInputSuccess(String str) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        // The recommender is stored, then the order is submitted at once.
        orderConfirmActivity.cardGiftPassword = str;
        orderConfirmActivity.submitOrder();
    }

    @Override
    public final void onDeliveryTypeSelected() {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        orderConfirmActivity.loadData();
    }

    @Override
    public final void onRecommendUserInput(String text) {
        // The text is only stored; no reload follows.
        activity.recommendStaff = text;
    }

    @Override
    public final void onFailure2(Throwable th, int i, String str) {
        // How a failure is handled depends on which request this callback was created for.
        switch (this.type) {
            case 4:
                OrderConfirmActivity orderConfirmActivity = this.activity;
                orderConfirmActivity.hideCommonLoading();
                orderConfirmActivity.showToast(str);
                // After the toast, the view is redrawn from the last confirm bean and plans.
                orderConfirmActivity.refreshOrderView(orderConfirmActivity.confirmBean, true, orderConfirmActivity.plansBean);
                return;
            case 6:
                OrderConfirmActivity orderConfirmActivity2 = this.activity;
                // isSubmitting is cleared, then the screen closes with result code 256.
                orderConfirmActivity2.isPayEnabled = true;
                orderConfirmActivity2.hideCommonLoading();
                orderConfirmActivity2.showToast(str);
                orderConfirmActivity2.setResult(256);
                orderConfirmActivity2.finish();
                return;
            case 14:
                OrderConfirmActivity orderConfirmActivity3 = this.activity;
                orderConfirmActivity3.showToast(str);
                // The store details are hidden (8 is View.GONE) and the store label is reset to
                // its prompt. The loading indicator is not touched in this branch.
                orderConfirmActivity3.storeMsgLayout.setVisibility(8);
                orderConfirmActivity3.storeText.setText("请选择提货门店");
                return;
            default:
                OrderConfirmActivity orderConfirmActivity4 = this.activity;
                orderConfirmActivity4.hideCommonLoading();
                orderConfirmActivity4.showToast(str);
                return;
        }
    }

    @Override
    public final void onZiJiDeliveryTimeSelected(long ownerSiteId, AppCompatTextView appCompatTextView) {
        OrderConfirmActivity orderConfirmActivity = this.activity;
        // The row's text view is stored before loading, so the chosen time is written back to the
        // row that was clicked.
        orderConfirmActivity.takeTimeView = appCompatTextView;
        orderConfirmActivity.showCommonLoading();
        orderConfirmActivity.model.loadDeliveryTime(ownerSiteId, new OrderConfirmActivityCallback(orderConfirmActivity, 18));
    }

    /** The picture URLs of the shop's items, which the delivery time dialog shows in a row. */
    private static List<String> itemImages(List itemList) {
        List<String> images = new ArrayList<>();
        if (itemList != null) {
            for (Object item : itemList) {
                images.add(((com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean.ShopListBean.ItemListBean) item).getPicUrl());
            }
        }
        return images;
    }
}
