/*
 * Handles after-sale buttons for one order by action code. Code 0 copies the order's identifier.
 * Code 1 sends every top-level line straight to the after-sale type picker. Any other value first
 * applies the settlement-method and combo rules. Identifiers come from the bean passed in, while
 * lines, settlement method and create mode come from activity.orderDetail, so both must describe
 * the same order. Each line reaches the picker as a ConfirmReturnForm.ItemsBean holding its line
 * id and quantity.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.syverio.commonutilslib.ClipboardUtil;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

//订单详情：复制单号 / 申请售后
public final class OrderDetailAfterSaleClickListener implements View.OnClickListener {
    private final int action;
    private final OrderDetailActivity activity;
    /**
     * The order whose identifiers are copied or sent. It is separate from activity.orderDetail,
     * which supplies the item lines.
     */
    private final OrderDetailBean bean;

    public OrderDetailAfterSaleClickListener(OrderDetailActivity activity, OrderDetailBean bean, int action) {
        this.action = action;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v)  {
        switch (action){
            case 0:{
                // oslSeq is preferred, and the order number is copied only when oslSeq is null or
                // empty. The success toast appears in both cases.
                if (!TextUtils.isEmpty(bean.getOslSeq())) {
                    ClipboardUtil.copyToClipboard(bean.getOslSeq(), activity);
                } else {
                    ClipboardUtil.copyToClipboard(bean.getOno(), activity);
                }
                activity.showToast(activity.getString(R.string.order_detail_ono_copy_success));
                break;
            }
            case 1:{
                // Code 1 does no combo handling: each top-level line becomes one entry, sub-items
                // are never expanded, and no settlement check is made. A null shop list yields an
                // empty list that is still sent.
                List<ConfirmReturnForm.ItemsBean> items = new ArrayList<>();
                if (activity.orderDetail.getShopList() != null) {
                    for (OrderDetailBean.ShopListBean shopListBean : activity.orderDetail.getShopList()) {
                        List<OrderDetailBean.ShopListBean.ItemListBean> itemList = shopListBean.getItemList();
                        if (itemList != null && itemList.size() > 0) {
                            for (OrderDetailBean.ShopListBean.ItemListBean itemsBean : itemList) {
                                ConfirmReturnForm.ItemsBean returnItem = new ConfirmReturnForm.ItemsBean();
                                returnItem.setOiSeq(itemsBean.getOiSeq());
                                returnItem.setNum(itemsBean.getQty());
                                items.add(returnItem);
                            }
                        }
                    }
                }
                // create_mode is forwarded only on this path.
                RouteHelper.postcard("/view/selectAfterMarketType", "after_sale_source", 0)
                        .withInt("create_mode", activity.orderDetail.getCreateMode())
                        .withString("osl_seq", bean.getOslSeq())
                        .withParcelableArrayList("oi_seqs", (ArrayList<? extends Parcelable>) items)
                        .navigation();
                break;
            }
            default:{
                // Settlement method 2 shows a single-button notice and stops, as the action
                // listener does.
                if (activity.orderDetail.getSettlementMethod() == 2) {
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    builder.title = "请联系销售人员或者携带购物发票到购买营业厅办理";
                    builder.singleButton = true;
                    builder.setListener(new ConfirmDialogListener());
                    builder.show(activity.getSupportFragmentManager());
                } else {
                    List<ConfirmReturnForm.ItemsBean> items = new ArrayList<>();
                    // Becomes true for any combo main item, even one whose sub-item list is empty
                    // and so adds no entries.
                    boolean isGroupGoods = false;
                    if (activity.orderDetail.getShopList() != null) {
                        for (OrderDetailBean.ShopListBean shopListBean : activity.orderDetail.getShopList()) {
                            List<OrderDetailBean.ShopListBean.ItemListBean> itemList = shopListBean.getItemList();
                            if (itemList != null && itemList.size() > 0) {
                                for (OrderDetailBean.ShopListBean.ItemListBean itemsBean : itemList) {
                                    // Combo lines expand into their sub-items. Example: combo C
                                    // with C1 qty 1 and C2 qty 2 adds [C1×1, C2×2] and no entry
                                    // for C itself.
                                    if (itemsBean.getCombineMainGoods() == 1) {
                                        isGroupGoods = true;
                                        if (itemsBean.getSubItemList() != null && itemsBean.getSubItemList().size() > 0) {
                                            for (OrderDetailBean.ShopListBean.ItemListBean data : itemsBean.getSubItemList()) {
                                                ConfirmReturnForm.ItemsBean returnItem = new ConfirmReturnForm.ItemsBean();
                                                returnItem.setOiSeq(data.getOiSeq());
                                                returnItem.setNum(data.getQty());
                                                items.add(returnItem);
                                            }
                                        }
                                    } else {
                                        ConfirmReturnForm.ItemsBean returnItem = new ConfirmReturnForm.ItemsBean();
                                        returnItem.setOiSeq(itemsBean.getOiSeq());
                                        returnItem.setNum(itemsBean.getQty());
                                        items.add(returnItem);
                                    }
                                }
                            }
                        }
                    }
                    // When a combo is present, the user must first read that the whole set has to
                    // be refunded together.
                    if (isGroupGoods) {
                        //含有套装商品
                        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                        builder.type = 1;
                        builder.title = "温馨提示";
                        builder.content = "该商品存在套组促销优惠，需要将套组内所有商品一起申请退款，否则申请无法审核通过";
                        builder.cancelMsg = "暂不处理";
                        builder.confirmMsg = "我知道了";
                        // Navigation happens only in onConfirmClick. The captured items list is
                        // the one already built above.
                        builder.setListener(new ConfirmDialogListener() { @Override public void onConfirmClick() {
                                RouteHelper.postcard("/view/selectAfterMarketType", "after_sale_source", 0)
                                .withString("osl_seq", bean.getOslSeq())
                                .withParcelableArrayList("oi_seqs", (ArrayList<? extends Parcelable>) items)
                                .navigation(); } });
                        builder.show(activity.getSupportFragmentManager());
                    } else {
                        // Without combos, the picker opens immediately with the same extras as the
                        // confirmed path.
                        RouteHelper.postcard("/view/selectAfterMarketType", "after_sale_source", 0)
                                .withString("osl_seq", bean.getOslSeq())
                                .withParcelableArrayList("oi_seqs", (ArrayList<? extends Parcelable>) items)
                                .navigation();
                    }
                }
                break;
            }
        }
    }
}
