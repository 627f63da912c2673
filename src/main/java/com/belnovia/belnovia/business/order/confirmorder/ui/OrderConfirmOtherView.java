/*
 * Builds and drives the lower section of an order-confirmation screen, below the goods list, with
 * rows for coupons, cash-gift cards, invoice, recommender, delivery and cards. The constructor
 * inflates one of two layouts depending on businessId, binds only that layout's views, and then
 * calls the matching bind method. Later refresh methods re-read the shared orderConfirm bean and
 * the couponNoUseFlag and invoiceDisabled fields to redraw single rows. Row clicks are handed to
 * listener objects built with this view and an index, and cash-gift results come back through the
 * view model's LiveData.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.RiceCardListBean;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderCashGiftListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.DeliveryModeListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectCardTicketListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SkuInfoBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderConfirmOtherView {
    /**
     * Not read or written anywhere in this class.
     */
    public boolean submitting;

    public OrderConfirmViewModel viewModel;
    public final AppBaseActivity activity;
    public OrderConfirmBean orderConfirm;

    public long businessId;

    public int mode;

    /**
     * When true, the coupon rows are hidden, and refreshCouponView draws the coupon row as
     * unavailable.
     */
    public boolean readOnly;
    /**
     * The string "0" switches both coupon rows to the no-use text, ahead of any coupon count. Any
     * other value, including null, shows the current coupon list.
     */
    public String couponNoUseFlag;
    /**
     * When set, refreshInvoiceText falls back to the short text and getInvoice returns null,
     * whatever orderInvoice holds.
     */
    public boolean invoiceDisabled;

    //优惠券模块
    public RelativeLayout couponLayout;
    public AppCompatTextView couponNumText;
    public AppCompatTextView couponDescText;
    public IconFontTextView couponIcon;

    //现金礼品券模块
    public RelativeLayout cashGiftLayout;
    public AppCompatTextView cashGiftText;
    public AppCompatTextView cashGiftDescText;
    public IconFontTextView cashGiftIcon;

    //票据模块
    public RelativeLayout invoiceLayout;
    public AppCompatTextView invoiceDescText;
    /**
     * Copied from orderConfirm in bindGangHuaView. refreshInvoiceText reads it only for scene 3,
     * so it must be non-null by then.
     */
    public OrderInvoiceBean orderInvoice;

    public RelativeLayout recommendLayout;
    public AppCompatTextView recommendText;

    //定金支付尾款的提示
    public RelativeLayout depositTipsLayout;

    public View invoiceSplitLine;

    //自景独有的模块
    public RelativeLayout deliveryLayout;
    public RelativeLayout deliveryTimeLayout;
    public RelativeLayout zijingRecommendLayout;
    public RelativeLayout zijingCouponLayout;
    public RelativeLayout cardLayout;

    public AppCompatTextView deliveryDescText;
    public AppCompatTextView deliveryTimeDescText;
    public AppCompatTextView zijingRecommendText;
    public AppCompatTextView zijingCouponNumText;
    public AppCompatTextView zijingCouponDescText;
    public AppCompatTextView cardDescText;
    public IconFontTextView cardIcon;
    public AppCompatEditText recommendInput;

    /**
     * The listener fields are public and are not assigned here. Callers set them, and
     * showCashGiftDialog passes cashGiftConfirmListener through as it stands at that moment.
     */
    public OnSelectTimeListener timeListener;
    public OnSelectDeliveryTypeListener deliveryTypeListener;
    public OnSelectCouponListener couponListener;
    public OrderCashGiftDialog.OnClickConfirmListener cashGiftConfirmListener;
    public SelectCardListener cardListener;
    public OnInputRecommendUserListener recommendUserListener;

    //配送类型、方式
    public DeliveryModeListBean deliveryMode;

    public String remark;
    /**
     * Only one set of view fields is filled. With businessId 1 the coupon, cash-gift and invoice
     * views are bound, and the delivery, card and input views stay null. Any other id does the
     * reverse, so each refresh method must only be called for the layout it touches.
     */
    public OrderConfirmOtherView(LinearLayout containerLayout, AppBaseActivity activity, OrderConfirmBean orderConfirm,
                                 long businessId, int mode, boolean readOnly) {
        this.activity = activity;
        this.orderConfirm = orderConfirm;
        this.businessId = businessId;
        this.mode = mode;
        this.readOnly = readOnly;
        // The view model is scoped to the activity, so it is the same instance the activity and
        // its click handlers get from the provider.
        viewModel = new ViewModelProvider(activity).get(OrderConfirmViewModel.class);
        // Clears the container first, so building this view again replaces the section instead of
        // stacking a second copy.
        containerLayout.removeAllViews();
        if (this.businessId == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.app_confirm_order_other_gang_hua_view, null);
            couponLayout = view.findViewById(R.id.rl_app_confirm_order_coupon);
            couponNumText = view.findViewById(R.id.tv_app_order_coupon_num);
            couponDescText = view.findViewById(R.id.tv_app_order_coupon_dec);
            couponIcon = view.findViewById(R.id.tv_app_order_coupon_right_icon);

            cashGiftLayout = view.findViewById(R.id.rl_app_confirm_order_cash_gift);
            cashGiftText = view.findViewById(R.id.tv_app_order_cash_gift_text);
            cashGiftDescText = view.findViewById(R.id.tv_app_order_cash_gift_dec);
            cashGiftIcon = view.findViewById(R.id.tv_app_order_cash_gift_right_icon);

            invoiceLayout = view.findViewById(R.id.rl_app_confirm_order_invoice);
            invoiceDescText = view.findViewById(R.id.tv_app_order_invoice_dec);
            IconFontTextView invoiceIcon = view.findViewById(R.id.tv_app_order_invoice_right_icon);

            recommendLayout = view.findViewById(R.id.rl_app_confirm_order_recommend);
            recommendText = view.findViewById(R.id.tv_app_order_recommend);

            depositTipsLayout = view.findViewById(R.id.rl_deposit_left_amount_pay_tips);
            invoiceSplitLine = view.findViewById(R.id.v_card_invoice_split_line);

            containerLayout.addView(view);
            bindGangHuaView();
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.app_confirm_order_other_zi_jing_view, null);
            deliveryLayout = view.findViewById(R.id.rl_app_confirm_order_delivery);
            deliveryTimeLayout = view.findViewById(R.id.rl_app_confirm_order_delivery_time);
            zijingRecommendLayout = view.findViewById(R.id.rl_app_confirm_order_recommend);
            zijingCouponLayout = view.findViewById(R.id.rl_app_confirm_order_zijing_coupon);
            cardLayout = view.findViewById(R.id.rl_app_confirm_order_card);

            deliveryDescText = view.findViewById(R.id.tv_app_order_delivery_dec);
            deliveryTimeDescText = view.findViewById(R.id.tv_app_order_delivery_time_dec);
            zijingRecommendText = view.findViewById(R.id.tv_app_order_zijing_recommend);
            zijingCouponNumText = view.findViewById(R.id.tv_app_order_zijing_coupon_num);
            zijingCouponDescText = view.findViewById(R.id.tv_app_order_zijing_coupon_dec);
            cardDescText = view.findViewById(R.id.tv_app_order_card_dec);
            cardIcon = view.findViewById(R.id.tv_app_order_card_right_icon);
            recommendInput = view.findViewById(R.id.et_app_order_zijing_input_recommend);
            containerLayout.addView(view);
            bindZiJingView();
        }
    }

    /**
     * 判断礼品卡是否在米卡列表中
     */
    public static boolean isRiceCard(long giftCardBaseId) {
        // Reads a static cache held by HomeViewModel. If that list has not been loaded yet, or is
        // empty, every id gives false.
        RiceCardListBean riceCardList = HomeViewModel.lastRiceCardList;
        if (riceCardList != null && riceCardList.getRiceCards() != null
                && HomeViewModel.lastRiceCardList.getRiceCards().size() > 0) {
            // Linear scan by giftCardBaseId that returns on the first match. For example, with
            // cached ids 5 and 9, asking for 9 is true and asking for 7 is false.
            Iterator<RiceCardListBean.RiceCardInfoBean> iterator = HomeViewModel.lastRiceCardList.getRiceCards().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getGiftCardBaseId() == giftCardBaseId) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final void bindZiJingView() {
        deliveryTimeLayout.setOnClickListener(new OrderConfirmOtherClickListener(this,0));
        zijingRecommendLayout.setOnClickListener(new OrderConfirmOtherClickListener(this,1));
        // The SKU list is built once here and captured by the coupon click listener. Later changes
        // to the order's items are not seen by it unless this method runs again.
        List<SkuInfoBean> skuList = buildSkuList(orderConfirm);
        refreshZiJingCouponView();
        zijingCouponLayout.setOnClickListener(new OrderConfirmClickListener3(this,skuList,1));
        // Only the visibility changes here, so the click listener set just above stays attached
        // even when the row is hidden.
        zijingCouponLayout.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        cardLayout.setOnClickListener(new OrderConfirmOtherClickListener(this,2));
        recommendInput.setFilters(new InputFilter[]{new MsgInputFilter()});
        if (!TextUtils.isEmpty(orderConfirm.getRecommendStaff())){
            zijingRecommendText.setText(orderConfirm.getRecommendStaff());
        }
        deliveryMode = new DeliveryModeListBean();
        // Only the first shop's delivery modes are read. getDeliveryModeList is not null-checked,
        // so a first shop must carry a list.
        List<OrderConfirmBean.ShopListBean> shopList = orderConfirm.getShopList();
        String deliveryName = "请选择配送方式";
        if (shopList != null && shopList.size() > 0){
            deliveryMode.setShopSplitFlag(shopList.get(0).getShopSplitFlag());
            // The loop does not stop at a match. If entries 0 and 2 both have isSelect 1, entry
            // 2's name and id win.
            for (int k = 0; k < shopList.get(0).getDeliveryModeList().size(); k++){
                if (shopList.get(0).getDeliveryModeList().get(k).getIsSelect() == 1){
                    deliveryName = shopList.get(0).getDeliveryModeList().get(k).getDeliveryModeName();
                    deliveryMode.setDeliveryModeId(shopList.get(0).getDeliveryModeList().get(k).getDeliveryModeId());
                }
            }
            // The delivery row gets a click listener only when there is at least one shop.
            deliveryLayout.setOnClickListener(new OrderConfirmClickListener3(this,shopList,0));
        }
        // Grey text means nothing is selected yet, and dark text means a real mode name. The check
        // compares against the same placeholder literal that deliveryName starts with.
        if ("请选择配送方式".equals(deliveryName)){
            deliveryDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
        }else{
            deliveryDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        }
        deliveryDescText.setText(deliveryName);
        // 首张优惠券不可与紫荆卡同用时，紫荆卡不可选
        if (orderConfirm.getCouponList() == null || orderConfirm.getCouponList().size()<=0||
                orderConfirm.getCouponList().get(0).getCanCardTicket() != 0) {
            cardLayout.setClickable(true);
            cardIcon.setVisibility(View.VISIBLE);
            if (orderConfirm.getCardTicketList() != null && orderConfirm.getCardTicketList().size() > 0) {
                long discountAmount = 0;
                for (int k = 0; k < orderConfirm.getCardTicketList().size(); k++) {
                    // Adds each selected card's leftAmount in cents. For example, cards of 1000
                    // and 550 give 1550, which centsToYuanSimple turns into the yuan text after
                    // "[已选2张]¥".
                    discountAmount += orderConfirm.getCardTicketList().get(k).getLeftAmount();
                }
                cardDescText.setText(new StringBuilder("[已选")
                        .append(orderConfirm.getCardTicketList().size())
                        .append("张]¥")
                        .append(StringUtil.centsToYuanSimple(discountAmount))
                        .toString());
                cardDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_dc0000));
            } else {
                cardDescText.setText("请选择紫荆卡");
                cardDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            }

        }else{
            cardDescText.setText("不可使用");
            cardDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_dc0000));
            cardLayout.setClickable(false);
            // INVISIBLE rather than GONE keeps the icon's space, so the text stays in the same
            // place when the row is disabled.
            cardIcon.setVisibility(View.INVISIBLE);
        }
    }

    public final void refreshZiJingCouponView() {
        // The count badge is hidden first and only shown again in the non-empty coupon case, so a
        // redraw never leaves an old count showing.
        zijingCouponNumText.setVisibility(View.GONE);

        if ("0".equals(couponNoUseFlag)) {
            zijingCouponDescText.setText(activity.getString(R.string.confirm_order_coupon_no_use_dec));
            zijingCouponDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_333333));
        }else {
            if (orderConfirm.getCouponList()==null||orderConfirm.getCouponList().size()==0) {
                zijingCouponDescText.setText(activity.getString(R.string.confirm_order_coupon_select));
                zijingCouponDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_999999));
            }else {
                zijingCouponNumText.setVisibility(View.VISIBLE);
                // Shows the number of coupons in brackets. Three coupons give "[3]", and the
                // summary text next to it shows the total discount.
                zijingCouponNumText.setText(new StringBuilder("[")
                        .append(orderConfirm.getCouponList().size())
                        .append("]")
                        .toString());
                zijingCouponDescText.setText(couponSummary(orderConfirm.getCouponList(),orderConfirm.getCouponDiscount()));
                zijingCouponDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_dc0000));
            }
        }

    }
    public final void bindGangHuaView() {
        // In the deposit-remainder activity only the cash-gift row stays active. Coupons, invoice,
        // its split line and the deposit tips are hidden.
        if (activity != null && activity instanceof OrderDepositRemainConfirmActivity) {
            couponLayout.setVisibility(View.GONE);
            invoiceLayout.setVisibility(View.GONE);
            invoiceSplitLine.setVisibility(View.GONE);
            depositTipsLayout.setVisibility(View.GONE);

            cashGiftLayout.setOnClickListener(new OrderConfirmOtherClickListener(this,3));
            // The observer is registered before the request is sent. Because it is tied to the
            // activity's lifecycle, results are delivered only while the activity is started.
            viewModel.cashGiftListResult.observe(activity,new ConfirmOrderObserver(this,3));
            requestCashGiftList();
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            invoiceLayout.setVisibility(View.VISIBLE);
            invoiceSplitLine.setVisibility(View.VISIBLE);
            // For goods where isNumCardGoods is true, the coupon row is shown but disabled with
            // the "不可选" text. refreshCouponView returns early for this case, so that text stays.
            if (orderConfirm.isNumCardGoods()) {
                couponNumText.setVisibility(View.GONE);
                couponDescText.setText("不可选");
                couponDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_999999));
                couponIcon.setVisibility(View.INVISIBLE);
                couponLayout.setEnabled(false);
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                List<SkuInfoBean> skuList = buildSkuList(orderConfirm);
                refreshCouponView();
                couponLayout.setOnClickListener(new OrderConfirmClickListener3(this, skuList, 2));
                couponLayout.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            }

            orderInvoice = orderConfirm.getOrderInvoice();
            // Without invoice types the row is hidden. With types, it only becomes clickable when
            // the real total is above zero, so a zero-price order shows the row without a
            // listener.
            if (orderConfirm.getInvoiceTypeList() == null || orderConfirm.getInvoiceTypeList().size() == 0) {
                invoiceLayout.setVisibility(View.GONE);
            } else {
                invoiceLayout.setVisibility(View.VISIBLE);
                if (orderConfirm.getTotalRealPrice() > 0) {
                    invoiceLayout.setOnClickListener(new OrderConfirmOtherClickListener(this,4));
                }
            }
            // Scene 2 always takes the short-text branch of refreshInvoiceText, because only scene
            // 3 shows invoice details.
            refreshInvoiceText(2);
            recommendLayout.setOnClickListener(new OrderConfirmOtherClickListener(this,5));
            if (!TextUtils.isEmpty(orderConfirm.getRecommendStaff())){
                recommendText.setText(orderConfirm.getRecommendStaff());
            }

            // Mode 12 shows the deposit tips and turns the cash-gift row into a non-clickable
            // "无可用" row. It also hides the invoice row again, overriding the VISIBLE set a few
            // lines above.
            if (mode == 12) {
                depositTipsLayout.setVisibility(View.VISIBLE);
                cashGiftDescText.setText("无可用");
                cashGiftDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_999999));
                cashGiftIcon.setVisibility(View.INVISIBLE);

                invoiceLayout.setVisibility(View.GONE);
                invoiceSplitLine.setVisibility(View.GONE);
            } else {
                depositTipsLayout.setVisibility(View.GONE);
                // The row label depends on isNumCardGoods, which also selects the card type 3 or 1
                // sent by requestCashGiftList and the dialog.
                if (orderConfirm.isNumCardGoods()) {
                    cashGiftText.setText("礼品提货卡");
                }else {
                    cashGiftText.setText("名气e卡");
                }
                cashGiftLayout.setOnClickListener(new OrderConfirmOtherClickListener(this,6));
                viewModel.cashGiftListResult.observe(activity,new ConfirmOrderObserver(this,3));
                requestCashGiftList();
            }
        }
    }



    public final void requestCashGiftList() {
        OrderCashGiftListForm cashGiftListForm = new OrderCashGiftListForm();
        cashGiftListForm.setBusinessId(businessId);
        cashGiftListForm.setGoods(buildGoodsList());
        // Card type is 3 for goods where isNumCardGoods is true and 1 otherwise, matching the
        // value showCashGiftDialog passes to the dialog.
        cashGiftListForm.setCardType(orderConfirm.isNumCardGoods() ? 3 : 1);
        // The result is handled by the callback object with index 3. The view model also exposes
        // cashGiftListResult, which bindGangHuaView observes.
        viewModel.loadCashGiftList(cashGiftListForm,new OrderConfirmOtherCallbacks(this,3));
    }

    public final void showDeliveryTime(long time) {
        // A positive time is shown as a formatted date. Zero means the buyer chose not to pick a
        // time, and any negative value leaves the current text unchanged.
        if (time > 0) {
            deliveryTimeDescText.setText(TimeUtil.formatDateTime(time));
            deliveryTimeDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_333333));
        }else if (time == 0) {
            deliveryTimeDescText.setText("暂不选择，请商家与我联系");
            deliveryTimeDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_333333));
        }
    }

    public final void refreshCouponView() {
        if (orderConfirm.isNumCardGoods()) {
            return;
        }
        // In mode 12 or read-only, the row is drawn as unavailable and disabled, and the coupon
        // list is not looked at.
        if (mode == 12 || readOnly) {
            couponNumText.setVisibility(View.GONE);
            couponDescText.setText("无可用");
            couponDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            couponIcon.setVisibility(View.INVISIBLE);
            couponLayout.setEnabled(false);
            return;
        }

        couponNumText.setVisibility(View.GONE);
        // Same three-way choice as refreshZiJingCouponView, applied to the other layout's coupon
        // views.
        if ("0".equals(couponNoUseFlag)) {
            couponDescText.setText(activity.getString(R.string.confirm_order_coupon_no_use_dec));
            couponDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        } else {
            if (orderConfirm.getCouponList() == null || orderConfirm.getCouponList().size() == 0) {
                couponDescText.setText(activity.getString(R.string.confirm_order_coupon_select));
                couponDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_999999));
            } else {
                couponNumText.setVisibility(View.VISIBLE);
                couponNumText.setText(new StringBuilder("[").append(orderConfirm.getCouponList().size()).append("]").toString());
                couponDescText.setText(couponSummary(orderConfirm.getCouponList(),orderConfirm.getCouponDiscount()));
                couponDescText.setTextColor(ContextCompat.getColor(activity,R.color.color_dc0000));
            }
        }
    }

    /**
     * The amount comes from the passed discount, not from adding up the coupons. For example, two
     * coupons with a discount of 500 cents give "[已选2张]¥" plus the yuan text for 500.
     */
    public final String couponSummary(List<OrderConfirmBean.CouponListBean> coupons, long couponDiscount){
        return new StringBuilder("[已选")
                .append(coupons.size())
                .append("张]¥")
                .append(StringUtil.centsToYuanSimple(couponDiscount))
                .toString();
    }

    public final void refreshInvoiceText(int scene) {
        // The details are built only when invoices are enabled and scene is 3. Every other call
        // shows either the zero-amount notice or the "not used" string.
        if (invoiceDisabled || scene != 3) {
            if (orderConfirm.getTotalRealPrice() <= 0) {
                // 如果订单的实付金额为0，不支持开发票
                invoiceDescText.setText("实付金额为0元的订单不支持开发票");
            } else {
                invoiceDescText.setText(activity.getString(R.string.confirm_order_not_use));
            }
            return;
        }

        int invoiceType = orderInvoice.getInvoiceType();
        // Types 1, 99 and 3 each have their own label, and any other value falls back to the
        // "专用发票" label.
        String typeText = invoiceType == 1 ? "电子" : invoiceType == 99 ? "普通发票" : invoiceType == 3 ? "纸质" : "专用发票";
        String kindText = "";
        if(invoiceType == 1 || invoiceType == 3 || invoiceType == 99) {
            // For these types, kind 1 with an empty title shows "个人". For example, type 1, kind 1
            // and no title give "电子（商品明细-个人）". Other kinds use the title as given.
            if (orderInvoice.getInvoiceKind() == 1) {
                String title = TextUtils.isEmpty(orderInvoice.getInvoiceTitle()) ? "个人" : orderInvoice.getInvoiceTitle();
                kindText = "（商品明细-" + title + "）";
            } else {
                kindText = new StringBuilder("（商品明细-")
                        .append(orderInvoice.getInvoiceTitle())
                        .append("）")
                        .toString();
            }

        }else {
            kindText = new StringBuilder("（商品明细-")
                    .append(orderInvoice.getInvoiceTitle())
                    .append("）")
                    .toString();
        }
        invoiceDescText.setText(typeText + kindText);
    }

    /**
     * 展示提示弹窗
     */
    public final void showConfirmDialog(String message) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.type = 1;
        builder.title = message;
        // The dialog has one button and does not close on an outside tap. Both callbacks are
        // empty, so the button only dismisses it.
        builder.singleButton = true;
        builder.canceledOutside = false;
        builder.confirmMsg = activity.getString(R.string.invite_code_i_know);
        builder.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {

            }
        });
        builder.show(activity.getSupportFragmentManager());
    }

    public final void showCashGiftDialog() {

        // A new dialog is built on each call with a freshly built goods list and the order's
        // current gift-card list.
        OrderCashGiftDialog dialog = new OrderCashGiftDialog();
        dialog.businessId = businessId;
        dialog.goodsList = buildGoodsList();
        dialog.giftCardList = orderConfirm.getGiftCardList();
        dialog.cardType = orderConfirm.isNumCardGoods() ? 3 : 1;
        dialog.confirmListener = cashGiftConfirmListener;
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Produces one entry per item, holding its SPU id and its shop's id. It returns null when the
     * bean or its shop list is null, and an empty list when the shops have no items. Shops whose
     * item list is null are skipped.
     */
    public final List<OrderCashGiftListForm.GoodsListBean> buildGoodsList() {
        if (orderConfirm == null || orderConfirm.getShopList() == null) {
            return null;
        }
        List<OrderCashGiftListForm.GoodsListBean> goodsList = new ArrayList<>();
        for (int i = 0; i < orderConfirm.getShopList().size(); i++) {
            if (orderConfirm.getShopList().get(i).getItemList() == null){
                continue;
            }
            for (int j = 0; j < orderConfirm.getShopList().get(i).getItemList().size(); j++) {
                OrderCashGiftListForm.GoodsListBean goodsListBean = new OrderCashGiftListForm.GoodsListBean();
                goodsListBean.setGoodsSpu(orderConfirm.getShopList().get(i).getItemList().get(j).getSpuId());
                goodsListBean.setShopId(orderConfirm.getShopList().get(i).getShopId());
                goodsList.add(goodsListBean);
            }
        }
        return goodsList;
    }

    /**
     * Produces one SkuInfoBean per item across all shops, in shop order. Each item's price is its
     * real price with coupons left out, and the activity type is set only when the item has an
     * activity.
     */
    public final List<SkuInfoBean> buildSkuList(OrderConfirmBean orderConfirmBean) {
        List<OrderConfirmBean.ShopListBean> shopListBeans = orderConfirmBean.getShopList();
        // A null or empty shop list returns null rather than an empty list.
        if (shopListBeans == null || shopListBeans.isEmpty()) {
            return null;
        }
        List<SkuInfoBean> skuList = new ArrayList<>();
        for (int i = 0; i < shopListBeans.size(); i++) {
            if (shopListBeans.get(i).getItemList() == null){
                continue;
            }
            for (int j = 0; j < shopListBeans.get(i).getItemList().size(); j++) {
                SkuInfoBean skuInfoBean = new SkuInfoBean();
                if (shopListBeans.get(i).getItemList().get(j).getActivity() != null){
                    skuInfoBean.setActivityType(shopListBeans.get(i).getItemList().get(j).getActivity().getActivityType());
                }
                skuInfoBean.setShopGoodsId(shopListBeans.get(i).getItemList().get(j).getShopGoodsId());
                skuInfoBean.setShopId(shopListBeans.get(i).getShopId());
                skuInfoBean.setSpuId(shopListBeans.get(i).getItemList().get(j).getSpuId());
                skuInfoBean.setRealPrice(shopListBeans.get(i).getItemList().get(j).getRealPriceExceptCoupon());
                skuInfoBean.setCategoryPath(shopListBeans.get(i).getItemList().get(j).getCategoryPath());
                skuInfoBean.setCategoryId(shopListBeans.get(i).getItemList().get(j).getCategoryId());
                skuInfoBean.setOwnerSiteId(shopListBeans.get(i).getItemList().get(j).getOwnerSiteId());
                skuInfoBean.setCanUseCoupon(shopListBeans.get(i).getItemList().get(j).getCanUseCoupon());
                skuList.add(skuInfoBean);
            }
        }
        return skuList;
    }

    //获取票据信息
    public final OrderInvoiceBean getInvoice() {
        // The orderInvoice object is returned directly, not a copy, and is null when invoices are
        // disabled.
        return invoiceDisabled ? null : orderInvoice;
    }




    /**
     * It is an inner class so that it can reach the outer activity for the toast. Returning null
     * keeps the typed text as it is, and returning "" drops it.
     */
    public class MsgInputFilter implements InputFilter {

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Counts the whole source plus the current text, less the range being replaced. If the
            // total goes over 50, the toast is shown and the entire insertion is dropped, not cut
            // down. For example, with 48 characters present, pasting 3 inserts nothing.
            int destLen = TextUtils.isEmpty(dest) ? 0 : dest.length();
            if (source.length() + destLen - (dend - dstart) <= 50) {
                return null;
            }
            // 备注超出50个字时提示并拒绝输入
            CommonToast toast = new CommonToast(OrderConfirmOtherView.this.activity);
            toast.textView.setText("备注不得超出50个字哦!");
            toast.setMessage(null);
            toast.show();
            return "";
        }
    }

    /**
     * Passes on the chosen expected arrival time, whose values match what showDeliveryTime
     * accepts.
     */
    public interface OnSelectTimeListener {
        void onTimeSelected(long expectedArrivedTime);
    }

    public interface OnSelectDeliveryTypeListener {
        void onDeliveryTypeSelected();
    }

    /**
     * Reports the coupon no-use flag together with the business id, so the caller can update
     * couponNoUseFlag and redraw the matching coupon row.
     */
    public interface OnSelectCouponListener {
        void onCouponSelected(String couponNoUseFlag, int businessId);
    }

    public interface SelectCardListener{
        void onCardsSelected(List<SelectCardTicketListBean> list);
    }

    /**
     * Passes on the recommender text the user entered.
     */
    public interface OnInputRecommendUserListener {
        void onRecommendUserInput(String phone);
    }
}
