package com.calverex.smart.theme;

import android.graphics.Color;

/**
 * One theme colour with its content levels: N1..N9 are the colours drawn on top of it, from the
 * strongest text (N1) down to the faintest line or fill (N9). On a light colour they are black,
 * on a dark one white, at falling alpha. nK gives the level as a colour int, NK() as a CustomColor
 * of its own (for colours drawn on top of that level).
 */
public class CustomColor {

    static final float[] LEVEL_ALPHAS = {0.9f, 0.7f, 0.5f, 0.3f, 0.2f, 0.1f, 0.08f, 0.05f, 0.03f};

    private final int color;
    public final int N1, N2, N3, N4, N5, N6, N7, N8, N9;

    public CustomColor(int color) {
        this.color = color;
        int[] levels = new int[LEVEL_ALPHAS.length];
        int base = ThingTheme.isLightColor(color) ? Color.BLACK : Color.WHITE;
        for (int i = 0; i < levels.length; i++) {
            levels[i] = ThingTheme.colorWithAlpha(base, LEVEL_ALPHAS[i]);
        }
        N1 = levels[0]; N2 = levels[1]; N3 = levels[2]; N4 = levels[3]; N5 = levels[4];
        N6 = levels[5]; N7 = levels[6]; N8 = levels[7]; N9 = levels[8];
    }

    public int getColor() { return color; }

    public int getN1() { return N1; }
    public int getN2() { return N2; }
    public int getN3() { return N3; }
    public int getN4() { return N4; }
    public int getN5() { return N5; }
    public int getN6() { return N6; }
    public int getN7() { return N7; }
    public int getN8() { return N8; }
    public int getN9() { return N9; }

    public CustomColor N1() { return new CustomColor(N1); }
    public CustomColor N2() { return new CustomColor(N2); }
    public CustomColor N3() { return new CustomColor(N3); }
    public CustomColor N5() { return new CustomColor(N5); }
}
