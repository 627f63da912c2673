package com.calverex.smart.jsbridge.base.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.view.View;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.event.WebTitleChangeEventModel;
import com.calverex.smart.jsbridge.runtime.ContainerInstance;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.runtime.PageStatus;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * The web container (route "thingweb"): shows the page of the extra "Uri" in a WebViewFragment
 * under the screen's title bar ("Title"; none when "Toolbar" is false). The page is a hybrid page:
 * its HybridContext gives it the JS and native components, whose bridge is on the web view before
 * the page loads.
 */
public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";

    private WebViewFragment mWebViewFragment;
    private HybridContext mHybridContext;
    private String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thing_web_view_activity);
        initToolbar();
        Bundle arguments = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        mTitle = arguments.getString(WebViewFragment.EXTRA_TITLE);
        setTitle(mTitle == null ? "" : mTitle);
        if (!arguments.getBoolean(WebViewFragment.EXTRA_TOOLBAR, true)) {
            mToolBar.setVisibility(View.GONE);
        }
        // The screen's title bar is the page's (its navigator component acts on it), and the
        // container loads the page once the bridge is on the web view.
        arguments.putBoolean(WebViewFragment.EXTRA_TOOLBAR, false);
        arguments.remove(WebViewFragment.EXTRA_URI);
        mWebViewFragment = new WebViewFragment();
        mWebViewFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.web_view_container, mWebViewFragment).commitNow();

        mHybridContext = new HybridContext(this);
        mHybridContext.onHostCreate(this);
        ThingSdk.getEventBus().register(this);
    }

    /** The shown page's own title, when the screen was opened without one. */
    public void onEvent(WebTitleChangeEventModel event) {
        if (TextUtils.isEmpty(mTitle) && mHybridContext.getPageStatus() == PageStatus.ON_SHOW) {
            setTitle(event.getTitle());
        }
    }

    /** The fragment's web view exists from here on (its view is made as the screen starts). */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mHybridContext.initWithContainerInstance(new ContainerInstance() {
            @Override
            public void setupViews() {
                mHybridContext.getJSComponentManager().attach(getWebView());
            }

            @Override
            public WebView getWebView() {
                return WebViewActivity.this.getWebView();
            }

            @Override
            public void loadContent(HybridContext context) {
                String uri = extras.getString(WebViewFragment.EXTRA_URI);
                if (!TextUtils.isEmpty(uri)) {
                    getWebView().loadUrl(uri);
                }
            }
        });
    }

    private WebView getWebView() {
        return mWebViewFragment.mBuilder.getWebView();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHybridContext.onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHybridContext.onHostPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHybridContext.onHostStop(this);
    }

    @Override
    protected void onDestroy() {
        ThingSdk.getEventBus().unregister(this);
        mHybridContext.onHostDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHybridContext.onHostActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mWebViewFragment == null || !mWebViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
