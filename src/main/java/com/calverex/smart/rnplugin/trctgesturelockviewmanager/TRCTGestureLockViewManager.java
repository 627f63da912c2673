/*
 * Exposes a GesturePasswordView to React Native and checks each finished gesture against its
 * props. The view's callback hands the drawn path to gestureResult. That method marks the input as
 * an error or clears it, then sends an onGestureEnd direct event with the path to JavaScript. The
 * password and minimum-length props are stored per view in weak maps, so entries go away with
 * their views.
 */
package com.calverex.smart.rnplugin.trctgesturelockviewmanager;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.view.Drawl;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.view.GesturePasswordView;

import java.util.Map;
import java.util.WeakHashMap;

public class TRCTGestureLockViewManager extends SimpleViewManager<GesturePasswordView>
        implements ITRCTGestureLockViewManagerSpec<GesturePasswordView> {

    /**
     * Set by each createViewInstance, so it holds the latest view's context. Until then it is
     * null, and onGestureEnd sends nothing.
     */
    private ReactContext mReactContext;
    /**
     * Default minimum length; password and minimum length set as props are kept per view below.
     */
    private int mMinDrawableCount = 1;
    /**
     * A view with no password prop has no entry here and counts as having no password.
     */
    private final Map<GesturePasswordView, String> mPwds = new WeakHashMap<>();
    private final Map<GesturePasswordView, Integer> mMinDrawableCounts = new WeakHashMap<>();

    @Override
    public String getName() {
        return "TYRCTGestureLockViewManager";
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Registers onGestureEnd as a direct event, delivered only to the view that sent it.
        return MapBuilder.of("onGestureEnd", MapBuilder.of("registrationName", "onGestureEnd"));
    }

    @Override
    public void onGestureEnd(View view, WritableMap arg) {
        ReactContext reactContext = getReactApplicationContext();
        if (reactContext != null && view != null) {
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onGestureEnd", arg);
        }
    }

    @Override
    public GesturePasswordView createViewInstance(ThemedReactContext reactContext) {
        mReactContext = reactContext;
        GesturePasswordView view = new GesturePasswordView(reactContext);
        view.setGestureCallBack(new Drawl.GestureCallBack() {

            @Override
            public void setPassWordAndLineListSize(String path, int size) {
                // The size argument is unused; only the path string decides the result.
                gestureResult(path, view);
            }
        });
        return view;
    }

    @ReactProp(name = "minDrawableCount")
    @Override
    public void setMinDrawableCount(GesturePasswordView view, int minDrawableCount) {
        mMinDrawableCounts.put(view, minDrawableCount);
    }

    @ReactProp(name = "password")
    @Override
    public void setPassword(GesturePasswordView view, String password) {
        mPwds.put(view, password);
    }

    private void gestureResult(String path, GesturePasswordView view) {
        Integer minCount = mMinDrawableCounts.get(view);
        String pwd = mPwds.get(view);
        // A view without minDrawableCount uses the default of 1. Example: minimum 4 and path "123"
        // gives a length of 3, which is less than 4, so the input is marked as an error.
        if (path.length() < (minCount != null ? minCount : mMinDrawableCount)) {
            view.getContent().setInputError();
        } else {
            // With no password set, any path that is long enough is accepted and cleared. With a
            // password set, only an exact string match is accepted.
            if (TextUtils.isEmpty(pwd)) {
                //not set pwd
                view.getContent().clearScreen();
            } else if (path.equals(pwd)) {
                //correct
                view.getContent().clearScreen();
            } else {
                view.getContent().setInputError();
            }
        }
        // The event is sent in every case with the drawn path, whether the path matched, was too
        // short or was wrong.
        WritableMap map = Arguments.createMap();
        map.putString("password", path);
        onGestureEnd(view, map);
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }
}
