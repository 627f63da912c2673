/*
 * Converts dp and sp to pixels from the context's display metrics, and uses sp sizes to set price
 * text on a TextView with two or four sized spans. It also reads the screen size, shows a short
 * toast near the top of the screen, and posts delayed work to the main thread through one Handler
 * created at class load. The price setters leave the view untouched on empty input and on any
 * exception.
 */
package com.syverio.commonutilslib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class UiUtil {
    /**
     * dip px转换
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The result is left unrounded; callers here cast it to int, which truncates it.
        return spValue * fontScale;
    }


    /**
     * 设置文本字体大小的
     */
    public static void setPriceText(Context context, TextView textView, String price, float smallFont, float bigFont) {
        if (TextUtils.isEmpty(price)) {
            return;
        }
        try {
            // Only the first two pieces of the split are used: "12.5" shows "¥12.5" and "12" shows
            // "¥12.00". "¥" and the integer part take smallFont; the point and the decimals take
            // bigFont.
            String[] tempContent = price.split("\\.");
            String beforePoint = "¥" + tempContent[0];
            String afterPoint = tempContent.length > 1 ? "." + tempContent[1] : ".00";
            String totalString = beforePoint + afterPoint;
            SpannableString ss = new SpannableString(totalString);
            ss.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, smallFont)), 0, beforePoint.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, bigFont)), beforePoint.length(),
                    totalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
        } catch (Exception e) {
        }
    }

    public static void setPriceTextWithPoints(Context context, TextView textView, String price, float smallFont, float bigFont, float otherFont, int points) {
        String pointsStr = "";
        if (TextUtils.isEmpty(price)) {
            return;
        }
        try {
            String[] tempContent = price.split("\\.");
            String beforePoint = "¥" + tempContent[0];
            String points1 = "" + points;
            // With points 100 and price "9.9" the text is "100积分+¥9.9", spanned 0–3 smallFont, 3–6
            // bigFont, 6–8 smallFont and 8–10 otherFont.
            if (points > 0) {
                pointsStr = points +"积分"+ "+";
                beforePoint =  pointsStr + beforePoint;
            }
            String afterPoint = tempContent.length > 1 ? "." + tempContent[1] : ".00";
            String totalString = beforePoint + afterPoint;
            SpannableString ss = new SpannableString(totalString);
            if (points > 0) {
                int len = beforePoint.length();
                ss.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, smallFont)), 0, points1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, bigFont)), points1.length(), pointsStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, smallFont)), pointsStr.length(), len,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, otherFont)), len,
                        totalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Without points, bigFont is not used and the decimals take otherFont.
                ss.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, smallFont)), 0, beforePoint.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, otherFont)), beforePoint.length(),
                        totalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(ss);
        } catch (Exception e) {
        }
    }

    /**
     * A text size for setTextSize (sp) that keeps size dp on screen whatever the user's font
     * scale, so fixed-width labels such as coupon amounts don't overflow: 10 at font scale 1.3
     * gives about 7.7.
     */
    public static float convertSize(Context context, int size) {
        final float density = context.getResources().getDisplayMetrics().density;
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return size * density / scaledDensity;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设置文本，为空时显示空字符串
     */
    public static void setTextOrEmpty(TextView textview, String value) {
        if (TextUtils.isEmpty(value)) {
            textview.setText("");
        } else {
            textview.setText(value);
        }
    }

    /**
     * Bound to the main looper at class load, so runnables run on the UI thread whichever thread
     * posts them.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 在主线程延迟执行
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * 屏幕上方显示的短提示
     */
    public static void showTopToast(Context context, String text) {
        // Built on the application context, placed 80dp down from the top edge and centred
        // horizontally.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dp2px(context, 80));
        toast.show();
    }
}
