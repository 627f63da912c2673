/*
 * Adapts a SuccessDialog to a Handler.Callback: each message the handler delivers goes, with the
 * stored dialog, to SuccessDialog.handleTimeMessage, whose result reports whether the message was
 * handled.
 */
package app.camera.dialog;

import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.wifiswitch.widget.SuccessDialog;

public final class SuccessDialogHandler implements Handler.Callback {
    public final SuccessDialog dialog;
    public final int kind;

    public SuccessDialogHandler(SuccessDialog dialog, int kind) {
        super();
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return SuccessDialog.handleTimeMessage(this.dialog, message);
    }

}
