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

/**
 * Builds button and text state lists from "#RRGGBB" or "#AARRGGBB" strings. Color.parseColor
 * throws IllegalArgumentException on any other form, so only null or empty input is caught.
 */
public class ButtonDrawables {
    /**
     * Pill with 30dp corners: full color when enabled, 60% alpha otherwise. Returns null for an
     * empty color.
     */
    public static StateListDrawable buildPillDrawable(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        gradientDrawable.setColor(Color.parseColor(str));
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(30.0f));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(withAlpha(0.6f, Color.parseColor(str)));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(30.0f));
        gradientDrawable2.setStroke(DensityUtils.dpToPx(0.5f), withAlpha(0.6f, Color.parseColor(str)));
        // 16842910 is android.R.attr.state_enabled. A StateListDrawable uses the first state that
        // matches, so the empty catch-all must be added last or it hides every other state.
        stateListDrawable.addState(new int[]{16842910}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    /**
     * Transparent fill with a 0.5dp outline of radius i11 dp. Selected uses the given color;
     * otherwise the theme border color or #999999.
     */
    public static StateListDrawable buildSelectableStrokeDrawable(String str, int i11) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        gradientDrawable.setShape(0);
        float f11 = (float) i11;
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(f11));
        gradientDrawable.setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor(str));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor("#00000000"));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(f11));
        if (ThemeManager.getInstance().isThemeEnabled()) {
            gradientDrawable2.setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor(ThemeManager.getInstance().getTheme().getPalette().getBorderColor()));
        } else {
            gradientDrawable2.setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor("#999999"));
        }
        // 16842913 is android.R.attr.state_selected.
        stateListDrawable.addState(new int[]{16842913}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    public static StateListDrawable buildSmallRoundDrawable(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        gradientDrawable.setColor(Color.parseColor(str));
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(5.0f));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(withAlpha(0.6f, Color.parseColor(str)));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(5.0f));
        gradientDrawable2.setStroke(DensityUtils.dpToPx(0.5f), withAlpha(0.6f, Color.parseColor(str)));
        stateListDrawable.addState(new int[]{16842910}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    /**
     * Unlike the other builders, an empty color gives an empty GradientDrawable rather than null.
     * The 50dp radius is fully round only while the shorter side is at most 100dp.
     */
    public static GradientDrawable buildCircleDrawable(String str) {
        if (TextUtils.isEmpty(str)) {
            return new GradientDrawable();
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(str));
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(50.0f));
        return gradientDrawable;
    }

    /**
     * Returns null when either color is empty or the stroke width i11 is 0. i11 and i12 are in dp
     * and share one stroke color.
     */
    public static StateListDrawable buildPressedStrokeDrawable(String str, int i11, String str2, int i12) {
        if (TextUtils.isEmpty(str) || i11 == 0 || TextUtils.isEmpty(str2)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(str2));
        gradientDrawable.setShape(0);
        float f11 = (float) i12;
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(f11));
        float f12 = (float) i11;
        gradientDrawable.setStroke(DensityUtils.dpToPx(f12), Color.parseColor(str));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        // Only this exact spelling matches. With it, withAlpha(0.6f, 0x00000000) would give
        // 0x99000000, a dark press, so a light gray is used instead.
        if ("#00000000".equals(str2)) {
            gradientDrawable2.setColor(Color.parseColor("#1A999999"));
        } else {
            gradientDrawable2.setColor(withAlpha(0.6f, Color.parseColor(str2)));
        }
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(f11));
        gradientDrawable2.setStroke(DensityUtils.dpToPx(f12), Color.parseColor(str));
        // 16842919 is android.R.attr.state_pressed. The pressed layer goes first so the catch-all
        // does not shadow it.
        stateListDrawable.addState(new int[]{16842919}, gradientDrawable2);
        stateListDrawable.addState(new int[0], gradientDrawable);
        return stateListDrawable;
    }

    /**
     * Selected: 10% tint of the color with a 1dp outline in that color. Otherwise: a faint dark
     * fill with the theme border or #26999999.
     */
    public static StateListDrawable buildOutlineDrawable(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(withAlpha(0.1f, Color.parseColor(str)));
        gradientDrawable.setShape(0);
        float f11 = (float) 2;
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(f11));
        gradientDrawable.setStroke(DensityUtils.dpToPx(1.0f), Color.parseColor(str));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor("#1A000000"));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(f11));
        if (ThemeManager.getInstance().isThemeEnabled()) {
            gradientDrawable2.setStroke(DensityUtils.dpToPx(1.0f), Color.parseColor(ThemeManager.getInstance().getTheme().getPalette().getBorderColor()));
        } else {
            gradientDrawable2.setStroke(DensityUtils.dpToPx(1.0f), Color.parseColor("#26999999"));
        }
        stateListDrawable.addState(new int[]{16842913}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    /**
     * Replaces the alpha byte and keeps RGB. f11 is clamped to 0..255 after truncation, so 0.6f
     * gives 153 (0x99) and 0.1f gives 25. The addition equals an OR because the low 24 bits are
     * masked first.
     */
    public static int withAlpha(float f11, int i11) {
        try {
            i11 = (Math.min(255, Math.max(0, (int) (f11 * 255.0f))) << 24) + (i11 & 16777215);
            return i11;
        } catch (Exception unused) {
            return i11;
        }
    }

    /**
     * Selected text uses str. Otherwise it uses i11, which e_2.a() replaces while a theme is on.
     */
    public static ColorStateList createTextColorList(String str, int i11) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int[] iArr = {16842913};
        int[][] iArr2 = {iArr, new int[0]};
        int[] iArr3 = new int[2];
        iArr3[0] = Color.parseColor(str);
        iArr3[1] = i11;
        if (ThemeManager.getInstance().isThemeEnabled()) {
            iArr3[1] = com.google.firebase.components.e_2.a();
        }
        return new ColorStateList(iArr2, iArr3);
    }

    /**
     * Same as createTextColorList, but when a theme is on, z11 false uses the palette's unselected
     * color instead of e_2.a().
     */
    public static ColorStateList createThemedTextColorList(String str, int i11, boolean z11) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int[] iArr = {16842913};
        int[][] iArr2 = {iArr, new int[0]};
        int[] iArr3 = new int[2];
        iArr3[0] = Color.parseColor(str);
        iArr3[1] = i11;
        if (ThemeManager.getInstance().isThemeEnabled()) {
            if (z11) {
                iArr3[1] = com.google.firebase.components.e_2.a();
            } else {
                iArr3[1] = Color.parseColor(ThemeManager.getInstance().getTheme().getPalette().getUnselectedColor());
            }
        }
        return new ColorStateList(iArr2, iArr3);
    }

    /**
     * str is not checked here, so an empty or malformed color throws. z11 picks the useful or
     * useless icon pair.
     */
    public static StateListDrawable createRobotIconDrawable(Context context, String str, boolean z11) {
        Drawable drawable;
        Drawable drawable2;
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (z11) {
            drawable2 = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useful_selected);
            drawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useful);
        } else {
            drawable2 = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useless_selected);
            drawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useless);
        }
        drawable2.setColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_IN);
        // Without a theme, the unselected icon keeps its own colors.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            drawable.setColorFilter(Color.parseColor(ThemeManager.getInstance().getTheme().getPalette().getUnselectedColor()), PorterDuff.Mode.SRC_IN);
        }
        stateListDrawable.addState(new int[]{16842913}, drawable2);
        stateListDrawable.addState(new int[0], drawable);
        // Gives the drawable bounds up front. setCompoundDrawables and direct draws show nothing
        // while bounds are empty.
        stateListDrawable.setBounds(0, 0, stateListDrawable.getMinimumWidth(), stateListDrawable.getMinimumHeight());
        return stateListDrawable;
    }
}
