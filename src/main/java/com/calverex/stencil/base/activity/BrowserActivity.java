package com.calverex.stencil.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.stencil.BrowserUtils;
import com.calverex.stencil.R;
import com.calverex.stencil.component.webview.BrowserHybridWebView;
import com.calverex.stencil.component.webview.CommonWebViewClient;
import com.calverex.stencil.component.webview.IBrowser;

/**
 * The in-app browser: loads the page named by the "Uri" extra in its web view, whose bridge lets
 * the page's script call the app. The "Title" extra, when given, is shown until the page names
 * its own title.
 */
public class BrowserActivity extends BaseActivity implements IBrowser {
    public static final String EXTRA_URI = "Uri";
    public static final String EXTRA_TITLE = "Title";

    protected BrowserHybridWebView mWebView;
    private int mProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserUtils.initWebView();
        setContentView(getContentLayoutId());
        initToolbar();
        setDisplayHomeAsUpEnabled();
        mWebView = findViewById(R.id.browser_webview);
        mWebView.setWebViewClient(new CommonWebViewClient(this));
        mWebView.setBrower(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // A subclass may allow more (file access for its own pages) before the page loads.
        checkAction();
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URI));
    }

    /** Called before the page loads; true when the subclass has allowed the page more. */
    public boolean checkAction() {
        return false;
    }

    public void showToolBarView() {
        if (mToolBar != null) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    public void onProgressChanged(int progress) {
        mProgress = progress;
    }

    @Override
    public void onTitleChanged(String title) {
        setTitle(title);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.resume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.pause();
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /** The layout shown; it holds the toolbar and the browser_webview. */
    public int getContentLayoutId() {
        return R.layout.activity_browser;
    }

    /** No opening animation: the screen's own transition (the route's) is kept alone. */
    public void closeDefaultAni() {
        overridePendingTransition(0, 0);
    }
}
