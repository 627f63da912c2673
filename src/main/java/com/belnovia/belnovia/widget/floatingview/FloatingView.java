package com.belnovia.belnovia.widget.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belnovia.belnovia.widget.floatingview.utils.EnContext;

import java.lang.ref.WeakReference;

/**
 * The one floating window of the app (the goods detail mini player). It holds the magnet view
 * and the activity root it is attached to; pages move it into their own root when they start.
 */
public class FloatingView {
    public static volatile FloatingView instance;

    public FloatingMagnetView magnetView;
    public WeakReference<ViewGroup> container;
    public ViewGroup.LayoutParams layoutParams = defaultLayoutParams();

    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    /**
     * Bottom right, above the page's bottom bar.
     */
    public static FrameLayout.LayoutParams defaultLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.setMargins(13, params.topMargin, params.rightMargin, 500);
        return params;
    }

    /**
     * The content frame of the activity's window, or null once the activity is gone.
     */
    public final ViewGroup getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        EnContext.init(activity);
        try {
            return (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final ViewGroup getContainer() {
        return container == null ? null : container.get();
    }

    /**
     * Hides the window and keeps it for the next show.
     */
    public final void dismiss() {
        if (magnetView != null) {
            magnetView.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the window's content and takes it out of its container.
     */
    public final void close() {
        FloatingMagnetView view = magnetView;
        if (view == null) {
            return;
        }
        view.release();
        ViewGroup parent = getContainer();
        if (parent != null) {
            parent.removeView(view);
        }
        magnetView = null;
    }
}
