/*
 * Dispatches the order-detail page's buttons by the action code documented on the field. It reads
 * state the OrderDetailActivity already holds, such as the order number, status code, invoice data
 * and loaded order detail. From that it shows a dialog, navigates, or starts an
 * orderDetailViewModel request. Requests show the common loading indicator before being sent.
 * Cancel and confirm-receipt only open confirmations, and the real work happens in listeners owned
 * by the activity.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.os.Parcelable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.syverio.commonutilslib.JsonUtil;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.order.orderdetail.api.OrderDetailForm;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

//订单详情
public final class OrderDetailActionClickListener implements View.OnClickListener {

    /**
     * action selects the button: 0 back, 1 invoice, 2 reload, 3 apply for an invoice, 4 cancel, 5 after-sale, 6 and
     * above confirm receipt.
     */
    private final int action;
    /**
     * This listener only reads the activity's fields and calls its methods; it never stores
     * anything into them.
     */
    private final OrderDetailActivity activity;

    public OrderDetailActionClickListener(OrderDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)  {
        switch (action){
            case 0:{
                // When needToMain is set, the main route is opened and this branch does not call
                // finish. Otherwise the activity simply finishes.
                if (activity.needToMain) {
                    RouteHelper.open("/view/main");
                } else {
                    activity.finish();
                }
                break;
            }
            case 1: {
                // Both the invoice wrapper and its list must be non-null; otherwise the click does
                // nothing.
                if (activity.orderInvoice != null && activity.orderInvoice.getList() != null) {
                    // Status code 110 shows a single-button notice and returns before any invoice
                    // navigation.
                    if (activity.orderStatusCode == 110) {
                        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                        builder.title = "此订单开具的发票已失效，不支持查看发票详情。";
                        builder.singleButton = true;
                        builder.setListener(new ConfirmDialogListener());
                        builder.show(activity.getSupportFragmentManager());
                        return;
                    }
                    // An empty list also does nothing. With exactly one invoice, its JSON opens
                    // the detail page directly. With several, the invoice found by
                    // findIssuedInvoice opens if there is one; otherwise a list dialog lets the
                    // user pick.
                    if (activity.orderInvoice.getList().size() >= 1) {
                        if (activity.orderInvoice.getList().size() == 1) {
                            ARouter.getInstance().build("/view/orderInvoice")
                                    .withString("invoice_info_json", JsonUtil.toJson(activity.orderInvoice.getList().get(0)))
                                    .navigation();
                        } else if (activity.findIssuedInvoice(activity.orderInvoice) != null) {
                            ARouter.getInstance().build("/view/orderInvoice")
                                    .withString("invoice_info_json", JsonUtil.toJson(activity.findIssuedInvoice(activity.orderInvoice)))
                                    .navigation();
                        } else {
                            OrderInvoiceListDialog dialog = new OrderInvoiceListDialog();
                            dialog.invoiceList = activity.orderInvoice.getList();
                            dialog.show(activity.getSupportFragmentManager(), "invoice_list");
                        }
                    }
                }
                break;
            }
            case 2:{
                // A reload is keyed only by oslSeq, and OrderDetailCallback with code 1 receives
                // the response.
                activity.showCommonLoading();
                OrderDetailForm orderDetailForm = new OrderDetailForm();
                orderDetailForm.setOslSeq(activity.oslSeq);
                activity.orderDetailViewModel.getOrderDetail(orderDetailForm, new OrderDetailCallback(activity, 1));
                break;
            }
            case 3:{
                // 补开发票: what the invoice covers is confirmed first (the bkConfirm observer), then the invoice form opens.
                activity.showCommonLoading();
                OrderDetailForm orderDetailForm = new OrderDetailForm();
                // Unlike the reload, this request carries both the order number and oslSeq.
                orderDetailForm.setOno(activity.orderNo);
                orderDetailForm.setOslSeq(activity.oslSeq);
                activity.orderDetailViewModel.loadBkConfirm(orderDetailForm);
                break;
            }
            case 4:{
                // The order is not cancelled here. The dialog's 放弃 button backs out, and
                // cancelling happens only in the listener passed below after the user confirms.
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = "确认取消订单？";
                builder.cancelMsg = "放弃";
                builder.setListener(new OrderDetailActivity$17(activity));
                builder.show(activity.getSupportFragmentManager());
                break;
            }
            case 5:{
                // Settlement method 2 cannot be handled online: a single-button notice is shown
                // and nothing else happens.
                if (activity.orderDetail.getSettlementMethod() == 2) {
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    builder.title = "请联系销售人员或者携带购物发票到购买营业厅办理";
                    builder.singleButton = true;
                    builder.setListener(new ConfirmDialogListener());
                    builder.show(activity.getSupportFragmentManager());
                } else {
                    // Builds one return entry (line id, quantity) per line. A combo main item
                    // (combineMainGoods == 1) contributes its sub-items instead of itself, so a
                    // combo with no sub-items contributes nothing. Example: item A qty 2 plus
                    // combo B holding B1 qty 1 and B2 qty 1 gives [A×2, B1×1, B2×1].
                    List<ConfirmReturnForm.ItemsBean> items = new ArrayList<>();
                    if (activity.orderDetail.getShopList() != null) {
                        for (OrderDetailBean.ShopListBean shopListBean : activity.orderDetail.getShopList()) {
                            List<OrderDetailBean.ShopListBean.ItemListBean> itemList = shopListBean.getItemList();
                            if (itemList != null && itemList.size() > 0) {
                                for (OrderDetailBean.ShopListBean.ItemListBean itemsBean : itemList) {
                                    if (itemsBean.getCombineMainGoods() == 1) {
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
                    // This path passes no create_mode and shows no combo warning, unlike the
                    // default path of OrderDetailAfterSaleClickListener. A null shop list still
                    // navigates with an empty list.
                    RouteHelper.postcard("/view/selectAfterMarketType", "after_sale_source", 0)
                            .withString("osl_seq", activity.orderDetail.getOslSeq())
                            .withParcelableArrayList("oi_seqs", (ArrayList<? extends Parcelable>) items)
                            .navigation();
                }
                break;
            }
            case 6:{
                // Action codes of 6 and above all open the activity's confirm-receipt dialog.
                activity.showConfirmReceiptDialog();
                break;
            }
            default:{
                activity.showConfirmReceiptDialog();
                break;
            }
        }
    }
}
