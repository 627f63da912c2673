/*
 * Handles a click on a share item, acting only on item type 264 and ignoring every other type. It
 * inflates the poster layout and checks that four child views exist, throwing a
 * NullPointerException that names the first one missing. It then fills the QR image in one of two
 * ways: from an encoded image string in the share bean when the share mode is 0, or by generating
 * a QR code for an H5 link otherwise. Finally it shows the activity's loading indicator and hands
 * the activity and binding to PosterShareRunnable 50 ms later on the main thread.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.common.share.CodeUtils;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.databinding.AppBestPushSharePosterViewBinding;

public final class SharePosterClickListener implements ShareItemClickListener {
    private final BestPushListActivity bestPushListener;
    private final CommonShareBean shareBean;

    public SharePosterClickListener(BestPushListActivity listener, CommonShareBean commonShareBean) {
        bestPushListener = listener;
        shareBean = commonShareBean;
    }

    @Override
    public void onItemClick(View view, int shareItemType) {
        // 264: share as poster image
        if (shareItemType == 264) {
            BestPushListActivity activity = bestPushListener;
            View posterView = LayoutInflater.from(activity).inflate(R.layout.app_best_push_share_poster_view, null, false);
            // missingId always holds the ID of the view being checked right now, and each passed
            // check moves it to the next view. For example, if the icon is found but the QR image
            // is not, missingId is still the QR image ID when control falls through to the throw
            // below.
            int missingId = R.id.iv_app_goods_detail_share_poster_icon;
            if (ViewBindings.findChildViewById(posterView, R.id.iv_app_goods_detail_share_poster_icon) != null) {
                missingId = R.id.iv_app_share_poster_qrcode_image;
                SqureImageView qrcodeImage = ViewBindings.findChildViewById(posterView,
                        R.id.iv_app_share_poster_qrcode_image);
                if (qrcodeImage != null) {
                    missingId = R.id.tv_app_share_poster_sub_title;
                    if (ViewBindings.findChildViewById(posterView, R.id.tv_app_share_poster_sub_title) != null) {
                        missingId = R.id.tv_app_share_poster_title;
                        if (ViewBindings.findChildViewById(posterView, R.id.tv_app_share_poster_title) != null) {
                            // Only the QR image is kept in the binding. The icon, title and
                            // subtitle are checked for presence and nothing more.
                            AppBestPushSharePosterViewBinding binding = new AppBestPushSharePosterViewBinding(
                                    (LinearLayout) posterView, qrcodeImage);
                            if (shareBean.getShareMode() == 0) {
                                String mpQrcode = shareBean.getMpQrcode();
                                if (!TextUtils.isEmpty(mpQrcode)) {
                                    // The decoded bytes go straight to BitmapFactory, which
                                    // returns null for data it cannot decode. In that case the QR
                                    // image is left empty and the poster is still shared.
                                    byte[] bytes = ShareItemClickHandler.decodeBase64From(mpQrcode, ",", 0);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    if (bitmap != null) {
                                        qrcodeImage.setImageBitmap(bitmap);
                                    }
                                }
                            } else {
                                try {
                                    // The link is the H5 base URL plus "/#/" plus the bean's share
                                    // URL. Any exception from QR generation is swallowed, so the
                                    // poster goes on without a QR image.
                                    qrcodeImage.setImageBitmap(CodeUtils.createQrCode(activity,
                                            ApiManager.h5BaseUrl + "/#/" + shareBean.getShareUrl()));
                                } catch (Exception e) {
                                }
                            }
                            // The return after posting skips the missing-view throw. The 50 ms
                            // delay lets the loading indicator appear before PosterShareRunnable
                            // runs.
                            activity.showCommonLoading();
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new PosterShareRunnable(activity, binding), 50L);
                            return;
                        }
                    }
                }
            }
            // This is reached only when one of the nested lookups failed, and missingId then names
            // that view.
            String resourceName = posterView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

}
