package com.calverex.stencil.component.webview.webview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.browser.R;

/**
 * The web view's loading text and error page, shown over the page.
 */
public class UIModel {
    private final Context mContext;
    private final ThingWebView mWebView;
    private TextView mLoadingView;
    private TextView mErrorView;
    private int mNaviBarMode;

    public UIModel(Context context, ThingWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    public void showLoadingView(String text) {
        if (mLoadingView == null) {
            mLoadingView = new TextView(mContext);
            mLoadingView.setId(R.id.thing_hb_loading_text);
            mLoadingView.setGravity(Gravity.CENTER);
            mWebView.addView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mLoadingView.setText(text);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /** 1 while a page loads; reset once it has. */
    public void switchNaviBar(int mode) {
        mNaviBarMode = mode;
    }

    public void resetNaviBar() {
        mNaviBarMode = 0;
    }

    public void loadErrorPage() {
        if (mErrorView == null) {
            mErrorView = new TextView(mContext);
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setText(android.R.string.httpErrorBadUrl);
            mWebView.addView(mErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void hideErrorPage() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
}
