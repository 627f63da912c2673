/*
 * Shows a centered dialog advertising a single coupon over a background image loaded from a URL.
 * The caller invokes setData before the content view is created, because onContentViewCreated
 * reads the stored coupon and image URL to fill the face value, condition, category and validity
 * range. Any dismissal, including the close button, reports the stored position through
 * DismissListener.
 */
package com.belnovia.belnovia.business.home.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;

import java.util.List;

public class HomeCouponAdvertisingDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public View closeButton;
    public ImageView backgroundImage;
    public TextView faceValueText;
    public TextView conditionText;
    public TextView validateDateText;
    public TextView categoryText;
    public LinearLayout bottomBlock;
    public View useCouponButton;
    /**
     * Only the first coupon of the list passed to setData; stays null when that list gives no
     * usable first element.
     */
    public HomeAdvertisingBean.ListBean.CouponBean coupon;
    public DismissListener dismissListener;
    public int position;
    public String imageUrl;

    public interface DismissListener {
        void onDismissed(int position);
    }

    @Override
    public final void onContentViewCreated(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        backgroundImage = view.findViewById(R.id.iv_home_advertising_coupon_bg);
        faceValueText = view.findViewById(R.id.tv_coupon_amount);
        validateDateText = view.findViewById(R.id.tv_coupon_validate_date);
        conditionText = view.findViewById(R.id.tv_coupon_use_condition);
        categoryText = view.findViewById(R.id.tv_coupon_use_category);
        bottomBlock = view.findViewById(R.id.ll_bottom_my_coupon_block);
        useCouponButton = view.findViewById(R.id.iv_use_coupon_button);
        //数据绑定
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
        bottomBlock.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler14);
        useCouponButton.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler15);
        // With no coupon, the text views keep their layout defaults and the background image is
        // never requested.
        if (coupon != null) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = backgroundImage;
            builder.url = imageUrl;
            builder.placeholderResId = R.drawable.app_home_coupon_advertising_bg_dialog;
            ImageLoaderOptions options = builder.build();
            options.load();
            faceValueText.setText(coupon.getFaceValue());
            conditionText.setText(coupon.getCondition());
            categoryText.setText(coupon.getApplyGoodsTypeName());
            // Times are scaled by a long literal, so the product is computed as a long and cannot
            // overflow int even for values near 1,700,000,000. The start shows minutes and the end
            // shows seconds.
            validateDateText.setText(TimeUtil.formatTime(coupon.getBeginTime() * 1000l,
                    "yyyy.MM.dd HH:mm")
                    + " - " +
                    TimeUtil.formatTime(coupon.getEndTime() * 1000l,
                            "yyyy.MM.dd HH:mm:ss"));
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_home_coupon_adversing_dialog_layout;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The position handed to setData is returned here, so the caller can tell which
        // advertisement closed.
        if (dismissListener != null) {
            dismissListener.onDismissed(position);
        }
    }

    public final void setData(String imageUrl, List<HomeAdvertisingBean.ListBean.CouponBean> coupons, int position, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        this.position = position;
        // The image URL is stored only together with a valid first coupon; a null, empty or
        // null-headed list leaves both fields unchanged.
        if (coupons != null && !coupons.isEmpty() && coupons.get(0) != null) {
            this.coupon = coupons.get(0);
            this.imageUrl = imageUrl;
        }
    }
}
