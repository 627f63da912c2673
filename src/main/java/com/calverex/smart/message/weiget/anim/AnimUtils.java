package com.calverex.smart.message.weiget.anim;

import android.content.Context;
import android.view.View;

/** Moves and shows the parts of a message row when the list goes into or out of edit mode. */
public class AnimUtils {
    private static final long DURATION = 200L;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Moves the view by offsetX while editing and back to its place after, sliding when animate. */
    public static void animMove(View view, boolean edit, float offsetX, boolean animate) {
        if (view == null) {
            return;
        }
        float target = edit ? offsetX : 0f;
        view.animate().cancel();
        if (animate) {
            view.animate().translationX(target).setDuration(DURATION).start();
        } else {
            view.setTranslationX(target);
        }
    }

    /** Shows or hides the view, fading when animate. */
    public static void showVisibility(final View view, final boolean show, boolean animate) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (!animate) {
            view.setAlpha(1f);
            view.setVisibility(show ? View.VISIBLE : View.GONE);
            return;
        }
        if (show) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(DURATION).start();
        } else {
            view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }).start();
        }
    }
}
