/*
 * Opens a mini-program share panel for a web page's share info once the share image has loaded as
 * its thumbnail. The panel offers the type codes 257 and 264. Picking 264 inflates a poster layout
 * off screen and fills in its title, content, main picture and QR code. When the main picture
 * loads or fails, ShareUtil's delayed callback snapshots the poster into one bitmap and opens a
 * second panel that shares it as an image. The activity given at construction supplies the
 * inflater, both fragment managers and the toast for the image-share result.
 */
package com.belnovia.belnovia.web.jsapi;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.web.ShareUtil;
import com.belnovia.belnovia.web.bean.RightTitleBarBean;

import java.util.ArrayList;

/**
 * @description: sns分享
 */
public class NewFunctionShare {

    /**
     * Read by every stage of the share, including the asynchronous loader callbacks and the
     * delayed capture.
     */
    public BaseActivity activity;

    public NewFunctionShare(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns right away and shows nothing until the thumbnail load calls back. info supplies the
     * title, image URL and poster content. shareBean supplies the mini-program path and the QR
     * code string.
     */
    public final void share(RightTitleBarBean.InfoBean info, CommonShareBean shareBean) {
        ShareLibBean shareLibBean = new ShareLibBean();
        shareLibBean.title = info.getShareTitle();
        shareLibBean.miniProgramPath = shareBean.getShareUrl();
        ShareViewIcons icons = new ShareViewIcons(activity);
        // Type codes offered in the first panel. The click listener below acts only on 264, and
        // any other code reaches the empty default branch.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(257);
        list.add(264);
        icons.buildIcons(list);
        ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
        optionsBuilder.url = info.getImgUrl();
        // Drawable handed to the loader as its error image when the thumbnail URL cannot be
        // loaded.
        optionsBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
        optionsBuilder.build()
                .loadBitmap(new LoadImageBitmap() {
                    @Override
                    public void onBitmapLoaded2(Bitmap bitmap) {
                        // The shareLibBean created above gets its thumbnail only here, after the
                        // load, and just before the panel that uses it is built.
                        shareLibBean.thumbnail = bitmap;
                        ShareBuilder shareBuilder = new ShareBuilder();
                        shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                        shareBuilder.icons = icons;
                        shareBuilder.shareBean = shareLibBean;
                        shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        shareBuilder.resultListener = new ShareResultListener() {
                            @Override
                            public void onResult(int result, String message) {
                                // 不处理分享结果
                            }
                        };
                        shareBuilder.itemClickListener = new ShareItemClickListener() {
                            @SuppressLint("NonConstantResourceId")
                            @Override
                            public void onItemClick(View v, int type) {
                                switch (type) {
                                    case 264:
                                        @SuppressLint("InflateParams")
                                        final View iv = LayoutInflater.from(activity).inflate(R.layout.app_view_new_function_share_poster, null, false);
                                        //应用分享新样式海报图
                                        final ImageView ivShareImage = iv.findViewById(R.id.iv_share_poster_image);
                                        TextView shareTitleTv = iv.findViewById(R.id.tv_share_title);
                                        TextView shareContentTv = iv.findViewById(R.id.tv_share_content);

                                        UiUtil.setTextOrEmpty(shareTitleTv, info.getShareTitle());
                                        // Turns each literal backslash-n pair in the content into
                                        // a real line break. For example, the text "a\nb" with a
                                        // backslash becomes two lines, "a" and "b".
                                        shareContentTv.setText(info.getContent().replace("\\n", "\n"));
                                        ImageLoaderOptions.Builder shareImageBuilder = new ImageLoaderOptions.Builder();
                                        shareImageBuilder.url = info.getImgUrl();
                                        // Builds the options object directly so its result
                                        // callback can be attached to the instance below before
                                        // loading starts.
                                        ImageLoaderOptions imageLoaderOptionsShare = new ImageLoaderOptions(shareImageBuilder);
                                        AppCompatImageView appSharePosterQrcodeImage = (SqureImageView) iv.findViewById(R.id.iv_app_share_poster_qrcode_image);
                                        String mpQrcode = shareBean.getMpQrcode();
                                        // An empty or null QR string is skipped. When the decoded
                                        // bytes are not an image, BitmapFactory.decodeByteArray
                                        // returns null, and the QR view keeps whatever the layout
                                        // gives it.
                                        if (!TextUtils.isEmpty(mpQrcode)) {
                                            byte[] decode = ShareItemClickHandler.decodeBase64From(mpQrcode, ",", Base64.DEFAULT);
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                            if (bitmap != null) {
                                                appSharePosterQrcodeImage.setImageBitmap(bitmap);
                                            }
                                        }

                                        // The snapshot is taken once the picture has loaded or
                                        // failed, after ShareUtil's delay.
                                        ShareUtil.IDelayCallBack capture = new ShareUtil.IDelayCallBack() {
                                            @Override
                                            public void onDelayed() {
                                                UiUtil.getScreenWidth(activity);
                                                UiUtil.getScreenHeight(activity);
                                                Bitmap shareBitmap = BitmapUtil.createBitmapFromView(iv);
                                                ShareLibBean shareLibBeanImage = new ShareLibBean();
                                                shareLibBeanImage.thumbnail = shareBitmap;
                                                shareLibBeanImage.showImage = shareBitmap;

                                                ShareViewIcons iconsImage = new ShareViewIcons(activity);
                                                ArrayList<Integer> listShare = new ArrayList<>();
                                                // The codes 257, 258 and 265 and the same empty
                                                // list, passed in two positions, go to
                                                // ShareItemClickHandler.buildShare. The builder it
                                                // returns then gets this activity's fragment
                                                // manager, the icons, the poster bean and the image
                                                // media type set over it.
                                                ShareBuilder imageShareBuilder = ShareItemClickHandler.buildShare(257, listShare, 258, 265, iconsImage, listShare);
                                                imageShareBuilder.fragmentManager = activity.getSupportFragmentManager();
                                                imageShareBuilder.icons = iconsImage;
                                                imageShareBuilder.shareBean = shareLibBeanImage;
                                                imageShareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                                imageShareBuilder.resultListener = new ShareResultListener() {
                                                    @Override
                                                    public void onResult(int result, String message) {
                                                        // Unlike the mini-program panel, whose result is
                                                        // ignored, the image share reports its message to
                                                        // the user as a toast.
                                                        activity.showToast(message);
                                                    }
                                                };
                                                imageShareBuilder.build(activity);
                                            }
                                        };
                                        // Success and failure schedule the same capture, so the
                                        // poster is still shared without its main picture. The
                                        // callback is attached before loadBitmap so neither
                                        // outcome is missed.
                                        imageLoaderOptionsShare.callback = new LoaderResultCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                ShareUtil.postDelayedCallback(capture);
                                            }

                                            @Override
                                            public void onFail() {
                                                ShareUtil.postDelayedCallback(capture);
                                            }
                                        };
                                        imageLoaderOptionsShare.loadBitmap(new LoadImageBitmap() {
                                            @Override
                                            public void onBitmapLoaded2(Bitmap bitmap) {
                                                // Puts the loaded picture into the poster. The
                                                // capture itself is scheduled only through the
                                                // result callback above.
                                                ivShareImage.setImageBitmap(bitmap);
                                            }
                                        });

                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        // Runs only inside the thumbnail callback, so if that load never calls
                        // back, no panel appears.
                        shareBuilder.build(activity);
                    }
                });

    }
}
