/*
 * Builds theme-coloured drawables in code for the family screens: checkbox states, add icons and
 * the join button selector. Sizes are converted with SizeUtils.dp2px, and colours come from the
 * ThingTheme palettes. The icon helpers share createIconLayerDrawable, which stacks a filled
 * circle under a tinted icon.
 */
package com.calverex.smart.family.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.util.DrawableUtils;

public class ThemeAdaptUtils {

    /**
     * An unfilled 22dp ring with a 1dp stroke in the N7 colour of palette B6. The 12dp corner
     * radius is at least half of the 22dp side, so the square renders as a circle.
     */
    public static Drawable createUncheckedDrawable() {
        GradientDrawable uncheckedDrawable = new GradientDrawable();
        uncheckedDrawable.setCornerRadius(SizeUtils.dp2px(12));
        uncheckedDrawable.setSize(SizeUtils.dp2px(22), SizeUtils.dp2px(22));
        uncheckedDrawable.setStroke(SizeUtils.dp2px(1), ThingTheme.INSTANCE.B6().getN7());

        return uncheckedDrawable;
    }

    public static Drawable createNormalAddIconDrawable(Context context) {
        return createIconLayerDrawable(context, R.drawable.family_add_icon, true);
    }

    public static Drawable createEditableAddIcon(Context context) {
        return createIconLayerDrawable(context, R.drawable.family_add_icon, false);
    }

    /**
     * primary picks palette M1 and false picks M3. The circle is filled with that palette's main
     * colour and the icon is tinted with the N1 colour of the same palette, so the icon contrasts
     * with its background.
     */
    public static Drawable createIconLayerDrawable(Context context, @DrawableRes int drawableId, boolean primary) {
        GradientDrawable circleDrawable = new GradientDrawable();
        circleDrawable.setShape(GradientDrawable.OVAL);
        circleDrawable.setSize(SizeUtils.dp2px(22), SizeUtils.dp2px(22));
        circleDrawable.setCornerRadius(SizeUtils.dp2px(11));
        circleDrawable.setColor(primary ? ThingTheme.INSTANCE.getM1() : ThingTheme.INSTANCE.getM3());

        // The fetched drawable is tinted directly, so the icon resource must exist for drawableId.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        int tintColor = (primary ? ThingTheme.INSTANCE.M1() : ThingTheme.INSTANCE.M3()).getN1();

        drawable.setTint(tintColor);

        LayerDrawable result = new LayerDrawable(new Drawable[] {
                circleDrawable,
                drawable
        });

        // The 5dp inset on each side of the 22dp circle leaves a 12dp area for the icon.
        int padding = SizeUtils.dp2px(5);

        // Index 1 is the icon layer; the circle at index 0 fills the whole bounds.
        result.setLayerInset(1, padding, padding, padding, padding);

        return result;
    }

    /**
     * Rebuilds a new drawable on every call instead of reusing one, so each checkbox gets its own
     * instance.
     */
    public static void adaptCheckBox(ImageView checkBox, boolean checked) {
        checkBox.setImageDrawable(checked ?
                createCheckedDrawable(checkBox.getContext()) :
                createUncheckedDrawable());
    }

    public static Drawable createCheckedDrawable(Context context) {
        return createIconLayerDrawable(context, R.drawable.family_tick_icon, true);
    }

    /**
     * StateListDrawable takes the first matching state, so enabled buttons get the filled circle
     * and disabled ones fall through to the grey-tinted plain icon.
     */
    public static Drawable createJoinButtonSelector(Context context) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        Drawable btnNormal = ContextCompat.getDrawable(context, R.drawable.ic_family_invite_code_confirm_d);
        DrawableUtils.tintDrawable(btnNormal, ContextCompat.getColor(context, R.color.thing_theme_color_b3_n7));

        Drawable btnSelected = createJoinButtonSelectedDrawable(context);

        stateListDrawable.addState(new int[] {
                android.R.attr.state_enabled,
        }, btnSelected);

        stateListDrawable.addState(new int[] {
                -android.R.attr.state_enabled,
        }, btnNormal);

        return stateListDrawable;
    }

    /**
     * A 32dp circle in the M1 colour with the confirm icon tinted N1 inset by only 1dp, so the
     * icon covers almost the whole circle.
     */
    private static Drawable createJoinButtonSelectedDrawable(Context context) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.OVAL);
        backgroundDrawable.setSize(SizeUtils.dp2px(32), SizeUtils.dp2px(32));
        backgroundDrawable.setCornerRadius(SizeUtils.dp2px(16));
        backgroundDrawable.setColor(ThingTheme.INSTANCE.getM1());

        Drawable iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_family_invite_code_confirm_d);
        DrawableUtils.tintDrawable(iconDrawable, ThingTheme.INSTANCE.M1().getN1());

        LayerDrawable result = new LayerDrawable(new Drawable[] {
                backgroundDrawable,
                iconDrawable
        });

        int padding = SizeUtils.dp2px(1);
        result.setLayerInset(1, padding, padding, padding, padding);

        return result;
    }
}
