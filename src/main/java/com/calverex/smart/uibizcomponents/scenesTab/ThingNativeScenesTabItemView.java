package com.calverex.smart.uibizcomponents.scenesTab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calverex.smart.uibizcomponents.scenesTab.bean.ScenesTabItemFeatureBean;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.smart.widget.ThingTextView;

/**
 * The app's own scene tab of the home dashboard: the scene icon followed by its name on one line.
 */
public class ThingNativeScenesTabItemView extends LinearLayout implements IScenesTabItemView {

    private final ScenesTabItemFeatureBean feature = new ScenesTabItemFeatureBean();
    private final ThingSimpleDraweeView ivSceneIcon;
    private final ThingTextView tvSceneTitle;

    public ThingNativeScenesTabItemView(Context context) {
        this(context, null, 0);
    }

    public ThingNativeScenesTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, dp(8), pad, dp(8));
        ivSceneIcon = new ThingSimpleDraweeView(context);
        addView(ivSceneIcon, new LayoutParams(dp(24), dp(24)));
        tvSceneTitle = new ThingTextView(context);
        tvSceneTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSceneTitle.setSingleLine(true);
        tvSceneTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMarginStart(dp(8));
        addView(tvSceneTitle, titleParams);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    @Override
    public ScenesTabItemFeatureBean getFeature() {
        return feature;
    }

    @Override
    public ThingSimpleDraweeView getSceneIcon() {
        return ivSceneIcon;
    }

    @Override
    public ThingTextView getSceneTextView() {
        return tvSceneTitle;
    }

    @Override
    public void setIconImageURI(Uri uri) {
        ivSceneIcon.setImageURI(uri);
    }

    @Override
    public void setSceneIconColorFilter(int filterColor) {
        ivSceneIcon.setColorFilter(filterColor);
    }

    @Override
    public void setContent(String content) {
        tvSceneTitle.setText(content);
    }

    @Override
    public void setBackground(Drawable background) {
        // A tab configured without a background colour keeps none.
        if (feature != null && !feature.isShowBgColor()) {
            return;
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (feature != null && !feature.isShowBgColor()) {
            return;
        }
        super.setBackgroundColor(color);
    }
}
