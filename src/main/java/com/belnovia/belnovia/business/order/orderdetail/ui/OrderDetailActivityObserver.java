/*
 * Observes LiveData values and sends each one, by the fixed type code chosen at construction, to
 * one handler that updates the OrderDetailActivity. An order detail redraws the whole screen,
 * invoice data sets the invoice header, and a pay list opens a payment-type dialog. Spell info
 * opens a dialog and may fetch share data, share data builds a share sheet, an order-creation
 * result starts payment, and any other code reloads the detail. The observer keeps no state of its
 * own and writes into the activity's public fields and adapters, which later branches and click
 * listeners read back. Case 4 branches on isGroupBuy, which case 0 writes in this class, so its
 * result depends on which detail was observed before it.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageGoodsInfoShareHelper;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.orderdetail.model.PayListBean;
import com.belnovia.belnovia.business.order.orderdetail.model.ShopListItemBean;
import com.belnovia.belnovia.business.order.orderlist.model.SpellInfoBean;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderPayTypeDialog;
import com.belnovia.belnovia.business.order.orderlist.ui.SpellOrderDialogHelper;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.pay.PayManager;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one observed stream, and the type passed at construction picks the branch
 * in onChanged. Attach each instance to a LiveData whose values match that branch's cast, or
 * onChanged throws ClassCastException on the first value.
 */
public final class OrderDetailActivityObserver implements Observer {
    /**
     * Branch selector read on every change: 0 order detail, 1 invoice, 2 pay list, 3 spell info, 4
     * share data, 5 order creation. Any other value reloads the detail.
     */
    public final int type;
    /**
     * Screen whose binding, adapters, helpers and public fields every branch reads and writes. All
     * view updates here run on the thread that delivers the LiveData value.
     */
    public final OrderDetailActivity activity;

    public OrderDetailActivityObserver(OrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Dispatches on type and casts the value without checking it first. Every branch ends with
     * return, so no branch falls through into the next.
     */
    @Override
    public final void onChanged(Object object) {
        switch (type) {
            case 0:
                OrderDetailActivity.ProductListAdapter productListAdapter;
                // The same bean is stored as both pendingOrderDetail and orderDetail. Later lines
                // in this branch and the evaluate listener read activity.orderDetail, so they all
                // see this emission.
                OrderDetailBean bean = (OrderDetailBean) object;
                //取消缓冲动画
                activity.hideCommonLoading();
                activity.pendingOrderDetail = bean;
                activity.orderDetail = bean;
                // isGroupBuy and isPreSale are updated only when the marketing type is non-null.
                // Otherwise they keep whatever value they already held, from an earlier emission
                // or the activity's default.
                if (bean.getMarketingType() != null) {
                    activity.isGroupBuy = bean.getMarketingType().contains("pintuan001");
                    activity.isPreSale = bean.getMarketingType().contains("dingjin001");
                }
                if (!TextUtils.isEmpty(activity.orderDetail.getNewYearDesc())) {
                    activity.binding.addressLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.addressLayout.setVisibility(View.GONE);
                }
                // The activity draws the delivery info from the bean before the rest of the layout
                // is filled in below.
                activity.updateDeliveryInfo(bean);
                // The order-number label prefers oslSeq and falls back to ono when oslSeq is null
                // or empty.
                if (!TextUtils.isEmpty(bean.getOslSeq())) {
                    activity.binding.invoiceTypeText.setText(bean.getOslSeq());
                } else {
                    activity.binding.invoiceTypeText.setText(bean.getOno());
                }
                // Order time arrives in seconds. Multiplying by the long literal 1000L gives
                // milliseconds in long arithmetic, so 1700000000 becomes 1700000000000.
                activity.binding.sellerLabelText
                        .setText(TimeUtil.millisToDate(bean.getOrderTime() * 1000L, "yyyy.MM.dd   HH:mm:ss"));

                // The listener captures this bean with code 0. A later emission attaches a fresh
                // listener, so clicks always act on the newest detail.
                activity.binding.couponText.setOnClickListener(
                        new OrderDetailAfterSaleClickListener(activity, bean, 0));

                //修改订单明细列表
                List<OrderDetailBean.ShopListBean> shops = bean.getShopList();
                // Flat row list for the product adapter. Each shop gets a header row (item type
                // 0), then one row per item, then that item's suit sub-items flagged as children,
                // then one summary row (item type 2). Example: a shop with two items, the first
                // having two sub-items, yields header, item, sub, sub, item, summary, which is six
                // rows.
                ArrayList<ShopListItemBean> shopListDetailItemList = new ArrayList<>();
                if (null != shops) {
                    for (OrderDetailBean.ShopListBean shop : shops) {
                        ShopListItemBean shopItem = new ShopListItemBean();
                        shopItem.setItemType(0);
                        shopItem.setShopName(shop.getShopName());
                        shopItem.setShopId(shop.getShopId());
                        List<OrderDetailBean.ShopListBean.ItemListBean> items = shop.getItemList();
                        // The exchange flag depends on the first item only. It is 1 when that item
                        // used a credit amount above zero, and 0 otherwise, including for shops
                        // with a null or empty item list.
                        if (items != null && items.size() != 0 && items.get(0).getUseCreditAmount() > 0) {
                            shopItem.setIsExchange(1);
                        } else {
                            shopItem.setIsExchange(0);
                        }
                        shopItem.setCustomerServiceTelephone(shop.getCustomerServiceTelephone());
                        items = shop.getItemList();
                        shopItem.setImgGid(shop.getImGid());
                        shopItem.setImgName(shop.getImGname());
                        // The header's picture and price also come from the first item. With no
                        // items they stay at the new bean's defaults.
                        if (items != null && items.size() > 0) {
                            shopItem.setPicUrl(items.get(0).getPicUrl());
                            shopItem.setPrice(items.get(0).getPrice());
                        }
                        // The header row is added even for a shop with no items, so such a shop
                        // shows a header with no goods or summary below it.
                        shopListDetailItemList.add(shopItem);

                        // Collects each top-level item's picture URL for the summary row. Sub-item
                        // pictures are not included.
                        ArrayList<String> goodsImages = new ArrayList<>();
                        if (null != items && !items.isEmpty()) {
                            for (OrderDetailBean.ShopListBean.ItemListBean item : items) {
                                goodsImages.add(item.getPicUrl());
                                // The activity converts each item together with the whole order
                                // bean, so order-level fields can reach every row.
                                shopListDetailItemList.add(activity.convertToShopListItem(item, bean));
                                if (item.getSubItemList() != null && item.getSubItemList().size() > 0) {
                                    for (int i = 0; i < item.getSubItemList().size(); i++) {
                                        ShopListItemBean itemBean = activity.convertToShopListItem(item.getSubItemList().get(i), bean);
                                        // Flags the row as a suit child so the adapter can tell it
                                        // apart from top-level items. It is set after conversion,
                                        // so it overrides whatever the converter put there.
                                        itemBean.setIsSuitChildGoods(1);
                                        shopListDetailItemList.add(itemBean);
                                    }
                                }
                            }
                            // A summary row is added only when the shop's item list is non-empty.
                            // It carries warranty, service and oiSeq data from the first item
                            // alone.
                            ShopListItemBean summaryBean = new ShopListItemBean();
                            summaryBean.setItemType(2);
                            OrderDetailBean.ShopListBean.ItemListBean firstItem = items.get(0);
                            // Real price and credit amount are copied only when the first item
                            // used credit. Otherwise the summary keeps the bean's defaults for
                            // both.
                            if (firstItem.getUseCreditAmount() > 0) {
                                summaryBean.setRealPrice(firstItem.getRealPrice());
                                summaryBean.setUseCreditAmount(firstItem.getUseCreditAmount());
                            }
                            summaryBean.setMemMsg(shop.getMemMsg());
                            summaryBean.setDeliveryMode(bean.getDeliveryMode());
                            summaryBean.setGoodsExtServiceList(shop.getGoodsExtService());
                            summaryBean.setWarrantPeriodDate(firstItem.getWarrantPeriodDate());
                            summaryBean.setServiceDetailUrl(firstItem.getServiceDetailUrl());
                            summaryBean.setOiSeq(firstItem.getOiSeq());
                            summaryBean.setIsAsstorder(bean.getIsAsstorder());
                            summaryBean.setGoodsImages(goodsImages);
                            shopListDetailItemList.add(summaryBean);
                        }
                    }
                }

                // Replaces the adapter's whole list and refreshes every row. The previous list is
                // simply dropped.
                productListAdapter = activity.productListAdapter;
                productListAdapter.items = shopListDetailItemList;
                productListAdapter.notifyDataSetChanged();

                // The number passed to the adapter prefers the activity's oslSeq over its orderNo.
                // This mirrors the header label's choice but reads the activity's fields rather
                // than the bean's.
                String no = TextUtils.isEmpty(activity.oslSeq) ? activity.orderNo : activity.oslSeq;
                // The presale footer shows only for business id 2 whose marketing type is not
                // exactly choujiang001. The footer, the bean and the number are all set after
                // notifyDataSetChanged, so rows rebound later pick them up.
                boolean showPresaleFooter = !"choujiang001".equals(activity.orderDetail.getMarketingType()) && bean.getBusinessId() == 2;
                activity.productListAdapter.showPresaleFooter = showPresaleFooter;
                activity.productListAdapter.orderDetail = bean;
                activity.productListAdapter.orderNoText = no;
                // The payment, contact and action block shows only for business id 2 orders that
                // used no credit and whose marketing type lacks choujiang001. Example: business id
                // 2, credit 0, type pintuan001 shows the block, while the same order with credit
                // 100 hides it.
                if (!(bean.getUseCreditAmount() > 0 || (!TextUtils.isEmpty(bean.getMarketingType())
                        && bean.getMarketingType().contains("choujiang001"))) &&
                        bean.getBusinessId() == 2) {
                    activity.binding.paymentLayout.setVisibility(View.VISIBLE);
                    activity.binding.topSpacer.setVisibility(View.VISIBLE);
                    activity.binding.topDivider.setVisibility(View.VISIBLE);
                    // When the delivery mode is empty, the fee label keeps whatever text it had
                    // before.
                    if (!TextUtils.isEmpty(bean.getDeliveryMode())) {
                        activity.binding.feeLabelText.setText(bean.getDeliveryMode());
                    }
                    activity.binding.contactLayout.setVisibility(View.VISIBLE);
                    activity.binding.orderTimeText.setText(bean.getApplyDeliveryTime());
                    activity.binding.actionLayout.setVisibility(View.VISIBLE);
                    activity.binding.trackingNumberText.setText(bean.getMemMsg());
                } else {
                    activity.binding.topSpacer.setVisibility(View.GONE);
                    activity.binding.paymentLayout.setVisibility(View.GONE);
                    activity.binding.contactLayout.setVisibility(View.GONE);
                    activity.binding.actionLayout.setVisibility(View.GONE);
                    activity.binding.topDivider.setVisibility(View.GONE);
                }

                // The pay-detail list from the bean is handed to its adapter as is and redrawn in
                // full.
                activity.payDetailAdapter.items = bean.getPayDetail();
                activity.payDetailAdapter.notifyDataSetChanged();

                // When credit was used, the total line shows the credit amount as well as the
                // total pay.
                if (bean.getUseCreditAmount() > 0) {
                    activity.binding.pointsAmountText.setText(
                            activity.getString(R.string.order_detail_total_score_pay_text, bean.getUseCreditAmount(), bean.getTotalPay()));
                } else {
                    activity.binding.pointsAmountText.setText(
                            activity.getString(R.string.order_detail_total_pay_text, bean.getTotalPay()));
                }

                // Presale orders hide both the total title and the amount, which cancels the text
                // set just above.
                if (activity.isPreSale) {
                    activity.binding.invoiceTitleText.setVisibility(View.GONE);
                    activity.binding.pointsAmountText.setVisibility(View.GONE);
                }

                // The deposit-time row and the pay-time row each appear only when their time is a
                // positive number of seconds. Both show the pay type name, and a presale order can
                // show both.
                if (bean.getDownPaymentTime() > 0) {
                    activity.binding.productLayout.setVisibility(View.VISIBLE);
                    activity.binding.goodsCountText.setVisibility(View.VISIBLE);
                    activity.binding.orderNumberText.setVisibility(View.VISIBLE);
                    activity.binding.pointsText.setText(bean.getPayTypeName());
                    activity.binding.orderNumberText
                            .setText(TimeUtil.millisToDate(bean.getDownPaymentTime() * 1000L, "yyyy.MM.dd   HH:mm:ss"));
                }

                if (bean.getPayTime() > 0) {
                    activity.binding.productLayout.setVisibility(View.VISIBLE);
                    activity.binding.copyTrackingText.setVisibility(View.VISIBLE);
                    activity.binding.buyerLabelText.setVisibility(View.VISIBLE);
                    activity.binding.pointsText.setText(bean.getPayTypeName());
                    activity.binding.buyerLabelText
                            .setText(TimeUtil.millisToDate(bean.getPayTime() * 1000L, "yyyy.MM.dd   HH:mm:ss"));

                    // For presale orders the pay-time row is relabelled as the final-payment time.
                    if (activity.isPreSale) {
                        activity.binding.copyTrackingText.setText("尾款支付时间：");
                    }
                }

                // Choosing the total title: settlement method 2 uses actual-pay only at status 50,
                // and it also hides productLayout that the time checks above may have shown. For
                // other methods, a pay time of 0 means should-pay and any other value means
                // actual-pay.
                if (bean.getSettlementMethod() == 2) {
                    if (bean.getApiStatusCode() == 50) {
                        activity.binding.invoiceTitleText.setText(activity.getString(R.string.order_detail_total_actual_pay));
                    } else {
                        activity.binding.invoiceTitleText.setText(activity.getString(R.string.order_detail_total_should_pay));
                    }
                    activity.binding.productLayout.setVisibility(View.GONE);
                } else if (bean.getPayTime() == 0) {
                    activity.binding.invoiceTitleText.setText(activity.getString(R.string.order_detail_total_should_pay));
                } else {
                    activity.binding.invoiceTitleText.setText(activity.getString(R.string.order_detail_total_actual_pay));
                }

                // The repair-amount block and the spell-refund block below both write
                // couponLayout's rows. When both conditions hold, the spell block runs later and
                // its texts win.
                if (bean.getTotalRepairAmount() > 0) {
                    activity.binding.couponLayout.setVisibility(View.VISIBLE);
                    activity.binding.copyOrderText.setText(activity.getString(R.string.order_detail_pre_sale_return_price_diff));
                    activity.binding.logisticsTimeText.setText(activity.getString(R.string.order_detail_total_pay_text,
                            StringUtil.centsToYuan(bean.getTotalRepairAmount())));
                    // Status 30 gets one hint text and every other status gets the other. The
                    // amount line is the same either way.
                    if (bean.getApiStatusCode() == 30) {
                        activity.binding.actualPriceHintText.setText(activity.getString(R.string.order_detail_pre_sale_return_price_tips));
                    } else {
                        activity.binding.actualPriceHintText.setText(activity.getString(R.string.order_detail_pre_sale_have_return_price_tips));
                    }
                }

                // Applies only to orders that are not group buys, with spell status 3 and a total
                // amount above zero. The hint text also shows the spell compensation value.
                if (!activity.isGroupBuy && bean.getSpellOrderStatus() == 3 && bean.getTotalAmount() > 0) {
                    activity.binding.couponLayout.setVisibility(View.VISIBLE);
                    activity.binding.copyOrderText.setText(activity.getString(R.string.order_detail_pre_sale_return_amount_text));
                    activity.binding.logisticsTimeText.setText(activity.getString(R.string.order_detail_total_pay_text,
                            StringUtil.centsToYuan(bean.getTotalAmount())));
                    activity.binding.actualPriceHintText.setText(activity.getString(R.string.order_detail_pre_sale_return_all_amount_tips, bean.getSpellCompensation()));
                }

                // Deposit presale breakdown. The unit rows are written as ¥, the converted amount,
                // x and the quantity, and the paid rows as ¥ and the converted pay amount.
                // Example: a deposit amount of 5000 with qty 2 prints ¥, then centsToYuan(5000),
                // then x2. Nothing in this block runs when depositPresale is null.
                if (activity.isPreSale) {
                    OrderDetailBean.DepositPresaleBean deposit = bean.getDepositPresale();
                    if (deposit != null) {
                        OrderDetailBean.DepositPresaleBean.DepositBean depositBean = deposit.getDeposit();
                        OrderDetailBean.DepositPresaleBean.RemainingBean remainingBean = deposit.getRemaining();
                        activity.binding.infoLayout.setVisibility(View.VISIBLE);
                        activity.binding.deliveryNoteText.setText(new StringBuilder("¥").append(StringUtil.centsToYuan(depositBean.getAmount())).append("x").append(deposit.getQty()).toString());
                        activity.binding.moreText.setText(new StringBuilder("¥").append(StringUtil.centsToYuan(depositBean.getPayAmount())).toString());
                        activity.binding.statusText.setText(new StringBuilder("¥").append(StringUtil.centsToYuan(remainingBean.getAmount())).append("x").append(deposit.getQty()).toString());
                        activity.binding.tvCopyMarketActive.setText(new StringBuilder("¥").append(StringUtil.centsToYuan(remainingBean.getPayAmount())).toString());
                        // Default texts for the two stages and their payment labels. The switch
                        // below replaces some of them according to the spell status.
                        String step1 = "已完成";
                        String step2 = "已关闭";
                        String step1Pay = "定金需付款";
                        String step2Pay = "尾款需付款";
                        switch (bean.getSpellOrderStatus()) {
                            // Status 11: stage 2 is either not started or waiting for payment,
                            // decided by comparing the remaining-payment start with the server's
                            // current time, both turned from seconds into milliseconds. Example:
                            // begin 1000 and current 900 give 1000000 > 900000, so the not-started
                            // text with the start time is shown; otherwise the end time is shown.
                            case 11:
                                step1Pay = "定金实付款";
                                long beginTime = remainingBean.getPayBeginTime() * 1000L;
                                long endTime = remainingBean.getPayEndTime() * 1000L;
                                if (beginTime > bean.getCurrentTime() * 1000L) {
                                    step2 = new StringBuilder("未开始（")
                                            .append(TimeUtil.formatDate("MM月dd日 HH:mm:ss", beginTime))
                                            .append("开始支付尾款）").toString();
                                } else {
                                    step2 = new StringBuilder("待付款（")
                                            .append(TimeUtil.formatDate("MM月dd日 HH:mm:ss", endTime))
                                            .append("截止支付尾款）").toString();
                                }
                                // Highlights the stage-2 label, its background and its hint in the
                                // common accent colour.
                                activity.binding.remarkText.setTextColor(ContextCompat.getColor(activity, R.color.common_color_ff5215));
                                activity.binding.bottomSpacer.setBackground(activity.getResources().getDrawable(R.drawable.app_order_detail_rectangle_finish_yellow_bg));
                                activity.binding.statusHintText.setBackgroundColor(ContextCompat.getColor(activity, R.color.common_color_ff5215));
                                break;
                            case 12:
                                step2Pay = "尾款实付款";
                                step2 = "已完成";
                                step1Pay = "定金实付款";
                                break;
                            case 13:
                                step1 = "已关闭";
                                break;
                            case 14:
                                step1Pay = "定金实付款";
                                break;
                            // Any other spell status: status code 110 closes stage 1. Otherwise
                            // stage 1 waits for payment, stage 2 is not started, and both stages
                            // get the highlight colours.
                            default:
                                if (bean.getApiStatusCode() == 110) {
                                    step1 = "已关闭";
                                } else {
                                    step1 = "待付款";
                                    step2 = "未开始";
                                    activity.binding.addressNoteText.setTextColor(ContextCompat.getColor(activity, R.color.common_color_ff5215));
                                    activity.binding.bottomDivider.setBackground(activity.getResources().getDrawable(R.drawable.app_order_detail_rectangle_finish_yellow_bg));
                                    activity.binding.noteText.setBackgroundColor(ContextCompat.getColor(activity, R.color.common_color_ff5215));
                                    activity.binding.remarkText.setTextColor(ContextCompat.getColor(activity, R.color.common_color_ff5215));
                                    activity.binding.bottomSpacer.setBackground(activity.getResources().getDrawable(R.drawable.app_order_detail_rectangle_finish_yellow_bg));
                                    activity.binding.statusHintText.setBackgroundColor(ContextCompat.getColor(activity, R.color.common_color_ff5215));
                                }
                                break;
                        }
                        // The stage labels and payment labels are written every time, whether or
                        // not the switch changed their defaults.
                        activity.binding.addressNoteText.setText(new StringBuilder("阶段1：").append(step1).toString());
                        activity.binding.actualPriceText.setText(step1Pay);
                        activity.binding.remarkText.setText(new StringBuilder("阶段2：").append(step2).toString());
                        activity.binding.receiverPhoneText.setText(step2Pay);
                    }
                } else {
                    activity.binding.infoLayout.setVisibility(View.GONE);
                }

                // choujiang001 orders hide the whole bottom action bar. This also skips the
                // invoice button check inside the else branch.
                if (!TextUtils.isEmpty(bean.getMarketingType()) && bean.getMarketingType().contains("choujiang001")) {
                    activity.binding.serviceLayout.setVisibility(View.GONE);
                } else {
                    // Bottom action bar by status code. Each case decides which buttons show and
                    // attaches listeners with the numeric action codes those listeners interpret.
                    switch (bean.getApiStatusCode()) {
                        case 10:
                            activity.binding.serviceLayout.setVisibility(View.VISIBLE);
                            activity.binding.contactServiceButton.setVisibility(View.VISIBLE);
                            activity.binding.payButton.setVisibility(View.VISIBLE);
                            activity.binding.confirmButton.setVisibility(View.GONE);
                            activity.binding.contactServiceButton.setText(activity.getString(R.string.order_detail_user_action_cancel));
                            activity.binding.payButton.setText(activity.getString(R.string.order_detail_user_action_goto_pay));

                            // Presale at spell status 11 hides cancel and allows payment only
                            // strictly inside the remaining-payment window, compared in seconds.
                            // At or outside the window edges the bar and the pay button are
                            // hidden. Other presale spell statuses relabel the pay button for the
                            // deposit.
                            int spellOrderStatus = bean.getSpellOrderStatus();
                            int skipRemainingConfirm = bean.getSkipRemainingConfirm();
                            if (activity.isPreSale) {
                                if (spellOrderStatus == 11) {
                                    activity.binding.contactServiceButton.setVisibility(View.GONE);
                                    if (bean.getDepositPresale().getRemaining().getPayBeginTime() < bean.getCurrentTime()
                                            && bean.getDepositPresale().getRemaining().getPayEndTime() > bean.getCurrentTime()) {
                                        activity.binding.payButton.setText("付尾款");
                                    } else {
                                        activity.binding.serviceLayout.setVisibility(View.GONE);
                                        activity.binding.payButton.setVisibility(View.GONE);
                                    }
                                } else {
                                    activity.binding.payButton.setText("付定金");
                                }
                            }
                            // Cancel uses action code 4. The pay listener captures the spell
                            // status and skip-confirm flag as they are now, not at click time.
                            activity.binding.contactServiceButton.setOnClickListener(new OrderDetailActionClickListener(activity, 4));
                            activity.binding.payButton.setOnClickListener(
                                    new OrderDetailPayClickListener(activity, spellOrderStatus, skipRemainingConfirm));
                            // Settlement method 2 hides the whole bar after the buttons were set,
                            // so none of them can be seen.
                            if (bean.getSettlementMethod() == 2) {
                                activity.binding.serviceLayout.setVisibility(View.GONE);
                            }
                            break;
                        // Status 11 shows the confirm button, wired to after-sale code 1, and an
                        // evaluate button.
                        case 11:
                            activity.binding.serviceLayout.setVisibility(View.VISIBLE);
                            activity.binding.confirmButton.setVisibility(View.VISIBLE);
                            activity.binding.confirmButton.setOnClickListener(
                                    new OrderDetailAfterSaleClickListener(activity, bean, 1));
                            activity.binding.evaluateButton.setVisibility(View.VISIBLE);
                            activity.binding.evaluateButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The evaluate listener reads activity.orderDetail at click
                                    // time, so it uses the latest emission. The parameter string
                                    // stays empty when there is no detail or ono; otherwise it is
                                    // from_ono= followed by the ono, as in from_ono=A1.
                                    String parameters = "";
                                    if (null != activity.orderDetail && !TextUtils.isEmpty(activity.orderDetail.getOno())) {
                                        parameters = "from_ono=" + activity.orderDetail.getOno();
                                    }

                                    ARouter.getInstance().build("/view/feedbackWall")
                                            .withString("feedback_params", parameters)
                                            .navigation(activity);
                                }
                            });
                            break;
                        // Statuses 50 and 30 share this path. The bar starts hidden and comes back
                        // for returnable orders (only the restyled after-sale button, code 2), or
                        // for status 30 with spell status 1.
                        case 50:
                        case 30:
                            activity.binding.serviceLayout.setVisibility(View.GONE);
                            if (bean.getReturnStatus() == 1) {
                                activity.binding.serviceLayout.setVisibility(View.VISIBLE);
                                activity.binding.contactServiceButton.setVisibility(View.GONE);
                                activity.binding.payButton.setVisibility(View.GONE);
                                activity.binding.confirmButton.setVisibility(View.VISIBLE);
                                activity.binding.confirmButton.setText(activity.getString(R.string.order_detail_user_action_apply_after_sale));
                                activity.binding.confirmButton.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                                activity.binding.confirmButton.setColorNormal(ContextCompat.getColor(activity, R.color.color_ffffff));
                                activity.binding.confirmButton.setOnClickListener(
                                        new OrderDetailAfterSaleClickListener(activity, bean, 2));
                            }
                            if (bean.getSpellOrderStatus() == 1 && bean.getApiStatusCode() == 30) {
                                activity.binding.serviceLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        // Status 40 reads returnStatus and settlement from activity.orderDetail,
                        // which is this same bean. Returnable orders get after-sale (code 5) and
                        // confirm-receipt (code 6); the rest get a single confirm-receipt button
                        // (code 7).
                        case 40:
                            if (activity.orderDetail.getReturnStatus() == 1) {
                                activity.binding.serviceLayout.setVisibility(View.VISIBLE);
                                activity.binding.contactServiceButton.setVisibility(View.VISIBLE);
                                activity.binding.payButton.setVisibility(View.VISIBLE);
                                activity.binding.confirmButton.setVisibility(View.GONE);
                                activity.binding.contactServiceButton.setText(activity.getString(R.string.order_detail_user_action_apply_after_sale));
                                activity.binding.payButton.setText(activity.getString(R.string.order_detail_user_action_confirm_receipt));
                                activity.binding.contactServiceButton.setOnClickListener(new OrderDetailActionClickListener(activity, 5));
                                activity.binding.payButton.setOnClickListener(new OrderDetailActionClickListener(activity, 6));
                                if (activity.orderDetail.getSettlementMethod() == 2) {
                                    activity.binding.payButton.setVisibility(View.GONE);
                                }
                            } else {
                                activity.binding.serviceLayout.setVisibility(View.VISIBLE);
                                activity.binding.contactServiceButton.setVisibility(View.GONE);
                                activity.binding.payButton.setVisibility(View.GONE);
                                activity.binding.confirmButton.setVisibility(View.VISIBLE);
                                activity.binding.confirmButton.setColorNormal(ContextCompat.getColor(activity, R.color.color_ffa813));
                                activity.binding.confirmButton.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                                activity.binding.confirmButton.setText(activity.getString(R.string.order_detail_user_action_confirm_receipt));
                                activity.binding.confirmButton.setOnClickListener(new OrderDetailActionClickListener(activity, 7));
                                if (activity.orderDetail.getSettlementMethod() == 2) {
                                    activity.binding.serviceLayout.setVisibility(View.GONE);
                                }
                            }
                            break;
                        // Status 110 hides the bar. For group buys with spell status 1 it shows
                        // the collage entry instead.
                        case 110:
                            activity.binding.serviceLayout.setVisibility(View.GONE);
                            if (activity.isGroupBuy) { // 拼团订单
                                if (bean.getSpellOrderStatus() == 1) {
                                    activity.showCollageEntry();
                                }
                            }
                            break;
                        // Any other status checks the activity's own orderStatusCode rather than
                        // the bean's. Only 80 and 60 hide the bar and may show the collage entry.
                        default:
                            int statusCode = activity.orderStatusCode;
                            if (statusCode == 80 || statusCode == 60) {
                                activity.binding.serviceLayout.setVisibility(View.GONE);
                                if (activity.isGroupBuy) { // 拼团订单
                                    if (bean.getSpellOrderStatus() == 1) {
                                        activity.showCollageEntry();
                                    }
                                }
                            }
                            break;
                    }
                    // This check runs after the status switch, so an open-invoice order shows the
                    // bar again even where a case had hidden it. The button uses action code 3.
                    if (bean.getIsOpenInvoice() == 1) {
                        activity.binding.serviceLayout.setVisibility(View.VISIBLE);
                        activity.binding.primaryButton.setVisibility(View.VISIBLE);
                        activity.binding.primaryButton.setText("补开发票");
                        activity.binding.primaryButton.setOnClickListener(new OrderDetailActionClickListener(activity, 3));
                    } else {
                        activity.binding.primaryButton.setVisibility(View.GONE);
                    }
                }

                // Status rendering is handed to the activity last, after every view above has been
                // set.
                activity.updateOrderStatus(bean);

                return;
            case 1:
                // Stores the invoice bean on the activity so other code can read it.
                OrderInvoiceBean invoiceBean = (OrderInvoiceBean) object;
                // 设置发票数据
                activity.orderInvoice = invoiceBean;
                // 设置发票头
                if (invoiceBean.getList() != null && invoiceBean.getList().size() > 0) {
                    // The header depends only on the first invoice's type. Types 1, 2, 3 and 99
                    // each show shopLayout with their own label, while unknown types or an empty
                    // or null list hide it. receiverPhoneText is also written by the presale block
                    // in case 0, so whichever value arrives last decides its text.
                    int invoiceType = invoiceBean.getList().get(0).getInvoiceType();
                    switch (invoiceType) {
                        case 1:
                            activity.binding.shopLayout.setVisibility(View.VISIBLE);
                            activity.binding.receiverPhoneText.setText("增值税电子普通发票");
                            break;
                        case 3:
                            activity.binding.shopLayout.setVisibility(View.VISIBLE);
                            activity.binding.receiverPhoneText.setText("增值税纸质普通发票");
                            break;
                        case 2:
                            activity.binding.shopLayout.setVisibility(View.VISIBLE);
                            activity.binding.receiverPhoneText.setText("增值税专用发票");
                            break;
                        case 99:
                            activity.binding.shopLayout.setVisibility(View.VISIBLE);
                            activity.binding.receiverPhoneText.setText("增值税普通发票");
                            break;
                        default:
                            activity.binding.shopLayout.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    activity.binding.shopLayout.setVisibility(View.GONE);
                }
                return;
            case 2:
                PayListBean payListBean = (PayListBean) object;
                //取消缓冲动画
                activity.hideCommonLoading();
                // A new payment-type dialog is created and shown for each pay list. The chosen
                // type comes back through OrderDetailCallback code 5.
                OrderPayTypeDialog orderPayTypeDialog = new OrderPayTypeDialog();
                orderPayTypeDialog.payList = payListBean;
                orderPayTypeDialog.okListener = new OrderDetailCallback(activity, 5);
                orderPayTypeDialog.show(activity.getSupportFragmentManager(), "pay_type");
                return;
            case 3:
                SpellInfoBean spellInfoBean = (SpellInfoBean) object;
                //取消缓冲动画
                activity.hideCommonLoading();
                // The spell dialog helper is created once and then reused. Case 4 stores share
                // data on this same helper for orders that are not group buys.
                if (activity.spellOrderDialogHelper == null) {
                    activity.spellOrderDialogHelper = new SpellOrderDialogHelper(activity);
                }
                activity.spellOrderDialogHelper.showSpellInfoDialog(spellInfoBean);
                // Spell status 1 starts a share fetch for the goods, keyed by its shop goods id as
                // in shop_goods_id=88. The result comes back through OrderDetailCallback code 0.
                if (spellInfoBean.getSpellStatus() == 1) {
                    String params = new StringBuilder("shop_goods_id=")
                            .append(spellInfoBean.getGoodsInfo().getShopGoodsId()).toString();
                    activity.shareViewModel.fetchShare(
                            "goods_quaneyushou001",
                            "",
                            params,
                            new OrderDetailCallback(activity, 0));
                }
                return;
            case 4:
                // Group buys keep the share data on the activity and, when it is non-null, build a
                // share sheet. Other orders only hand it to the spell dialog helper.
                CommonShareBean shareBean = (CommonShareBean) object;
                if (activity.isGroupBuy) { // 拼团订单
                    activity.shareInfo = shareBean;
                    if (shareBean != null) {
                        ShareLibBean shareLibBean = new ShareLibBean();
                        CollageGoodsInfoShareHelper shareHelper = new CollageGoodsInfoShareHelper(activity, activity.collageInfo);
                        shareLibBean.title = "就差一个你了，快来帮帮我吧！";
                        // Only the first collage item's picture is used. The image loads
                        // asynchronously, and once it arrives the mini-program share is registered
                        // with it as the thumbnail; when the URL is empty no registration happens.
                        if (!TextUtils.isEmpty(activity.collageInfo.getItemList().get(0).getPicUrl())) {
                            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                            builder.url = activity.collageInfo.getItemList().get(0).getPicUrl();
                            // The image loads asynchronously; the mini-program share is registered
                            // with the thumbnail once it arrives. When the first item's picture URL
                            // is empty, no registration happens at all.
                            new ImageLoaderOptions(builder).loadBitmap(new LoadImageBitmap() {
                                @Override
                                public void onBitmapLoaded2(Bitmap bitmap) { // 原图下载成功
                                    shareLibBean.thumbnail = bitmap;
                                    if (null != shareHelper) {
                                        shareHelper.registerWeixinSmallProgram(shareLibBean);
                                    }
                                }
                            });
                        }
                        // miniProgramPath is set from the share URL in both modes, including the
                        // web-page mode.
                        shareLibBean.miniProgramPath = activity.shareInfo.getShareUrl();
                        ShareViewIcons shareViewIcons = new ShareViewIcons(activity);
                        ArrayList<Integer> idList = new ArrayList<>();
                        // Builds the share sheet icons from the two fixed ids given here.
                        idList.add(257);
                        idList.add(264);
                        shareViewIcons.buildIcons(idList);
                        ShareBuilder shareBuilder = new ShareBuilder();
                        // Share mode 0 shares as a mini program. Any other mode shares a web page
                        // whose URL is h5Url + "/#/" + shareUrl, for example h5Url/#/goods?id=1
                        // for a share URL of goods?id=1.
                        if (activity.shareInfo.getShareMode() == 0) {
                            shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        } else {
                            shareBuilder.mediaType = SnsMediaType.TYPE_WEBPAGE;
                            shareLibBean.url = ApiManager.h5Url + "/#/" + activity.shareInfo.getShareUrl();
                        }
                        shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                        shareBuilder.icons = shareViewIcons;
                        shareBuilder.shareBean = shareLibBean;
                        // The share result goes to OrderDetailCallback code 6 and icon clicks go
                        // to code 7. build then shows the sheet on the activity's fragment
                        // manager.
                        shareBuilder.resultListener = new OrderDetailCallback(activity, 6);
                        shareBuilder.itemClickListener = new OrderDetailCallback(activity, 7);
                        shareBuilder.build(activity);
                    }
                } else {
                    activity.spellOrderDialogHelper.shareBean = shareBean;
                }
                return;
            case 5:
                OrderCreatBean orderCreatBean = (OrderCreatBean) object;
                //取消缓冲动画
                activity.hideCommonLoading();
                // A prepaySuccess other than 1 opens the pay-finish page with payStatus 1 and
                // closes this screen. Pay type 48 opens the returned payment page in a web view
                // and sets needRefresh. Any other prepay info goes through PayManager, and a
                // PayResultObserver handles the result.
                if (orderCreatBean.getPrepaySuccess() != 1) {
                    ARouter.getInstance().build("/view/payFinish")
                            .withString("ono", orderCreatBean.getOno())
                            .withBoolean("is_lottery", false)
                            .withInt("payStatus", 1)
                            .navigation();
                    activity.finish();
                } else if (orderCreatBean.getPrepayInfo() != null
                        && orderCreatBean.getPrepayInfo().getPayType() == 48) { // H5支付
                    WebActivityJumpProxy.open(activity,
                            orderCreatBean.getPrepayInfo().getAliPay());
                    activity.needRefresh = true;
                } else {
                    PayManager.payAndNavigate(activity,
                            orderCreatBean.getPrepayInfo(),
                            orderCreatBean.getOno(),
                            false,
                            false,
                            true,
                            new PayResultObserver(activity, orderCreatBean));
                }
                return;
            default:
                // Any other type only reloads the order detail. The cast still requires the value
                // to be a String or null, so any other object throws before the reload.
                String payload = (String) object;
                activity.loadOrderDetail();
                return;
        }
    }
}
