/*
 * Handles clicks for both collage pages, choosing the action from actionType. Values 0 to 5 cast
 * the activity to CollageDetailActivity and open the order detail, go to the main page, or start
 * the detail share. Any other value, GO_SHARE included, casts it to CollageSpecialActivity and
 * builds a mini-program share sheet once the thumbnail bitmap has loaded. That sheet's type-264
 * item builds an off-screen poster view. It then waits for the poster's header image, captures the
 * view as a bitmap and opens a second, image-type share sheet.
 */
package com.belnovia.belnovia.business.collage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * Click handler shared by the collage detail and collage special pages; the action type selects what a click does.
 */
public final class TitleBarClickListener implements View.OnClickListener {

    /**
     * No case matches 6, so this value reaches the default branch, which is the
     * CollageSpecialActivity share.
     */
    public static final int GO_SHARE = 6;

    /**
     * Fixed at construction; the wrong activity type for a given value causes a ClassCastException
     * in onClick.
     */
    public final int actionType;
    public final AppBaseActivity activity;

    public TitleBarClickListener(AppBaseActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionType) {
            // Cases 0 and 3 both open the order detail, and cases 2, 4 and 5 all call toMain.
            case 0: {
                CollageDetailActivity detailActivity = (CollageDetailActivity) activity;
                detailActivity.openOrderDetail();
                return;
            }
            case 1: {
                CollageDetailActivity detailActivity = (CollageDetailActivity) activity;
                detailActivity.showCommonLoading();
                // The detail share carries the group id as the "ono" query parameter. Loading
                // stays shown until the share response or
                // CollageDetailShareListener.onFailure2.
                String params = "ono=" + detailActivity.collageInfo.getGroupId();
                detailActivity.shareViewModel.fetchShare("goods_pintuan001", "packages/goods/pages/pintuan/detail", params, new CollageDetailShareListener(detailActivity));
                return;
            }
            case 2: {
                CollageDetailActivity detailActivity = (CollageDetailActivity) activity;
                detailActivity.toMain(view);
                return;
            }
            case 3: {
                CollageDetailActivity detailActivity = (CollageDetailActivity) activity;
                detailActivity.openOrderDetail();
                return;
            }
            case 4: {
                CollageDetailActivity detailActivity = (CollageDetailActivity) activity;
                detailActivity.toMain(view);
                return;
            }
            case 5: {
                CollageDetailActivity detailActivity = (CollageDetailActivity) activity;
                detailActivity.toMain(view);
                return;
            }
            default:
                // Every value outside 0 to 5 is handled as the collage special page.
                final CollageSpecialActivity cSpecialActivity = (CollageSpecialActivity) activity;

                // Clicks do nothing until the page has a share config.
                if (null == cSpecialActivity.shareBean) {
                    return;
                }
                //页面获取的需要的分享的数据
                SharePreSaleGoodsBean pageData = cSpecialActivity.sharePreSaleGoods;
                // Clicks also do nothing until the page's goods share data is present.
                if(null != pageData){
                    final ShareLibBean shareLibBean = new ShareLibBean();
                    shareLibBean.title = pageData.getShareTitleWechat();
                    shareLibBean.miniProgramPath = cSpecialActivity.shareBean.getShareUrl();

                    //构造分享图标
                    ShareViewIcons shareViewIcons = new ShareViewIcons(cSpecialActivity);
                    ArrayList<Integer> icons = new ArrayList<>();
                    // 264 is the item type that the item click listener below treats as the poster
                    // option.
                    icons.add(257);
                    icons.add(264);
                    shareViewIcons.buildIcons(icons);
                    //获取分享的配图的bitmap
                    ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
                    optionsBuilder.url = cSpecialActivity.sharePreSaleGoods.getShareImagePoster();
                    optionsBuilder.errorResId = R.drawable.app_goods_img_default;
                    // The share sheet is built only inside this callback, after the thumbnail has
                    // loaded. errorResId provides the fallback image if loading fails.
                    new ImageLoaderOptions(optionsBuilder).loadBitmap(bitmap -> {
                        shareLibBean.thumbnail = bitmap;
                        ShareBuilder shareBuilder = new ShareBuilder();
                        shareBuilder.fragmentManager = cSpecialActivity.getSupportFragmentManager();
                        shareBuilder.icons = shareViewIcons;
                        shareBuilder.shareBean = shareLibBean;
                        shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        // This listener is empty, so results of the mini-program share are not
                        // shown to the user.
                        shareBuilder.resultListener = (code, message) -> {
                        };
                        shareBuilder.itemClickListener = (view1, type) -> {
                            if(type == 264){
                                // Inflated with no parent and never attached. It exists only to be
                                // drawn into a bitmap by the capture step.
                                View view2 = LayoutInflater.from(cSpecialActivity).inflate(R.layout.app_activity_share_poster_dialog, null, false);

                                SqureImageView imageView = view2.findViewById(R.id.iv_app_share_poster_qrcode_image);
                                TextView title = view2.findViewById(R.id.tv_app_share_poster_title);
                                ImageView headerImage = view2.findViewById(R.id.iv_app_share_poster_image);
                                TextView content = view2.findViewById(R.id.tv_app_share_poster_content);
                                ConstraintLayout cons = view2.findViewById(R.id.cons_share_poster);

                                // An invalid or missing color string makes parseColor throw, which
                                // leaves the layout's default background.
                                try{
                                    String shareBgcolorPoster = cSpecialActivity.sharePreSaleGoods.getShareBgcolorPoster();
                                    int parseColor = Color.parseColor(shareBgcolorPoster);
                                    cons.setBackgroundColor(parseColor);
                                }catch (Exception e){}

                                ImageLoaderOptions.Builder imageLoaderBuilder = new ImageLoaderOptions.Builder();
                                imageLoaderBuilder.targetView = headerImage;
                                imageLoaderBuilder.url = cSpecialActivity.sharePreSaleGoods.getShareImagePoster();
                                imageLoaderBuilder.placeholder = R.drawable.app_goods_img_default;

                                title.setText(cSpecialActivity.sharePreSaleGoods.getShareTitlePoster());
                                title.setTextColor(ContextCompat.getColor(cSpecialActivity,R.color.color_333333));
                                content.setText(cSpecialActivity.sharePreSaleGoods.getShareSubTitlePoster());
                                content.setTextColor(ContextCompat.getColor(cSpecialActivity,R.color.color_999999));

                                String qrCode = cSpecialActivity.shareBean.getMpQrcode();
                                // The QR view is filled only when the QR string is non-empty and
                                // its decoded bytes form a bitmap. decodeByteArray returns null
                                // for bytes that are not an image, which leaves the view empty.
                                if(!TextUtils.isEmpty(qrCode)){
                                    byte[] bytes = ShareItemClickHandler.decodeBase64From(qrCode, ",", 0);
                                    Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    if (null != bitmap1){
                                        imageView.setImageBitmap(bitmap1);
                                    }
                                }
                                // Capture runs on the main thread 50 ms after the header image
                                // has loaded or failed.
                                Runnable capture = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Draws the detached poster view, including any QR and
                                        // header image set by then, into a new bitmap. The same
                                        // bitmap serves as the thumbnail and the displayed image.
                                        Bitmap bitmap1 = BitmapUtil.createBitmapFromView(view2);
                                        ShareLibBean shareLibBean2 = new ShareLibBean();
                                        shareLibBean2.thumbnail = bitmap1;
                                        shareLibBean2.showImage = bitmap1;

                                        ShareViewIcons shareViewIcons2 = new ShareViewIcons(cSpecialActivity);
                                        ArrayList<Integer> icons2 = new ArrayList<>();
                                        ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257, icons2, 258, 265, shareViewIcons2, icons2);
                                        shareBuilder.fragmentManager = cSpecialActivity.getSupportFragmentManager();
                                        shareBuilder.icons = shareViewIcons2;
                                        shareBuilder.shareBean = shareLibBean2;
                                        shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                        // Unlike the first sheet, results of the image share are
                                        // shown as toasts.
                                        shareBuilder.resultListener = (code, message) -> {
                                            cSpecialActivity.showToast(message);
                                        };
                                        shareBuilder.build(cSpecialActivity);
                                    }
                                };
                                // Both outcomes post the same capture, so the poster is shared
                                // even when the header image fails to load.
                                imageLoaderBuilder.callback = new LoaderResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Posting to the main looper runs the view capture on the
                                        // UI thread, 50 ms after the callback.
                                        new android.os.Handler(Looper.getMainLooper()).postDelayed(capture, 50);
                                    }

                                    @Override
                                    public void onFail() {
                                        new android.os.Handler(Looper.getMainLooper()).postDelayed(capture, 50);
                                    }
                                };
                                // The method reference sets the loaded bitmap on the header image.
                                // The callback set above is what schedules the capture.
                                new ImageLoaderOptions(imageLoaderBuilder).loadBitmap(headerImage::setImageBitmap);
                            }
                        };
                        // Opens the mini-program share sheet. The poster flow above runs only when
                        // its type-264 item is clicked.
                        shareBuilder.build(cSpecialActivity);

                    });
                }
                break;
        }
    }

}
