/*
 * Turns a JSON share request from the web page into a mini-program share dialog for health
 * content. handler loads the share picture first and opens the dialog only when that bitmap
 * arrives. Choosing id 264 inflates a poster layout off screen and loads its QR image, then its
 * poster image. fitPosterImage sizes the poster to a fixed width, and after a 50 ms delay it
 * captures the whole layout as a bitmap and opens an image-only share dialog with it.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.web.bean.ShareHealthBean;

import java.util.ArrayList;

/**
 * Holds only the activity. Every other value lives in local variables and lambdas of a single
 * handler call, so calls do not share state.
 */
public class ShareHealthBridge extends BridgeHandler {

    ////////////////////////////////////////////////////////////////////////////////////////////////

    BaseActivity mBaseActivity;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public ShareHealthBridge(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void handler(String data, final CallBackFunction function) {
        if(TextUtils.isEmpty(data))return;
        final ShareHealthBean bean = JsonUtil.parseObject(data, ShareHealthBean.class);
        // A payload that does not parse into a bean ends the call silently.
        if(bean == null)return;

        final ShareLibBean shareBean = new ShareLibBean();
        shareBean.title = bean.getShareAppletsTitle();
        // The title and path come straight from the request. This bridge has no web-page mode, so
        // it sets no url.
        shareBean.miniProgramPath = bean.getShareAppletsUrl();

        ShareViewIcons icons = new ShareViewIcons(mBaseActivity);
        ArrayList<Integer> shareWayIds = new ArrayList<>();
        shareWayIds.add(257);
        shareWayIds.add(264);
        icons.buildIcons(shareWayIds);

        ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
        optionsBuilder.url = bean.getShareAppletsPic();
        // A default mini-program share drawable is set as the error image for when the share
        // picture cannot be loaded.
        optionsBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
        optionsBuilder.build()
                .loadBitmap(new LoadImageBitmap() {
                    @Override
                    public void onBitmapLoaded2(Bitmap bitmap) {

                        // The whole dialog is built inside this callback, so it opens only after
                        // the thumbnail has been delivered.
                        shareBean.thumbnail = bitmap;

                        ShareBuilder builder = new ShareBuilder();
                        builder.fragmentManager = mBaseActivity.getSupportFragmentManager();
                        builder.icons = icons;
                        builder.shareBean = shareBean;
                        builder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        // Results of the mini-program share are not shown to the user.
                        builder.resultListener = new ShareResultListener() {
                            @Override
                            public void onResult(int code, String message) {

                            }
                        };
                        builder.itemClickListener = new ShareItemClickListener() {
                            @Override
                            public void onItemClick(View view, int platformId) {
                                switch (platformId) {
                                    // 生成海报后以图片分享
                                    case 264:
                                        // The layout is inflated with no parent and is never
                                        // attached to the screen. It exists only to be filled and
                                        // captured as the poster bitmap.
                                        View itemView = LayoutInflater.from(mBaseActivity).inflate(R.layout.app_health_share_poster_dialog, null, false);
                                        SqureImageView ivCode = (SqureImageView) itemView.findViewById(R.id.iv_app_share_poster_qrcode_image);
                                        ImageView ivPoster = (ImageView) itemView.findViewById(R.id.iv_app_share_poster_image);
                                        TextView tvContentDesc = (TextView) itemView.findViewById(R.id.tv_content_desc);
                                        tvContentDesc.setText(bean.getActivityContactTip());
                                        ImageLoaderOptions.Builder codeOptions = new ImageLoaderOptions.Builder();
                                        codeOptions.targetView = ivCode;
                                        codeOptions.url = bean.getActivityContactQr();
                                        // The QR image loads first. The poster load, which triggers
                                        // the capture, starts only once the QR bitmap is set or its
                                        // load has failed.
                                        Runnable loadPoster = () -> {
                                            ImageLoaderOptions.Builder posterOptions = new ImageLoaderOptions.Builder();
                                            posterOptions.url = bean.getSharePosterPic();
                                            posterOptions.build()
                                                    .loadBitmap(posterBitmap -> fitPosterImage(ShareHealthBridge.this, ivPoster, itemView, posterBitmap));
                                        };
                                        // onSuccess is empty because the loaded QR bitmap is
                                        // handled by the loadBitmap callback below. onFail still
                                        // starts the poster load, so the poster is produced even
                                        // without a QR image.
                                        codeOptions.callback = new LoaderResultCallBack() {
                                            @Override
                                            public void onSuccess() {
                                            }

                                            @Override
                                            public void onFail() {
                                                loadPoster.run();
                                            }
                                        };
                                        // The QR bitmap is set before loadPoster runs, so it is
                                        // already in the layout when the capture happens.
                                        codeOptions.build().loadBitmap(codeBitmap -> {
                                            ivCode.setImageBitmap(codeBitmap);
                                            loadPoster.run();
                                        });
                                        break;
                                }
                            }
                        };
                        builder.build(mBaseActivity);
                    }
                });

    }

    /**
     * Sizes the poster image to a fixed width, keeping the bitmap's aspect ratio, then captures
     * the filled layout and opens an image share dialog with the result. It runs from the poster
     * load callback in handler.
     */
    public static void fitPosterImage(ShareHealthBridge bridge, ImageView ivPoster, View itemView, Bitmap bitmap) {
        int bmpW = bitmap.getWidth();
        int bmpH = bitmap.getHeight();
        // A zero-width bitmap would divide by zero below, so in that case nothing is sized,
        // captured or shared.
        if (bmpW != 0) {
            int viewW;
            int viewH;
            ViewGroup.LayoutParams params = ivPoster.getLayoutParams();
            viewW = (int) bridge.mBaseActivity.getResources().getDimension(R.dimen.common_dp_transition_290);
            // The height keeps the bitmap's ratio, and multiplying before dividing limits integer
            // truncation. If the dimension resolves to 870 px, a 600x900 bitmap gives 900 * 870 /
            // 600 = 1305 px.
            viewH = (bmpH * viewW / bmpW);
            params.width = viewW;
            params.height = viewH;
            ivPoster.setImageBitmap(bitmap);
            ivPoster.setLayoutParams(params);
            // The capture is posted to the main looper 50 ms after the new size and bitmap are set
            // on the view, rather than running immediately.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The captured layout is used as both thumbnail and full image of the share.
                    Bitmap resultBmp = BitmapUtil.createBitmapFromView(itemView);
                    ShareLibBean shareBean = new ShareLibBean();
                    shareBean.thumbnail = resultBmp;
                    shareBean.showImage = resultBmp;
                    ShareViewIcons icons = new ShareViewIcons(bridge.mBaseActivity);
                    ArrayList<Integer> iconIds = new ArrayList<>();
                    // The builder comes from ShareItemClickHandler.buildShare with the ids as
                    // shown. The fields set next override what it returned, and no item-click
                    // listener is set here.
                    ShareBuilder builder = ShareItemClickHandler.buildShare(257, iconIds, 258, 265, icons, iconIds);
                    builder.fragmentManager = bridge.mBaseActivity.getSupportFragmentManager();
                    builder.icons = icons;
                    builder.shareBean = shareBean;
                    builder.mediaType = SnsMediaType.TYPE_IMAGE;
                    builder.resultListener = new ShareResultListener() {
                        @Override
                        public void onResult(int code, String message) {
                            bridge.mBaseActivity.showToast(message);
                        }
                    };
                    builder.build(bridge.mBaseActivity);
                }
            }, 50L);

        }
    }
}
