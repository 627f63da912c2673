package com.calverex.smart.camera.utils;

import android.view.View;

/** Shows or hides a view by fading it over a given time. */
public class AnimatorUtil {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    public static void showAndHiddenAnimation(final View view, AnimationState state, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(duration).start();
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }).start();
        }
    }
}
