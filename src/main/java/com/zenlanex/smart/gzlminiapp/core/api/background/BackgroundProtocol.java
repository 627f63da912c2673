package com.zenlanex.smart.gzlminiapp.core.api.background;

/** A mini app page whose window background can be set: its colour and the text style drawn over it. */
public interface BackgroundProtocol {
    void setBackgroundColor(String backgroundColor);

    void setBackgroundTextStyle(String textStyle);
}
