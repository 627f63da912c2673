/*
 * LinearLayout that serves as the content view of OverlayDialog. It holds the dialog's exit
 * callback, offers show and hide hooks, and can strip its children and itself of click listeners
 * and backgrounds.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.cloud.msc.util.log.DebugLog;

public class ClearableLayout extends LinearLayout {
    public OverlayDialog.ExitCallback exitCallback = null;
    public boolean      enabled      = true;

    public ClearableLayout(Context context) {
        super(context);
    }

    /**
     * Returns true even after an exception has been logged. It returns false only when logging
     * that exception throws and the second log call then succeeds.
     */
    public boolean clear() {
        try {
            int counts = getChildCount();
            for (int i = 0; i < counts; ++i) {
                View view = getChildAt(i);
                view.setOnClickListener(null);
                view.setBackgroundDrawable(null);
            }
            removeAllViews();
            setOnClickListener(null);
            setBackgroundDrawable(null);
        } catch (Exception e) {
            try {
                DebugLog.LogE(e);
            } catch (Exception e2) {
                DebugLog.LogE(e2);
                return false;
            }
        }
        return true;
    }

    /**
     * Empty hooks; OverlayDialog calls onShow before showing and onHide before dismissing.
     */
    public void onHide() {
    }

    public void onShow() {
    }

    public void setExitCallBack(OverlayDialog.ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }
}
