/*
 * Static time helpers plus a one-time server clock sync. syncServerTime sends a request and stores
 * an offset between server time and SystemClock.elapsedRealtime. The querying flag keeps a second
 * request from starting while one is in flight, and once a positive offset is stored, later calls
 * return at once.
 */
package com.qiyukf;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.bluetooth.receiver.TextJoiner;
import app.text.LogUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils2 {
    private static long serverTimeMillis;
    private static boolean querying;

    public static String formatPadded(int value) {
        // Single digits are zero-padded, so 7 gives "07"; negative values and values of 10 or more
        // take the other branch.
        if (value < 0 || value >= 10) {
            return TextJoiner.concat("", value);
        }
        return LogUtils.newBuilderFromString("0").append(Integer.toString(value)).toString();
    }

    public static long getSystemTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int currentTimeSeconds() {
        return (int) (new Date().getTime() / 1000);
    }

    public static long getNowMillis() {
        return new Date().getTime();
    }

    public static long getServerTimeMillis() {
        return serverTimeMillis;
    }

    public static long setServerTimeMillis(long millis) {
        serverTimeMillis = millis;
        return millis;
    }

    public static String formatDate(long time) {
        // A new formatter is made on each call, using the default locale and time zone, so no
        // instance is shared.
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(time));
    }

    public static long millisToSeconds(long millis) {
        // Rounding mode 4 is ROUND_HALF_UP, so 1500 ms gives 2 and 1499 ms gives 1; the result
        // passes through int before widening to long.
        return (long) new BigDecimal(millis / 1000.0).setScale(0, 4).intValue();
    }

    public static void syncServerTime(@Nullable ServerTimeCallback<Long> callback) {
        // Neither early return calls the callback, so a caller gets no result once an offset is
        // set or while a query is running.
        if (serverTimeMillis > 0) {
            return;
        }
        if (querying) {
            PushController.info("TimeUtil", "cancel query server time, process is running");
            return;
        }
        querying = true;
        ServerTimeRequest packet = new ServerTimeRequest();
        final long requestTime = SystemClock.elapsedRealtime();
        StatManager.getInstance().send(new PacketTask(packet) {

            @Override
            public void onResponse(BasePacket response) {
                long responseTime = SystemClock.elapsedRealtime();
                // The flag is cleared on any response, so a failed query can be retried.
                querying = false;
                // results are reported to the caller's callback, if one was given
                ServerTimeCallback<Long> target = callback;
                if (!(response instanceof ServerTimeResponse)) {
                    PushController.info("TimeUtil", "query server time failed, response is null");
                    if (target != null) {
                        target.onResult(null);
                    }
                } else if (!((ServerTimeResponse) response).isSuccess()) {
                    PushController.info("TimeUtil", LogUtils.newBuilderFromString("query server time failed, code=").append(((ServerTimeResponse) response).getCode()).toString());
                    if (target != null) {
                        target.onResult(null);
                    }
                } else {
                    // half the round trip is added to the server's time
                    TimeUtils2.setServerTimeMillis(((((responseTime - requestTime) >> 1) + ((ServerTimeResponse) response).getServerTime()) - responseTime));
                    if (target != null) {
                        target.onResult(TimeUtils2.getServerTimeMillis());
                    }
                }
            }
        });
    }

    public interface ServerTimeCallback<T> {
        void onResult(T t);
    }
}
