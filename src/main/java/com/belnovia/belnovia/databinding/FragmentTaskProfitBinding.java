/*
 * Carries a LinearLayout root plus an IconFontTextView and a BaseWebView, all handed in resolved
 * by the constructor and fixed in public final fields. getRoot returns the LinearLayout; callers
 * use taskProfitLeftIcon and webView directly to configure the icon and load content.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.webview.BaseWebView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;

public final class FragmentTaskProfitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final IconFontTextView taskProfitLeftIcon;
    @NonNull
    public final BaseWebView webView;

    public FragmentTaskProfitBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView taskProfitLeftIcon, @NonNull BaseWebView webView) {
        this.rootLayout = rootView;
        this.taskProfitLeftIcon = taskProfitLeftIcon;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
