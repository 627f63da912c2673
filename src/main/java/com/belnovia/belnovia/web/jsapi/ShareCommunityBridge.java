/*
 * Handles a JavaScript bridge request that opens a share panel for a community item. The handler
 * parses the JSON payload into a ShareCommunityBean and loads the cover image asynchronously. Only
 * after that load does it build the first panel, which offers a mini-program share and a poster
 * option. Choosing the poster inflates a poster layout and fills its texts and QR code. It then
 * loads the cover and the avatar in turn, captures the layout as a bitmap after a short delay, and
 * opens a second, image-type share panel. Both panels answer the page through the same callback,
 * with result set to 1.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.UiUtil;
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
import com.belnovia.belnovia.web.bean.JsResponseBean;
import com.belnovia.belnovia.web.bean.ShareCommunityBean;

import java.util.ArrayList;

public class ShareCommunityBridge extends BridgeHandler {
    /**
     * Supplies the context for the image loaders, layout inflation and share panels, and its
     * fragment manager hosts both panels.
     */
    BaseActivity mBaseActivity;

    public ShareCommunityBridge(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    /**
     * Empty data, or JSON that parses to null, ends the call without invoking function, so the
     * page gets no response in those cases.
     */
    @Override
    public void handler(String data, CallBackFunction function) {

        if (TextUtils.isEmpty(data)) {
            return;
        }
        ShareCommunityBean shareBean = JsonUtil.parseObject(data, ShareCommunityBean.class);
        if (shareBean == null) {
            return;
        }

        // The load callback below captures this bean and sets its thumbnail when the cover bitmap
        // arrives, so the first panel is never built before that.
        ShareLibBean shareLibBean = new ShareLibBean();
        shareLibBean.title = shareBean.getTitle();
        shareLibBean.miniProgramPath = shareBean.getShareAppletsUrl();

        ShareViewIcons icons = new ShareViewIcons(mBaseActivity);
        ArrayList<Integer> shareTypes = new ArrayList<>();
        // 257: mini program share, 264: poster
        shareTypes.add(257);
        shareTypes.add(264);

        // The icons are built from both share types up front, and this same ShareViewIcons
        // instance is handed to the first panel's builder later.
        icons.buildIcons(shareTypes);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        // Without an image URL, the loader gets only the default drawable as its error image and
        // has no URL to fetch; with a URL, the loader fetches it.
        if (TextUtils.isEmpty(shareBean.getImgUrl())) {
            //添加默认图片
            builder.errorResId = R.drawable.app_goods_img_default;
        } else {
            builder.imgUrl = shareBean.getImgUrl();
        }

        builder.build()
                .loadBitmap(new LoadImageBitmap() {
                    @Override
                    public void onBitmapLoaded2(Bitmap bitmap) {
                        shareLibBean.thumbnail = bitmap;

                        ShareBuilder shareBuilder = new ShareBuilder();
                        shareBuilder.fragmentManager = mBaseActivity.getSupportFragmentManager();
                        shareBuilder.icons = icons;
                        shareBuilder.shareBean = shareLibBean;
                        shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        // The listener ignores result and errorMsg and always answers with a
                        // response whose result is 1; function is null-checked before use.
                        shareBuilder.resultListener = new ShareResultListener() {
                            @Override
                            public void onResult(int result, String errorMsg) {
                                JsResponseBean responseBean = new JsResponseBean();
                                responseBean.setResult(1);
                                if (function != null) {
                                    function.onCallBack(JsonUtil.toJson(responseBean));
                                }
                            }
                        };
                        shareBuilder.itemClickListener = new ShareItemClickListener() {
                            @Override
                            public void onItemClick(View view, int id) {
                                // Only the poster id 264 is acted on in this listener; every other
                                // id, including 257, does nothing here.
                                if (id == 264) {
//                                        显示分享海报
                                    View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.app_community_share_poster_dialog, null, false);
                                    SqureImageView qrCodeImg = layout.findViewById(R.id.iv_app_share_poster_qrcode_image);
                                    TextView titleTv = layout.findViewById(R.id.tv_app_share_poster_title);
                                    ImageView avatarIv = layout.findViewById(R.id.iv_user_avatar);
                                    ImageView posterIv = layout.findViewById(R.id.iv_app_share_poster_image);
                                    TextView contentTv = layout.findViewById(R.id.tv_app_share_poster_content);
                                    TextView nameTv = layout.findViewById(R.id.tv_user_name);
                                    // Shadows the outer builder and repeats the same
                                    // URL-or-default choice, this time for the poster picture.
                                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                                    if (TextUtils.isEmpty(shareBean.getImgUrl())) {
//添加默认图片
                                        builder.errorResId = R.drawable.app_goods_img_default;
                                    } else {
                                        builder.imgUrl = shareBean.getImgUrl();
                                    }
                                    // The avatar uses its own options, with a border width of 22
                                    // px and a default avatar drawable as placeholder.
                                    ImageLoaderOptions.Builder avatarBuidler = new ImageLoaderOptions.Builder();
                                    avatarBuidler.imgUrl = shareBean.getImgAvatar();
                                    avatarBuidler.setBorderWidthPx(22);
                                    avatarBuidler.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                                    // The loads run in series: the poster image first, then the
                                    // avatar inside its callback, then the delayed capture, so the
                                    // captured layout holds both images.
                                    builder.build().loadBitmap(new LoadImageBitmap() {
                                        @Override
                                        public void onBitmapLoaded2(Bitmap bitmap) {
                                            posterIv.setImageBitmap(bitmap);
                                            LoadImageBitmap avatarLoaded = new LoadImageBitmap() {
                                                @Override
                                                public void onBitmapLoaded2(Bitmap avatarBitmap) {
                                            avatarIv.setImageBitmap(avatarBitmap);
                                            // Posting to the main looper keeps the capture and the
                                            // second panel on the UI thread whatever thread the
                                            // load callback uses. The capture starts only after the
                                            // avatar has loaded, followed by a 200 ms pause.
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // run() is posted to the main looper, so it executes
                                                    // after onItemClick has returned and the texts and
                                                    // QR code set further down are already in the
                                                    // layout.
                                                    Bitmap bitmap = BitmapUtil.createBitmapFromView(layout);
                                                    // This fresh ShareLibBean shadows the outer one, and
                                                    // the captured bitmap serves as both its thumbnail
                                                    // and its shown image.
                                                    ShareLibBean shareLibBean = new ShareLibBean();
                                                    shareLibBean.thumbnail = bitmap;
                                                    shareLibBean.showImage = bitmap;
                                                    ShareViewIcons shareViewIcons = new ShareViewIcons(mBaseActivity);
                                                    ArrayList<Integer> shareTypes = new ArrayList<>();
                                                    // ShareItemClickHandler.buildShare receives the ids
                                                    // 257, 258 and 265 along with an empty shareTypes
                                                    // list. The fields assigned on the returned builder
                                                    // below then set the panel's host, icons, content
                                                    // and media type.
                                                    ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257, shareTypes, 258, 265, shareViewIcons, shareTypes);
                                                    shareBuilder.fragmentManager = mBaseActivity.getSupportFragmentManager();
                                                    shareBuilder.icons = shareViewIcons;
                                                    shareBuilder.shareBean = shareLibBean;
                                                    // Unlike the first panel's TYPE_MINI_PROGRAM, this
                                                    // panel shares the captured poster as an image.
                                                    shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                                    shareBuilder.resultListener = new ShareResultListener() {
                                                        @Override
                                                        public void onResult(int result, String errorMsg) {
                                                            JsResponseBean responseBean = new JsResponseBean();
                                                            responseBean.setResult(1);
                                                            if (function != null) {
                                                                function.onCallBack(JsonUtil.toJson(responseBean));
                                                            }
                                                            // Unlike the first panel, this listener also shows
                                                            // errorMsg as a toast after answering the page.
                                                            mBaseActivity.showToast(errorMsg);
                                                        }
                                                    };
                                                    shareBuilder.build(mBaseActivity);
                                                }
                                            }, 200);
                                                }
                                            };
                                            // A failed avatar load leaves the avatar empty and still
                                            // shares the poster.
                                            avatarBuidler.callback = new LoaderResultCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                }

                                                @Override
                                                public void onFail() {
                                                    avatarLoaded.onBitmapLoaded2(null);
                                                }
                                            };
                                            avatarBuidler.build().loadBitmap(avatarLoaded);
                                        }
                                    });
                                    // These texts are set synchronously right after the poster
                                    // load starts, well ahead of the deferred capture.
                                    UiUtil.setTextOrEmpty(contentTv, shareBean.getContent());
                                    UiUtil.setTextOrEmpty(titleTv, shareBean.getTitle());
                                    UiUtil.setTextOrEmpty(nameTv, shareBean.getName());
                                    String qrCodePic = shareBean.getShareAppletsCode();
                                    if (!TextUtils.isEmpty(qrCodePic)) {
                                        // The QR code arrives as a Base64 string; decodeBase64From
                                        // receives "," as a separator and Base64.DEFAULT flags,
                                        // and BitmapFactory turns the returned bytes into an
                                        // image.
                                        byte[] bitmapArray = ShareItemClickHandler.decodeBase64From(qrCodePic, ",", Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                                        // decodeByteArray returns null for bytes that do not form
                                        // a decodable image, and in that case the QR view is left
                                        // unset.
                                        if (bitmap != null) {
                                            qrCodeImg.setImageBitmap(bitmap);
                                        }
                                    }
                                }
                            }
                        };
                        // The first panel is shown only here, inside the cover bitmap callback,
                        // after its icons, bean, media type and both listeners are attached.
                        shareBuilder.build(mBaseActivity);
                    }
                });

    }
}
