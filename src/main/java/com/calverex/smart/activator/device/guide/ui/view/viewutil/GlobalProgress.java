/*
 * Keeps process-wide static references to loading and failure dialogs, and shows or hides one
 * full-page loading dialog. showLoadingViewFullPage reaches fullPageLoadingShow either directly on
 * the main thread or by posting through an Activity. hideLoadingViewFullPage dismisses that dialog
 * and clears the reference, so the next show builds a new one. Show, build and hide are all
 * synchronized on the class, so calls from different threads run one after the other. The other
 * four dialog fields are only read and written through their getters and setters.
 */
package com.calverex.smart.activator.device.guide.ui.view.viewutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.utils.ToastUtil;

public final class GlobalProgress {

    private static Dialog mFailView;
    private static Dialog mLoadingFullPage;
    private static Dialog mLoadingInPage;
    private static Dialog mLoadingInPageAnimView;
    private static Dialog mProgressLoading;

    /**
     * Returns null without building anything when the Activity is already finishing. Otherwise it
     * reuses the stored dialog while it is still showing, so repeated calls do not stack dialogs.
     */
    private static synchronized Dialog fullPageLoadingShow(final Context context, String str) {
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return null;
        }
        View inflate;
        Dialog dialog = mLoadingFullPage;
        if (dialog == null || !dialog.isShowing()) {
            mLoadingFullPage = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            inflate = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_upgrade_device_cut_off);
            // A null or empty message leaves the layout's own text in place;
            // showLoadingViewFullPage passes "" on both of its paths, so those calls keep that
            // text.
            if (!TextUtils.isEmpty(str)) {
                textView.setText(str);
            }

            mLoadingFullPage.setContentView(inflate);
            // Touches outside the dialog do not dismiss it, so it stays up until something such as
            // hideLoadingViewFullPage takes it down.
            mLoadingFullPage.setCanceledOnTouchOutside(false);
            mLoadingFullPage.show();
        }
        return mLoadingFullPage;
    }

    public static Dialog getmFailView()
    {
        return mFailView;
    }

    public static Dialog getmLoadingFullPage()
    {
        return mLoadingFullPage;
    }

    public static Dialog getmLoadingInPage()
    {
        return mLoadingInPage;
    }

    public static Dialog getmLoadingInPageAnimView()
    {
        return mLoadingInPageAnimView;
    }

    public static Dialog getmProgressLoading()
    {
        return mProgressLoading;
    }

    public static synchronized void hideLoadingViewFullPage() {
        Dialog dialog = mLoadingFullPage;
        if (dialog != null) {
            if (dialog.isShowing()) {
                // A Dialog built with a theme wraps the Context it was given, so getBaseContext is
                // needed to reach the Activity it was created with.
                Context baseContext = ((ContextWrapper)mLoadingFullPage.getContext()).getBaseContext();
                if(baseContext instanceof Activity)
                {
                    // Dismissing on a finishing or destroyed Activity is skipped, but the
                    // reference is still cleared below.
                    if (!((Activity)baseContext).isFinishing() && !((Activity)baseContext).isDestroyed())
                        mLoadingFullPage.dismiss();
                }else
                {
                    mLoadingFullPage.dismiss();
                }
            }
            mLoadingFullPage = null;
        }

    }

    public static void setmFailView(Dialog dialog) {
        mFailView = dialog;
    }

    public static void setmLoadingFullPage(Dialog dialog) {
        mLoadingFullPage = dialog;
    }

    public static void setmLoadingInPage(Dialog dialog) {
        mLoadingInPage = dialog;
    }

    public static void setmLoadingInPageAnimView(Dialog dialog) {
        mLoadingInPageAnimView = dialog;
    }

    public static void setmProgressLoading(Dialog dialog) {
        mProgressLoading = dialog;
    }

    public static synchronized void showLoadingViewFullPage(final Context context) {
        // On the main thread the dialog is built right away. From another thread only an Activity
        // can post the work to its UI thread, and any other context gets a toast instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fullPageLoadingShow(context, "");
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {

            @Override
                public void run() {
                    GlobalProgress.fullPageLoadingShow(context, "");
                }
            });
        } else {
            ToastUtil.shortToast(context, "Context is not an Activity or in MainThread");
        }
    }

    private GlobalProgress() {
    }
}
