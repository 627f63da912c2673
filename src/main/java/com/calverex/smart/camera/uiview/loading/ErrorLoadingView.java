package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * What covers a picture while it loads: state 0 a spinner with the loading message, 2 the error
 * message, 4 nothing (the picture is shown).
 */
public class ErrorLoadingView extends FrameLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 2;
    public static final int STATE_SUCCESS = 4;

    private final ProgressBar progress;
    private final TextView message;
    private String loadingMsg = "";
    private String errorMsg = "";

    public ErrorLoadingView(Context context) {
        this(context, null);
    }

    public ErrorLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        box.addView(progress);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        box.addView(message);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoadingMsg(String msg) {
        loadingMsg = msg == null ? "" : msg;
    }

    public void setErrorMsg(String msg) {
        errorMsg = msg == null ? "" : msg;
    }

    public void setState(int state) {
        setVisibility(state == STATE_SUCCESS ? GONE : VISIBLE);
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        message.setText(state == STATE_ERROR ? errorMsg : state == STATE_LOADING ? loadingMsg : "");
    }
}
