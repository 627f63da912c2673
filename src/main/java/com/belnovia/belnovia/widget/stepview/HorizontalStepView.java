/*
 * Horizontal container that inflates a step indicator and a relative layout meant for step text
 * above it, then hooks itself to the indicator's draw callback.
 */
package com.belnovia.belnovia.widget.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnovia.belnovia.R;

import java.util.List;

public class HorizontalStepView extends LinearLayout {

    public HorizontalStepViewIndicator indicator;
    public RelativeLayout topTextLayout;
    public List<StepViewNode> nodes;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.app_widget_horizontal_step_view, this);
        indicator = view.findViewById(R.id.app_horizontal_step_view_indicator);
        topTextLayout = view.findViewById(R.id.app_horizontal_step_view_top_text);

        // The indicator calls back after it recomputes circle centers in onSizeChanged and at the
        // start of each onDraw, so positions from getCircleCenterPointPositionList are current
        // when this runs.
        indicator.setOnDrawListener(this::calculateStepText);
    }

    private void calculateStepText() {

    }
}
