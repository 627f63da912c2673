/*
 * Shares a promotion as a mini-program card and, when item 264 is picked, draws a poster view and
 * reshares it as an image. showShareDialog first loads the promotion image as the card thumbnail,
 * and builds and shows the share sheet only inside that load's bitmap callback. Choosing 264
 * inflates the poster layout, fills in the text and an optional base64 QR code, then starts two
 * image loads that share one countdown. When both loads have reported, ShareUtil's delayed
 * callback captures the view as a bitmap and opens a second share sheet of image type.
 */
package com.belnovia.belnovia.web.jsapi;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import util.StringBuilderUtils;

/**
 * 促销活动分享
 */
public class SalesPromotionShare {
    /**
     * Host activity: it supplies the fragment manager, the inflater context and the toast display
     * for both share sheets.
     */
    public BaseActivity activity;

    public SalesPromotionShare(BaseActivity activity) {
        this.activity = activity;
    }

    public final void showShareDialog(final RightTitleBarBean.InfoBean calendarInfoBean, final CommonShareBean shareBean) {
        final ShareLibBean shareLibBean = new ShareLibBean();
        // The share title goes in 【】 brackets, followed by the content; e.g. title "Sale" and
        // content "50% off" give "【Sale】50% off".
        shareLibBean.title = StringBuilderUtils.newBuilderFromString("【").append(calendarInfoBean.getShareTitle()).append("】").append(calendarInfoBean.getContent()).toString();
        // The share URL becomes the mini-program path of the card.
        shareLibBean.miniProgramPath = shareBean.getShareUrl();

        final ShareViewIcons icons = new ShareViewIcons(activity);
        ArrayList<Integer> itemIds = new ArrayList<>();
        // The card sheet offers only these two item ids; the click listener below acts only on
        // 264.
        itemIds.add(257);
        itemIds.add(264);
        icons.buildIcons(itemIds);

        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.url = calendarInfoBean.getImgUrl();
        builder.errorResId = R.drawable.common_share_wx_mini_img_default;
        // The sheet is built only from onBitmapLoaded2, so it appears after this load delivers a
        // bitmap.
        builder.build().loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                // The thumbnail is set before shareLibBean is handed to the builder, so the card
                // carries the loaded image.
                shareLibBean.thumbnail = bitmap;

                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                shareBuilder.icons = icons;
                shareBuilder.shareBean = shareLibBean;
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                // Results of the card share are not acted on.
                shareBuilder.resultListener = new ShareResultListener() {
                    @Override
                    public void onResult(int result, String message) {
                    }
                };
                shareBuilder.itemClickListener = new ShareItemClickListener() {
                    @Override
                    public void onItemClick(final View itemView, final int itemId) {
                        // Clicks on any other item id do nothing in this listener.
                        if (itemId == 264) {
                            // 生成海报
                            @SuppressLint("InflateParams")
                            final View posterView = LayoutInflater.from(activity).inflate(R.layout.app_sale_promotion_share_poster_dialog, null, false);
                            // The poster is inflated with no parent and is not attached to a
                            // window in this code, so it is seen only through
                            // createBitmapFromView.
                            final ImageView articleImageView = posterView.findViewById(R.id.iv_app_share_poster_article_image);
                            TextView articleTitleTextView = posterView.findViewById(R.id.tv_app_share_poster_article_title);
                            TextView articleContentTextView = posterView.findViewById(R.id.tv_app_share_poster_article_content);
                            // backgroundView is the view that gets the background image loaded
                            // below.
                            final View backgroundView = posterView.findViewById(R.id.rl_sale_promotion);

                            UiUtil.setTextOrEmpty(articleTitleTextView, calendarInfoBean.getShareTitle());
                            // Literal backslash-n pairs in the content become real line breaks;
                            // e.g. "a\\nb" shows as two lines.
                            articleContentTextView.setText(calendarInfoBean.getContent().replace("\\n", "\n"));
                            SqureImageView qrCodeView = posterView.findViewById(R.id.iv_app_share_poster_qrcode_image);
                            String mCodeBase64 = shareBean.getMpQrcode();
                            // The QR code is optional: an empty string skips it, and bytes that
                            // BitmapFactory cannot decode leave the QR view as the layout defines
                            // it.
                            if (!TextUtils.isEmpty(mCodeBase64)) {
                                byte[] shareQrCodes = ShareItemClickHandler.decodeBase64From(mCodeBase64, ",", 0);
                                Bitmap mpQrBitmap = BitmapFactory.decodeByteArray(shareQrCodes, 0, shareQrCodes.length);
                                if (mpQrBitmap != null) {
                                    qrCodeView.setImageBitmap(mpQrBitmap);
                                }
                            }

                            // The poster is captured after ShareUtil's delay once the activity
                            // image and the background below have loaded or failed.
                            ShareUtil.IDelayCallBack capture = new ShareUtil.IDelayCallBack() {
                                @Override
                                public void onDelayed() {
                                    // The capture takes the poster as it stands when the callback
                                    // runs, which is why it waits for both loads to report.
                                    Bitmap bitmap = BitmapUtil.createBitmapFromView(posterView);
                                    ShareLibBean itemShareContent = new ShareLibBean();
                                    itemShareContent.thumbnail = bitmap;
                                    itemShareContent.showImage = bitmap;
                                    ShareViewIcons icons1 = new ShareViewIcons(activity);
                                    ArrayList<Integer> itemIds1 = new ArrayList<>();
                                    // buildShare is given 257, 258 and 265 and the new empty list
                                    // in two places; the builder it returns then gets the fields
                                    // below.
                                    ShareBuilder imageShareBuilder = ShareItemClickHandler.buildShare(257, itemIds1, 258, 265, icons1, itemIds1);
                                    imageShareBuilder.fragmentManager = activity.getSupportFragmentManager();
                                    imageShareBuilder.icons = icons1;
                                    imageShareBuilder.shareBean = itemShareContent;
                                    // This sheet shares the captured bitmap as a plain image, used
                                    // as both the thumbnail and the shown image.
                                    imageShareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                    imageShareBuilder.resultListener = new ShareResultListener() {
                                        @Override
                                        public void onResult(int result, String message) {
                                            // Unlike the card sheet, this sheet shows its result
                                            // message as a toast.
                                            activity.showToast(message);
                                        }
                                    };
                                    imageShareBuilder.build(activity);
                                }
                            };
                            // Counts the two outstanding loads, the activity image and the
                            // background; a one-element array lets the anonymous callback change
                            // it. Trace: the first report takes it from 2 to 1, the second from 1
                            // to 0 and posts the capture once.
                            final int[] pending = {2};
                            // A load that fails counts as done, so the poster is still shared.
                            LoaderResultCallBack loadResult = new LoaderResultCallBack() {
                                @Override
                                public void onSuccess() {
                                    // Only the report that brings the count to zero posts the
                                    // capture.
                                    if (--pending[0] == 0) {
                                        ShareUtil.postDelayedCallback(capture);
                                    }
                                }

                                @Override
                                public void onFail() {
                                    onSuccess();
                                }
                            };
                            // 加载活动图片
                            ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
                            imageBuilder.url = calendarInfoBean.getImgUrl();
                            // Both loads share loadResult, so the count reaches zero only after
                            // each of them has reported.
                            imageBuilder.callback = loadResult;
                            new ImageLoaderOptions(imageBuilder).loadBitmap(new LoadImageBitmap() {
                                @Override
                                public void onBitmapLoaded2(Bitmap resource) {
                                    // Fills the poster's article image; the countdown moves
                                    // through the builder callback, not here.
                                    articleImageView.setImageBitmap(resource);
                                }
                            });
                            // 加载背景图片
                            ImageLoaderOptions.Builder backgroundBuilder = new ImageLoaderOptions.Builder();
                            backgroundBuilder.url = calendarInfoBean.getBgUrl();
                            backgroundBuilder.callback = loadResult;
                            new ImageLoaderOptions(backgroundBuilder).loadBitmap(new LoadImageBitmap() {
                                @Override
                                public void onBitmapLoaded2(Bitmap resource) {
                                    // The background bitmap is wrapped as a drawable so it can be
                                    // set as the view's background.
                                    Drawable d = new BitmapDrawable(resource);
                                    backgroundView.setBackground(d);
                                }
                            });
                        }
                    }
                };
                // Shows the card sheet; since this runs inside the thumbnail callback, nothing
                // appears until that bitmap is delivered.
                shareBuilder.build(activity);
            }
        });
    }
}
