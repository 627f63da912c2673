package com.calverex.smart.theme.core.color;

import com.calverex.smart.theme.CustomColor;

/**
 * The text colours drawn on a background colour (n1 the strongest): black on a light background,
 * white on a dark one, as the theme's CustomColor levels them.
 */
public class ColorTextBlender extends CustomColor {

    public ColorTextBlender(int color) {
        super(color);
    }
}
