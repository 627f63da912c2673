/*
 * Shows a web page in a fragment and links it to the app through a JavaScript bridge. onCreateView
 * reads the page URL and the loading flag from the fragment arguments before the base class builds
 * the view. initView2 then wires the back icon and title bar, registers the bridge handlers, loads
 * the URL, and reloads the page on login and logout events. Page progress toggles a loading
 * indicator, and onDestroy detaches and destroys the WebView.
 */
package com.belnovia.belnovia.business.belnovia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.webview.BaseWebView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.BridgeWebChromeClient;
import com.syverio.jsbridge.CallBackFunction;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.web.AppWebViewClient;
import com.belnovia.belnovia.web.jsapi.AppCommonShare;
import com.belnovia.belnovia.web.jsapi.GetSiteInfo;
import com.belnovia.belnovia.web.jsapi.GetUserInfo;
import com.belnovia.belnovia.web.jsapi.NfcSupport;

@SensorsDataFragmentTitle(title = "燃气")
public class BelnoViaFragment extends BaseFragment
    implements BridgeWebChromeClient.OnProgressChangedListener,
    BridgeWebChromeClient.onReceivedTitleListener {

  public String url;
  public boolean needShowLoading;
  public AppWebViewClient webViewClient;
  public BaseWebView webView;
  public RelativeLayout titleBar;

  @Override
  public int getLayoutId() {
    return R.layout.app_fragment_town_gas;
  }

  /**
   * Visibility changes are ignored, so the page is not reloaded when the fragment is shown again.
   */
  @Override
  public void onVisibleChanged(boolean visible) {
  }

  @Override
  public void initView2(View view) {
    StatusBarCompat.addStatusBarView(activity, (ViewGroup) view);
    webView = view.findViewById(R.id.web_app_town_gas);
    titleBar = view.findViewById(R.id.town_gas_title_bar);

    IconFontTextView leftIcon = view.findViewById(R.id.town_gas_left_icon);
    leftIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The back icon steps back through the WebView's own history, not the fragment back stack.
        webView.goBack();
      }
    });

    // 软键盘弹出时调整布局, 默认隐藏软键盘
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // Progress and title callbacks come back to this fragment, through onProgressChanged and
    // onReceivedTitle.
    webView.setOnProgressChangedListener(this);
    webViewClient = new AppWebViewClient(webView);
    webView.setOnReceivedTitleListener(this);
    webView.setWebViewClient(webViewClient);
    webView.requestFocus(View.FOCUS_DOWN);
    // The handlers are registered before loadUrl, so they are in place when the page starts
    // calling the bridge.
    webView.registerHandler("getSiteInfo", new GetSiteInfo(getContext()));
    webView.registerHandler("supportNfc", new NfcSupport(getContext()));
    webView.registerHandler("getUserInfo", new GetUserInfo(getContext()));
    webView.registerHandler("share", new AppCommonShare(activity));
    webView.registerHandler("setTitleBarShow", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // Only the exact string "0" hides the bar. Any other value, null included, shows it, and
        // the callback is never answered.
        if (TextUtils.equals("0", data)) {
          titleBar.setVisibility(View.GONE);
        } else {
          titleBar.setVisibility(View.VISIBLE);
        }
      }
    });
    // url is still null here if the fragment had no arguments bundle.
    webView.loadUrl(url);
    // Both observers are tied to this fragment's lifecycle. Reloading lets the page pick up the
    // changed login state.
    LiveEventBus.get("event_bus_login", LoginEventBusBean.class)
        .observe(BelnoViaFragment.this, new Observer<LoginEventBusBean>() {
          @Override
          public void onChanged(LoginEventBusBean loginEventBusBean) {
            try {
              webView.reload();
            } catch (Exception e) {
            }
          }
        });
    LiveEventBus.get("event_bus_logout", String.class)
        .observe(BelnoViaFragment.this, new Observer<String>() {
          @Override
          public void onChanged(String smg) {
            try {
              webView.reload();
            } catch (Exception e) {
            }
          }
        });
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The default URL is used only when the bundle lacks "key_url". With no bundle at all, url
      // stays null and needShowLoading stays false.
      url = bundle.getString("key_url",
          ApiManager.h5CommonUrl + "?code=gas_home#/bridge");
      needShowLoading = bundle.getBoolean("key_need_show_loading", true);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers a fragment whose view was never set up, and a repeated destroy after
    // the field was cleared.
    if (webView != null) {
      // The WebView is detached from its parent before destroy so the layout no longer holds it.
      ViewGroup vp = (ViewGroup) webView.getParent();
      if (vp != null) {
        vp.removeView(webView);
      }
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
  }

  /**
   * The page title is received but not used.
   */
  @Override
  public void onReceivedTitle(WebView view, String string) {

  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // With needShowLoading false, progress is ignored. At 45 the indicator shows, and at 100 it
    // hides.
    if (needShowLoading) {
      if (newProgress < 100) {
        showLoading();
      } else {
        hideLoading();
      }
    }
  }
}
