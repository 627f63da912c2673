/*
 * Handles clicks on a product item in the order detail list, with the type picking one of several
 * actions for the bound ShopListItemBean and the adapter that shows it. The adapter supplies the
 * host activity, the order detail and the order number. Each action either opens a dialog or
 * bottom sheet on that activity or navigates through ARouter, WebActivityJumpProxy or RouteHelper.
 * Type 0 contacts customer service, 1 opens goods detail, 2 and 3 open web pages, 4 starts an
 * after-sale request, and 5 and every other value open the after-sale record.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.model.ShopListItemBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.Iterator;
import java.util.Objects;

/* Click actions of a product item in the order detail list, selected by type. */
public final class ProductItemClickListener implements View.OnClickListener {
    public final int type;

    public final OrderDetailActivity.ProductListAdapter adapter;

    public final ShopListItemBean shopListItem;

    public ProductItemClickListener(OrderDetailActivity.ProductListAdapter productListAdapter, ShopListItemBean shopListItemBean, int type) {
        this.type = type;
        this.adapter = productListAdapter;
        this.shopListItem = shopListItemBean;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Set to false before the gift card scan in type 1; its initial true is not read by any
        // other branch.
        boolean hasCardType3 = true;
        if (type == 0) {
            final ShopListItemBean bean = this.shopListItem;
            OrderDetailActivity.ProductListAdapter adapter = this.adapter;
            Objects.requireNonNull(adapter);
            // Before the cutoff time (epoch seconds) a default customer service number is used
            if (TimeUtil.getCurrentTimeSeconds() < 1780999200 && TextUtils.isEmpty(bean.getCustomerServiceTelephone())) {
                // The default is written into the bean itself, so later clicks on the same item
                // find the number already set.
                bean.setCustomerServiceTelephone(adapter.activity.getResources().getString(R.string.setting_dialog_customer_service_mobile));
            }
            // Three outcomes: with no phone number at all, the adapter's openCustomerService takes
            // over. With a phone but no imgGid, a call confirmation dialog is shown. With both, a
            // bottom sheet offers a call button and a tv_im button.
            if (TextUtils.isEmpty(bean.getCustomerServiceTelephone())) {
                adapter.openCustomerService(bean);
            } else if (TextUtils.isEmpty(bean.getImgGid())) {
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.type = 1;
                builder.title = "拨打电话";
                builder.content = bean.getCustomerServiceTelephone();
                builder.confirmMsg = "呼叫";
                builder.cancelMsg = "取消";
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                });
                builder.show(adapter.activity.getSupportFragmentManager());
            } else {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(adapter.activity);
                View contentView = LayoutInflater.from(adapter.activity).inflate(R.layout.app_dialog_bottom_sheet_tel, null);
                SuperButton phoneButton = (SuperButton) contentView.findViewById(R.id.tv_phone);
                SuperButton imButton = (SuperButton) contentView.findViewById(R.id.tv_im);
                View cancelView = contentView.findViewById(R.id.tv_bottom_cancel);
                phoneButton.setText("呼叫 " + bean.getCustomerServiceTelephone());
                phoneButton.setVisibility(View.VISIBLE);
                // Both sheet buttons use ProductActionClickListener with the same adapter, sheet
                // and bean; type 0 goes to the phone button and type 1 to tv_im.
                phoneButton.setOnClickListener(new ProductActionClickListener(adapter, bottomSheetDialog, bean, 0));
                // Before the cutoff the tv_im button is hidden. Its listener is still attached
                // below, so it only matters once the button is shown.
                if (TimeUtil.getCurrentTimeSeconds() < 1780999200) {
                    imButton.setVisibility(View.GONE);
                }
                imButton.setOnClickListener(new ProductActionClickListener(adapter, bottomSheetDialog, bean, 1));
                cancelView.setOnClickListener(new DismissClickListener(bottomSheetDialog, 0));
                bottomSheetDialog.setContentView(contentView);
                bottomSheetDialog.show();
                // The sheet's container view, found in the dialog window after show, is given a
                // transparent background.
                bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            }
        } else if (type == 1) {
            OrderDetailActivity.ProductListAdapter adapter = this.adapter;
            ShopListItemBean bean = this.shopListItem;
            // A null order detail, or an empty or null gift card list, counts as having no card of
            // type 3.
            if (adapter.orderDetail == null || adapter.orderDetail.getGiftCardList() == null || adapter.orderDetail.getGiftCardList().size() <= 0) {
                hasCardType3 = false;
            } else {
                Iterator<CashGiftCardListBean.CashGiftCardBean> it = adapter.orderDetail.getGiftCardList().iterator();
                hasCardType3 = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CashGiftCardListBean.CashGiftCardBean next = it.next();
                    // The scan stops at the first gift card whose type is 3; for example, types 1,
                    // 3, 2 stop at the second card.
                    if (next.getCardType() == 3) {
                        hasCardType3 = true;
                    }
                    if (hasCardType3) {
                        break;
                    }
                }
            }
            // Goods detail opens only when no type 3 card was found; otherwise the click does
            // nothing. A non-empty channel track key is saved under track_key before navigating.
            if (!hasCardType3) {
                if (!TextUtils.isEmpty(adapter.orderDetail.getChannelTrackKey())) {
                    SharedPreferencesHelper.getInstance(adapter.activity).putString("track_key", adapter.orderDetail.getChannelTrackKey());
                }
                ARouter.getInstance().build("/view/goodsDetail").withString("activity_type", bean.getActivityType()).withString("event_type", bean.getEventType()).withLong("shop_goods_id", bean.getShopGoodsId()).withString("out_other_no", adapter.orderDetail.getOutOtherNo()).navigation();
            }
        } else if (type == 2) {
            OrderDetailActivity.ProductListAdapter adapter = this.adapter;
            ShopListItemBean bean = this.shopListItem;
            // The warranty URL is the H5Path base followed directly by the order number, then the
            // osl_seq and oi_seq query parameters from the item.
            WebActivityJumpProxy.jump(adapter.activity, H5Path.warrantyCardUrl + adapter.orderDetail.getOno() + "&osl_seq=" + bean.getOslSeq() + "&oi_seq=" + bean.getOiSeq());
        } else if (type == 3) {
            OrderDetailActivity.ProductListAdapter adapter = this.adapter;
            ShopListItemBean bean = this.shopListItem;
            WebActivityJumpProxy.jump(adapter.activity, bean.getServiceDetailUrl());
        } else if (type == 4) {
            OrderDetailActivity.ProductListAdapter adapter = this.adapter;
            ShopListItemBean bean = this.shopListItem;
            // Checked in order: settlement method 2 shows a single-button notice and stops.
            // Otherwise a suit child item (isSuitChildGoods 1) shows a two-button notice. Only the
            // remaining items go to the after-sale type selection.
            if (adapter.orderDetail.getSettlementMethod() == 2) {
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = "请联系销售人员或者携带购物发票到购买营业厅办理";
                builder.singleButton = true;
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                });
                builder.show(adapter.activity.getSupportFragmentManager());
            } else if (bean.getIsSuitChildGoods() == 1) {
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.type = 1;
                builder.title = "温馨提示";
                builder.content = "该商品存在套组促销优惠，需要将套组内所有商品一起申请退款，否则申请无法审核通过";
                builder.cancelMsg = "暂不处理";
                builder.confirmMsg = "我知道了";
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                });
                builder.show(adapter.activity.getSupportFragmentManager());
            } else {
                // The after-sale source is passed as 1, with the item's oiSeq, quantity and
                // oslSeq.
                com.calverex.smart.android.common.scanhelper.RouteHelper.postcard("/view/selectAfterMarketType", "after_sale_source", 1).withString("goods_oi_seq", bean.getOiSeq()).withInt("goods_qyt", bean.getQty()).withString("osl_seq", bean.getOslSeq()).navigation();
            }
        } else if (type != 5) {
            OrderDetailActivity.ProductListAdapter adapter = this.adapter;
            ShopListItemBean bean = this.shopListItem;
            // Create modes 9 and 10 open the single-order refund screen keyed by order number. Any
            // other mode opens the after-sale detail with the mode and the item's roSeq.
            if (adapter.orderDetail.getCreateMode() == 9 || adapter.orderDetail.getCreateMode() == 10) {
                ARouter.getInstance().build("/view/singleOrderRefundAfterMarket").withString("ono", adapter.orderDetail.getOno()).navigation();
            } else {
                ARouter.getInstance().build("/view/afterMarketDetail").withInt("create_mode", adapter.orderDetail.getCreateMode()).withString("ro_seq", bean.getRoSeq()).navigation();
            }
        } else {
            OrderDetailActivity.ProductListAdapter adapter = this.adapter;
            ShopListItemBean bean = this.shopListItem;
            // Same choice as the branch above: create mode 9 or 10 routes by order number, others
            // by create mode and roSeq.
            if (adapter.orderDetail.getCreateMode() == 9 || adapter.orderDetail.getCreateMode() == 10) {
                ARouter.getInstance().build("/view/singleOrderRefundAfterMarket").withString("ono", adapter.orderDetail.getOno()).navigation();
            } else {
                ARouter.getInstance().build("/view/afterMarketDetail").withInt("create_mode", adapter.orderDetail.getCreateMode()).withString("ro_seq", bean.getRoSeq()).navigation();
            }
        }
    }
}
