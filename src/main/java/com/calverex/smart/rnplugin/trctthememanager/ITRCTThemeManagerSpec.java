package com.calverex.smart.rnplugin.trctthememanager;

import com.facebook.react.bridge.Callback;

/** The theme manager module's spec: JS reads the theme and hears "themeChanged". */
public interface ITRCTThemeManagerSpec {
    void readThemeData(Callback success, Callback error);

    void themeChanged(int themeType);
}
