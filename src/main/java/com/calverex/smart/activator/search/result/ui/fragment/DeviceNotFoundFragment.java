/*
 * Shows the device-not-found page and builds a description from two string resources: a plain
 * guide sentence followed by a tappable link phrase. onCreateView inflates the layout, finds the
 * description view, and only then builds the text, because the spans are set straight onto that
 * view. Tapping the link calls whichever DeviceStateClick was last registered, and each tap is
 * reported to analytics.
 */
package com.calverex.smart.activator.search.result.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.stencil.base.fragment.BaseFragment;

public class DeviceNotFoundFragment extends BaseFragment {

    /**
     * Read at tap time, so it may be registered after the view is created; null means taps are
     * only tracked.
     */
    private DeviceStateClick deviceStateClick;
    private TextView tvDeviceStateDesc;

    private void initDeviceStateDesc() {

        final String text1 = getString(R.string.thing_activator_reset_guide_text1);
        final String text1link = getString(R.string.thing_activator_reset_guide_text1_link);
        // The link begins right after text1, so text1's length is the start offset; for example, a
        // 20-character text1 and a 6-character link give a clickable range from 20 to 26.
        final int textLeng = text1.length();
        final int tempLeng = text1link.length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(text1);
        spannableString.append(text1link);
        spannableString.setSpan(new ForegroundColorSpan(ThingTheme.INSTANCE.getM4()),
                textLeng, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link and drops the default underline that ClickableSpan would draw.
                ds.setColor(ThingTheme.INSTANCE.getM4());
                ds.setUnderlineText(false);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                if (null != deviceStateClick) {
                    deviceStateClick.onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, textLeng, textLeng + tempLeng, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan; the
        // transparent highlight stops a tinted box from showing while the link is pressed.
        tvDeviceStateDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDeviceStateDesc.setHighlightColor(Color.TRANSPARENT);
        tvDeviceStateDesc.setText(spannableString);
    }

    private void initView(View view) {
        tvDeviceStateDesc = view.findViewById(R.id.tvDeviceStateDesc);

        initDeviceStateDesc();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activator_fragment_device_not_find, container, false);

        initView(view);

        return view;
    }

    @Override
    public String getPageName() {
        // Uses the runtime class, so a subclass reports its own simple name.
        return this.getClass().getSimpleName();
    }

    public void setOnDeviceStateClickListener(DeviceStateClick deviceStateClick) {
        this.deviceStateClick = deviceStateClick;
    }

    /**
     * 描述如何重置设备的点击
     */
    public interface DeviceStateClick {
        /**
         * Fired once per link tap, and only while a callback is registered.
         */
        void onClick();
    }
}
