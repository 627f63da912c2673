package com.calverex.smart.uibizcomponents.sceneAutoCard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean;

import java.util.List;

/**
 * The app's own automation card: the name with the arrow to the detail on the first line, the
 * sub title, then the condition and action icons with the on/off switch at the end.
 */
public class ThingNativeSceneAutoCardView extends CardView implements ISceneAutoCardView {

    private static final String SWITCH_ON = "\u25C9";
    private static final String SWITCH_OFF = "\u25CB";

    private final SceneAutoCardViewFeatureBean feature = new SceneAutoCardViewFeatureBean();
    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final TextView tvArrowIcon;
    private final TextView tvSwitchIcon;
    private final TextView tvInvalid;
    private final LinearLayout vgDevContainer;
    private boolean switchState;

    public ThingNativeSceneAutoCardView(Context context) {
        this(context, null, 0);
    }

    public ThingNativeSceneAutoCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(dp(10));
        setCardElevation(0);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        content.setPadding(pad, pad, pad, pad);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#FF222222"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        head.addView(tvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tvInvalid = new TextView(context);
        tvInvalid.setText("!");
        tvInvalid.setTextColor(Color.parseColor("#FFFFA000"));
        tvInvalid.setVisibility(GONE);
        head.addView(tvInvalid);
        tvArrowIcon = new TextView(context);
        tvArrowIcon.setText("\u203A");
        tvArrowIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvArrowIcon.setPadding(dp(8), 0, 0, 0);
        head.addView(tvArrowIcon);
        content.addView(head);

        tvSubTitle = new TextView(context);
        tvSubTitle.setTextColor(Color.parseColor("#FF888888"));
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvSubTitle.setSingleLine(true);
        content.addView(tvSubTitle);

        LinearLayout foot = new LinearLayout(context);
        foot.setGravity(Gravity.CENTER_VERTICAL);
        vgDevContainer = new LinearLayout(context);
        vgDevContainer.setGravity(Gravity.CENTER_VERTICAL);
        foot.addView(vgDevContainer, new LinearLayout.LayoutParams(0, dp(32), 1f));
        tvSwitchIcon = new TextView(context);
        tvSwitchIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        foot.addView(tvSwitchIcon);
        content.addView(foot);
        setSwitchState(false);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    @Override
    public SceneAutoCardViewFeatureBean getFeature() {
        return feature;
    }

    @Override
    public void setTitle(@Nullable String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setSubTitle(@Nullable String subTitle) {
        tvSubTitle.setText(subTitle);
    }

    @Override
    public TextView obtainTvSubTitle() {
        return tvSubTitle;
    }

    @Override
    public TextView obtainTvArrowIcon() {
        return tvArrowIcon;
    }

    @Override
    public TextView obtainTvSwitchIcon() {
        return tvSwitchIcon;
    }

    @Override
    public ViewGroup obtainVgDevContainer() {
        return vgDevContainer;
    }

    @Override
    public void setDeviceIcons(@Nullable List<AutoCardSceneIcon> icons) {
        vgDevContainer.removeAllViews();
        if (icons == null) {
            return;
        }
        int size = dp(24);
        for (AutoCardSceneIcon icon : icons) {
            View view;
            if (icon.isArrow()) {
                TextView arrow = new TextView(getContext());
                arrow.setText("\u2192");
                view = arrow;
            } else {
                ThingStatusImageView image = new ThingStatusImageView(getContext());
                if (!TextUtils.isEmpty(icon.getMainImageUrl())) {
                    image.setMainImage(icon.getMainImageUrl());
                } else {
                    image.setMainImage(icon.getMainImageDrawableRes());
                }
                image.setStatusVisible(icon.isShowStatusIcon());
                if (icon.isShowStatusIcon()) {
                    if (!TextUtils.isEmpty(icon.getStatusImageUrl())) {
                        image.setStatusIcon(icon.getStatusImageUrl());
                    } else {
                        image.setStatusIcon(icon.getStatusImageDrawableRes());
                    }
                }
                view = image;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(icon.isArrow() ? LayoutParams.WRAP_CONTENT : size, size);
            lp.setMarginEnd(dp(6));
            vgDevContainer.addView(view, lp);
        }
    }

    @Override
    public void setSwitchState(boolean enabled) {
        switchState = enabled;
        tvSwitchIcon.setText(enabled ? SWITCH_ON : SWITCH_OFF);
        tvSwitchIcon.setTextColor(enabled ? Color.parseColor("#FFFF5A28") : Color.parseColor("#FFBBBBBB"));
    }

    @Override
    public boolean getSwitchState() {
        return switchState;
    }

    @Override
    public void showInvalidIcon(boolean show) {
        tvInvalid.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setRightTopArrowClickListener(@Nullable View.OnClickListener listener) {
        tvArrowIcon.setOnClickListener(listener);
    }

    @Override
    public void setSwitchIconClickListener(@Nullable View.OnClickListener listener) {
        tvSwitchIcon.setOnClickListener(listener);
    }
}
