/*
 * Shares to Qzone: after the base class readies the client, it clones the media and puts into a
 * Bundle a title cut to 190 characters, a summary that goes through
 * AfterMarketUtils.appendSubstring with an ellipsis when longer than 590 characters, the target
 * link and a saved PNG path. It then reports complete, error and cancel as 4097, 4099 and 4098.
 * Unlike QqHandler it ignores the media type and never scales the image.
 */
package com.syverio.sharelib.sns.qq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.syverio.sharelib.R;
import com.syverio.sharelib.sns.callback.SnsShareListener;
import com.syverio.sharelib.sns.config.SnsMedia;
import com.syverio.sharelib.sns.config.SnsPlatform;
import com.syverio.sharelib.sns.util.FileUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * QQ空间控制器
 */
public class QzoneHandler extends BaseQqHandler {

    public QzoneHandler(Activity activity, SnsPlatform platform) {
        super(activity, platform);
    }

    @Override
    public final void share(SnsMedia media, SnsShareListener listener) {
        super.share(media, listener);
        Tencent tencent = this.tencent;
        Activity activity = this.activity;

        try {
            // The clone takes the app-icon fallback below; if cloning throws, the caller's media
            // is changed instead.
            media = (SnsMedia) media.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        Bundle params = new Bundle();

        // Request type stays 1 for every media type.
        int shareType = 1;
        // title
        if (TextUtils.isEmpty(media.title)) {
            params.putString("title", "");
        } else {
            int MAX_QZONE_TITLE_LENGTH = 190;
            // Lengths count UTF-16 chars: a 250-char title keeps its first 190, and one of exactly
            // 190 passes whole.
            params.putString("title", media.title.length() <= MAX_QZONE_TITLE_LENGTH ?
                    media.title : media.title.substring(0, MAX_QZONE_TITLE_LENGTH));
        }

        if (TextUtils.isEmpty(media.summary)) {
            params.putString("summary", "");
        } else {
            final int MAX_QZONE_CONTENT_LENGTH = 590;
            // Only summaries over 590 chars go through appendSubstring with a fresh builder and
            // "..."; one of exactly 590 is put unchanged.
            if (media.summary.length() > MAX_QZONE_CONTENT_LENGTH) {
                StringBuilder builder_ = new StringBuilder();
                params.putString("summary", AfterMarketUtils.appendSubstring(media.summary,
                        0, MAX_QZONE_CONTENT_LENGTH, builder_, "..."));
            } else {
                params.putString("summary", media.summary);
            }
        }

        // targetUrl
        params.putString("targetUrl", media.targetUrl);

        if (media.imageBitmap == null) {
            // 没有图片时使用应用图标
            int iconResId = activity.getApplicationInfo().icon;
            if (iconResId > 0) {
                media.imageBitmap = BitmapFactory.decodeResource(activity.getResources(), iconResId);
            }
        }

        ArrayList<String> imageUrls = new ArrayList<>();
        // The image is saved at full size, and the imageUrl list is only added when there is a
        // bitmap.
        if (media.imageBitmap != null) {
            // 图片先存到本地分享缓存目录再分享
            String shareCachePath = FileUtil.getShareCachePath(activity);
            File file = FileUtil.saveBitmap(activity.getApplicationContext(),
                    media.imageBitmap, shareCachePath, Bitmap.CompressFormat.PNG);
            imageUrls.add(file.getAbsolutePath());
            params.putStringArrayList("imageUrl", imageUrls);
        }

        // req_type
        params.putInt("req_type", shareType);

        // Same result mapping as QqHandler.
        tencent.shareToQzone(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                listener.onResult(4097,
                        QzoneHandler.this.activity.getResources().getString(R.string.share_success));
            }

            @Override
            public void onError(UiError uiError) {
                listener.onResult(4099, uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onResult(4098,
                        QzoneHandler.this.activity.getResources().getString(R.string.share_canceled));
            }
        });
    }

}
