package com.calverex.smart.uibizcomponents.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.theme.ThingTheme;

/**
 * Dimension expressions of the UI business components: theme tokens (P3, IC4, T6.h ...) and
 * plain numbers (dp) joined with + and -, e.g. "P3+IC4+P4". Each token is the theme's size for it.
 */
public final class UIBizComponentUtils {

    private UIBizComponentUtils() {
    }

    /** The expression's size in dp. */
    public static float calculateDimenExpressionDp(String expression) {
        if (expression == null) {
            return 0f;
        }
        String text = expression.replace(" ", "");
        float total = 0f;
        int sign = 1;
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == '+' || text.charAt(i) == '-') {
                if (i > start) {
                    total += sign * term(text.substring(start, i));
                }
                if (i < text.length()) {
                    sign = text.charAt(i) == '-' ? -1 : 1;
                }
                start = i + 1;
            }
        }
        return total;
    }

    /** The expression's size in pixels on this device. */
    public static float calculateDimenExpressionPixel(String expression) {
        Resources resources = MicroContext.getApplication() != null
                ? MicroContext.getApplication().getResources() : Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, calculateDimenExpressionDp(expression),
                resources.getDisplayMetrics());
    }

    private static float term(String token) {
        try {
            return Float.parseFloat(token);
        } catch (NumberFormatException e) {
            return ThingTheme.getDimen(token);
        }
    }
}
