package com.calverex.smart.rnplugin.trctqqwebview;

import android.view.View;

import com.facebook.react.bridge.WritableMap;

/** What the QQ web view manager answers: its props and the page events it sends to JS. */
public interface ITRCTQQWebViewSpec<T extends View> {
    void setPid(T view, String pid);

    void setDsn(T view, String dsn);

    void onGetTitle(View view, WritableMap event);

    void onWebProxy(View view, WritableMap event);

    void onWebRequestExit(View view, WritableMap event);

    void onCanGoBack(View view, WritableMap event);
}
