/*
 * Dialog that shows a ClearableLayout without a title on a transparent window. contentView must be
 * set before onCreate, show or dismiss, because each dereferences it. Each show hands the layout a
 * callback that dismisses the dialog. destroy frees the layout only while the dialog is hidden.
 */
package app.overlay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

public class OverlayDialog extends Dialog {
    public ClearableLayout contentView = null;

    public OverlayDialog(Context context) {
        super(context);
    }

    /**
     * Returns false without touching the layout while the dialog is showing; otherwise returns
     * clear()'s result. Afterwards contentView is null and must be set again before the next show.
     */
    public boolean destroy() {
        if (isShowing()) {
            return false;
        }
        boolean result = contentView.clear();
        contentView = null;
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        // ColorDrawable(0) has ARGB value 0, which gives a fully transparent window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void show() {
        setCanceledOnTouchOutside(true);
        contentView.setExitCallBack(exitListener);
        contentView.onShow();
        super.show();
    }

    @Override
    public void dismiss() {
        contentView.onHide();
        super.dismiss();
    }

    /**
     * Handed to the layout on every show, so the layout can close the dialog.
     */
    private ExitCallback exitListener = new ExitCallback() {
        @Override
        public final void onExit() {
            dismiss();
        }
    };

    public interface ExitCallback {
        public void onExit();
    }
}
