/*
 * A compound view that shows one text value between a left and a right tap area, and hands each
 * tap to an optional listener. setCurrentValue runs the text through the formatter, if one is set,
 * before showing it, and getFormatString reads that shown text back. Each instance loads a bold
 * condensed font from the app assets for the value text.
 */
package com.calverex.smart.uispecs.component.iviewImpl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.iview.IDisplayView;
import com.calverex.smart.uispecs.component.iview.UIFormatter;

public class DisplayDataView extends LinearLayout implements IDisplayView {
    private Context mContext;
    private TextView mTv_display;
    private UIFormatter mFormatter;
    /**
     * May stay null: taps then only reach the click tracking and no left/right callback runs.
     */
    private IDisplayView.OnLRClickListener mListener;
    public DisplayDataView(Context context) {
        super(context);
        initView(context, null);
    }

    public DisplayDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below can find tv_display, rl_left and rl_right.
        LayoutInflater.from(context).inflate(R.layout.uispecs_layout_display_data, this);
        mTv_display =  findViewById(R.id.tv_display);
        View rlLeft = findViewById(R.id.rl_left);
        View rlRight = findViewById(R.id.rl_right);
        rlLeft.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(mListener!=null) mListener.onLeftClick();
                // Tracking is reported after the callback and also when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlRight.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(mListener!=null) mListener.onRightClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The font file must exist at this asset path; it is loaded again for every instance
        // built.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        mTv_display.setTypeface(fontFace);
    }

    @Override
    public void setCurrentValue(String value) {
        // The formatter is applied only when a value is set, so calling setFormatter later does
        // not reformat the text already shown.
        if(mFormatter!=null){
            value = mFormatter.format(value);
        }
        mTv_display.setText(value);
    }

    @Override
    public String getFormatString() {
        // Returns the text as displayed, so this is the formatted string and not the raw value
        // passed to setCurrentValue.
        return mTv_display.getText().toString();
    }

    @Override
    public void setFormatter(UIFormatter formatter) {
        this.mFormatter = formatter;
    }

    @Override
    public void setOnLRClickListener(IDisplayView.OnLRClickListener listener) {
        this.mListener = listener;
    }
}
