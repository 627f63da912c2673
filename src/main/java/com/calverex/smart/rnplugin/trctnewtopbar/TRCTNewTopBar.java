/*
 * React Native view manager that inflates a toolbar layout and reports taps on its title, left
 * button and right controls to JavaScript as "topChange" events carrying a "clickedAction" string.
 * createViewInstance stores the context in mReactContext. onChange uses that context to reach
 * RCTEventEmitter, and setIsLeftBack and setRightImage use it for dp conversion and drawable
 * lookup. Each prop setter finds a child by id in the given layout, updates it and installs a
 * click listener that goes through sendEvent to onChange. Every click is also passed to
 * SensorsDataAutoTrackHelper.
 */
package com.calverex.smart.rnplugin.trctnewtopbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.utils.DensityUtil;

import app.text.LogUtils;

public class TRCTNewTopBar extends SimpleViewManager<RelativeLayout> implements ITRCTNewTopBarSpec<RelativeLayout> {

    /**
     * Context from the latest createViewInstance call, shared by every view this manager has
     * created; it is null until the first view is made.
     */
    private ReactContext mReactContext;

    /**
     * Wraps the action name ("leftBtn", "centerBtn" or "rightBtn") in a map so JavaScript can tell
     * which control was tapped.
     */
    private void sendEvent(RelativeLayout view, String clickedAction){
        WritableMap params = Arguments.createMap();
        params.putString("clickedAction", clickedAction);

        onChange(view, params);
    }

    @Override
    public void onChange(View v, WritableMap params) {
        // Before any view has been created there is no context, so the event is dropped silently
        // instead of throwing.
        if (getReactApplicationContext() == null || v == null){
            return;
        }
        // The view's id is used as the React tag, so the event reaches the JavaScript component
        // that owns this native view.
        getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(v.getId(), "topChange", params);
    }

    @Override
    public RelativeLayout createViewInstance(ThemedReactContext reactContext) {
        mReactContext = reactContext;
        // The layout is inflated with a null parent, so the inflater applies no layout params from
        // the root tag; React sizes the view itself.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(reactContext).inflate(R.layout.panel_tabs_toolbar, null);
        // The right image gets its own listener here; setRightImage later adds another one on the
        // surrounding right_button, and both send "rightBtn".
        view.findViewById(R.id.right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(view, "rightBtn");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public String getName() {
        // JavaScript looks the component up by this name, not by the class name.
        return "TYRCTNewTopBar";
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    @ReactProp(name = "centerText")
    @Override
    public void setCenterText(RelativeLayout view, String centerText) {
        TextView textView = view.findViewById(R.id.title);
        textView.setText(centerText);
        // Each centerText update installs a new listener that replaces the previous one.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(view, "centerBtn");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @ReactProp(name = "isLeftBack")
    @Override
    public void setIsLeftBack(RelativeLayout view, boolean isLeftBack) {
        ViewGroup group = (ViewGroup)view.findViewById(R.id.left_button);
        TextView textView = view.findViewById(R.id.title);
        // The title's left padding follows the back button's visibility: 5dp when the button is
        // shown and 16dp when it is gone.
        if (isLeftBack) {
            group.setVisibility(View.VISIBLE);
            group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(view, "leftBtn");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            textView.setPadding(DensityUtil.dip2px(mReactContext, 5.f), 0,0,0);
        }else{
            group.setVisibility(View.GONE);
            textView.setPadding(DensityUtil.dip2px(mReactContext, 16.f), 0,0,0);
        }
    }

    @ReactProp(name = "rightImage")
    @Override
    public void setRightImage(RelativeLayout view, String rightImage) {
        // A null or empty value hides only the image; right_image_button and any earlier
        // right_button listener stay as they were.
        if (TextUtils.isEmpty(rightImage)) {
            view.findViewById(R.id.right_image).setVisibility(View.GONE);
        }else if(mReactContext != null && mReactContext.hasActiveCatalystInstance()){
            // Drawables are looked up by name with the "thing" prefix
            if (rightImage.startsWith("ty")) {
                rightImage = "thing" + rightImage.substring(2);
            }
            // Only a leading "ty" is swapped, so "ty_more" looks up "panel_thing_more".
            // getIdentifier returns 0 when no drawable has that name.
            int drawableId = mReactContext.getResources().getIdentifier(LogUtils.concat("panel_", rightImage), "drawable", mReactContext.getPackageName());
            ((ImageView)view.findViewById(R.id.right_image)).setImageResource(drawableId);
            // Both the image and its container are shown. When the context has no active catalyst
            // instance, nothing here changes.
            view.findViewById(R.id.right_image).setVisibility(View.VISIBLE);
            view.findViewById(R.id.right_image_button).setVisibility(View.VISIBLE);
            view.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(view, "rightBtn");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @ReactProp(name = "rightText")
    @Override
    public void setRightText(RelativeLayout view, String rightText) {
        ((TextView)view.findViewById(R.id.right_text)).setText(rightText);
        // The text container is made visible on every call, even for empty text; no path in this
        // class hides it again.
        view.findViewById(R.id.right_text_button).setVisibility(View.VISIBLE);
        view.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(view, "rightBtn");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
