package com.calverex.smart.camera.uiview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/** A toast with a message over a progress bar that fills up to the given value when shown. */
public class ProgressViewToast {
    private static final long FILL_MS = 600;

    private final Context context;
    private final ProgressBar bar;
    private final TextView message;
    private final Toast toast;
    private int target;

    public ProgressViewToast(Context context) {
        this.context = context.getApplicationContext();
        float density = this.context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(this.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xCC000000);
        message = new TextView(this.context);
        message.setTextColor(0xFFFFFFFF);
        message.setGravity(Gravity.CENTER);
        content.addView(message);
        bar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        content.addView(bar, new LinearLayout.LayoutParams((int) (160 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
        toast = new Toast(this.context);
        toast.setView(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    /** The message to show and the progress (0..100) the bar fills up to once shown. */
    public void setProgressWithAnimation(int progress, String text) {
        target = Math.max(0, Math.min(100, progress));
        message.setText(text);
    }

    public int getProgress() {
        return bar.getProgress();
    }

    public CharSequence getMessage() {
        return message.getText();
    }

    public void show() {
        bar.setProgress(0);
        ValueAnimator fill = ValueAnimator.ofInt(0, target);
        fill.setDuration(FILL_MS);
        fill.addUpdateListener(animation -> bar.setProgress((int) animation.getAnimatedValue()));
        fill.start();
        toast.show();
    }
}
