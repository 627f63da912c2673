/*
 * Replaces the text color with ThingTheme's B3 N1 color for type 3; for every other type the given
 * color, possibly null, is returned unchanged.
 */
package com.calverex.smart.scene.home.widget.theme;

import com.calverex.smart.home.theme.api.HomeTheme;
import com.calverex.smart.home.theme.api.PropertyTransformer;
import com.calverex.smart.theme.ThingTheme;

import org.jetbrains.annotations.Nullable;

public final class SceneDashboardTxColorTransformer implements PropertyTransformer<Integer> {
    @Nullable
    @Override
    public Integer transform(@Nullable HomeTheme homeTheme, int type, boolean isPinned, @Nullable Integer property) {
        switch (type) {
            case 3:
                // The incoming color is discarded here, even when it is null.
                property = ThingTheme.INSTANCE.B3().getN1();
                break;
        }

        return property;
    }
}
