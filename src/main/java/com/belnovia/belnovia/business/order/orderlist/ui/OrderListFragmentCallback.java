/*
 * One callback object serves many OrderListFragment interfaces. The type field records which
 * request it was created for, but only onFailure2 branches on it. Payment starts in goToPay, which
 * stores the order fields on the fragment and then either calls payRemainingAmount or calls
 * payViewModel.preparePay with a new callback of type 9 or 10. onOkClicked from the pay-type
 * dialog does the same from the stored fields, using types 12 and 13. cancel sends the cancel
 * request with type 6, and onItemClick logs a share and may build a poster.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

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
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.common.share.CodeUtils;
import com.belnovia.belnovia.common.share.api.ShareLogForm;

/**
 * 实现OrderListFragment里的各种回调接口，
 * 通过 type 区分具体是哪一个回调
 */
public final class OrderListFragmentCallback implements
        BaseViewModel.IServerFailureObserver,
        OrderListAdapter.OnOrderCancelListener,
        OrderListAdapter.OnOrderGoPayListener,
        OrderPayTypeDialog.OnClickOkListener,
        ShareResultListener,
        ShareItemClickListener,
        INoStockFailureObserver {

    public final int type;
    public final OrderListFragment fragment;


    public OrderListFragmentCallback(OrderListFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }


    /**
     * Type 0 hides loading, shows the message and marks the list load as failed. Type 4 only hides
     * the activity's common loading and shows no toast. Every other type, including ones without
     * their own case, hides the fragment's loading and shows the message.
     */
    @Override
    public void onFailure2(Throwable throwable, int errorCode, String errorMessage) {
        switch (type) {
            case 0:
                boolean needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                //展示失败原因
                fragment.showToast(errorMessage);
                //加载失败
                fragment.listHelper.loadFailed();
                break;

            case 3:
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                fragment.showToast(errorMessage);
                break;

            case 4:
                needRefresh = OrderListFragment.needRefresh;
                fragment.activity.hideCommonLoading();
                break;

            case 6:
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                fragment.showToast(errorMessage);
                break;

            case 9:
                //微信支付失败
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                fragment.showToast(errorMessage);
                break;

            case 10:
                //支付宝支付失败
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                fragment.showToast(errorMessage);
                break;

            case 11:
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                fragment.showToast(errorMessage);
                break;

            case 12:
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                fragment.showToast(errorMessage);
                break;

            default:
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                fragment.showToast(errorMessage);
                break;
        }
    }

    @Override
    public void cancel(String ono) {
        boolean needRefresh = OrderListFragment.needRefresh;
        // Loading is shown before the request. The type 6 callback passed along hides it and shows
        // the message if the request fails.
        fragment.showLoading();
        fragment.listViewModel.cancelOrder(ono, new OrderListFragmentCallback(fragment, 6));
    }

    @Override
    public void goToPay(String ono, String marketingType, boolean canUseJYZ,
                        int payType, long finalPaymentStartTime, long finalPaymentEndTime, int paySource) {
        // These fields must be stored first, because onOkClicked later reads orderNo, extraText
        // and disburseType from the fragment instead of taking them as arguments.
        fragment.orderNo = ono;
        fragment.extraText = marketingType;
        fragment.flagB = canUseJYZ;
        fragment.disburseType = payType;
        fragment.timestampA = finalPaymentStartTime;
        fragment.timestampB = finalPaymentEndTime;
        // payType 1 and 2 go to payRemainingAmount with paySource. Otherwise only paySource 13 or
        // 48 starts preparePay, and any other source does nothing here.
        if (payType == 1
                || payType == 2) {
            //支付尾款
            fragment.payRemainingAmount(paySource);
        } else {
            //其它订单的支付
            if (paySource == 13) {
                //微信支付
                fragment.showLoading();
                fragment.payViewModel.preparePay(
                        13,
                        fragment.orderNo,
                        fragment.extraText,
                        "",
                        new OrderListFragmentCallback(fragment, 9));
            } else if (paySource == 48) {
                //支付宝支付
                fragment.showLoading();
                // The 48 branch passes a return URI where the 13 branch passes an empty string.
                // Their failure types 9 and 10 both hide loading and show the message.
                fragment.payViewModel.preparePay(
                        48,
                        fragment.orderNo,
                        fragment.extraText,
                        "belnovia://service/viewExit",
                        new OrderListFragmentCallback(fragment, 10));
            }
        }
    }

    @Override
    public void onOkClicked(String type) {
        boolean needRefresh = OrderListFragment.needRefresh;
        // A null or empty type does nothing. For remaining-amount orders the type string goes
        // through Integer.parseInt, so a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(type)) {
            //点击弹框的支付按钮 确认支付方式
            if (fragment.disburseType == 1
                    || fragment.disburseType == 2) {
                //尾款支付
                fragment.payRemainingAmount(Integer.parseInt(type));
            } else {
                //其它订单的支付
                if ("13".equals(type)) {
                    //微信支付
                    fragment.showLoading();
                    fragment.payViewModel.preparePay(
                            13,
                            fragment.orderNo,
                            fragment.extraText,
                            "",
                            new OrderListFragmentCallback(fragment, 12));
                } else if ("48".equals(type)) {
                    //支付宝支付
                    fragment.showLoading();
                    fragment.payViewModel.preparePay(
                            48,
                            fragment.orderNo,
                            fragment.extraText,
                            "belnovia://service/viewExit",
                            new OrderListFragmentCallback(fragment, 13));
                }
            }
        }
    }

    @Override
    public void onResult(int channel, String message) {
        boolean needRefresh = OrderListFragment.needRefresh;
        fragment.showToast(message);
    }

    @Override
    public void onItemClick(View item, int snsType) {
        //添加分享记录
        boolean needRefresh = OrderListFragment.needRefresh;
        // A share log is sent on every item click. It uses the share id and the shop goods id of
        // the first item in collageInfo, so that item list must not be empty.
        ShareLogForm shareLogForm = new ShareLogForm();
        shareLogForm.setShareId(fragment.shareBean.getShareId());
        shareLogForm.setSource("mqj");
        shareLogForm.setDataId(((OrderDetailBean.ShopListBean.ItemListBean) fragment.collageInfo.getItemList().get(0))
                .getShopGoodsId() + "");
        fragment.shareViewModel.logShare(shareLogForm);
        // Only snsType 264 builds a poster. Share mode 0 gives the builder the mini-program QR
        // data. Any other mode renders a QR bitmap from the H5 URL, and if that throws, the poster
        // is still built without the bitmap.
        if (snsType == 264) {
            //生成分享海报
            ShareLibBean shareBean = new ShareLibBean();
            CollageInfoSharePosterView.Builder posterHelper =
                    new CollageInfoSharePosterView.Builder();
            posterHelper.collageInfo = fragment.collageInfo;
            if (fragment.shareBean.getShareMode() == 0) {
                posterHelper.qrCodeData = fragment.shareBean.getMpQrcode();
            } else {
                try {
                    posterHelper.qrBitmap = CodeUtils.createQrCode(fragment.getActivity(),
                            ApiManager.h5Url + "/#/" + fragment.shareBean.getShareUrl());
                } catch (Exception ignore) {
                }
            }
            // PosterShareCallback receives the fragment and a ShareLibBean that has no fields set
            // here.
            posterHelper.showPosterAsync(fragment.getActivity(),
                    new PosterShareCallback(fragment, shareBean));
        }
    }

    @Override
    public void onNoStockFailure(Throwable throwable, int i, String errorMessage, OrderCreatBean data) {
        boolean needRefresh = OrderListFragment.needRefresh;
        fragment.hideLoading();
        fragment.showToast(errorMessage);
    }
}
