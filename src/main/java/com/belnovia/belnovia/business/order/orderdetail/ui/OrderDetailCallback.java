/*
 * Acts as one callback object for many OrderDetailActivity flows: server failures, invoice dialog
 * confirmation, pay-type choice, share results, share-plate clicks and no-stock failures, each
 * acting on the activity passed in. Only onFailure2 reads the kind code; the other methods behave
 * the same for every kind. onOkClicked passes new instances with kinds 8 and 9 to preparePay, and
 * onItemClick logs the share and, for one plate, builds a poster whose result goes to an
 * OrderDetailActivity$21.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageInfoSharePosterView;
import com.belnovia.belnovia.business.order.confirmorder.api.INoStockFailureObserver;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmInvoiceDialog;
import com.belnovia.belnovia.business.order.orderdetail.api.ApplyInvoiceForm;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderPayTypeDialog;
import com.belnovia.belnovia.common.share.CodeUtils;
import com.belnovia.belnovia.common.share.api.ShareLogForm;
import com.belnovia.belnovia.databinding.AppActivityOrderDetailBinding;

public final class OrderDetailCallback implements BaseViewModel.IServerFailureObserver,OrderConfirmInvoiceDialog.OnClickListener, OrderPayTypeDialog.OnClickOkListener, ShareResultListener, ShareItemClickListener, INoStockFailureObserver {

    // selects how a server failure is handled
    public final int kind;
    public final OrderDetailActivity activity;

    public OrderDetailCallback(OrderDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void onFailure2(Throwable throwable, int code, String msg) {
        // Kind 0 only hides the loading indicator. Kind 3 toasts and hides the shop layout but
        // leaves the loading indicator alone. Any other kind, including the 8 and 9 created in
        // onOkClicked, hides loading and then toasts the message.
        switch (kind) {
            case 0:
                activity.hideCommonLoading();
                break;
            case 3:
                activity.showToast(msg);
                ((AppActivityOrderDetailBinding) activity.binding).shopLayout.setVisibility(View.GONE);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
            break;
        }
    }

    @Override
    public void onResult(int flag, String result) {
        activity.showToast(result);
    }


    @Override
    public void onConfirm(boolean isChange, OrderInvoiceBean orderInvoiceBean) {
        // A true isChange returns with no request. Otherwise every invoice field of the dialog's
        // bean is copied into a form, and applyInvoice reports back to a new
        // OrderDetailActivity$6.
        if (!isChange) {
            ApplyInvoiceForm applyInvoiceForm = new ApplyInvoiceForm();
            // orderDetail must already be loaded, because its ono and oslSeq name the order the
            // invoice is applied for.
            applyInvoiceForm.setOno(activity.orderDetail.getOno());
            applyInvoiceForm.setOslSeq(activity.orderDetail.getOslSeq());
            applyInvoiceForm.setInvoiceType(orderInvoiceBean.getInvoiceType());
            applyInvoiceForm.setInvoiceKind(orderInvoiceBean.getInvoiceKind());
            applyInvoiceForm.setInvoiceTitle(orderInvoiceBean.getInvoiceTitle());
            applyInvoiceForm.setVatNumber(orderInvoiceBean.getVatNumber());
            applyInvoiceForm.setEtAddress(orderInvoiceBean.getEtAddress());
            applyInvoiceForm.setEtPhoneNum(orderInvoiceBean.getEtPhoneNum());
            applyInvoiceForm.setEtBankName(orderInvoiceBean.getEtBankName());
            applyInvoiceForm.setEtBankAccount(orderInvoiceBean.getEtBankAccount());
            applyInvoiceForm.setInvoiceUsername(orderInvoiceBean.getInvoiceUsername());
            applyInvoiceForm.setInvoicePhoneNum(orderInvoiceBean.getInvoicePhoneNum());
            applyInvoiceForm.setInvoiceEmail(orderInvoiceBean.getInvoiceEmail());
            applyInvoiceForm.setInvoiceProvinceId(orderInvoiceBean.getInvoiceProvinceId());
            applyInvoiceForm.setInvoiceCityId(orderInvoiceBean.getInvoiceCityId());
            applyInvoiceForm.setInvoiceDistrictId(orderInvoiceBean.getInvoiceDistrictId());
            applyInvoiceForm.setInvoiceStreetId(orderInvoiceBean.getInvoiceStreetId());
            applyInvoiceForm.setInvoiceAddress(orderInvoiceBean.getInvoiceAddress());
            applyInvoiceForm.setContentType(orderInvoiceBean.getContentType());
            activity.orderDetailViewModel.applyInvoice(applyInvoiceForm, new OrderDetailActivity$6(activity));
        }
    }

    /**
     * An empty flag is ignored. For disburseType 1 or 2, every non-empty flag goes to
     * payRemainingAmount, so the "13" and "48" branches run only in other scenes. Any other flag
     * does nothing.
     */
    @Override
    public void onOkClicked(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return;
        }
        if (activity.disburseType == 1 || activity.disburseType == 2) {
            activity.payRemainingAmount(flag);
        }
        else if ("13".equals(flag)) {
            activity.showCommonLoading();
            // If this new instance's onFailure2 is called, kind 8 falls to the default branch,
            // which hides the loading shown just above and toasts the message.
            activity.payViewModel.preparePay(13, activity.orderNo, "", "", new OrderDetailCallback(activity,8));
        }
        else if ("48".equals(flag)) {
            activity.showCommonLoading();
            // Same as the 13 path, but with type 48 and a return URI as the fourth argument; kind
            // 9 also takes the default failure branch.
            activity.payViewModel.preparePay(48, activity.orderNo, "", "belnovia://service/viewExit", new OrderDetailCallback(activity,9));
        }
    }

    /**
     * Every no-stock failure only ends loading and shows the server message; the OrderCreatBean is
     * not read.
     */
    @Override
    public void onNoStockFailure(Throwable throwable, int errorCode, String errorMessage, OrderCreatBean orderCreatBean) {
        activity.hideCommonLoading();
        activity.showToast(errorMessage);
    }

    @Override
    public void onItemClick(View view, int plate) {
        // The share is logged before the plate is checked, so a click on any plate is recorded,
        // even on plates that do nothing more.
        ShareLogForm shareLogForm = new ShareLogForm();
        shareLogForm.setShareId(activity.shareInfo.getShareId());
        shareLogForm.setSource("mqj");
        // The first item's shop goods id becomes the data id, so collageInfo must hold at least
        // one item or get(0) throws.
        shareLogForm.setDataId(activity.collageInfo.getItemList().get(0).getShopGoodsId() + "");
        activity.shareViewModel.logShare(shareLogForm);
        switch (plate) {
            // Only plate 264 goes on to build a share poster for the collage.
            case 264:
                ShareLibBean shareLibBean = new ShareLibBean();
                CollageInfoSharePosterView.Builder builder = new CollageInfoSharePosterView.Builder();
                builder.collageInfo = activity.collageInfo;
                // Share mode 0 passes shareInfo's mp QR code data as is. Any other mode draws a QR
                // bitmap of h5Url + "/#/" + shareUrl.
                if (activity.shareInfo.getShareMode() == 0) {
                    builder.qrCodeData = activity.shareInfo.getMpQrcode();
                } else {
                    try {
                        builder.qrBitmap = CodeUtils.createQrCode(activity, ApiManager.h5Url + "/#/" + activity.shareInfo.getShareUrl());
                    } catch (Exception e) {
                        // the poster is still shown without a QR code
                    }
                }
                // The poster result goes to an OrderDetailActivity$21 that holds the activity and
                // a newly built ShareLibBean.
                builder.showPosterAsync(activity, new OrderDetailActivity$21(activity, shareLibBean));
                break;
            default:
                break;
        }
    }


}
