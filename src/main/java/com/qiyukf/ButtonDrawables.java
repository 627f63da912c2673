/*
 * Builds the backgrounds, text colors and icons that these views use as Android state lists, each
 * from a hex color string parsed with Color.parseColor. Most builders pair an active layer, keyed
 * on one state, with a fallback layer under the empty catch-all state, and fade the fallback
 * through withAlpha. When ThemeManager reports a theme as enabled, the fallback border or
 * unselected color is read from the theme palette instead of a fixed value. Most builders return
 * null for an empty color string, while a malformed non-empty string makes Color.parseColor throw
 * IllegalArgumentException.
 */
package com.qiyukf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.qiyukf.unicorn.R;

public class ButtonDrawables {
    /**
     * Enabled views get a solid fill with 30dp corners, and any state that is not enabled gets the
     * same color at alpha 0.6 for both the fill and the 0.5dp stroke. For "#3366FF" the fallback
     * color is 0x993366FF.
     */
    public static StateListDrawable buildPillDrawable(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        gradientDrawable.setColor(Color.parseColor(color));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(30.0f));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(withAlpha(0.6f, Color.parseColor(color)));
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(30.0f));
        gradientDrawable2.setStroke(DensityUtils.dpToPx(0.5f), withAlpha(0.6f, Color.parseColor(color)));
        // A StateListDrawable uses the first state that matches, so the empty catch-all must be
        // added last or it hides every other state.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    /**
     * Transparent fill with a 0.5dp outline of radius radiusDp dp. Selected uses the given color;
     * otherwise the theme border color or #999999.
     */
    public static StateListDrawable buildSelectableStrokeDrawable(String color, int radiusDp) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Both layers have a fully transparent fill, so only the outline color changes between
        // selected and not selected.
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float radius = (float) radiusDp;
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(radius));
        gradientDrawable.setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor(color));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor("#00000000"));
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(radius));
        // The palette's border color must be a string Color.parseColor accepts, or building the
        // drawable throws.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            gradientDrawable2.setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor(ThemeManager.getInstance().getTheme().getPalette().getBorderColor()));
        } else {
            gradientDrawable2.setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor("#999999"));
        }
        // Selected is added before the catch-all for the same first-match reason as in
        // buildPillDrawable.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    /**
     * Same two layers and states as buildPillDrawable, but with 5dp corners instead of 30dp.
     */
    public static StateListDrawable buildSmallRoundDrawable(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        gradientDrawable.setColor(Color.parseColor(color));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(5.0f));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(withAlpha(0.6f, Color.parseColor(color)));
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(5.0f));
        gradientDrawable2.setStroke(DensityUtils.dpToPx(0.5f), withAlpha(0.6f, Color.parseColor(color)));
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    /**
     * Unlike the other builders, an empty color gives a blank GradientDrawable instead of null.
     * The shape stays RECTANGLE; the 50dp radius makes it fully round only when its shorter side
     * is at most 100dp, because GradientDrawable caps the corner radius at half of that side.
     */
    public static GradientDrawable buildCircleDrawable(String color) {
        if (TextUtils.isEmpty(color)) {
            return new GradientDrawable();
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(color));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(50.0f));
        return gradientDrawable;
    }

    /**
     * Returns null when either color is empty or the stroke width strokeWidthDp is 0. strokeWidthDp
     * and radiusDp are in dp and share one stroke color.
     */
    public static StateListDrawable buildPressedStrokeDrawable(String strokeColor, int strokeWidthDp, String fillColor, int radiusDp) {
        if (TextUtils.isEmpty(strokeColor) || strokeWidthDp == 0 || TextUtils.isEmpty(fillColor)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(fillColor));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float radius = (float) radiusDp;
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(radius));
        // Both layers share the same stroke width and stroke color, so pressing changes only the
        // fill.
        float strokeWidth = (float) strokeWidthDp;
        gradientDrawable.setStroke(DensityUtils.dpToPx(strokeWidth), Color.parseColor(strokeColor));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        // Only the exact string "#00000000" takes this branch; any other spelling goes through
        // withAlpha, which sets alpha to 0.6, so "#00FFFFFF" is pressed as 0x99FFFFFF.
        if ("#00000000".equals(fillColor)) {
            // A transparent fill has nothing for withAlpha to fade, so pressing shows this fixed
            // color instead.
            gradientDrawable2.setColor(Color.parseColor("#1A999999"));
        } else {
            gradientDrawable2.setColor(withAlpha(0.6f, Color.parseColor(fillColor)));
        }
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(radius));
        gradientDrawable2.setStroke(DensityUtils.dpToPx(strokeWidth), Color.parseColor(strokeColor));
        // The pressed layer goes first so the catch-all does not shadow it.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable2);
        stateListDrawable.addState(new int[0], gradientDrawable);
        return stateListDrawable;
    }

    /**
     * Selected items get a 1dp outline in the given color over a fill of that color at alpha 0.1,
     * so "#FF0000" fills with 0x19FF0000. Other states get a fixed fill and a border from the
     * theme or a fixed color.
     */
    public static StateListDrawable buildOutlineDrawable(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(withAlpha(0.1f, Color.parseColor(color)));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // One radius of 2dp is used by both layers so the outline keeps its shape when the
        // selection changes.
        float radius = 2.0f;
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(radius));
        gradientDrawable.setStroke(DensityUtils.dpToPx(1.0f), Color.parseColor(color));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor("#1A000000"));
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(radius));
        if (ThemeManager.getInstance().isThemeEnabled()) {
            gradientDrawable2.setStroke(DensityUtils.dpToPx(1.0f), Color.parseColor(ThemeManager.getInstance().getTheme().getPalette().getBorderColor()));
        } else {
            gradientDrawable2.setStroke(DensityUtils.dpToPx(1.0f), Color.parseColor("#26999999"));
        }
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    /**
     * Replaces the alpha byte and keeps RGB. alpha is clamped to 0..255 after truncation, so 0.6f
     * gives 153 (0x99) and 0.1f gives 25. The addition equals an OR because the low 24 bits are
     * masked first.
     */
    public static int withAlpha(float alpha, int color) {
        try {
            // Traced: withAlpha(0.6f, 0xFF3366FF) computes (153 << 24) + 0x3366FF, which is
            // 0x993366FF. With an alpha of 1.0, 255 << 24 is a negative int, which is the normal
            // signed form of an opaque ARGB color.
            color = (Math.min(255, Math.max(0, (int) (alpha * 255.0f))) << 24) + (color & 16777215);
            return color;
        } catch (Exception unused) {
            return color;
        }
    }

    /**
     * Selected text uses selectedColor. Otherwise it uses defaultColor, which e_2.a() replaces while a
     * theme is on.
     */
    public static ColorStateList createTextColorList(String selectedColor, int defaultColor) {
        if (TextUtils.isEmpty(selectedColor)) {
            return null;
        }
        // The selected state comes first because ColorStateList, like StateListDrawable, uses the
        // first state set that matches, and colors[i] belongs to states[i].
        int[] selectedState = {android.R.attr.state_selected};
        int[][] states = {selectedState, new int[0]};
        int[] colors = new int[2];
        colors[0] = Color.parseColor(selectedColor);
        colors[1] = defaultColor;
        if (ThemeManager.getInstance().isThemeEnabled()) {
            colors[1] = com.google.firebase.components.e_2.a();
        }
        return new ColorStateList(states, colors);
    }

    /**
     * Same as createTextColorList, but when a theme is on, useIconColor false uses the palette's
     * unselected color instead of e_2.a().
     */
    public static ColorStateList createThemedTextColorList(String selectedColor, int defaultColor, boolean useIconColor) {
        if (TextUtils.isEmpty(selectedColor)) {
            return null;
        }
        int[] selectedState = {android.R.attr.state_selected};
        int[][] states = {selectedState, new int[0]};
        int[] colors = new int[2];
        colors[0] = Color.parseColor(selectedColor);
        colors[1] = defaultColor;
        if (ThemeManager.getInstance().isThemeEnabled()) {
            if (useIconColor) {
                colors[1] = com.google.firebase.components.e_2.a();
            } else {
                // The palette's unselected color must parse with Color.parseColor, or building the
                // list throws.
                colors[1] = Color.parseColor(ThemeManager.getInstance().getTheme().getPalette().getUnselectedColor());
            }
        }
        return new ColorStateList(states, colors);
    }

    /**
     * color is not checked here, so an empty or malformed color throws. isUseful picks the useful
     * or useless icon pair.
     */
    public static StateListDrawable createRobotIconDrawable(Context context, String color, boolean isUseful) {
        Drawable normalDrawable;
        Drawable selectedDrawable;
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (isUseful) {
            selectedDrawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useful_selected);
            normalDrawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useful);
        } else {
            selectedDrawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useless_selected);
            normalDrawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useless);
        }
        // Only the selected icon is always tinted. SRC_IN keeps the icon's shape and replaces its
        // color with the given one.
        selectedDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        // Without a theme, the normal icon keeps the colors of its drawable resource.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            normalDrawable.setColorFilter(Color.parseColor(ThemeManager.getInstance().getTheme().getPalette().getUnselectedColor()), PorterDuff.Mode.SRC_IN);
        }
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateListDrawable.addState(new int[0], normalDrawable);
        // Setting bounds to the minimum size lets the drawable be drawn by a caller that does not
        // size it itself.
        stateListDrawable.setBounds(0, 0, stateListDrawable.getMinimumWidth(), stateListDrawable.getMinimumHeight());
        return stateListDrawable;
    }
}
