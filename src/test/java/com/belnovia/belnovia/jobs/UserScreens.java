package com.belnovia.belnovia.jobs;

import android.view.View;

import com.belnovia.belnovia.ProgramHost;

/**
 * What the user-centre and kitchen jobs' screens show. Lists fill their rows in a layout pass, which the host's
 * looper does not run by itself after a list changes; it is run here at the window's size, as the system would.
 */
final class UserScreens {

    private UserScreens() {
    }

    static void layOut(ProgramHost host) {
        View decor = host.current.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
    }

    /** True when a text on screen, once laid out, contains this part. */
    static boolean shows(ProgramHost host, String part) {
        layOut(host);
        return host.texts().stream().anyMatch(text -> text.contains(part));
    }
}
