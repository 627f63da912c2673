/*
 * Handles request failures, share results and share-icon clicks for EmployeeCodeActivity. Failures
 * hide the loading indicator and toast the server message, and share results toast their message.
 * Clicking the poster icon (264) builds an off-screen poster view from the activity's shareBean
 * and employeeCode and loads the avatar into it. Once loading ends, it captures the view as a
 * bitmap and opens an image share sheet with it.
 */
package com.belnovia.belnovia.business.usercenter.employeecode.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.UiUtil;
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

import java.util.ArrayList;

/**
 * 本类功能描述：员工码页面的请求失败、分享结果及分享项点击回调
 */
public final class EmployeeCodeCallback implements BaseViewModel.IServerFailureObserver, ShareResultListener, ShareItemClickListener {

    private final int type;
    private final EmployeeCodeActivity activity;

    public EmployeeCodeCallback(EmployeeCodeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String errorMessage) {
        activity.hideCommonLoading();
        activity.showToast(errorMessage);
    }

    @Override
    public final void onResult(int code, String msg) {
        activity.showToast(msg);
    }

    @Override
    public final void onItemClick(View view, int style) {
        // Other icon styles do nothing here.
        if (style == 264) {
            // 生成海报图片后再分享
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.app_recruit_share_poster_dialog, null, false);
            SqureImageView ivQrcode = dialogView.findViewById(R.id.iv_app_share_poster_qrcode_image);
            TextView tvTitle = dialogView.findViewById(R.id.tv_app_share_poster_title);
            ImageView ivUserAvatar = dialogView.findViewById(R.id.iv_user_avatar);
            TextView tvContent = dialogView.findViewById(R.id.tv_app_share_poster_content);
            TextView tvUserName = dialogView.findViewById(R.id.tv_user_name);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = ivUserAvatar;
            builder.setBorderWidthPx(22);
            // Reads the activity's shareBean and employeeCode without null checks. The share click
            // only opens the sheet after both have been set.
            builder.url = activity.shareBean.getImgUrl();
            builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
            tvTitle.setText("专属邀请码："+activity.employeeCode.getIdCard());
            UiUtil.setTextOrEmpty(tvContent, "零门槛返佣，一键提现！轻松赚取佣金有福同享！现在注册立送百元优惠大礼包");
            UiUtil.setTextOrEmpty(tvUserName, activity.shareBean.getNickname());
            String base64 = activity.shareBean.getMpQrcode();
            if (!TextUtils.isEmpty(base64)) {
                // decodeByteArray returns null for bytes that are not an image, and in that case
                // the QR view is left empty.
                byte[] bytes = ShareItemClickHandler.decodeBase64From(base64, ",", 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    ivQrcode.setImageBitmap(bitmap);
                }
            }
            // The poster is captured on the main thread 50 ms after the avatar has loaded or
            // failed. The view is inflated without a parent and is never shown.
            Runnable capture = new Runnable() {
                @Override
                public void run() {
                    // Capture runs after the avatar callback, so the bitmap includes the loaded
                    // avatar or whatever the avatar view holds after a failure.
                    Bitmap bgBit = BitmapUtil.createBitmapFromView(dialogView);
                    ShareLibBean shareLibBean = new ShareLibBean();
                    // The same poster bitmap serves as both the thumbnail and the image that is
                    // shared.
                    shareLibBean.thumbnail = bgBit;
                    shareLibBean.showImage = bgBit;
                    //分享图标样式
                    ShareViewIcons icons = new ShareViewIcons(activity);
                    ArrayList<Integer> iconList = new ArrayList<>();
                    // ShareItemClickHandler.buildShare receives the empty list and the icons
                    // object, and the builder it returns is completed below.
                    ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257, iconList, 258, 265, icons, iconList);
                    shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                    shareBuilder.icons = icons;
                    shareBuilder.shareBean = shareLibBean;
                    shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                    // Share results from the poster sheet are only toasted.
                    shareBuilder.resultListener = (code, msg) -> {
                        activity.showToast(msg);
                    };
                    shareBuilder.build(activity);
                }
            };
            // Both outcomes schedule the same capture, so the poster share sheet opens even when
            // the avatar fails to load.
            builder.callback = new LoaderResultCallBack() {
                @Override
                public void onSuccess() {
                    new Handler(Looper.getMainLooper()).postDelayed(capture, 50L);
                }

                @Override
                public void onFail() {
                    new Handler(Looper.getMainLooper()).postDelayed(capture, 50L);
                }
            };
            // The builder, including its callback, is complete before it is passed in. The method
            // reference sets the loaded bitmap on the avatar view.
            new ImageLoaderOptions(builder).loadBitmap(ivUserAvatar::setImageBitmap);
        }
    }
}
