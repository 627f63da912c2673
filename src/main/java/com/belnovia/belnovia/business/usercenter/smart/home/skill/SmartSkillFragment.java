/*
 * Hosts a skill web page in a bridge WebView registered with the home SDK and ties it to the
 * device chosen elsewhere in the app. Registering yields a token, and each device-load event
 * stores the device and binds that token to its device ID. When the page asks for a new page, a
 * second WebView is registered with the url and the device ID, and every page it starts loading is
 * passed to the app's web activity. At most one such WebView is held: it is released before each
 * new page and when the fragment is destroyed.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.skill;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.jsbridge.BridgeWebView;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.IFlyHomeCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.databinding.AppFragmentSmartSkillBinding;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 技能
 *
 */
public class SmartSkillFragment extends BaseFragment<AppFragmentSmartSkillBinding> {

  public UserDeviceInforBean.UserDevicesBean device;
  private WebView newPageWebView;
  private String newPageRegisterId;

  @Override
  public final int getLayoutId() {
    return R.layout.app_fragment_smart_skill;
  }

  @Override
  public final AppFragmentSmartSkillBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
    // Inflates through the activity rather than the given inflater, with no parent, so container
    // is ignored; the layout root must be a ConstraintLayout or the cast below fails.
    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_smart_skill, null, false);
    BridgeWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
    if (webView == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.webView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new AppFragmentSmartSkillBinding((ConstraintLayout) rootView, webView);
  }

  @Override
  public final void initView2(View rootView) {

    String token = IFlyHome.INSTANCE.register(binding.webView, new IFlyHomeCallback() {
      @Override
      public void openNewPage(@NotNull String url, @Nullable String action) {
        // 打开网页地址
        if (device == null) {
          return;
        }
        // Drops the previous secondary WebView and its SDK registration, so only one is held at a
        // time.
        releaseNewPageWebView();
        WebView mWebView = new WebView(getActivity());
        newPageWebView = mWebView;
        // This uses device.getDeviceId(), so no page is opened until device has been set by a
        // smart_home_device_load event.
        newPageRegisterId = IFlyHome.INSTANCE.register(mWebView, new IFlyHomeCallback() {
          @Override
          public void closePage() {
          }

          @Nullable
          @Override
          public WebViewClient getWebViewClient() {
            return new WebViewClient() {
              @Override
              public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.d(url);
                // This WebView is not added to any layout here and serves only to receive urls:
                // each page start is logged and opened through the web jump proxy.
                WebActivityJumpProxy.jump(getActivity(), url);
              }
            };
          }

          @Override
          public void openNewPage(@NotNull String s, @Nullable String s1) {
          }
        }, url, device.getDeviceId());
      }

      @Override
      public void closePage() {

      }
    });
    // The observer is tied to the fragment's lifecycle; a null value is ignored, so the previous
    // device and token binding stay.
    LiveEventBus.get("smart_home_device_load", UserDeviceInforBean.UserDevicesBean.class).observe(this, smartDeviceBean -> {
      if (smartDeviceBean != null) {
        device = smartDeviceBean;
        IFlyHome.INSTANCE.updateToken(device.getDeviceId(), token);
      }
    });
  }

  @Override
  public void onDestroy() {
    releaseNewPageWebView();
    super.onDestroy();
  }

  private void releaseNewPageWebView() {
    // Unregisters before destroying and clears both fields, so a second call does nothing.
    if (newPageRegisterId != null) {
      IFlyHome.INSTANCE.unregister(newPageRegisterId);
      newPageRegisterId = null;
    }
    if (newPageWebView != null) {
      newPageWebView.destroy();
      newPageWebView = null;
    }
  }
}
