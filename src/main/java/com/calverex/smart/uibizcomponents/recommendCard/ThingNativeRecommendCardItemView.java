package com.calverex.smart.uibizcomponents.recommendCard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calverex.smart.uibizcomponents.recommendCard.api.IRecommendCardItemView;
import com.calverex.smart.uibizcomponents.recommendCard.bean.RecommendCardItemFeatureBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's own recommended-scene card: the background picture with the scene's name at the top
 * and how often it was taken at the bottom.
 */
public class ThingNativeRecommendCardItemView extends CardView implements IRecommendCardItemView {

    private final RecommendCardItemFeatureBean feature = new RecommendCardItemFeatureBean();
    private final SimpleDraweeView background;
    private final TextView tvTitle;
    private final TextView tvHotCount;

    public ThingNativeRecommendCardItemView(Context context) {
        this(context, null, 0);
    }

    public ThingNativeRecommendCardItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(dp(10));
        setCardElevation(0);
        background = new SimpleDraweeView(context);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(12);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setPadding(pad, pad, pad, 0);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        tvHotCount = new TextView(context);
        tvHotCount.setTextColor(Color.WHITE);
        tvHotCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvHotCount.setPadding(pad, 0, pad, pad);
        tvHotCount.setVisibility(GONE);
        addView(tvHotCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public RecommendCardItemFeatureBean getFeature() {
        return feature;
    }

    @Override
    public void setBackgroundImageURI(@Nullable String url) {
        background.setImageURI(url);
    }

    @Override
    public RecommendCardBackground obtainBackground() {
        return new RecommendCardBackground(background);
    }

    @Override
    public void setTitle(@Nullable String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setHotCount(@Nullable String hotCount) {
        tvHotCount.setText(hotCount);
        tvHotCount.setVisibility(TextUtils.isEmpty(hotCount) ? GONE : VISIBLE);
    }
}
