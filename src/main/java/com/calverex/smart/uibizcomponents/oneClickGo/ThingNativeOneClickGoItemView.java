package com.calverex.smart.uibizcomponents.oneClickGo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemView;
import com.calverex.smart.uibizcomponents.oneClickGo.bean.OneClickGoItemViewFeatureBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's own tap-to-run card: a rounded card with the scene icon at the top left, the icon at
 * the top right, and the name over the action count at the bottom.
 */
public class ThingNativeOneClickGoItemView extends CardView implements IOneClickGoItemView {

    private final OneClickGoItemViewFeatureBean feature = new OneClickGoItemViewFeatureBean();
    private final SimpleDraweeView sdvIcon;
    private final TextView tvTitle;
    private final TextView tvActionNum;
    private final TextView tvRightTopIcon;

    public ThingNativeOneClickGoItemView(Context context) {
        this(context, null, 0);
    }

    public ThingNativeOneClickGoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(12);
        setRadius(dp(10));
        setCardElevation(0);
        FrameLayout content = new FrameLayout(context);
        content.setPadding(pad, pad, pad, pad);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, dp(96)));

        sdvIcon = new SimpleDraweeView(context);
        content.addView(sdvIcon, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.TOP | Gravity.START));

        tvRightTopIcon = new TextView(context);
        tvRightTopIcon.setTextColor(Color.WHITE);
        content.addView(tvRightTopIcon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvActionNum = new TextView(context);
        tvActionNum.setTextColor(Color.WHITE);
        tvActionNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvActionNum.setSingleLine(true);
        texts.addView(tvTitle);
        texts.addView(tvActionNum);
        content.addView(texts, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    @Override
    public OneClickGoItemViewFeatureBean getFeature() {
        return feature;
    }

    @Override
    public void setSdvIcon(@Nullable String url) {
        sdvIcon.setImageURI(url);
    }

    @Override
    public ImageView obtainSdvIcon() {
        return sdvIcon;
    }

    @Override
    public void setTitle(@Nullable String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setActionNum(@Nullable String text) {
        tvActionNum.setText(text);
    }

    @Override
    public void setActionNum(int textRes) {
        tvActionNum.setText(textRes);
    }

    @Override
    public void setRightTopIcon(@Nullable String iconName) {
        // No icon font maps the names here: attention icons show "!", edit icons "⋯".
        String glyph = "";
        if (iconName != null && iconName.contains("attention")) {
            glyph = "!";
        } else if (iconName != null && iconName.contains("edit")) {
            glyph = "\u22EF";
        }
        tvRightTopIcon.setText(glyph);
        tvRightTopIcon.setContentDescription(iconName);
    }

    @Override
    public TextView obtainRightTopIconTv() {
        return tvRightTopIcon;
    }
}
