/*
 * Hosts the community home page in a bridged web view, with three native handlers registered for
 * page scripts. When the main page fails to load, it shows an empty view with a refresh button
 * instead. loadFailed tracks failure: the page lifecycle listener clears it when a page starts,
 * the web client sets it on errors, and the listener reads it on finish to pick which view to
 * show. Progress updates toggle the loading indicator, and login and logout events reload the
 * page.
 */
package com.belnovia.belnovia.business.community;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.webview.BaseWebView;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.jsbridge.BridgeWebChromeClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.web.AppWebViewClient;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.jsapi.GetStatusBarHeight;
import com.belnovia.belnovia.web.jsapi.GetUserInfo;
import com.belnovia.belnovia.web.jsapi.ShareCommunityBridge;

/**
 * 社区首页
 */
@SensorsDataFragmentTitle(title = "社区")
public class CommunityFragment extends BaseFragment implements BridgeWebChromeClient.OnProgressChangedListener, BridgeWebChromeClient.onReceivedTitleListener {
    /**
     * Set to null in onDestroy after the view is destroyed.
     */
    public BaseWebView webView;
    public AppWebViewClient webViewClient;

    public View emptyView;
    public View refreshButton;
    /**
     * Cleared on page start, set by the error callbacks and read on page finish.
     */
    public boolean loadFailed = false;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_community;
    }

    @Override
    public final void initView2(View view) {
        // Adds a status bar view to the root, which must be a ViewGroup.
        StatusBarCompat.addStatusBarView(activity, (ViewGroup) view);

        webView = view.findViewById(R.id.web_app_community);
        emptyView = view.findViewById(R.id.layout_empty);
        refreshButton = view.findViewById(R.id.btn_refresh);
        //设置回调
        webView.setOnProgressChangedListener(this);
        // Kept in a field and installed below.
        webViewClient = new CommunityFragment$3(this, webView);
        webView.onWebPageLifeCycleListener = new CommunityFragment$4(this);
        webView.setOnReceivedTitleListener(this);
        //设置WebViewClient
        webView.setWebViewClient(webViewClient);

        // 请求焦点
        webView.requestFocus(View.FOCUS_DOWN);
        // Names that page scripts use to call into the app through the bridge.
        webView.registerHandler("getUserInfo", new GetUserInfo(getContext()));
        webView.registerHandler("shareCommunity", new ShareCommunityBridge(activity));
        webView.registerHandler("getStatusBarHeight", new GetStatusBarHeight(activity));
        // The page is loaded once here; later loads go through reloadWebView.
        webView.loadUrl(H5Path.communityHomeUrl);

        // Observed with the fragment as owner rather than the view lifecycle, so these stay
        // attached for the fragment's whole life.
        LiveEventBus.get("event_bus_login", LoginEventBusBean.class).observe(this, new CommunityFragment$1(this));
        LiveEventBus.get("event_bus_logout", String.class).observe(this, new CommunityFragment$2(this));

        // The refresh button's clicks go through OnClickDelegate with code 6.
        refreshButton.setOnClickListener(new OnClickDelegate(this, 6));
    }

    @Override
    public final void onVisibleChanged(boolean visible) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Removed from its parent before destroy, so the layout no longer holds it.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {

    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // The loading indicator stays until progress reaches 100.
        if (newProgress < 100) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * If onDestroy has already set webView to null, the NullPointerException is caught and the
     * call has no effect.
     */
    public final void reloadWebView() {
        try {
            webView.reload();
        } catch (Exception e) {
        }
    }
}
