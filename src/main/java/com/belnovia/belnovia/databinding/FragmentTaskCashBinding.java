/*
 * Binds three views of one layout: a LinearLayout root, an IconFontTextView and a BaseWebView. The
 * constructor takes all three already resolved and keeps them in public final fields. getRoot
 * returns the LinearLayout for display, while the icon and web view are reached through their
 * fields.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.webview.BaseWebView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;

public final class FragmentTaskCashBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final IconFontTextView iconText;
    @NonNull
    public final BaseWebView webView;

    /**
     * rootView is stored as rootLayout; the other two arguments keep their names and are never
     * looked up here.
     */
    public FragmentTaskCashBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView iconText, @NonNull BaseWebView webView) {
        this.rootLayout = rootView;
        this.iconText = iconText;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
