/*
 * Handles a JsBridge call that shares a VIP benefits mini program and, on request, a generated
 * poster. The JSON payload becomes a ShareVipProfitsBean, and its picture URL is loaded as the
 * thumbnail for the mini-program share panel. Choosing item 264 fills a poster layout with the
 * current user's avatar and nickname from UserService, plus the price, the text and the decoded QR
 * code from the bean. Only after both the avatar load and the background load report back is the
 * layout drawn into a bitmap for an image share. A counter shared by the two load callbacks joins
 * them.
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
import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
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
import com.belnovia.belnovia.web.bean.ShareVipProfitsBean;

import java.util.ArrayList;

public class ShareVipProfitsBridge extends BridgeHandler {

    /**
     * Activity that supplies the inflater, fragment manager, toasts, user lookup and share
     * context; set once by the constructor.
     */
    BaseActivity mBaseActivity;

    public ShareVipProfitsBridge(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // A null or empty payload ends the call before any parsing or loading.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // A null parse result also ends the call, so later code uses the bean without further
        // checks.
        ShareVipProfitsBean bean = JsonUtil.parseObject(data, ShareVipProfitsBean.class);
        if (bean == null) {
            return;
        }

        ShareLibBean shareLibBean = new ShareLibBean();
        String shareAppletsTitle = bean.getShareAppletsTitle();
        // A null or empty title falls back to "权益大礼包".
        shareLibBean.title = TextUtils.isEmpty(shareAppletsTitle) ? "权益大礼包" : shareAppletsTitle;
        String shareUrl = bean.getShareAppletsUrl();
        // The applets URL becomes the mini-program path as given, with no empty check.
        shareLibBean.miniProgramPath = shareUrl;
        final ShareViewIcons icons = new ShareViewIcons(mBaseActivity);
        ArrayList<Integer> itemsList = new ArrayList<>();
        // Same two item ids as the first panel's list, 257 then 264; only 264 is handled by the
        // click listener.
        itemsList.add(257);
        // 264：生成海报
        itemsList.add(264);
        icons.buildIcons(itemsList);

        // This loader fetches the bean's applets picture by URL. The panel is built only inside
        // its bitmap callback, with that bitmap as the thumbnail, so nothing appears until the
        // load delivers.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setUrl(bean.getShareAppletsPic())
                .build();
        options.loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                // The outer bean is completed after the asynchronous load, so the builder receives
                // it with the thumbnail already set.
                shareLibBean.thumbnail = bitmap;
                ShareBuilder shareBuilder = new ShareBuilder()
                        .setFragmentManager(mBaseActivity.getSupportFragmentManager())
                        .setShareIcons(icons)
                        .setShareBean(shareLibBean)
                        .setShareMediaType(SnsMediaType.TYPE_MINI_PROGRAM)
                        .setShareResultListener(new ShareResultListener() {
                            // Results of the mini-program share are ignored; only the poster share
                            // reports its result.
                            @Override
                            public void onResult(int errCode, String resultMsg) {
                            }
                        })
                        .setShareItemClickListener(new ShareItemClickListener() {
                            @Override
                            public void onItemClick(View view, int itemId) {
                                // Any other item id, including 257, does nothing here.
                                if (itemId == 264) {
                                    //生成海报
                                    //加载布局
                                    final View posterView = LayoutInflater.from(mBaseActivity)
                                            .inflate(R.layout.app_vip_profits_share_poster_dialog, null, false);
                                    // The cast requires this view to be a SqureImageView in the
                                    // layout, otherwise ClassCastException is thrown.
                                    AppCompatImageView qrcodeImageView = (SqureImageView) posterView.findViewById(R.id.iv_app_share_poster_qrcode_image);
                                    TextView posterTitle = posterView.findViewById(R.id.tv_app_share_poster_content);
                                    ImageView ivUserAvatar = posterView.findViewById(R.id.iv_user_avatar);
                                    TextView tvUserName = posterView.findViewById(R.id.tv_user_name);
                                    TextView tvPrice = posterView.findViewById(R.id.tv_price);
                                    ImageView ivBg = posterView.findViewById(R.id.iv_bg);
                                    // Avatar and nickname come from the stored user info for this
                                    // activity, not from the page payload.
                                    UserInfo userInfo = UserService.getInstance().getUserInfo(mBaseActivity);

                                    // Avatar loader with a 22 px border and a default-avatar
                                    // placeholder; its callback is attached below before the load
                                    // starts.
                                    ImageLoaderOptions userAvatarOptions = new ImageLoaderOptions.Builder()
                                            .setImageView(ivUserAvatar)
                                            .setUrl(userInfo.getImgUrl())
                                            .setBorderWidthPx(22)
                                            .setPlaceholderResId(R.drawable.app_ic_user_avrtar_default)
                                            .build();

                                    // The background reuses the thumbnail's picture URL, loaded
                                    // again into the poster's background view.
                                    ImageLoaderOptions ivBgOptions = new ImageLoaderOptions.Builder()
                                            .setImageView(ivBg)
                                            .setUrl(bean.getShareAppletsPic())
                                            .build();

                                    // With no applets title and price "199", the text reads
                                    // "免费送您一个价值199元VIP会员大礼包，赶紧领取吧!", and StringBuilder writes a
                                    // null price as "null". With a title, that title is shown as
                                    // is.
                                    if (TextUtils.isEmpty(bean.getShareAppletsTitle())) {
                                        UiUtil.setTextOrEmpty(posterTitle, new StringBuilder()
                                                .append("免费送您一个价值")
                                                .append(bean.getVipPrice())
                                                .append("元VIP会员大礼包，赶紧领取吧!")
                                                .toString());
                                    } else {
                                        posterTitle.setText(bean.getShareAppletsTitle());
                                    }
                                    UiUtil.setTextOrEmpty(tvUserName, userInfo.getNickname());
                                    // The price is also shown on its own in the price view.
                                    tvPrice.setText(bean.getVipPrice());
                                    //生成微信小程序码
                                    final String qrcodeBase64 = bean.getShareAppletsCode();
                                    // An empty QR string skips decoding. Bytes that BitmapFactory
                                    // cannot decode give null, leaving the QR view as the layout
                                    // defined it.
                                    if (!TextUtils.isEmpty(qrcodeBase64)) {
                                        byte[] decode = ShareItemClickHandler.decodeBase64From(qrcodeBase64, ",", Base64.DEFAULT);
                                        final Bitmap decodeQrBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                        if (decodeQrBitmap != null) {
                                            qrcodeImageView.setImageBitmap(decodeQrBitmap);
                                        }
                                    }
                                    // The poster is captured once the avatar and the background have loaded or
                                    // failed.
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
                                            // ShareItemClickHandler.buildShare is set up for an
                                            // image share of the poster, and each result message
                                            // becomes a toast.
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
                                    // Counts the outstanding loads, starting at 2 for avatar and
                                    // background; the one-element array lets the anonymous
                                    // callback change it. Example: the avatar succeeds (2 to 1,
                                    // nothing posted), then the background fails (1 to 0, capture
                                    // posted once).
                                    final int[] pending = {2};
                                    LoaderResultCallBack loadResult = new LoaderResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // Success and failure both decrement, so a failed
                                            // image still lets the poster be captured, with
                                            // whatever that view then shows. The 50 ms main-looper
                                            // delay runs the capture after the current callback
                                            // returns.
                                            if (--pending[0] == 0) {
                                                new Handler(Looper.getMainLooper()).postDelayed(capture, 50);
                                            }
                                        }

                                        @Override
                                        public void onFail() {
                                            if (--pending[0] == 0) {
                                                new Handler(Looper.getMainLooper()).postDelayed(capture, 50);
                                            }
                                        }
                                    };
                                    // One callback object serves both loads, so both decrement the
                                    // same counter; each callback is attached before its load
                                    // starts.
                                    userAvatarOptions.callback = loadResult;
                                    userAvatarOptions.loadBitmap(ivUserAvatar::setImageBitmap);
                                    ivBgOptions.callback = loadResult;
                                    ivBgOptions.loadBitmap(ivBg::setImageBitmap);
                                }
                            }
                        });
                // Shows the mini-program panel; the poster path runs only when the user taps item
                // 264 in it.
                shareBuilder.build(mBaseActivity);
            }
        });
    }
}
