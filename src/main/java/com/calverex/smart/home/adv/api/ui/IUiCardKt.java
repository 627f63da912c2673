/*
 * Packs card type and view style into one view-type number (type * 100 + style) and splits it
 * back, so 601 yields type 6 and style 1.
 */
package com.calverex.smart.home.adv.api.ui;

public final class IUiCardKt {
    public static final int getViewTypeByStyle(int cardType, @IUiCard.Style int cardStyle) {
        return cardType * 100 + cardStyle;
    }

    public static final int getCardType(int viewType) {
        return viewType / 100;
    }

    @IUiCard.Style
    public static final int getCardStyleByType(int viewType) {
        return viewType % 100;
    }
}
