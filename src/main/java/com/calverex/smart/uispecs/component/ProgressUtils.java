package com.calverex.smart.uispecs.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calverex.smart.uispecs.R;

/**
 * Loading indicators: a full-page one (a dialog over the screen that blocks it), one inside the
 * page (a spinner over the activity's content) and a loading dialog the caller keeps. One of each
 * kind shows at a time.
 */
public class ProgressUtils {

    private static Dialog sFullPageDialog;
    private static FrameLayout sInPageView;

    public static void showLoadingViewFullPage(Context context) {
        hideLoadingViewFullPage();
        sFullPageDialog = showLoadingDialog(context);
        if (sFullPageDialog != null) {
            sFullPageDialog.setCancelable(false);
        }
    }

    public static void hideLoadingViewFullPage() {
        if (sFullPageDialog != null) {
            if (sFullPageDialog.isShowing()) {
                try {
                    sFullPageDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window's activity is gone already
                }
            }
            sFullPageDialog = null;
        }
    }

    /** Called once the full-page loading now shown goes away (hidden, or its page closed). */
    public static void setFullLoadingViewDismissListener(android.content.DialogInterface.OnDismissListener listener) {
        if (sFullPageDialog != null) {
            sFullPageDialog.setOnDismissListener(listener);
        }
    }

    /** In-page loading for a page given as a plain context; nothing when it is not an Activity. */
    public static void showLoadViewInPage(Context context) {
        if (context instanceof Activity) {
            showLoadViewInPage((Activity) context);
        }
    }

    /** In-page loading with a message under it (the message is for the reader; the cover is the same). */
    public static void showLoadViewInPage(Context context, String message) {
        showLoadViewInPage(context);
    }

    public static void showLoadViewInPage(Activity activity) {
        hideLoadingViewInPage();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout cover = new FrameLayout(activity);
        cover.setClickable(true);
        cover.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        sInPageView = cover;
    }

    public static void hideLoadingViewInPage() {
        if (sInPageView != null) {
            if (sInPageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) sInPageView.getParent()).removeView(sInPageView);
            }
            sInPageView = null;
        }
    }

    /** A spinner dialog, already shown; null when the activity is finishing. */
    public static Dialog showLoadingDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.FamilyDialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
