/*
 * One listener class serves three callback interfaces for the bottom fragment's share flow; the
 * type number picks the behaviour and decides what the target is cast to. Failure callbacks and
 * result type 2 expect the fragment itself, result types other than 2 expect a
 * PosterShareCallback, and item clicks expect the fragment. An item click logs the share and, for
 * the poster entry, builds a poster whose bitmap flows to PosterShareCallback.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailSharePosterView;
import com.belnovia.belnovia.common.share.CodeUtils;
import com.belnovia.belnovia.common.share.api.ShareLogForm;

public final class ShareCallbackListener implements BaseViewModel.IServerFailureObserver, ShareResultListener, ShareItemClickListener {
    public final Object target;
    public final int type;

    public ShareCallbackListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onFailure2(Throwable throwable, final int code, String errorMsg) {
        // Type 0 comes from shareGoods, so it also hides the loading shown there; other types,
        // such as the points request, only show a toast.
        switch (type) {
            case 0:
                ((GoodsDetailBottomBaseFragment) target).activity.hideCommonLoading();
                ((GoodsDetailBottomBaseFragment) target).showToast(errorMsg);
                break;
            default:
                ((GoodsDetailBottomBaseFragment) target).showToast(errorMsg);
                break;
        }
    }

    @Override
    public void onResult(int code, String errorMsg) {
        switch (type) {
            default:
                ((PosterShareCallback) target).fragment.showToast(errorMsg);
                break;
            case 2:
                ((GoodsDetailBottomBaseFragment) target).showToast(errorMsg);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Reads commonShareBean, which the share observer stores and null-checks before attaching
        // this listener.
        GoodsDetailBottomBaseFragment fragment = (GoodsDetailBottomBaseFragment) target;
        ShareLogForm shareLogForm = new ShareLogForm();
        shareLogForm.setShareId(fragment.commonShareBean.getShareId());
        shareLogForm.setSource("mqj");
        shareLogForm.setDataId("" + fragment.goodsDetailBean.getShopGoodsId());
        // The share is logged for every item tapped, before the poster check.
        fragment.shareViewModel.logShare(shareLogForm);
        if (position == 264) {
            ShareLibBean shareLibBean = new ShareLibBean();
            GoodsDetailSharePosterView.Builder builder = new GoodsDetailSharePosterView.Builder();
            builder.goodsDetail = fragment.goodsDetailBean;
            builder.typeProvider = fragment.typeProvider;
            // Mini program mode uses the server's QR code; other modes generate one from the H5
            // share URL, and if generation throws, the poster is built without qrBitmap.
            if (fragment.commonShareBean.getShareMode() == 0) {
                builder.qrCode = fragment.commonShareBean.getMpQrcode();
            } else {
                try {
                    builder.qrBitmap = CodeUtils.createQrCode(fragment.getActivity(), ApiManager.h5Url + "/#/" + fragment.commonShareBean.getShareUrl());
                } catch (Exception ignore) {
                }
            }
            // The empty ShareLibBean is filled by PosterShareCallback once the poster bitmap is
            // ready.
            builder.show(fragment.getActivity(), new PosterShareCallback(fragment, shareLibBean));
        }
    }
}
