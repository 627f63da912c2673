package com.belnovia.belnovia.business.usercenter.smart.home.house;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.IFlyHomeCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.calverex.smart.family.utils.DispatchingObserver;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.databinding.AppFragmentSmartHouseBinding;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hosts the iFlyHome web view. A page's request to open a new one is ignored until device is set,
 * because its id is read at that moment.
 */
public class SmartHouseFragment extends BaseFragment<AppFragmentSmartHouseBinding> {
    public UserDeviceInforBean.UserDevicesBean device;
    private WebView newPageWebView;
    private String newPageRegisterId;

    @Override
    public final void initView2(View rootView) {
        // The id returned by this registration goes to the device-load observer below.
        String registerId = IFlyHome.INSTANCE.register(binding.webView, new IFlyHomeCallback() {
            @Override
            public void openNewPage(@NotNull String url, @Nullable String s) {
                // Each new-page request registers its own WebView with the requested url and the
                // current device id. That view's pages are not shown here; their page starts are
                // sent on to the web activity. No page is opened until device has been set by a
                // smart_home_device_load event.
                if (device == null) {
                    return;
                }
                releaseNewPageWebView();
                WebView webView = new WebView(getActivity());
                newPageWebView = webView;
                newPageRegisterId = IFlyHome.INSTANCE.register(webView, new IFlyHomeCallback() {
                    @Override
                    public void openNewPage(@NotNull String s, @Nullable String s1) {

                    }

                    @Nullable
                    @Override
                    public WebViewClient getWebViewClient() {
                        return new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                Logger.d(url);
                                WebActivityJumpProxy.jump(getActivity(),url);
                            }
                        };
                    }

                    @Override
                    public void closePage() {

                    }
                },url,device.getDeviceId());
            }

            @Override
            public void closePage() {
            }
        });
        LiveEventBus.get("smart_home_device_load", UserDeviceInforBean.UserDevicesBean.class).observe(this, new DispatchingObserver(this, registerId, 4));
    }

    @Override
    public final AppFragmentSmartHouseBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return AppFragmentSmartHouseBinding.inflate(inflater);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_smart_house;
    }

    @Override
    public void onDestroy() {
        releaseNewPageWebView();
        super.onDestroy();
    }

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
}
