/*
 * Shows a progress dialog that wraps a CircularProgressBar and exposes it through the
 * IProgressDialog methods. Back presses are consumed and outside touches are ignored, so the
 * cancel text, when shown, is how the user closes it. Its click goes to the nested
 * OnCancelListener when one is set and otherwise calls cancel(). The setProgress overloads either
 * jump to a value or animate to it, some first replacing the caption.
 */
package com.calverex.smart.camera.panelimpl.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog;

public class ProgressDialog extends Dialog implements IProgressDialog {
    public TextView cancelTxt;
    public CircularProgressBar mCircleProgressView;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.progressDialog);
        setContentView(R.layout.camera_progress_layout);
        mCircleProgressView = (CircularProgressBar) findViewById(R.id.circleView);
        cancelTxt = (TextView) findViewById(R.id.tv_cancel);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A registered listener replaces the default cancel, so the listener must close
                // the dialog itself.
                if (onCancelListener != null) {
                    onCancelListener.onCancel(ProgressDialog.this);
                }else {
                    cancel();
                }
            }
        });
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                //不处理 返回键 回调
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    // Returning true consumes Back so the dialog stays open. Other keys fall
                    // through to the default handling.
                    return true;
                }else {
                    return false;
                }
            }
        });
    }

    /**
     * 是否隐藏进度文本
     *
     * @param hide true 隐藏 反之显示
     */
    public void hideProgressTxt(boolean hide) {
        if (mCircleProgressView != null) {
            mCircleProgressView.hideProgressText(hide);
        }
    }

    /**
     * 显示取消
     *
     * @param isShow true 显示 反之隐藏
     */
    public void isShowCancel(boolean isShow) {
        if (cancelTxt != null) {
            cancelTxt.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setProgress(int progress) {
        if (mCircleProgressView != null) {
            mCircleProgressView.setProgress(progress);
        }
    }

    @Override
    public void setProgress(int progress, String msg) {
        if (mCircleProgressView != null) {
            // The text is set before the progress because setText alone does not redraw. The
            // invalidate inside setProgress then shows both.
            mCircleProgressView.setText(msg);
            mCircleProgressView.setProgress(progress);
        }
    }

    @Override
    public void setProgress(int progress, long duration) {
        if (mCircleProgressView != null) {
            // Animates with the bar's one-argument overload, a 1500 ms decelerating curve that
            // starts from the current progress.
            mCircleProgressView.setProgressWithAnimation(progress);
        }
    }

    @Override
    public void setProgress(int progress, String msg, long duration) {
        if (mCircleProgressView != null) {
            mCircleProgressView.setText(msg);
            mCircleProgressView.setProgressWithAnimation(progress);
        }
    }

    @Override
    public Dialog getDialog() {
        // Returns this dialog so that callers holding only the interface can show or dismiss it.
        return this;
    }

    private OnCancelListener onCancelListener;

    /**
     * Overloads the framework's setOnCancelListener with the nested type. In this class it is
     * consulted only by the cancel text's click.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void setTitle(String title){
        super.setTitle(title);
    }

    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }
}
