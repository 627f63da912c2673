package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

/** The recording time over the video while a recording runs: a red dot and the time since it began. */
public class ChronometerLayout extends LinearLayout {

    private final Chronometer chronometer;

    public ChronometerLayout(Context context) {
        this(context, null);
    }

    public ChronometerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        View point = new View(context);
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.RED);
        point.setBackground(red);
        addView(point, new LayoutParams(dot, dot));
        chronometer = new Chronometer(context);
        chronometer.setTextColor(Color.WHITE);
        addView(chronometer);
    }

    /** Starts counting from zero. */
    public void startRecordRefresh(Context context) {
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    public void stopRecordRefresh() {
        chronometer.stop();
    }
}
