package com.calverex.smart.uibizcomponents.scenesnav;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav;
import com.calverex.smart.uibizcomponents.home.nav.feature.SceneNavFeatureBean;

/**
 * The app's own home-name bar: the home's name in large type with a small arrow after it.
 */
public class ThingNativeSceneNav extends LinearLayout implements IThingSceneNav {

    private final SceneNavFeatureBean feature = new SceneNavFeatureBean();
    private final TextView tvHomeName;

    public ThingNativeSceneNav(Context context) {
        this(context, null, 0);
    }

    public ThingNativeSceneNav(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvHomeName = new TextView(context);
        tvHomeName.setTextColor(Color.parseColor("#FF222222"));
        tvHomeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvHomeName.setSingleLine(true);
        tvHomeName.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvHomeName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView arrow = new TextView(context);
        arrow.setText("\u25BE");
        arrow.setTextColor(Color.parseColor("#FF222222"));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public SceneNavFeatureBean obtainFeatureBean() {
        return feature;
    }

    @Override
    public void setHomeName(@Nullable String name) {
        tvHomeName.setText(name);
    }

    @Override
    public View obtainHomeNameView() {
        return tvHomeName;
    }
}
