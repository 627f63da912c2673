/*
 * Takes a base64 image string from a JS bridge call, decodes it to a bitmap and saves it to the
 * gallery through ShareLibUtil. A loading indicator covers the decode and save, and the save
 * result message is shown as a toast.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.CallBackFunction;
import com.syverio.sharelib.business.ShareLibUtil;
import com.syverio.sharelib.sns.callback.SnsShareListener;

public class SavePhotoBridge extends ShareBaseJsApi {

    public SavePhotoBridge(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handler(final String data, CallBackFunction function) {
        // Empty data returns before the loader is shown.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        baseActivity.showCommonLoading();
        // Keeps what follows the first comma, e.g. "x,QUJD" gives "QUJD"; with no comma, all of it.
        String imgData = data.substring(data.indexOf(",") + 1);
        // Base64.decode throws IllegalArgumentException on malformed input.
        byte[] baseBitmapData = Base64.decode(imgData, Base64.DEFAULT);
        Bitmap shareQrBitmap = BitmapFactory.decodeByteArray(baseBitmapData, 0, baseBitmapData.length);
        if (shareQrBitmap != null) {
            new ShareLibUtil().saveBitmapToGallery(baseActivity, shareQrBitmap, new SnsShareListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onResult(int code, String msg) {
                    // The loader is hidden only while the activity is not finishing; the toast is
                    // shown either way.
                    if (!baseActivity.isFinishing()) {
                        baseActivity.hideCommonLoading();
                    }
                    baseActivity.showToast(msg);
                }
            });

        } else {
            // Bytes that do not decode to a bitmap hide the loader and show no toast.
            if (!baseActivity.isFinishing()) {
                baseActivity.hideCommonLoading();
            }
        }
    }


}
