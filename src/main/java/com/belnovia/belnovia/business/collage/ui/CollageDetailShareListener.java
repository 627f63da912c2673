/*
 * Handles the collage detail share request and the clicks on its share sheet. A click first logs
 * the share using the share id, the fixed source "mqj" and the first item's shop goods id. Item
 * type 264 then builds a CollageInfoSharePosterView. Its QR comes from the mini-program QR data
 * when the share mode is 0, or otherwise from a QR bitmap built from the H5 share URL. The poster
 * is then shown asynchronously. A server failure only hides the loading indicator that
 * TitleBarClickListener showed before the share request.
 */
package com.belnovia.belnovia.business.collage.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageInfoSharePosterView;
import com.belnovia.belnovia.common.share.CodeUtils;
import com.belnovia.belnovia.common.share.api.ShareLogForm;

public final class CollageDetailShareListener implements ShareResultListener, BaseViewModel.IServerFailureObserver, ShareItemClickListener {

    public final CollageDetailActivity activity;

    public CollageDetailShareListener(CollageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String messageObj) {
        activity.showToast(messageObj);
    }

    @Override
    public void onFailure2(Throwable th, int code, String str) {
        activity.hideCommonLoading();
    }

    @Override
    public void onItemClick(View view, int type) {
        final CollageDetailActivity collageDetailActivity = this.activity;
        ShareLogForm shareLogForm = new ShareLogForm();
        shareLogForm.setShareId(collageDetailActivity.shareBean.getShareId());
        shareLogForm.setSource("mqj");
        // Needs a non-empty item list, because get(0) throws on an empty one. The numeric goods id
        // is turned into a String by appending "".
        shareLogForm.setDataId(collageDetailActivity.collageInfo.getItemList().get(0).getShopGoodsId()+"");
        // The share is logged for every item type, before the check for the poster type.
        collageDetailActivity.shareViewModel.logShare(shareLogForm);
        if (type == 264) {
            ShareLibBean shareLibBean = new ShareLibBean();
            CollageInfoSharePosterView.Builder builder = new CollageInfoSharePosterView.Builder();
            builder.collageInfo = collageDetailActivity.collageInfo;
            // Share mode 0 passes the stored mini-program QR data to the builder. Any other mode
            // renders a QR code for ApiManager.h5Url + "/#/" + shareUrl.
            if (collageDetailActivity.shareBean.getShareMode() == 0) {
                builder.qrCodeData = collageDetailActivity.shareBean.getMpQrcode();
            } else {
                // If QR creation throws, qrBitmap stays unset and the poster is still requested.
                try {
                    builder.qrBitmap = CodeUtils.createQrCode(collageDetailActivity, ApiManager.h5Url+"/#/"+ collageDetailActivity.shareBean.getShareUrl());
                } catch (Exception none) {
                }
            }
            builder.showPosterAsync(collageDetailActivity, new CollageDetailActivity$5(collageDetailActivity, shareLibBean));
        }
    }

}
