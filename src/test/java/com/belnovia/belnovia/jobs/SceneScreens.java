package com.belnovia.belnovia.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the scene job tests do on screen as a user: read a string of the app, tap a shown text. */
final class SceneScreens {

    private SceneScreens() {
    }

    static String str(Activity activity, String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text (the newest window first: a dialog or sheet over the screen). */
    static boolean tapText(String text) {
        List<View> roots = new ArrayList<>(android.view.WindowManagerGlobal.getInstance().getWindowViews());
        Collections.reverse(roots);
        View view = null;
        for (View root : roots) {
            if (view == null && root.isShown()) view = find(root, text);
        }
        while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view != null && view.performClick();
    }
}
