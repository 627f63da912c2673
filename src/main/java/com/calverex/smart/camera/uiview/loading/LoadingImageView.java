package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnovia.belnovia.R;

/**
 * What covers a camera picture while it is not playing: state 1 a spinner with a message, 2
 * nothing (the picture plays), 3 a message alone; the error state shows a title and an action
 * text (id tv_error) the screen makes tappable, such as "retry".
 */
public class LoadingImageView extends FrameLayout {
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_MESSAGE = 3;

    private final ProgressBar progress;
    private final TextView message;
    private final TextView action;

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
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
        action = new TextView(context);
        action.setId(R.id.tv_error);
        action.setTextColor(Color.WHITE);
        action.setGravity(Gravity.CENTER);
        action.setPadding(24, 12, 24, 12);
        box.addView(action);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setState(STATE_LOADING, null);
    }

    public void setState(int state, String text) {
        setVisibility(state == STATE_PLAYING ? GONE : VISIBLE);
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        message.setText(text == null ? "" : text);
        message.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        action.setVisibility(GONE);
    }

    public void setErrorState(String title, String actionText) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        message.setText(title == null ? "" : title);
        message.setVisibility(VISIBLE);
        action.setText(actionText == null ? "" : actionText);
        action.setVisibility(actionText == null || actionText.isEmpty() ? GONE : VISIBLE);
    }

    /** A view of the cover by id (tv_error is the action text). */
    public View getChildView(int id) {
        return findViewById(id);
    }
}
