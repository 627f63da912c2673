package com.calverex.smart.panel.react_native.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.panel.react_native.delegate.ThingReactNativeDelegate;
import com.calverex.smart.panelapi.AbsPanelLaunchOptionService;
import com.calverex.smart.reactnative.bean.ThingBundleInfo;
import com.calverex.smart.reactnative.delegate.BaseThingReactDelegate;
import com.calverex.smart.reactnative.fragment.BaseThingReactNativeFragment;
import com.calverex.smart.reactnative.preload.MultiJsLoaderManager;
import com.calverex.smart.reactnative.view.ThingReactRootView;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionListener;

import java.util.UUID;

/**
 * Hosts a device's React Native panel. The panel's UI (the "uiPath" folder the panel caller names,
 * holding main.jsbundle) gets a JS loader manager under the panel's required id, and a
 * ThingReactNativeDelegate mounts the panel's root view on that loader's React host, launched with
 * the options the launch option service makes of the panel's extras. Until the
 * React root view is mounted (or when the panel's UI has not been downloaded) a plain page names the
 * panel and its device. Presses that JS leaves unhandled go back to the listener.
 */
public class ThingPanelContainerFragment extends BaseThingReactNativeFragment {
    public interface OnFragmentBackListener {
        void back(Activity activity);
    }

    /** The component the panel's bundle registers, the bundle's main module. */
    private static final String MAIN_COMPONENT = "main";

    private OnFragmentBackListener backListener;
    private PermissionListener permissionListener;
    private TextView namePage;

    public static ThingPanelContainerFragment newInstance(Bundle extra, OnFragmentBackListener listener) {
        ThingPanelContainerFragment fragment = new ThingPanelContainerFragment();
        fragment.setArguments(extra == null ? new Bundle() : extra);
        fragment.backListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (TextUtils.isEmpty(MultiJsLoaderManager.getRequiredId(args))) {
            args.putString("panel_required_id", UUID.randomUUID().toString());
        }
        String uiPath = args.getString("uiPath");
        if (!TextUtils.isEmpty(uiPath) && ThingRCTFileUtil.isRNUIExists(uiPath)
                && MultiJsLoaderManager.getInstance().getJsLoaderManager(MultiJsLoaderManager.getRequiredId(args)) == null) {
            ThingBundleInfo bundleInfo = new ThingBundleInfo();
            bundleInfo.setName(uiPath);
            bundleInfo.setVersion(args.getString("uiVERSION"));
            bundleInfo.setJsBundleFilePath(ThingRCTFileUtil.RNUIMainPath(uiPath));
            bundleInfo.setJsMainModuleName(MAIN_COMPONENT);
            bundleInfo.setMainComponentName(MAIN_COMPONENT);
            MultiJsLoaderManager.getInstance().genLoaderManager(false, args, bundleInfo);
        }
    }

    @Override
    public View getReactRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = super.getReactRootView(inflater, container);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        namePage = new TextView(inflater.getContext());
        namePage.setGravity(Gravity.CENTER);
        String name = args.getString("extra_panel_name");
        String devId = args.getString("extra_panel_dev_id");
        namePage.setText((name == null ? "Device panel" : name) + (devId == null ? "" : "\n" + devId));
        ((ViewGroup) view).addView(namePage);
        return view;
    }

    @Override
    public ThingReactRootView.ReactRootViewLoadedListener getReactRootViewLoadedListener() {
        return new ThingReactRootView.ReactRootViewLoadedListener() {
            @Override
            public void onReactRootViewLoaded(View reactRootView) {
                if (namePage != null && reactRootView != namePage) {
                    mThingReactRootView.removeView(namePage);
                    namePage = null;
                }
            }
        };
    }

    @Override
    public BaseThingReactDelegate createReactDelegate() {
        Bundle args = getArguments();
        if (MultiJsLoaderManager.getInstance().getJsLoaderManager(MultiJsLoaderManager.getRequiredId(args)) == null) {
            return null;
        }
        AbsPanelLaunchOptionService launchOption = MicroContext.findServiceByInterface(AbsPanelLaunchOptionService.class.getName());
        Bundle options = launchOption == null ? args : launchOption.generateLaunchOption(args);
        return new ThingReactNativeDelegate(getActivity(), mThingReactRootView, options, args, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments() != null) {
            MultiJsLoaderManager.getInstance().onDestroy(MultiJsLoaderManager.getRequiredId(getArguments()));
        }
    }

    /** The panel's instance manager, once its loader's React host has built one. */
    @Nullable
    public ReactInstanceManager getReactInstanceManager() {
        BaseThingReactDelegate delegate = getDelegate();
        ReactNativeHost host = delegate == null ? null : delegate.getReactNativeHost();
        return host != null && host.hasInstance() ? host.getReactInstanceManager() : null;
    }

    /** The panel's React context; null until the panel's JS engine has set it up. */
    public ReactContext getReactContext() {
        ReactInstanceManager manager = getReactInstanceManager();
        return manager == null ? null : manager.getCurrentReactContext();
    }

    public void onBackPressed() {
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager != null) {
            manager.onBackPressed();
        } else {
            invokeDefaultOnBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        Activity activity = getActivity();
        if (backListener != null) {
            backListener.back(activity);
        } else if (activity instanceof OnFragmentBackListener) {
            ((OnFragmentBackListener) activity).back(activity);
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
