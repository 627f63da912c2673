/*
 * Base dialog that uses the alert_dialog style unless a theme is given, keeps the creating context
 * in mContext, and in onCreate sets the subclass layout from getContentView() before calling
 * initView(). When the window gains focus while its decor view has zero height or width, it
 * requests a new layout and logs that.
 */
package it.sylera.com.commonlib.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaretor.hk.member.sdk.R;
import com.lorbetra.logger.LogUtil;

public abstract class BaseDialog extends Dialog {

    public Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * This constructor passes no theme, so the alert_dialog style isn't applied.
     */
    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public abstract int getContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public abstract void initView();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && null != window) {
            View view = window.getDecorView();
            // A zero width or height at focus time triggers a fresh layout pass instead of leaving
            // the dialog unsized.
            if (0 == view.getHeight() || 0 == view.getWidth()) {
                view.requestLayout();
                LogUtil.d("布局异常，重新布局");
            }
        }
    }
}
