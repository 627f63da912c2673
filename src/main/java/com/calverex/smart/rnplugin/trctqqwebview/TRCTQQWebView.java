/*
 * Exposes QQWebView to React Native as a native view. createViewInstance registers the login proxy
 * when needed, creates the view and turns its close, proxy-data, title and load callbacks into the
 * bubbling events onWebRequestExit, onWebProxy, onGetTitle and onCanGoBack. The pid and dsn props
 * are held in fields shared by the whole manager; the page is configured and loaded only once both
 * are non-empty. JS commands goBack and refresh map to integer ids handled in receiveCommand.
 * qqWebView tracks only the most recently created view, which onHostDestroy and the public
 * createWebViewEvent act on.
 */
package com.calverex.smart.rnplugin.trctqqwebview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.core.account.TVSAuthDelegate;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.thirdparty.duck.ThirdPartyTool;

import java.util.Map;

import org.json.JSONObject;

@ReactModule(name = TRCTQQWebView.TAG)
public class TRCTQQWebView extends SimpleViewManager<QQWebView> implements ITRCTQQWebViewSpec<QQWebView>, LifecycleEventListener {

    /**
     * The ReactModule annotation uses this value, while getName returns a different string; React
     * Native finds the view manager by getName.
     */
    public static final String TAG = "TRCTQQWebView";


    private ReactContext mReactContext;

    /**
     * These ids must match the values in getCommandsMap, because receiveCommand switches on the
     * number JS sends.
     */
    public static final int COMMAND_GO_BACK = 1; //调用webview的返回键
    public static final int COMMAND_RELOAD = 2; //重新加载webview

    /**
     * Only the latest created view is kept; it is cleared when that same view is dropped.
     */
    private QQWebView qqWebView;

    /**
     * Shared by every view of this manager and empty until the matching prop arrives.
     */
    private String mPid = "";
    private String mDsn = "";


    @Override
    public QQWebView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Saved for event emission; each on* emitter silently drops events while this is null.
        mReactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
        // Registration runs before the view is built, so the login proxy has a context before the
        // web page needs it.
        registerApp();
        final QQWebView webView = new QQWebView(reactContext);
        qqWebView = webView;
        qqWebView.setCloseWebViewListener(new QQWebView.CloseWebViewListener() {
            @Override
            public void closeWebView() {
                WritableMap event = Arguments.createMap();
                // Uses the captured local webView, so each event targets the view that raised it
                // even after qqWebView points at a newer view.
                onWebRequestExit(webView, event);
            }
        });
        qqWebView.seOnClickMusicContentListener(new QQWebView.OnClickMusicContentListener() {
            @Override
            public void onClick(JSONObject jSONObject) {
                WritableMap data = Arguments.createMap();
                // The JSON object is sent to JS as a string under "data".
                data.putString("data", jSONObject.toString());
                onWebProxy(webView, data);
            }
        });

        qqWebView.setGetWebViewTitleListener(new QQWebView.GetWebViewTitleListener() {
            @Override
            public void returnTittle(String title) {
                WritableMap data = Arguments.createMap();
                data.putString("title", title);
                onGetTitle(webView, data);
            }
        });

        qqWebView.setOnWebviewUIEventListener(new QQWebView.OnWebviewUIEventListener() {
            @Override
            public void onLoadError() {
                // Each load event, including errors, reports the current back-navigation state so
                // JS can update its back control.
                onCanGoBack(webView, createWebViewEvent(webView));
            }

            @Override
            public void onLoadFinished(String s) {
                onCanGoBack(webView, createWebViewEvent(webView));
            }

            @Override
            public void onLoadStarted(String s) {
                onCanGoBack(webView, createWebViewEvent(webView));
            }
        });
        return qqWebView;
    }

    @Override
    public void receiveCommand(@NonNull QQWebView root, int commandId, @Nullable ReadableArray args) {
        L.d(TAG, "receiveCommand:" + commandId);
        // Command ids other than the two constants are ignored.
        switch (commandId) {
            case COMMAND_GO_BACK:
                root.goBack();
                break;
            case COMMAND_RELOAD:
                root.onRefresh();
                break;
        }
    }

    @Override
    public String getName() {
        return "TYRCTQQWebView";
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Only the most recently created view is destroyed here; other views rely on
        // onDropViewInstance.
        if (qqWebView != null) {
            qqWebView.onDestroy();
        }
    }

    @Override
    public void onDropViewInstance(@NonNull QQWebView view) {
        super.onDropViewInstance(view);
        // The view is destroyed before the field is compared, and the field is cleared only when
        // it refers to this same view, so a newer view stays tracked.
        view.onDestroy();
        if (view == qqWebView) {
            qqWebView = null;
        }
    }

    @ReactProp(name = "pid")
    @Override
    public void setPid(QQWebView view, @Nullable String pid) {
        L.i(TAG, "TRCTQQWebView--setPid:" + pid);
        // Whichever of pid and dsn arrives second triggers loading: pid "A" with dsn still empty
        // does nothing, then dsn "B" calls initWebView("A", "B") and loads the page.
        this.mPid = pid;
        view.setProductId(pid);
        loadUrl(view);

    }


    @ReactProp(name = "dsn")
    @Override
    public void setDsn(QQWebView view, @Nullable String dsn) {
        L.i(TAG, "TRCTQQWebView--setDsn:" + dsn);

        // Each later change to either prop configures and loads the page again, because both
        // setters call loadUrl.
        this.mDsn = dsn;
        view.setDsn(dsn);
        loadUrl(view);

    }


    private void loadUrl(QQWebView webView) {
        // TextUtils.isEmpty is true for null, so a null prop also holds back loading.
        if (!TextUtils.isEmpty(mPid) && !TextUtils.isEmpty(mDsn)) {
            webView.initWebView(mPid, mDsn);
            webView.loadUrl();
        }
    }

    private void registerApp() {
        try {
            // Registers only when the login proxy has no context yet; the app id comes from
            // ThirdPartyTool under the key "qqAppKey".
            Context context = LoginProxy.getInstance().getContext();
            if (context == null) {
                String appId = ThirdPartyTool.getString("qqAppKey");
                LoginProxy.getInstance().registerApp(mReactContext, "", appId, new TVSAuthDelegate() {
                           });
            }
        } catch (LoginProxy.AlreadyInitializedException e) {
            // An already-initialised proxy is only logged, so view creation continues.
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the JS command names to the ids that receiveCommand switches on.
        return MapBuilder.of("goBack", COMMAND_GO_BACK, "refresh", COMMAND_RELOAD);
    }

    @Override
    public void initialize() {
        super.initialize();
        // mReactContext is set only in createViewInstance, so the listener is added here only if a
        // view was created before initialize runs.
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().addLifecycleEventListener(this);
        }
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }


    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Each event is registered for bubbling under a JS prop of the same name.
        return MapBuilder.builder().put(
                "onGetTitle",
                MapBuilder.of(
                        "phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onGetTitle")))
                .put(
                        "onWebProxy",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onWebProxy")))
                .put(
                        "onWebRequestExit",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onWebRequestExit")))
                .put(
                        "onCanGoBack",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onCanGoBack")))
                .build();
    }


    @Override
    public void onGetTitle(View view, WritableMap event) {
        L.d(TAG, "TRCTQQWebView--onGetTitle");
        if (getReactApplicationContext() != null && view != null) {
            // Events are sent through RCTEventEmitter using the view's id; they are skipped when
            // the context or the view is null.
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onGetTitle", event);
        }
    }

    @Override
    public void onWebProxy(View view, WritableMap event) {
        if (getReactApplicationContext() == null || view == null) {
            return;
        }
        L.d(TAG, "TRCTQQWebView--onWebProxy");
        getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onWebProxy", event);
    }


    @Override
    public void onWebRequestExit(View view, WritableMap event) {
        if (getReactApplicationContext() != null && view != null) {
            L.d(TAG, "TRCTQQWebView--onWebRequestExit");
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onWebRequestExit", event);
        }
    }


    @Override
    public void onCanGoBack(View view, WritableMap event) {
        if (getReactApplicationContext() != null && view != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onCanGoBack", event);
        }
    }


    /**
     * Builds the event for qqWebView, the latest tracked view, rather than for a view passed in.
     */
    public WritableMap createWebViewEvent() {
        // qqWebView must already exist.
        return createWebViewEvent(qqWebView);
    }

    private WritableMap createWebViewEvent(QQWebView webView) {
        WritableMap event = Arguments.createMap();
        // Carries the view id as target and the current canGoBack state of the given view.
        event.putDouble("target", webView.getId());
        // The value comes from the inner TMSWebView's history through QQWebView.canGoBack.
        boolean canGoBack = webView.canGoBack();
        L.d(TAG, "canGoBack:" + canGoBack);
        event.putBoolean("canGoBack", canGoBack);
        return event;
    }


    public static void dispatchEvent(QQWebView webView, Event event) {
        // The cast holds for views made in createViewInstance, because they are built with a
        // ThemedReactContext, which is a ReactContext.
        ReactContext reactContext = (ReactContext) webView.getContext();
        UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);

        // Sends the event through the UIManagerModule dispatcher rather than the RCTEventEmitter
        // path used by the on* methods.
        uiManagerModule.getEventDispatcher().dispatchEvent(event);
    }


}
