/*
 * Continues a red-packet share after its thumbnail image loads. It stores the bitmap as the
 * mini-program thumbnail and opens a share panel over the activity held by the given
 * RedPacketShare. Choosing type 264 inflates a poster layout off screen and fills in the user's
 * nickname, guide tips, title and QR code. It then starts two image loads, the share picture and
 * the user avatar. A counter of pending loads, shared by their callbacks, decides when a runnable
 * snapshots the poster and opens an image-share panel whose result message is shown as a toast.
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

import androidx.appcompat.widget.AppCompatImageView;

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
import com.belnovia.belnovia.web.bean.AppShareRequestBean;

import java.util.ArrayList;

/**
 * Passed to an image loader as its bitmap callback. All state it needs arrives through the
 * constructor, because the share work happens only after the load returns.
 */
class RedPacketShareMiniProgramCallback implements LoadImageBitmap {
    public final RedPacketShare share;
    public final ShareLibBean shareLibBean;
    public final ShareViewIcons icons;
    public final CommonShareBean commonShare;
    public final AppShareRequestBean appShareRequest;

    /**
     * Every argument is stored as is. share.activity is what the inflater, the fragment managers,
     * userInfo and the toast all use.
     */
    public RedPacketShareMiniProgramCallback(RedPacketShare share, ShareLibBean shareLibBean,
                                      ShareViewIcons icons, CommonShareBean commonShare,
                                      AppShareRequestBean appShareRequest) {
        this.share = share;
        this.shareLibBean = shareLibBean;
        this.icons = icons;
        this.commonShare = commonShare;
        this.appShareRequest = appShareRequest;
    }

    @Override
    public void onBitmapLoaded2(Bitmap bitmap) {
        // shareLibBean arrives with its other fields already set, and gets its thumbnail only
        // here.
        shareLibBean.thumbnail = bitmap;
        ShareBuilder shareBuilder = new ShareBuilder();
        shareBuilder.fragmentManager = share.activity.getSupportFragmentManager();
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
            @Override
            public void onItemClick(View v, int type) {
                switch (type) {
                    case 264:

                        // 本地海报样式布局
                        final View iv = LayoutInflater.from(share.activity).inflate(R.layout.app_view_red_packet_share_poster, null, false);
                        //应用分享新样式海报图
                        final AppCompatImageView appSharePosterQrcodeImage = (SqureImageView) iv.findViewById(R.id.iv_app_share_poster_qrcode_image);
                        final ImageView ivShareImage = iv.findViewById(R.id.iv_share_poster_image);
                        final ImageView ivShareAvatar = iv.findViewById(R.id.iv_share_poster_avatar);
                        final TextView shareTitleTv = iv.findViewById(R.id.tv_red_packe_share_title);
                        final TextView tvShareNickname = iv.findViewById(R.id.tv_share_poster_user_nick_name);
                        final TextView shareContentTv = iv.findViewById(R.id.tv_app_share_poster_bottom_dec);
                        // The nickname and, below, the avatar URL come from the activity's
                        // userInfo, not from the share request.
                        tvShareNickname.setText(RedPacketShareMiniProgramCallback.this.share.activity.userInfo.getNickname());
                        // Guide tips replace the layout's bottom text only when shareInfo exists
                        // and its tips are non-empty. Otherwise the layout's own text stays.
                        if (!(appShareRequest.getShareInfo() == null || TextUtils.isEmpty(appShareRequest.getShareInfo().getGuideTips()))) {
                            shareContentTv.setText(appShareRequest.getShareInfo().getGuideTips());
                        }
                        UiUtil.setTextOrEmpty(shareTitleTv, appShareRequest.getShareTitle());

                        // One-element arrays let the anonymous callbacks change a shared count and
                        // reference, since captured locals must be effectively final. The count
                        // starts at 2, one for each image load. A finished load decrements it
                        // whether it delivered a bitmap or failed.
                        final int[] pendingLoads = {2};
                        final Runnable[] capture = new Runnable[1];
                        // A load that fails counts as done, so the poster is still shared.
                        LoaderResultCallBack loadResult = new LoaderResultCallBack() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {
                                // Capture runs only on the decrement that reaches zero and only
                                // once capture[0] is assigned. A load that ends before the
                                // runnable exists leaves the work to the check after its
                                // assignment.
                                if (--pendingLoads[0] == 0 && capture[0] != null) {
                                    capture[0].run();
                                }
                            }
                        };
                        ImageLoaderOptions.Builder shareImageBuilder = new ImageLoaderOptions.Builder();
                        shareImageBuilder.url = appShareRequest.getImgUrl();
                        shareImageBuilder.callback = loadResult;
                        ImageLoaderOptions imageLoaderOptionsShare = new ImageLoaderOptions(shareImageBuilder);
                        // This picture loads asynchronously. The poster is captured only after
                        // both this picture and the avatar below have loaded or failed.
                        imageLoaderOptionsShare.loadBitmap(new LoadImageBitmap() {
                            @Override
                            public void onBitmapLoaded2(Bitmap bitmap) {
                                ivShareImage.setImageBitmap(bitmap);
                                // For example, if the picture arrives first, the count goes from 2
                                // to 1 and nothing runs. When the avatar arrives, it goes from 1
                                // to 0, and capture runs here if it has been assigned.
                                if (--pendingLoads[0] == 0 && capture[0] != null) {
                                    capture[0].run();
                                }
                            }
                        });
                        ImageLoaderOptions.Builder avatarBuilder = new ImageLoaderOptions.Builder();
                        avatarBuilder.url = RedPacketShareMiniProgramCallback.this.share.activity.userInfo.getImgUrl();
                        avatarBuilder.callback = loadResult;
                        ImageLoaderOptions imageLoaderOptionsMine = new ImageLoaderOptions(avatarBuilder);
                        // The avatar is awaited like the picture above before the poster is
                        // captured.
                        imageLoaderOptionsMine.loadBitmap(new LoadImageBitmap() {
                            @Override
                            public void onBitmapLoaded2(Bitmap bitmap) {
                                ivShareAvatar.setImageBitmap(bitmap);
                                if (--pendingLoads[0] == 0 && capture[0] != null) {
                                    capture[0].run();
                                }
                            }
                        });

                        // An empty QR string is skipped. Bytes that BitmapFactory cannot decode
                        // give null, and the view keeps its layout default.
                        String mpQrcode = commonShare.getMpQrcode();
                        if (!TextUtils.isEmpty(mpQrcode)) {
                            byte[] decode = ShareItemClickHandler.decodeBase64From(mpQrcode, ",", Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            if (bitmap != null) {
                                appSharePosterQrcodeImage.setImageBitmap(bitmap);
                            }
                        }

                        UiUtil.getScreenWidth(RedPacketShareMiniProgramCallback.this.share.activity);
                        UiUtil.getScreenHeight(RedPacketShareMiniProgramCallback.this.share.activity);
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The poster is captured on the main thread once both loads above have
                        // finished. The detached view becomes one bitmap used as both
                        // thumbnail and full image.
                        capture[0] = new Runnable() {
                            @Override
                            public void run() {
                                // iv was inflated with no parent and is never attached, so it is
                                // only drawn into a bitmap, never shown.
                                Bitmap shareBitmap = BitmapUtil.createBitmapFromView(iv);
                                ShareLibBean shareLibBeanImage = new ShareLibBean();
                                shareLibBeanImage.thumbnail = shareBitmap;
                                shareLibBeanImage.showImage = shareBitmap;

                                ShareViewIcons iconsImage = new ShareViewIcons(RedPacketShareMiniProgramCallback.this.share.activity);
                                ArrayList<Integer> listShare = new ArrayList<>();
                                // The codes 257, 258 and 265 and the same empty list, passed in
                                // two positions, go to ShareItemClickHandler.buildShare. The
                                // returned builder is then set up with this activity's fragment
                                // manager, icons, bean and image type.
                                ShareBuilder imageShareBuilder = ShareItemClickHandler.buildShare(257, listShare, 258, 265, iconsImage, listShare);
                                imageShareBuilder.fragmentManager = RedPacketShareMiniProgramCallback.this.share.activity.getSupportFragmentManager();
                                imageShareBuilder.icons = iconsImage;
                                imageShareBuilder.shareBean = shareLibBeanImage;
                                imageShareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                imageShareBuilder.resultListener = new ShareResultListener() {
                                    @Override
                                    public void onResult(int result, String message) {
                                        RedPacketShareMiniProgramCallback.this.share.activity.showToast(message);
                                    }
                                };
                                imageShareBuilder.build(RedPacketShareMiniProgramCallback.this.share.activity);
                            }
                        };
                        // Covers loads that both finished before capture[0] was assigned. In that
                        // case the count is already 0 and no callback could run it, so it is
                        // posted to the main looper 50 ms later instead.
                        if (pendingLoads[0] == 0) {
                            handler.postDelayed(capture[0], 50);
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        // The panel is built only inside this callback, so it appears only after the thumbnail
        // load delivers a bitmap.
        shareBuilder.build(share.activity);
    }
}
