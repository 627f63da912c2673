/*
 * Handles a JavaScript bridge call that shares an activity: the JSON payload is parsed into a
 * ShareActivityBean, its thumbnail picture is loaded, and then a mini-program share panel is
 * shown. Choosing the item with code 264 inflates a poster layout picked by the bean's type and
 * fills it with text, colors, a downloaded poster picture, an optional background and a base64 QR
 * code. That poster is rendered to a bitmap for a second, image-type share panel. Choosing 274
 * does the same with a QR-code-only layout. Everything after the thumbnail load runs in nested
 * callbacks that capture the bean and the activity.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belnovia.belnovia.web.bean.ShareActivityBean;

import java.util.ArrayList;

public class ShareActivityBridge extends BridgeHandler {
    /**
     * Activity that hosts the share panels, supplies the inflater context and fragment manager,
     * and shows the result toasts.
     */
    BaseActivity mBaseActivity;

    public ShareActivityBridge(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {

        // Empty data, or data that parses to null below, ends the call with no panel shown.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ShareActivityBean bean = JsonUtil.parseObject(data, ShareActivityBean.class);
        if (bean == null) {
            return;
        }
        ShareLibBean shareLibBean = new ShareLibBean();
        // The mini-program title falls back to the poster content when the applets title is null
        // or empty.
        if (TextUtils.isEmpty(bean.getShareAppletsTitle())) {
            shareLibBean.title = bean.getSharePosterContent();
        } else {
            shareLibBean.title = bean.getShareAppletsTitle();
        }
        shareLibBean.miniProgramPath = bean.getShareAppletsUrl();
        ShareViewIcons icons = new ShareViewIcons(mBaseActivity);
        // Icon codes offered on the first panel are 257 and 264 for every type, plus 274 only for
        // type 10, e.g. type 10 gives [257, 264, 274].
        ArrayList<Integer> shareTypeList = new ArrayList<>();
        shareTypeList.add(257);
        shareTypeList.add(264);
        if (bean.getType() == 10) {
            shareTypeList.add(274);
        }
        icons.buildIcons(shareTypeList);

        ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
        optionsBuilder.url = bean.getShareAppletsPic();
        optionsBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
        ImageLoaderOptions options = optionsBuilder.build();
        // Everything else, including showing the first panel, runs only once this bitmap arrives,
        // because it becomes the mini-program thumbnail.
        options.loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap resource) {
                shareLibBean.thumbnail = resource;

                // Results from the mini-program panel are ignored; only the image panels below
                // report results as toasts.
                ShareResultListener resultListener = new ShareResultListener() {
                    @Override
                    public void onResult(int i, String s) {
                    }
                };
                ShareItemClickListener itemClickListener = new ShareItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position argument is compared with icon codes, not list indexes, so
                        // only codes 264 and 274 do anything here and 257 falls through.
                        if (position == 264) {
                            View posterView;
                            // Types 1 and 10 get their own layouts; type 2 and any other type
                            // share the same activity poster layout.
                            if (bean.getType() == 1) {
                                posterView = LayoutInflater.from(mBaseActivity).inflate(R.layout.app_lottery_share_poster_dialog, null, false);
                            } else if (bean.getType() == 2) {
                                posterView = LayoutInflater.from(mBaseActivity).inflate(R.layout.app_activity_share_poster_dialog, null, false);
                            } else if (bean.getType() == 10) {
                                posterView = LayoutInflater.from(mBaseActivity).inflate(R.layout.app_activity_share_qr_poster_dialog, null, false);
                            } else {
                                posterView = LayoutInflater.from(mBaseActivity).inflate(R.layout.app_activity_share_poster_dialog, null, false);
                            }

                            // Every poster layout is looked up with the same view IDs, so each
                            // must contain them; a missing one yields null here and a
                            // NullPointerException where it is used.
                            SqureImageView qrcodeImage = posterView.findViewById(R.id.iv_app_share_poster_qrcode_image);
                            TextView titleView = posterView.findViewById(R.id.tv_app_share_poster_title);
                            ImageView posterImage = posterView.findViewById(R.id.iv_app_share_poster_image);
                            ImageView posterBg = posterView.findViewById(R.id.iv_poster_bg);
                            TextView contentView = posterView.findViewById(R.id.tv_app_share_poster_content);
                            View posterLayout = posterView.findViewById(R.id.cons_share_poster);

                            // Count of image loads still outstanding: it starts at 1 for the
                            // poster picture and becomes 2 when a background image is loaded. Each
                            // success or failure decrements it, and the one that reaches 0 posts
                            // the capture, e.g. poster then background gives 2, 1, 0, capture.
                            final int[] pending = {1};
                            // One-element holder so the load callback, created first, can see the
                            // capture runnable assigned further down; while it is still null a
                            // load that reaches 0 posts nothing.
                            final Runnable[] capture = new Runnable[1];
                            // A load that fails counts as done, so the poster is still shared.
                            LoaderResultCallBack loadResult = new LoaderResultCallBack() {
                                @Override
                                public void onSuccess() {
                                    if (--pending[0] == 0 && capture[0] != null) {
                                        new Handler(Looper.getMainLooper()).postDelayed(capture[0], 50);
                                    }
                                }

                                @Override
                                public void onFail() {
                                    onSuccess();
                                }
                            };
                            ImageLoaderOptions.Builder posterBuilder = new ImageLoaderOptions.Builder();
                            posterBuilder.url = bean.getSharePosterPic();
                            posterBuilder.callback = loadResult;
                            ImageLoaderOptions options = new ImageLoaderOptions(posterBuilder);
                            // This load is asynchronous. The snapshot is taken 50 ms after it and
                            // the background below have loaded or failed.
                            options.loadBitmap(new LoadImageBitmap() {
                                @Override
                                public void onBitmapLoaded2(Bitmap resource) {
                                    posterImage.setImageBitmap(resource);
                                }
                            });
                            // Background mode "1" treats the value as a color string and "2" as an
                            // image URL loaded into posterBg; any other value leaves the layout's
                            // own background.
                            if (TextUtils.equals("1", bean.getShareBackground())) {
                                try {
                                    // Unlike the text colors below, no "#" is added here, so a
                                    // value like "FF0000" fails to parse and the default
                                    // background stays.
                                    posterLayout.setBackgroundColor(Color.parseColor(bean.getShareBackgroundVal()));
                                } catch (Exception e) {
                                    // invalid color value: keep the layout's default background
                                }
                            } else if (TextUtils.equals("2", bean.getShareBackground())) {
                                ImageLoaderOptions.Builder oo = new ImageLoaderOptions.Builder();
                                oo.targetView = posterBg;
                                oo.url = bean.getShareBackgroundVal();
                                oo.callback = loadResult;
                                // The count is raised before this load starts, so the background's
                                // callback is always counted before it can fire.
                                pending[0]++;
                                new ImageLoaderOptions(oo).loadBitmap(posterBg::setImageBitmap);
                            }
                            titleView.setText(bean.getSharePosterTitle());
                            // Empty content hides the content line entirely instead of leaving a
                            // blank text view.
                            if (TextUtils.isEmpty(bean.getSharePosterContent())) {
                                contentView.setVisibility(View.GONE);
                            } else {
                                contentView.setVisibility(View.VISIBLE);
                                contentView.setText(bean.getSharePosterContent());
                            }
                            // One try covers both colors, so a title color that fails to parse
                            // also skips the subtitle color.
                            try {
                                String color = bean.getShareTitleColor();
                                String subTitleColor = bean.getShareSubTitleColor();
                                if (!TextUtils.isEmpty(color)) {
                                    // A missing "#" is prepended, e.g. "FF0000" becomes "#FF0000",
                                    // which parseColor accepts.
                                    if (!color.startsWith("#")) {
                                        color = "#" + color;
                                    }
                                    titleView.setTextColor(Color.parseColor(color));
                                }
                                if (!TextUtils.isEmpty(subTitleColor)) {
                                    if (!subTitleColor.startsWith("#")) {
                                        subTitleColor = "#" + subTitleColor;
                                    }
                                    contentView.setTextColor(Color.parseColor(subTitleColor));
                                }
                            } catch (Exception e) {
                                // invalid color value: keep the default text colors
                            }

                            String imgStr = bean.getShareAppletsCode();
                            if (!TextUtils.isEmpty(imgStr)) {
                                // BitmapFactory returns null for bytes it cannot decode, so the QR
                                // image is set only when the payload decodes to a real image.
                                byte[] decodeBytes = ShareItemClickHandler.decodeBase64From(imgStr, ",", 0);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                                if (bitmap != null) {
                                    qrcodeImage.setImageBitmap(bitmap);
                                }
                            }
                            // render the poster view to an image and open the image share panel
                            capture[0] = new Runnable() {
                                @Override
                                public void run() {
                                    // This runs on the main thread 50 ms after the images above
                                    // have loaded or failed.
                                    Bitmap b1 = BitmapUtil.createBitmapFromView(posterView);
                                    // A fresh bean, separate from the mini-program one, carries
                                    // the rendered poster as both thumbnail and displayed image.
                                    ShareLibBean shareLibBean = new ShareLibBean();
                                    shareLibBean.thumbnail = b1;
                                    shareLibBean.showImage = b1;

                                    ShareViewIcons icons = new ShareViewIcons(mBaseActivity);
                                    ArrayList<Integer> selectedList = new ArrayList<>();
                                    // Both list arguments to buildShare are the same instance, so
                                    // anything added through one is visible through the other.
                                    ArrayList<Integer> otherList = selectedList;


                                    ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257, selectedList,
                                            258, 265, icons, otherList);
                                    shareBuilder.fragmentManager = mBaseActivity.getSupportFragmentManager();
                                    shareBuilder.icons = icons;
                                    shareBuilder.shareBean = shareLibBean;
                                    shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                    // Each result of the image share is shown to the user as a
                                    // toast with the message string.
                                    shareBuilder.resultListener = new ShareResultListener() {
                                        @Override
                                        public void onResult(int i, String s) {
                                            mBaseActivity.showToast(s);
                                        }
                                    };
                                    shareBuilder.build(mBaseActivity);
                                }
                            };
                            // If every load finished before capture was assigned, no callback
                            // could post it, so it is posted here; otherwise the last callback
                            // posts it.
                            if (pending[0] == 0) {
                                new Handler(Looper.getMainLooper()).postDelayed(capture[0], 50);
                            }
                        } else if (position == 274) {
                            View posterView;
                            // This QR-code layout has no images to download, so it needs no load
                            // counter.
                            posterView = LayoutInflater.from(mBaseActivity).inflate(R.layout.app_activity_share_qr_code_dialog, null, false);

                            String imgStr = bean.getShareAppletsCode();
                            ImageView posterBg = posterView.findViewById(R.id.iv_poster_bg);
                            // The decoded QR code goes into the view with id iv_poster_bg; with an
                            // empty or undecodable code the layout is captured as inflated.
                            if (!TextUtils.isEmpty(imgStr)) {
                                byte[] decodeBytes = ShareItemClickHandler.decodeBase64From(imgStr, ",", 0);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                                if (bitmap != null) {
                                    posterBg.setImageBitmap(bitmap);
                                }
                            }
                            // render the QR code view to an image and open the image share panel
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap b1 = BitmapUtil.createBitmapFromView(posterView);
                                    ShareLibBean shareLibBean = new ShareLibBean();
                                    shareLibBean.thumbnail = b1;
                                    shareLibBean.showImage = b1;

                                    ShareViewIcons icons = new ShareViewIcons(mBaseActivity);
                                    ArrayList<Integer> selectedList = new ArrayList<>();
                                    ArrayList<Integer> otherList = selectedList;


                                    ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257, selectedList,
                                            258, 265, icons, otherList);
                                    shareBuilder.fragmentManager = mBaseActivity.getSupportFragmentManager();
                                    shareBuilder.icons = icons;
                                    shareBuilder.shareBean = shareLibBean;
                                    shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                    shareBuilder.resultListener = new ShareResultListener() {
                                        @Override
                                        public void onResult(int i, String s) {
                                            mBaseActivity.showToast(s);
                                        }
                                    };
                                    shareBuilder.build(mBaseActivity);
                                }
                            }, 50);
                        }

                    }
                };

                // The first panel shares the mini-program bean and routes item clicks to the
                // listener above, which may open a second, image-type panel.
                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.fragmentManager = mBaseActivity.getSupportFragmentManager();
                shareBuilder.icons = icons;
                shareBuilder.shareBean = shareLibBean;
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                shareBuilder.resultListener = resultListener;
                shareBuilder.itemClickListener = itemClickListener;
                shareBuilder.build(mBaseActivity);
            }
        });
    }
}
