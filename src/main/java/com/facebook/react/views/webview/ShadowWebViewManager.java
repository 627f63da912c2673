/*
 * Registers a React Native view manager under the name "RCTWebView" that creates a plain TextView
 * instead of a web view. Every prop setter has an empty body, so the values arrive and are
 * dropped. The command map publishes six command names with ids 1 to 6, but receiveCommand does
 * nothing with any id, so these commands have no effect.
 */
package com.facebook.react.views.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Stand-in manager registered as "RCTWebView".
 * <p>
 * Renders a plain {@link TextView} and ignores all props and commands.
 */
@ReactModule(name = "RCTWebView")
public class ShadowWebViewManager extends SimpleViewManager<TextView> {

    @Override
    @Nonnull
    public String getName() {
        // This string must stay equal to the name in the ReactModule annotation so both lookups
        // find the same manager.
        return "RCTWebView";
    }

    @Override
    @Nonnull
    public TextView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        // The TextView gets no text or styling, so it renders empty.
        return new TextView(reactContext);
    }


    /**
     * The source map, with its URL or HTML, is never read, so nothing is loaded or shown.
     */
    @ReactProp(name = "source")
    public void setSource(TextView view, @Nullable ReadableMap source) {
    }

    @ReactProp(name = "allowUniversalAccessFromFileURLs")
    public void setAllowUniversalAccessFromFileURLs(TextView view,
                                                    boolean allow) {
    }

    @ReactProp(name = "userAgent")
    public void setUserAgent(TextView view, @Nullable String userAgent) {
    }

    /**
     * Because defaultBoolean is true, the framework passes true when the prop is unset; the value
     * is still ignored.
     */
    @ReactProp(defaultBoolean = true, name = "hardwareAccelerationEnabledExperimental")
    public void sethardwareAccelerationEnabledExperimental(TextView view, boolean hardwareAccelerationEnabled) {
    }

    @ReactProp(name = "messagingEnabled")
    public void setMessagingEnabled(TextView view, boolean enabled) {
    }

    @ReactProp(name = "injectedJavaScript")
    public void setInjectedJavaScript(TextView view, @Nullable String injectedJavaScript) {
    }

    @ReactProp(name = "scalesPageToFit")
    public void setScalesPageToFit(TextView view, boolean value) {
    }

    /**
     * Although named like an event, this prop is declared as a boolean and dropped like the rest.
     */
    @ReactProp(name = "onContentSizeChange")
    public void setOnContentSizeChange(TextView view, boolean value) {
    }

    @ReactProp(name = "domStorageEnabled")
    public void setDomStorageEnabled(TextView view, boolean value) {
    }

    @ReactProp(name = "javaScriptEnabled")
    public void setJavaScriptEnabled(TextView view, boolean enabled) {
    }

    /**
     * TargetApi only marks the method for lint; the empty body calls no API, so older releases
     * behave the same.
     */
    @ReactProp(name = "mediaPlaybackRequiresUserAction")
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public void setMediaPlaybackRequiresUserAction(TextView view, boolean requires) {
    }

    @ReactProp(name = "mixedContentMode")
    public void setMixedContentMode(TextView view, @Nullable String mixedContentMode) {
    }

    @ReactProp(name = "thirdPartyCookiesEnabled")
    public void setThirdPartyCookiesEnabled(TextView view, boolean enabled) {
    }

    @ReactProp(name = "saveFormDataDisabled")
    public void setSaveFormDataDisabled(TextView view, boolean disable) {
    }

    /**
     * The array is accepted and discarded, so no URL is routed to a default intent.
     */
    @ReactProp(name = "urlPrefixesForDefaultIntent")
    public void setUrlPrefixesForDefaultIntent(
            TextView view,
            @Nullable ReadableArray urlPrefixesForDefaultIntent) {
    }


    /**
     * Any command id, known or not, is ignored, and args is never read, so null is harmless.
     */
    @Override
    public void receiveCommand(TextView root, int commandId, @Nullable ReadableArray args) {
    }


    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps each name to its id, for example "reload" to 3 and "injectJavaScript" to 6; the ids
        // only have to be unique, since receiveCommand does not branch on them.
        return MapBuilder.of(
                "goBack", 1,
                "goForward", 2,
                "reload", 3,
                "stopLoading", 4,
                "postMessage", 5,
                "injectJavaScript", 6
        );
    }

}
