/*
 * ReactNativeHost whose JS source, main module name and developer-support flag come from a
 * ThingBundleInfo and a constructor flag. The React Native base class builds the instance manager
 * through createReactInstanceManager, which delegates to genReactInstanceManagerBuilder.
 * getPackages merges the utility package list with optional camera and loader packages found
 * through MicroServiceManager. In release mode, native module call exceptions are wrapped in
 * NativeException and posted on the SDK event bus instead of using React Native's default
 * handling.
 */
package com.calverex.smart.reactnative.nativehost;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;
import com.calverex.smart.panelapi.AbsReactPackageLoadService;
import com.calverex.smart.reactnative.bean.ThingBundleInfo;
import com.calverex.smart.reactnative.event.NativeException;
import com.calverex.smart.reactnative.util.ThingReactPackageUtils;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.List;

public class  ThingReactNativeHost extends ReactNativeHost {

    private final boolean mIsDebug;

    /**
     * Public and mutable. The getters read it on every call, so it only affects the builder if it
     * is changed before the instance manager is built.
     */
    public ThingBundleInfo mInfo;

    private final Bundle mExtra;

    public ThingReactNativeHost(Application application,boolean debug, Bundle bundle, ThingBundleInfo info) {
        super(application);
        mIsDebug = debug;
        mExtra = bundle;
        mInfo = info;
    }

    @Override
    public ReactInstanceManager createReactInstanceManager() {
        ReactInstanceManagerBuilder builder = genReactInstanceManagerBuilder();
        return builder.build();
    }

    /**
     * Public, so callers can obtain and adjust a fully configured builder before calling build
     * themselves.
     */
    public ReactInstanceManagerBuilder genReactInstanceManagerBuilder() {
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSMainModulePath(getJSMainModuleName())
                .setUseDeveloperSupport(getUseDeveloperSupport())
                .setRedBoxHandler(getRedBoxHandler())
                .setInitialLifecycleState(getInitialState());
        // With developer support on, React Native's default exception handling applies. Only
        // release builds install the event-bus handler.
        boolean useDeveloperSupport = getUseDeveloperSupport();
        //Release环境捕获NativeException
        if(!useDeveloperSupport) builder.setNativeModuleCallExceptionHandler(e -> ThingBaseSdk.getEventBus().post(new NativeException(e)));
        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }

        // A non-null file path wins over the asset name. An info holding both loads from the file;
        // the asset name is used only when the path is null.
        String jsBundleFile = getJSBundleFile();
        if (jsBundleFile != null) {
            builder.setJSBundleFile(jsBundleFile);
        } else {
            builder.setBundleAssetName(getBundleAssetName());
        }
        return builder;
    }

    @Override
    public List<ReactPackage> getPackages() {
        // The returned list is appended to, so ThingReactPackageUtils must return a mutable list.
        // The final order is utility packages, then the camera package, then the loader package.
        List<ReactPackage> packageList = ThingReactPackageUtils.getPackages(getApplication());
        CameraRCTPackageCallerService cameraRCTPackageCallerService = (CameraRCTPackageCallerService) MicroServiceManager.getInstance().findServiceByInterface(CameraRCTPackageCallerService.class.getName());
        if (cameraRCTPackageCallerService != null) {
            ReactPackage reactPackage = cameraRCTPackageCallerService.createCameraRCTPackage();
            if (reactPackage != null) {
                packageList.add(reactPackage);
            }
        }
        final AbsReactPackageLoadService reactPackageLoadService = (AbsReactPackageLoadService) MicroServiceManager.getInstance().findServiceByInterface(AbsReactPackageLoadService.class.getName());
        if(reactPackageLoadService!=null){
            ReactPackage reactPackage = reactPackageLoadService.getLoadReactPackage();
            if(reactPackage!=null){
                packageList.add(reactPackage);
            }
        }
        return packageList;
    }

    @Override
    public String getBundleAssetName() {
        return mInfo.getBundleAssetName();
    }

    /**
     * The manager starts in BEFORE_CREATE and is moved forward later by lifecycle calls from the
     * hosting screen.
     */
    public LifecycleState getInitialState() {
        return LifecycleState.BEFORE_CREATE;
    }

    @Nullable
    @Override
    public String getJSBundleFile() {
        return mInfo.getJsBundleFilePath();
    }

    @Override
    public String getJSMainModuleName() {
        return mInfo.getJsMainModuleName();
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return mIsDebug;
    }


}
