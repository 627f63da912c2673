package com.calverex.smart.camera.uiview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The cloud download progress view of the camera screens: a dialog with a progress bar and its
 * message, cancellable unless told otherwise.
 */
public class CloudProgressView {
    /** The user cancelled the download the view shows. */
    public interface OnCancelListener {
        void onCancel();
    }

    private final Dialog mDialog;
    private final ProgressBar mProgressBar;
    private final TextView mMessage;
    private final TextView mCancel;

    public CloudProgressView(Context context) {
        mDialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mMessage = new TextView(context);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(mMessage);
        mCancel = new TextView(context);
        mCancel.setVisibility(android.view.View.GONE);
        content.addView(mCancel);
        mDialog.setContentView(content);
    }

    /** Whether the user may cancel the dialog. */
    public void isShowCancel(boolean show) {
        mDialog.setCancelable(show);
        mDialog.setCanceledOnTouchOutside(show);
    }

    /** Moves the bar to progress (0-100) and shows message under it. */
    public void setProgressWithAnimation(int progress, String message) {
        mProgressBar.setProgress(progress);
        mMessage.setText(message);
    }

    /** Hides the message under the bar, leaving the bar alone. */
    public void hideProgressText(boolean hide) {
        mMessage.setVisibility(hide ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** Text of the cancel button; the dialog gets one once this is set. */
    public void setCancelTxt(String text) {
        mCancel.setText(text);
        mCancel.setVisibility(android.view.View.VISIBLE);
    }

    /** Called when the user taps cancel or cancels the dialog. */
    public void setOnCancelListener(final OnCancelListener listener) {
        mCancel.setOnClickListener(listener == null ? null : v -> listener.onCancel());
        mDialog.setOnCancelListener(listener == null ? null : d -> listener.onCancel());
    }

    /** Moves the bar to progress (0-100) at once and shows message under it. */
    public void setProgressTxt(int progress, String message) {
        mProgressBar.setProgress(progress);
        mMessage.setText(message);
    }

    public void showDialog() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void onDestroy() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
