package com.calverex.smart.rnplugin.trctnewtopbar;

import android.view.View;

import com.facebook.react.bridge.WritableMap;

/** What the new top bar view manager answers: its props and the button taps it sends to JS. */
public interface ITRCTNewTopBarSpec<T extends View> {
    void onChange(View view, WritableMap params);

    void setCenterText(T view, String centerText);

    void setIsLeftBack(T view, boolean isLeftBack);

    void setRightImage(T view, String rightImage);

    void setRightText(T view, String rightText);
}
