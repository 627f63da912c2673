/*
 * Handles a JsBridge call from the web page that shares a recruiting mini program and, on request,
 * a generated poster image. The JSON payload is parsed into a ShareRecruitBean, which fills a
 * mini-program ShareLibBean with a title and path. A share panel opens once the image loader hands
 * back a thumbnail bitmap. Choosing item 264 in that panel inflates a poster layout, fills it from
 * the same bean and loads the avatar. When that load ends, the layout is drawn into a bitmap for a
 * second, image-type share panel.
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
import com.belnovia.belnovia.web.bean.ShareRecruitBean;

import java.util.ArrayList;

/**
 * 招募好友---分享小程序--JsBridge
 */
public class ShareRecruitBridge extends BridgeHandler {

    /**
     * Activity that supplies the inflater, fragment manager, toasts and share context for every
     * step below; set once by the constructor.
     */
    BaseActivity mBaseActivity;

    public ShareRecruitBridge(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // A null or empty payload ends the call before any parsing or loading.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // A null result from JsonUtil also ends the call, so nothing below checks the bean again.
        ShareRecruitBean bean = JsonUtil.parseObject(data, ShareRecruitBean.class);
        if (bean == null) {
            return;
        }

        ShareLibBean shareLibBean = new ShareLibBean();
        // A null or empty title from the page falls back to the built-in invitation text.
        shareLibBean.title = !TextUtils.isEmpty(bean.getShareAppletsTitle()) ? bean.getShareAppletsTitle() : "好友邀请您成为优享助手，零门槛高返佣，轻松赚取佣金";
        String shareUrl = bean.getShareAppletsUrl();
        // The applets URL becomes the mini-program path unchanged, with no empty check.
        shareLibBean.miniProgramPath = shareUrl;
        // The first panel lists two item ids in this order, 257 then 264; only 264 gets handling
        // in the click listener below.
        final ShareViewIcons icons = new ShareViewIcons(mBaseActivity);
        ArrayList<Integer> itemsList = new ArrayList<>();
        itemsList.add(257);
        // 264：生成海报
        itemsList.add(264);
        icons.buildIcons(itemsList);

        // This loader is given only an error drawable, with no URL or target view. The panel is
        // built inside its bitmap callback, so nothing is shown until the loader delivers a
        // bitmap, which becomes the mini-program thumbnail.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setErrorResId(R.drawable.app_recruit_share_small_program_kv)
                .build();
        options.loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                // The outer bean is completed here, after the asynchronous load, so the thumbnail
                // is in place before the builder receives the bean.
                shareLibBean.thumbnail = bitmap;
                ShareBuilder shareBuilder = new ShareBuilder()
                        .setFragmentManager(mBaseActivity.getSupportFragmentManager())
                        .setShareIcons(icons)
                        .setShareBean(shareLibBean)
                        .setShareMediaType(SnsMediaType.TYPE_MINI_PROGRAM)
                        .setShareResultListener(new ShareResultListener() {
                            // Results of the mini-program share are ignored; only the poster share
                            // below reports its result, as a toast.
                            @Override
                            public void onResult(int errCode, String resultMsg) {
                            }
                        })
                        .setShareItemClickListener(new ShareItemClickListener() {
                            @Override
                            public void onItemClick(View view, int itemId) {
                                // Any other item id, including 257, does nothing in this listener.
                                if (itemId == 264) {
                                    //生成海报
                                    //加载布局
                                    final View posterView = LayoutInflater.from(mBaseActivity)
                                            .inflate(R.layout.app_recruit_share_poster_dialog, null, false);
                                    // The cast requires the layout's view with this id to be a
                                    // SqureImageView; any other type throws ClassCastException.
                                    AppCompatImageView qrcodeImageView = (SqureImageView) posterView.findViewById(R.id.iv_app_share_poster_qrcode_image);
                                    TextView appNameTextView = posterView.findViewById(R.id.tv_app_share_poster_title);
                                    ImageView ivUserAvatar = posterView.findViewById(R.id.iv_user_avatar);
                                    TextView posterTitle = posterView.findViewById(R.id.tv_app_share_poster_content);
                                    TextView tvUserName = posterView.findViewById(R.id.tv_user_name);

                                    // Shadows the outer options. This loader targets the avatar
                                    // view with a 22 px border and a default-avatar placeholder,
                                    // and its result callback is attached below before the load
                                    // starts.
                                    ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                                            .setImageView(ivUserAvatar)
                                            .setUrl(bean.getImgAvatar())
                                            .setBorderWidthPx(22)
                                            .setPlaceholderResId(R.drawable.app_ic_user_avrtar_default)
                                            .build();

                                    // Without an invite code the title view keeps the layout's own
                                    // text; with code "AB12" it reads "专属邀请码：AB12".
                                    if (!TextUtils.isEmpty(bean.getInviteCode())) {
                                        appNameTextView.setText(new StringBuilder("专属邀请码：")
                                                .append(bean.getInviteCode())
                                                .toString());
                                    }
                                    // Missing poster text falls back to the built-in slogan; the
                                    // user name from the bean is written through the same helper.
                                    UiUtil.setTextOrEmpty(posterTitle, !TextUtils.isEmpty(bean.getSharePosterContent()) ? bean.getSharePosterContent() : "零门槛返佣，一键提现！轻松赚取佣金有福同享！现在注册立送百元优惠大礼包");
                                    UiUtil.setTextOrEmpty(tvUserName, bean.getName());
                                    //生成微信小程序码
                                    final String qrcodeBase64 = bean.getShareAppletsCode();
                                    if (!TextUtils.isEmpty(qrcodeBase64)) {
                                        byte[] decode = ShareItemClickHandler.decodeBase64From(qrcodeBase64, ",", Base64.DEFAULT);
                                        final Bitmap decodeQrBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                        if (decodeQrBitmap != null) {
                                            qrcodeImageView.setImageBitmap(decodeQrBitmap);
                                        }
                                    }
                                    // The poster is captured once the avatar has loaded or failed.
                                    Runnable capture = new Runnable() {
                                        @Override
                                        public void run() {
                                            // 将海报UI转换成图片
                                            final Bitmap shareBitmap = BitmapUtil.createBitmapFromView(posterView);
                                            ShareLibBean shareLibBean = new ShareLibBean();
                                            shareLibBean.thumbnail = shareBitmap;
                                            shareLibBean.showImage = shareBitmap;//使用原图作为分享图片
                                            ShareViewIcons imagesIcons = new ShareViewIcons(mBaseActivity);
                                            ArrayList<Integer> imageItems = new ArrayList<>();
                                            // The builder returned by
                                            // ShareItemClickHandler.buildShare is configured here
                                            // for an image share of the poster bitmap, and each
                                            // result message is shown as a toast.
                                            ShareItemClickHandler.buildShare(257, imageItems, 258,
                                                    265, imagesIcons, imageItems)
                                                    .setFragmentManager(mBaseActivity.getSupportFragmentManager())
                                                    .setShareIcons(imagesIcons)
                                                    .setShareBean(shareLibBean)
                                                    .setShareMediaType(SnsMediaType.TYPE_IMAGE)
                                                    .setShareResultListener(new ShareResultListener() {
                                                        @Override
                                                        public void onResult(int errCode, String resultMsg) {
                                                            mBaseActivity.showToast(resultMsg);
                                                        }
                                                    })
                                                    .build(mBaseActivity);
                                        }
                                    };
                                    // Success and failure both post the capture, so a poster is
                                    // shared even when the avatar fails and the placeholder stays.
                                    // The 50 ms delay on the main looper runs the capture after
                                    // the current callback has returned.
                                    options.callback = new LoaderResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            new Handler(Looper.getMainLooper()).postDelayed(capture, 50);
                                        }

                                        @Override
                                        public void onFail() {
                                            new Handler(Looper.getMainLooper()).postDelayed(capture, 50);
                                        }
                                    };
                                    // Starts the avatar load; the method reference puts the loaded
                                    // bitmap on the avatar view.
                                    options.loadBitmap(ivUserAvatar::setImageBitmap);
                                }
                            }
                        });
                // Shows the first, mini-program panel; the poster path above runs only when the
                // user taps item 264 in it.
                shareBuilder.build(mBaseActivity);
            }
        });
    }
}
