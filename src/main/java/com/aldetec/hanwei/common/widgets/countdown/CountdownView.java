package com.aldetec.hanwei.common.widgets.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A countdown shown as {@code HH:MM:SS}, with the days in front ({@code 2天 07:09:45}) when
 * {@link #isShowDay} is set. {@link #start} counts down from the given milliseconds and tells the
 * listener when it reaches zero; the count stops when the view leaves the window.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public boolean isShowDay;
    public long remainTime;
    public OnCountdownEndListener onCountdownEndListener;
    private CountDownTimer timer;

    public CountdownView(Context context) {
        super(context);
        updateShow(0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateShow(0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateShow(0);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    /** Counts down from {@code millis}; zero or less shows zeros and ends at once. */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            allShowZero();
            if (onCountdownEndListener != null) {
                onCountdownEndListener.onEnd(this);
            }
            return;
        }
        updateShow(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                allShowZero();
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    /** Stops counting and keeps the time shown. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Counts on from the time shown when it was stopped. */
    public void restart() {
        if (timer == null && remainTime > 0) {
            start(remainTime);
        }
    }

    public void allShowZero() {
        updateShow(0);
    }

    public void updateShow(long millis) {
        remainTime = Math.max(0, millis);
        long totalSeconds = (remainTime + 999) / 1000;
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (!isShowDay) {
            hours += days * 24;
            setText(String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            setText(String.format(Locale.ROOT, "%d天 %02d:%02d:%02d", days, hours, minutes, seconds));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
