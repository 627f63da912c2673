/*
 * Shares to QQ: after the base class readies the client, it clones the media, fills a parameter
 * Bundle by media type, falls back to the app icon when no image is given, saves the image as a
 * PNG in the share cache and passes its path, then maps the SDK's complete, error and cancel
 * callbacks to result codes 4097, 4099 and 4098.
 */
package com.syverio.sharelib.sns.qq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.syverio.sharelib.R;
import com.syverio.sharelib.sns.callback.SnsShareListener;
import com.syverio.sharelib.sns.config.SnsMedia;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.syverio.sharelib.sns.config.SnsPlatform;
import com.syverio.sharelib.sns.util.FileUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

/**
 * QQ控制器
 */
public class QqHandler extends BaseQqHandler {

    public QqHandler(Activity activity, SnsPlatform platform) {
        super(activity, platform);
    }

    @Override
    public final void share(SnsMedia media, SnsShareListener listener) {
        super.share(media, listener);
        Tencent tencent = this.tencent;
        Activity activity = this.activity;

        try {
            // Clone so that filling in the app icon below changes only the copy; if cloning
            // throws, the caller's own object is used and modified.
            media = (SnsMedia) media.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        Bundle params = new Bundle();

        // 1 is the webpage request type and 5 the image one; TYPE_VEDIO and TYPE_MINI_PROGRAM keep
        // 1 without title, link or summary, and a null mediaType throws NullPointerException at
        // the switch.
        int shareType = 1;

        switch (media.mediaType) {
            case TYPE_WEBPAGE:
                // title
                params.putString("title", media.title);
                // targetUrl
                params.putString("targetUrl", media.targetUrl);
                // summary
                params.putString("summary", media.summary);
                // req_type
                shareType = 1;
                break;
            case TYPE_IMAGE:
                // req_type
                shareType = 5;
                break;
        }

        if (media.imageBitmap == null) {
            // 没有图片时使用应用图标
            int iconResId = activity.getApplicationInfo().icon;
            // A zero icon id means the app declares none, so imageBitmap stays null and no image
            // path is sent.
            if (iconResId > 0) {
                media.imageBitmap = BitmapFactory.decodeResource(activity.getResources(), iconResId);
            }
        }

        if (media.imageBitmap != null) {
            // 图片先存到本地再分享
            Bitmap imageBitmap  = media.imageBitmap;
            if (media.mediaType != SnsMediaType.TYPE_IMAGE) {
                // 宽或高不小于200时等比缩放到200以内
                final int shareSize = 200;
                int h = imageBitmap.getHeight(), w = imageBitmap.getWidth();
                if (w >= shareSize || h >= shareSize) {
                    // Scale by the larger side's ratio so both sides fit within 200: 400x300 gives
                    // max(2.0, 1.5)=2.0 and becomes 200x150; a 200x50 image gets ratio 1.0 and
                    // keeps its size.
                    float targetScaleRatio = Math.max(1.0f * w / shareSize, 1.0f * h / shareSize);
                    imageBitmap = Bitmap.createScaledBitmap(imageBitmap, (int) (w / targetScaleRatio),
                            (int) (h / targetScaleRatio), true);
                }

                String shareCachePath = FileUtil.getShareCachePath(activity);
                File file = FileUtil.saveBitmap(activity.getApplicationContext(),
                        imageBitmap, shareCachePath, Bitmap.CompressFormat.PNG);
                // Non-image shares pass the scaled file under imageUrl, while image shares below
                // pass the full-size file under imageLocalUrl.
                params.putString("imageUrl", file.getAbsolutePath());
            } else if (media.mediaType == SnsMediaType.TYPE_IMAGE) {
                // 图片分享：作为本地图片分享
                String shareCachePath = FileUtil.getShareCachePath(activity);
                File file = FileUtil.saveBitmap(activity.getApplicationContext(),
                        imageBitmap, shareCachePath, Bitmap.CompressFormat.PNG);
                params.putString("imageLocalUrl", file.getAbsolutePath());
            }
        }

        // req_type
        params.putInt("req_type", shareType);

        // Success and cancel messages come from string resources; errors pass the SDK's own
        // message through.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                listener.onResult(4097,
                        QqHandler.this.activity.getResources().getString(R.string.share_success));
            }

            @Override
            public void onError(UiError uiError) {
                listener.onResult(4099, uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onResult(4098,
                        QqHandler.this.activity.getResources().getString(R.string.share_canceled));
            }
        });
    }
}
