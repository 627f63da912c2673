/*
 * Fragment that hosts a BridgeWebView and registers it with the IFlyHome SDK while its view
 * exists. initView2 registers the web view, keeps the returned id and subscribes a ResultObserver
 * for that id to the smart_home_device_load event. onDestroyView unregisters the same id.
 * createViewBinding builds the binding by hand and fails fast if the web view is missing from the
 * layout.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.jsbridge.BridgeWebView;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.IFlyHomeCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.databinding.AppFragmentSmartChatBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 智能家居聊天
 */
public class SmartChatFragment extends BaseFragment<AppFragmentSmartChatBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Id returned by IFlyHome.register; null before initView2 runs and after onDestroyView has
     * unregistered it.
     */
    private String registeredId;

    @Override
    public final void initView2(View rootView) {
        // The callback ignores both page-open and page-close requests coming from the web content.
        final String[] tempId =
                {IFlyHome.INSTANCE.register(binding.webView, new IFlyHomeCallback() {
                    @Override
                    public void openNewPage(@NotNull String url,
                                            @Nullable String params) {
                    }

                    @Override
                    public void closePage() {
                    }
                })};
        registeredId = tempId[0];
        // Observing with this fragment as the lifecycle owner ties the subscription to its
        // lifecycle, so events stop reaching the observer once it is destroyed.
        LiveEventBus.get("smart_home_device_load", UserDeviceInforBean.UserDevicesBean.class)
                .observe(this, new ResultObserver(tempId[0], 18));
    }

    @Override
    public final AppFragmentSmartChatBinding createViewBinding(LayoutInflater inflater,
                                                               ViewGroup container) {
        // Inflated with the activity as context and no parent, so the container passed in is not
        // used and the view is not attached here.
        View rootView = inflater.from(getActivity())
                .inflate(R.layout.app_fragment_smart_chat, null, false);
        int id;
        BridgeWebView webView;
        // Throws with the resource name instead of returning a binding that holds a null web view.
        if ((webView = ViewBindings.findChildViewById(rootView, id = R.id.webView)) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(id)));
        } else {
            return new AppFragmentSmartChatBinding((ConstraintLayout) rootView, webView);
        }
    }

    @Override
    public void onDestroyView() {
        // Guarded and cleared so a second call does not unregister the same id twice; the SDK
        // registration is dropped before the base class tears the view down.
        if (registeredId != null) {
            IFlyHome.INSTANCE.unregister(registeredId);
            registeredId = null;
        }
        super.onDestroyView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_smart_chat;
    }
}
