/*
 * Keeps at most one app-wide loading dialog in the static progressDialog field and lets callers
 * show it, retext it, dim it and dismiss it. Two kinds of dialog can occupy that field. One is a
 * custom centered dialog built by getSimpleProgressDialog, which is reused across calls and
 * retexted through its message view. The other is a framework ProgressDialog created by the
 * title/message overloads, which all lead into the six-argument form and replace whatever is held.
 * hideLoading clears the field, and the custom dialog's cancel listeners clear it too, so the next
 * show call builds a fresh dialog.
 */
package com.calverex.smart.activator.home.entrance.devicelist.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.base.R;

public class ProgressUtil {
    /**
     * The single shared dialog; null means none is held. Every show path writes it and hideLoading
     * resets it, so callers on different screens share one instance.
     */
    private static Dialog progressDialog;

    public static Dialog getSimpleProgressDialog(Context context, String msg) {
        return getSimpleProgressDialog(context, msg, null);
    }

    /**
     * Hides the dialog, then dismisses it inside a try so a failing dismiss is only printed. The
     * field is nulled either way, so a later show call starts over.
     */
    public static void hideLoading() {
        if (progressDialog != null) {
            if (progressDialog != null && progressDialog.getContext() != null) {
                progressDialog.hide();
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            progressDialog = null;
        }
    }

    /**
     * False both when nothing is held and when a held dialog has been closed but the field still
     * points at it.
     */
    public static boolean isShowLoading() {
        if (progressDialog == null) {
            return false;
        } else {
            return progressDialog.isShowing();
        }
    }

    /**
     * Sets the dim amount behind the dialog (value) and the dialog's own opacity (alphaValue),
     * both 0 to 1 in WindowManager.LayoutParams. The call is skipped when the app shows as a
     * normal pad; with no dialog held the window lookup throws and the catch makes the call a
     * no-op.
     */
    public static void setAlpha(float value, float alphaValue) {
        if (ActivatorLargeScreenWrapper.showAsNormalPad(MicroContext.getApplication())){
            return;
        }
        try {
            WindowManager.LayoutParams wl = progressDialog.getWindow().getAttributes();
            wl.dimAmount = value;
            wl.alpha = alphaValue;

            progressDialog.getWindow().setAttributes(wl);
            // FLAG_DIM_BEHIND is what makes dimAmount take effect.
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {

        }
    }

    public static void showLoading(Context context) {
        showLoading(context, "");
    }

    /**
     * Builds a dialog but neither shows nor stores it: back press cancels it, a touch outside does
     * not, and the optional listener receives that cancel. The returned dialog belongs to the
     * caller.
     */
    public static Dialog getSimpleProgressDialog(Context context, String msg, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context, R.style.Thing_Progress_Dialog);
        dialog.setContentView(R.layout.thing_progress_dialog_h);
        TextView textview = (TextView) dialog.findViewById(R.id.progress_dialog_message);
        textview.setText(msg);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        if (null != cancelListener) {
            dialog.setOnCancelListener(cancelListener);
        }

        return dialog;
    }

    public static void showLoading(Context context, String msg) {
        // A ProgressDialog left by the title/message overloads is dropped first, so the message
        // lookup below runs on the custom layout.
        if (progressDialog instanceof ProgressDialog) {
            hideLoading();
        }
        if (progressDialog == null) {
            // Built with an empty message because the text is set below on every call. Its cancel
            // listener clears the field so a back press leaves no stale dialog to reuse. Context
            // is used only here: a held dialog is reused even if it was created from another
            // Context.
            progressDialog = getSimpleProgressDialog(context, "", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    progressDialog = null;
                }
            });

        }
        TextView textview = (TextView) progressDialog.findViewById(R.id.progress_dialog_message);
        textview.setText(msg);

        // Calling again while the dialog is visible only swaps the text; showLoading(ctx,
        // "Scanning") then showLoading(ctx, "Connecting") keeps one dialog on screen.
        if (!isShowLoading()) {
            progressDialog.show();
        }
    }

    public static void showLoading(Context context, String msg, final DialogInterface.OnCancelListener cancelListener) {
        if (progressDialog == null) {
            progressDialog = getSimpleProgressDialog(context, "", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    progressDialog = null;
                }
            });
        }

        // Replaces the listener on every call, including on a reused dialog, so only the latest
        // caller's listener runs; the field is cleared before that listener is called.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog = null;
                if (null != cancelListener) {
                    cancelListener.onCancel(dialog);
                }
            }
        });

        TextView textview = (TextView) progressDialog.findViewById(R.id.progress_dialog_message);
        textview.setText(msg);

        if (!isShowLoading()) {
            progressDialog.show();
        }
    }

    public static void showLoading(Context context, CharSequence title, CharSequence message) {
        showLoading(context, title, (CharSequence)message, false);
    }

    public static void showLoading(Context context, CharSequence title, int messageId) {
        showLoading(context, title, messageId, false);
    }

    public static void showLoading(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        showLoading(context, title, message, cancelable, (android.content.DialogInterface.OnCancelListener)null);
    }

    public static void showLoading(Context context, CharSequence title, int messageId, boolean cancelable) {
        showLoading(context, title, messageId, cancelable, (android.content.DialogInterface.OnCancelListener)null);
    }

    public static void showLoading(Context context, CharSequence title, CharSequence message, boolean cancelable, android.content.DialogInterface.OnCancelListener cancelListener) {
        showLoading(context, title, message, cancelable, false, cancelListener);
    }

    public static void showLoading(Context context, CharSequence title, int messageId, boolean cancelable, android.content.DialogInterface.OnCancelListener cancelListener) {
        showLoading(context, title, messageId, cancelable, false, cancelListener);
    }

    /**
     * Resolves messageId through the context's resources after the null check, then hands off to
     * the CharSequence form.
     */
    public static void showLoading(Context context, CharSequence title, int messageId, boolean cancelable, boolean cancelOnTouchOutside, android.content.DialogInterface.OnCancelListener cancelListener) {
        if (context == null) {
            return;
        }

        showLoading(context, title, context.getResources().getString(messageId), cancelable, cancelOnTouchOutside, cancelListener);
    }

    public static void showLoading(Context activity, CharSequence title, CharSequence message, boolean cancelable, boolean cancelOnTouchOutside, android.content.DialogInterface.OnCancelListener cancelListener) {
        if (activity == null) {
            return;
        }

        // Any held dialog, custom or ProgressDialog, is dismissed before a new ProgressDialog
        // replaces it, so these overloads never retext in place.
        if (progressDialog != null) {
            hideLoading();
        }
        // The caller's listener is passed straight through and does not clear the field. After a
        // cancel, isShowLoading reports false while the dialog stays referenced until the next
        // hide or show.
        progressDialog = ProgressDialog.show(activity, title, message, false, cancelable, cancelListener);
        progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public static void showLoading(Context context, int resId) {
        showLoading(context, context.getString(resId));
    }
}
