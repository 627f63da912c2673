/*
 * Tints a dashboard icon according to the theme type. Type 3 gets ThingTheme's B3 N1 color and
 * type 1 gets white. SRC_ATOP paints the color only over the drawable's opaque pixels, so its
 * alpha shape is kept. The filter is set on the given drawable itself, which is then returned.
 * Other types and a null drawable come back unchanged.
 */
package com.calverex.smart.scene.home.widget.theme;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.calverex.smart.home.theme.api.HomeTheme;
import com.calverex.smart.home.theme.api.PropertyTransformer;
import com.calverex.smart.theme.ThingTheme;

import org.jetbrains.annotations.Nullable;

public final class SceneDashboardIconTransformer implements PropertyTransformer<Drawable> {
    @Nullable
    @Override
    public Drawable transform(@Nullable HomeTheme homeTheme, int type, boolean isPinned, @Nullable Drawable property) {
        switch (type) {
            case 3:
                if (property != null) {
                    property.setColorFilter(new PorterDuffColorFilter(ThingTheme.INSTANCE.B3().getN1(), PorterDuff.Mode.SRC_ATOP));
                }
                break;
            // As the last case, it needs no break.
            case 1:
                if (property != null) {
                    property.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
                }
        }

        return property;
    }
}
