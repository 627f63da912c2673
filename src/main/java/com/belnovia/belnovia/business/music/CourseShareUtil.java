/*
 * Shares a course in two stages: shareCourse loads the cover image and, once the loader calls
 * back, opens a share panel that sends the course as a mini-program card with that image as its
 * thumbnail. The panel's item listener turns a click on item 264 into a second flow. That flow
 * fills a poster layout with the title, a QR code decoded from base64 and the cover image. It then
 * renders the view to a bitmap and opens another panel to share that bitmap as a plain image.
 * Every step after the first load runs inside image callbacks, so nothing appears until
 * onBitmapLoaded2 is called.
 */
package com.belnovia.belnovia.business.music;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

import java.util.ArrayList;

public class CourseShareUtil {

    public static void shareCourse(BaseActivity activity, CommonShareBean shareInfo, MusicListBean.SummaryBean miniProgramShareInfo) {
        // Both beans are required, because the title and image come from the summary while the
        // share path and QR code come from shareInfo; a null in either returns without showing any
        // UI.
        if (shareInfo==null||miniProgramShareInfo==null)
            return ;

        ShareLibBean shareLibBean = new ShareLibBean();
        shareLibBean.title = miniProgramShareInfo.getCourseTitle();
        // The share URL is used as the mini-program path rather than as a web link.
        shareLibBean.miniProgramPath = shareInfo.getShareUrl();

        ShareViewIcons icons = new ShareViewIcons(activity);
        ArrayList<Integer> data = new ArrayList<>();
        data.add(257);
        data.add(264);
        // The icon codes given here are the values the click listener later compares positions
        // against; only 264 gets special handling.
        icons.buildIcons(data);

        ImageLoaderOptions.Builder showImageBuilder = new ImageLoaderOptions.Builder();
        showImageBuilder.url = miniProgramShareInfo.getImgUrl();
        showImageBuilder.error = R.drawable.common_share_wx_mini_img_default;
        ImageLoaderOptions showImageOption = showImageBuilder.build();
        showImageOption.loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                // The share bean is completed only in this callback, so the panel is always built
                // after the thumbnail is set; shareLibBean and icons are captured from the
                // enclosing method.
                shareLibBean.thumbnail = bitmap;
                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                shareBuilder.icons = icons;
                shareBuilder.shareBean = shareLibBean;
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                // Results of the mini-program share are discarded; only the poster flow reports
                // its result to the user.
                shareBuilder.resultListener = new ShareResultListener() {
                    @Override
                    public void onResult(int code, String msg) {
                    }
                };
                shareBuilder.itemClickListener = new ShareItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // share as poster image
                        if (position == 264) {
                            // Inflated with a null parent and never attached to a window, this
                            // view exists only to be rendered into a bitmap below.
                            View shareView = LayoutInflater.from(activity).inflate(R.layout.app_cousre_share_poster_dialog, null, false);
                            SqureImageView iv_app_share_poster_qrcode_image = shareView.findViewById(R.id.iv_app_share_poster_qrcode_image);
                            TextView tv_app_share_poster_title = shareView.findViewById(R.id.tv_app_share_poster_title);
                            ImageView iv_app_share_poster_image = shareView.findViewById(R.id.iv_app_share_poster_image);
                            tv_app_share_poster_title.setText(miniProgramShareInfo.getCourseTitle());
                            String mpQrcode = shareInfo.getMpQrcode();
                            if (!TextUtils.isEmpty(mpQrcode)){
                                // The comma is passed to the helper as a separator before
                                // Base64.DEFAULT decoding; an empty QR string skips this block and
                                // leaves the layout's own image.
                                byte[] decode = ShareItemClickHandler.decodeBase64From(mpQrcode,",",Base64.DEFAULT);
                                Bitmap bitmapTempQrcode = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                // decodeByteArray returns null when the bytes are not a supported
                                // image format, in which case the QR view is left unchanged.
                                if (bitmapTempQrcode!=null)
                                    iv_app_share_poster_qrcode_image.setImageBitmap(bitmapTempQrcode);
                            }
                            ImageLoaderOptions.Builder shareImageBuilder = new ImageLoaderOptions.Builder();
                            shareImageBuilder.url = miniProgramShareInfo.getImgUrl();
                            shareImageBuilder.error = R.drawable.common_share_poster_img_default;
                            ImageLoaderOptions shareImageOption = new ImageLoaderOptions(shareImageBuilder);
                            // The cover is fetched again with the poster fallback drawable, and
                            // rendering waits for it so the captured bitmap includes the image.
                            shareImageOption.loadBitmap(new LoadImageBitmap() {
                                @Override
                                public void onBitmapLoaded2(Bitmap bitmap) {
                                    iv_app_share_poster_image.setImageBitmap(bitmap);
                                    // The same rendered bitmap serves as both the thumbnail and
                                    // the full image of the image share.
                                    Bitmap shareBitmap = BitmapUtil.createBitmapFromView(shareView);
                                    ShareLibBean shareLibBeanImage = new ShareLibBean();
                                    shareLibBeanImage.thumbnail = shareBitmap;
                                    shareLibBeanImage.showImage = shareBitmap;
                                    ShareViewIcons icons2 = new ShareViewIcons(activity);
                                    ArrayList<Integer> data = new ArrayList<>();
                                    // The fields assigned on the following lines override whatever
                                    // the returned builder held for them.
                                    ShareBuilder shareBuilderImage = ShareItemClickHandler.buildShare(257, data, 258, 265, icons2, data);
                                    shareBuilderImage.fragmentManager = activity.getSupportFragmentManager();
                                    shareBuilderImage.icons = icons2;
                                    shareBuilderImage.shareBean = shareLibBeanImage;
                                    shareBuilderImage.mediaType = SnsMediaType.TYPE_IMAGE;
                                    shareBuilderImage.resultListener = new ShareResultListener() {
                                        @Override
                                        public void onResult(int code, String msg) {
                                            // Unlike the mini-program share, the image share shows
                                            // the library's result message as a toast.
                                            activity.showToast(msg);
                                        }
                                    };
                                    shareBuilderImage.build(activity);
                                }
                            });


                        }
                    }
                };
                shareBuilder.build(activity);
            }
        });
    }


}
