package com.calverex.smart.rnplugin.trcttopbar;

import android.view.View;

/** What the old top bar view manager answers: the props the panel's JS sets on it. */
public interface ITRCTTopBarSpec<T extends View> {
    void setShowBackIcon(T view, boolean showBackIcon);

    void setShowRightMenu(T view, boolean showRightMenu);

    void setTitle(T view, String title);
}
