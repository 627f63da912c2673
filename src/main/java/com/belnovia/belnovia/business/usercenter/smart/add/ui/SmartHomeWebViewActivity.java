/*
 * Shows an iFlyHome web page inside a bridged WebView for either an account or a tag. reloadData
 * sets the title, registers the layout's WebView with IFlyHome, and opens either the account's web
 * accounts page or the tag page. When that view asks to open a page, a second WebView is created
 * in code and registered with a client that logs each page start, may finish the top activity in
 * ActivityManager, and forwards the url to WebActivityJumpProxy. newPageWebView and
 * newPageRegisterId are held together and released as a pair, both when replaced and in onDestroy.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.jsbridge.BridgeWebView;
import com.syverio.jsbridge.BridgeWebViewClient;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.IFlyHomeCallback;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartContentAccountBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivityWebViewBinding;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reached by the path /view/smartHomeWeb. The three fields below are filled from the launch extras
 * by SmartHomeWebViewActivity$$ARouter$$Autowired.
 */
@Route(path = "/view/smartHomeWeb")
public class SmartHomeWebViewActivity extends AppBaseActivity {

    @Autowired(name = "smart_tag")
    public String smartTag;

    @Autowired(name = "smart_content_account")
    public SmartContentAccountBean.AccountsBean smartContentAccount;

    @Autowired(name = "smart_name")
    public String smartName;

    /**
     * The WebView registered for the latest openNewPage request; newPageRegisterId is its IFlyHome
     * id. Both stay null until a request arrives and again after releaseNewPageWebView.
     */
    private WebView newPageWebView;
    private String newPageRegisterId;

    @Override
    public final void reloadData() {
        // When both are set, the account's name wins over smartName for the title.
        if (smartContentAccount != null) {
            titleBar.setTitle(smartContentAccount.getName());
        } else {
            titleBar.setTitle(smartName);
        }
        // The returned id names this registration in the openWebAccounts or openWebPage call
        // below.
        String webId = IFlyHome.INSTANCE.register(((ActivityWebViewBinding) binding).webView, new IFlyHomeCallback() {
            @Override
            public void closePage() {
            }

            @Override
            public void openNewPage(@NotNull String url, @Nullable String title) {
                // Each new page request registers a fresh WebView built on this activity with the
                // requested url, in place of the previous one; the title is not used.
                releaseNewPageWebView();
                newPageWebView = new WebView(SmartHomeWebViewActivity.this);
                newPageRegisterId = IFlyHome.INSTANCE.register(newPageWebView, new IFlyHomeCallback() {
                    @Override
                    public void closePage() {
                        finish();
                    }

                    @Override
                    public void openNewPage(@NotNull String url, @Nullable String title) {

                    }

                    @Nullable
                    @Override
                    public WebViewClient getWebViewClient() {
                        return new BridgeWebViewClient(((ActivityWebViewBinding) binding).webView) {
                            // Set in shouldOverrideUrlLoading and consumed by the next
                            // onPageStarted, which clears it after acting on it.
                            public boolean userClicked = false;

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                Logger.d(url);
                                if (userClicked) {
                                    // Close the top activity of the stack when the user tapped a link
                                    List<Activity> activities = ActivityManager.activities;
                                    // Only the last entry of ActivityManager.activities is
                                    // removed and finished; a null or empty stack skips the close.
                                    if (activities != null && !activities.isEmpty()) {
                                        List<Activity> stack = ActivityManager.activities;
                                        Activity topActivity = stack.get(stack.size() - 1);
                                        List<Activity> currentStack = ActivityManager.activities;
                                        if (currentStack != null && !currentStack.isEmpty() && topActivity != null) {
                                            ActivityManager.activities.remove(topActivity);
                                            topActivity.finish();
                                        }
                                    }
                                    userClicked = false;
                                }
                                // Every started url goes to WebActivityJumpProxy, whether or not
                                // the flag was set.
                                WebActivityJumpProxy.handleUrl(SmartHomeWebViewActivity.this, url);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                                // Type 0 is WebView.HitTestResult.UNKNOWN_TYPE. A null result or
                                // any other type leaves the flag as it was, so a true value can
                                // last until the next page start.
                                if (hitTestResult != null && hitTestResult.getType() == 0) {
                                    userClicked = true;
                                }
                                // The actual loading decision is left to BridgeWebViewClient.
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        };
                    }
                }, url, null);
            }
        });
        // With an account, the page opens by its bind type. Otherwise smartTag selects the page,
        // and it may be null if the extra was absent.
        if (smartContentAccount != null) {
            IFlyHome.INSTANCE.openWebAccounts(webId, smartContentAccount.getBindType());
        } else {
            IFlyHome.INSTANCE.openWebPage(webId, smartTag, null);
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy so the extra WebView is destroyed along with the
        // activity.
        releaseNewPageWebView();
        super.onDestroy();
    }

    /**
     * Unregisters from IFlyHome and then destroys the WebView, nulling each field afterward, so a
     * second call does nothing. openNewPage relies on this to drop the previous page before
     * building the next.
     */
    private void releaseNewPageWebView() {
        if (newPageRegisterId != null) {
            IFlyHome.INSTANCE.unregister(newPageRegisterId);
            newPageRegisterId = null;
        }
        if (newPageWebView != null) {
            newPageWebView.destroy();
            newPageWebView = null;
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_web_view, null, false);
        // web_view is the only required child. Without it, binding fails with a
        // NullPointerException whose message carries the id's full resource name.
        BridgeWebView webView = (BridgeWebView) ViewBindings.findChildViewById(view, R.id.web_view);
        if (webView == null) {
            String resourceName = view.getResources().getResourceName(R.id.web_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActivityWebViewBinding((LinearLayout) view, webView);
    }

    @Override
    public final int getTitleResId() {
        // There is no fixed title resource; reloadData sets the title text from the account or
        // smartName instead.
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
