package com.aldetec.hanwei.common.widgets.countdown;

/**
 * Starts a countdown the way the shop lists show it: days in front once a day or more is left.
 */
public class CustomerCountDownUtil {

    public static final long ONE_DAY = 24L * 60 * 60 * 1000;

    public static void startCountDown(long millis, CountdownView countdownView) {
        if (countdownView == null) {
            return;
        }
        countdownView.isShowDay = millis >= ONE_DAY;
        countdownView.start(millis);
    }
}
