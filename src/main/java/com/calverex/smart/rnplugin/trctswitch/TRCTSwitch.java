/*
 * Exposes a native SwitchButton to React Native under the name returned by getName and reports
 * user toggles back to JavaScript. createViewInstance stores the themed context and builds each
 * switch from the attributes of the panel_switch_btn layout. setValue, driven by the value prop,
 * sets the checked state and installs the listener that turns later toggles into a topChange event
 * through onChange. The stored context is shared by every view this manager creates, so onChange
 * sends nothing until createViewInstance has run at least once.
 */
package com.calverex.smart.rnplugin.trctswitch;

import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.CompoundButton;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TRCTSwitch extends SimpleViewManager<SwitchButton> implements ITRCTSwitchSpec<SwitchButton> {
    /**
     * Set by createViewInstance and overwritten on each call, so it holds the context of the most
     * recently created switch; it is null before the first view exists.
     */
    private ReactContext mReactContext;

    public TRCTSwitch() {
    }

    @Override
    public String getName() {
        return "TYRCTSwitch";
    }

    @Override
    public void onChange(View view, WritableMap event) {
        ReactContext reactContext = this.getReactApplicationContext();
        if (reactContext != null && view != null) {
            // The event is addressed by the view's React tag, read here from getId.
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topChange", event);
        }
    }

    @Override
    public SwitchButton createViewInstance(ThemedReactContext reactContext) {
        this.mReactContext = reactContext;
        XmlResourceParser parser = reactContext.getResources().getLayout(R.layout.panel_switch_btn);
        try {
            try {
                int state;
                do {
                    // Advances to the first element so that Xml.asAttributeSet reads that
                    // element's attributes; stopping at END_DOCUMENT also ends the loop on a
                    // layout with no elements.
                    state = parser.next();
                } while (state != XmlPullParser.START_TAG && state != XmlPullParser.END_DOCUMENT);
            } catch (XmlPullParserException e) {
                // Parse errors are only printed, and the switch is still built from the parser
                // wherever it stopped.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            AttributeSet attributeSet = Xml.asAttributeSet(parser);
            SwitchButton switchButton = new SwitchButton(reactContext, attributeSet);
            return switchButton;
        } finally {
            // Runs after the switch is constructed, including on the return path inside the try.
            parser.close();
        }
    }

    @Override
    @ReactProp(name = "value")
    public void setValue(final SwitchButton view, final boolean value) {
        // Updates the checked state first; the listener below is then replaced on every value
        // update, and each new listener captures this view.
        view.setCheckedImmediatelyNoEvent(value);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WritableMap eventData = Arguments.createMap();
                // Example: a user turning the switch on sends a map with value true to onChange
                // for this view.
                eventData.putBoolean("value", isChecked);
                onChange(view, eventData);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }
}
