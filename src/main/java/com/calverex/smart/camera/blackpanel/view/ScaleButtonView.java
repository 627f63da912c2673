/*
 * A text button that shows a zoom factor such as "2.0x" and, on each click, moves to the next
 * allowed factor, wrapping from the largest back to the smallest. The allowed factors are the
 * leading entries of a fixed ascending table that do not exceed a maximum. The current factor is
 * not stored but read back from the displayed text. Each click reports the new factor to the
 * callback and then updates the text.
 */
package com.calverex.smart.camera.blackpanel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 点击一次，可以循环切换数字倍率.当达到最大值时又从最小值开始
 * max: 12倍 min: 1倍
 */
public class ScaleButtonView extends AppCompatTextView implements View.OnClickListener {
    private final static String TAG = ScaleButtonView.class.getSimpleName();
    /**
     * Suffix used both when formatting the label and when parsing it back in nextFactor.
     */
    private final static String FLAG = "x";
    private ClickCallback mClickCallback;

    //预定义5档倍率,根据实际情况选定
    private final float mFactorConstant[] = {1.0f, 2.0f, 4.0f, 8.0f, 12.0f};

    //实际取用的有效倍率
    private final List<Float> mFactorList = new ArrayList<>();

    public interface ClickCallback {
        void onScale(float factor);
    }

    public ScaleButtonView(Context context) {
        this(context, null);
    }

    public ScaleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default maximum of 6.0 keeps 1, 2 and 4, so the button starts at "1.0x". The list
        // must be filled before get(0) is read on the next line.
        setMaxScaleFactor(6.0f);
        updateCurrentScaleFactor(mFactorList.get(0));
        setOnClickListener(this);
    }

    /**
     * set the max scale factor，默认最小factor为1.0f
     *
     * @param maxFactor max factor,like 3.0f
     */
    public void setMaxScaleFactor(float maxFactor) {
        L.d(TAG, "setMaxScaleFactor " + maxFactor);
        // The table is ascending, so the loop stops at the first entry above the maximum; 3.0
        // keeps {1, 2}. The text is not updated here: if it still shows "4.0x", the next click
        // wraps to 1.0.
        mFactorList.clear();
        for (float factor : mFactorConstant) {
            if (maxFactor >= factor)
                mFactorList.add(factor);
            else
                break;
        }
    }

    /**
     * 下一个倍率值
     */
    private float nextFactor() {
        // Falls back to 1.0 when the text has no "x". With factors {1, 2, 4}, "2.0x" picks the
        // first larger entry, 4.0, and "4.0x" wraps to 1.0. Any exception, such as unparseable
        // text or an empty list, returns the value reached so far.
        float current = 1.0f;
        try {
            CharSequence text = getText();
            String factorText = text.toString();
            if (factorText.contains(FLAG)) {
                int indexFlag = factorText.indexOf(FLAG);
                String valueStr = factorText.substring(0, indexFlag);
                current = Float.parseFloat(valueStr);
            }
            //循环倍率
            if (current >= mFactorList.get(mFactorList.size() - 1)) {
                current = mFactorList.get(0);
            } else {
                for (float flag : mFactorList) {
                    if (current < flag) {
                        current = flag;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return current;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The callback receives the new factor before the label changes.
        float nextFactor = nextFactor();
        if (mClickCallback != null) {
            mClickCallback.onScale(nextFactor);
        }
        updateCurrentScaleFactor(nextFactor);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        mClickCallback = clickCallback;
    }

    public void updateCurrentScaleFactor(float current) {
        // Locale.US keeps a dot as the decimal separator, so Float.parseFloat in nextFactor can
        // read the label back.
        String factor = String.format(Locale.US, "%.1fx", current);
        setText(factor);
    }
}
