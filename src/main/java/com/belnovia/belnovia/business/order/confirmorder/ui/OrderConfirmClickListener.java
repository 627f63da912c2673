/*
 * Dispatches clicks on the order confirmation screen by action code: 0 opens address selection, 1
 * opens the store list, 2 validates the order and starts payment, 3 toggles the deposit rule
 * agreement, and any other code shows the presale rule sheet. The listener reads and writes
 * OrderConfirmActivity fields directly. The activity's state (delivery mode, chosen store,
 * address, gift cards, userInfo, confirmBean) must therefore be loaded before action 2 or the
 * default case runs. A successful payment path ends in one of three calls: showPasswordDialog,
 * showPayTipsDialog or submitOrder.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.ValidateUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.dialog.GoodsDetailBottomCommonDialogFragment;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;

import com.belnovia.belnovia.business.order.confirmorder.ui.FormatHelper;

public final class OrderConfirmClickListener implements View.OnClickListener {

    public final OrderConfirmActivity activity;
    public final int action;

    public OrderConfirmClickListener(OrderConfirmActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Request code 257 identifies this result. returnedFromAddress is set only after
                // navigation has started.
                ARouter.getInstance().build("/view/myAddress")
                        .withBoolean("from_order_confirm", true)
                        .navigation(activity, 257);
                activity.returnedFromAddress = true;
                break;
            case 1:
                // With no store chosen but a known province, a placeholder carrying only the
                // province, city and district is built, so the store list opens at that region.
                // Otherwise defaultStore keeps its previous value.
                if (activity.selectedStore == null && !TextUtils.isEmpty(activity.provinceName)) {
                    activity.defaultStore = new StoreListBean.ListBean();
                    activity.defaultStore.setProvince(activity.provinceId);
                    activity.defaultStore.setProvinceStr(activity.provinceName);
                    activity.defaultStore.setCity(activity.cityId);
                    activity.defaultStore.setCityStr(activity.cityName);
                    activity.defaultStore.setDistrict(activity.districtId);
                    activity.defaultStore.setDistrictStr(activity.districtName);
                }
                // The chosen store, the region placeholder and the goods list are passed as JSON
                // strings, and no request code is given. The store list reports its choice by
                // posting to the store_list_select LiveEventBus channel.
                ARouter.getInstance().build("/view/storeList")
                        .withString("store_select_info", JsonUtil.toJson(activity.selectedStore))
                        .withString("default_address_info", JsonUtil.toJson(activity.defaultStore))
                        .withString("order_goods_id", JsonUtil.toJson(activity.goodsList))
                        .navigation();
                break;
            case 2:
                // Goods kinds are checked in a fixed order: virtual goods, then coupon goods, then
                // self delivery, then delivery to an address. Only the first matching branch runs.
                if (activity.isVirtualGoods) {
                    if (TextUtils.isEmpty(activity.rechargeAccountInput.getText())) {
                        activity.showToast("请输入充值账号");
                    } else if (activity.confirmBean.getVirtualAccountType() == 1 && !ValidateUtil.isPhoneNumber(activity.rechargeAccountInput.getText())) {
                        activity.showToast("请输入正确的手机号");
                    } else if (activity.confirmBean.getVirtualAccountType() == 2 && !FormatHelper.matchesPattern("[0-9]*", activity.rechargeAccountInput.getText())) {
                        activity.showToast("请输入正确的QQ号");
                    } else {
                        String accountNum = activity.rechargeAccountInput.getText();
                        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                        // The confirm dialog repeats the entered account, because its text states
                        // that the account cannot be changed or refunded after payment;
                        // OrderConfirmActivity$8 handles the answer.
                        builder.title = FormatHelper.concat("请确认充值账号，支付后不支持修改账号或退款，\n充值账号：", accountNum);
                        builder.confirmMsg = "确认";
                        builder.cancelMsg = "放弃";
                        builder.setListener(new OrderConfirmActivity$8(activity));
                        builder.show(activity.getSupportFragmentManager());
                    }
                } else if (activity.isCouponGoods) {
                    // With gift cards chosen (cardGiftList non-empty), a user whose
                    // getIsSetPayPassword() is 1 gets the password dialog and any other user gets
                    // the pay tips dialog. Without cards, the order is submitted directly.
                    if (activity.cardGiftList != null && activity.cardGiftList.length > 0) {
                        if (activity.userInfo.getIsSetPayPassword() == 1) {
                            activity.showPasswordDialog();
                        } else {
                            activity.showPayTipsDialog();
                        }
                    } else {
                        activity.submitOrder();
                    }

                } else if (activity.isSelfDelivery && activity.selectedStore == null) {
                    activity.showToast("门店不能为空");
                } else if (activity.isSelfDelivery) {
                    if (activity.selectedStore == null) {
                        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                        builder.type = 0;
                        builder.title = "请选择要提货的门店";
                        builder.confirmMsg = "知道了";
                        builder.singleButton = true;
                        builder.setListener(new OrderConfirmActivity$10(activity));
                        builder.show(activity.getSupportFragmentManager());
                        return;
                    }
                    // Uses the same gift card rule as coupon goods, but only while isPayEnabled is
                    // true; otherwise the click does nothing.
                    if (activity.isPayEnabled) {
                        if (activity.cardGiftList != null && activity.cardGiftList.length > 0) {
                            if (activity.userInfo.getIsSetPayPassword() == 1) {
                                activity.showPasswordDialog();
                            } else {
                                activity.showPayTipsDialog();
                            }
                        } else {
                            activity.submitOrder();
                        }
                    }
                } else if (activity.addressId == 0) {
                    activity.showToast(activity.getString(R.string.confirm_order_no_address));
                } else {
                    // An isInit of false leads to the incomplete address dialog instead of
                    // payment.
                    if (!activity.isInit) {
                        activity.showIncompleteAddressDialog();
                    } else if (activity.isPayEnabled) {
                        if (activity.cardGiftList != null && activity.cardGiftList.length > 0) {
                            // For isRiceCardGoods, any positive getTotalRealPrice() blocks payment
                            // even when gift cards are chosen. Without gift cards, such goods
                            // cannot be submitted at all.
                            if (activity.isRiceCardGoods && activity.confirmBean.getTotalRealPrice() > 0) {
                                activity.showToast("名气e卡金额不足");
                            } else {
                                if (activity.userInfo.getIsSetPayPassword() == 1) {
                                    activity.showPasswordDialog();
                                } else {
                                    activity.showPayTipsDialog();
                                }
                            }
                        } else {
                            if (activity.isRiceCardGoods) {
                                activity.showToast("仅支持名气e卡支付");
                            } else {
                                activity.submitOrder();
                            }
                        }
                    }
                }
                break;
            case 3:
                // hasReadRule flips on each tap, and the icon follows it: the solid glyph in
                // color_ffa813 when true, the unselect glyph in color_999999 when false.
                activity.hasReadRule = !activity.hasReadRule;
                if (activity.hasReadRule) {
                    activity.depositRuleIcon.setText(activity.getString(R.string.icon_font_select_solid));
                    activity.depositRuleIcon.setTextColor(ContextCompat.getColor(activity, R.color.color_ffa813));
                } else {
                    activity.depositRuleIcon.setText(activity.getString(R.string.icon_font_unselect));
                    activity.depositRuleIcon.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                }
                break;
            default:
                // The sheet is created on the first tap and reused afterwards, with the rule text
                // taken from confirmBean at that moment.
                if (activity.bottomCommonDialog == null) {
                    // The rule text comes only from the first shop's deposit presale. With no
                    // shops or no presale data, an empty rule is shown.
                    String rule = "";
                    if (activity.confirmBean.getShopList() != null && activity.confirmBean.getShopList().size() > 0 && activity.confirmBean.getShopList().get(0).getDepositPresale() != null) {
                        rule = activity.confirmBean.getShopList().get(0).getDepositPresale().getRules();
                    }
                    activity.bottomCommonDialog = new GoodsDetailBottomCommonDialogFragment("预售规则", rule);
                }
                activity.bottomCommonDialog.show(activity.getSupportFragmentManager(), "deposit_rule_introduce_dialog");
        }
    }
}
