/*
 * Forwards a dialog click that needs a start and end time to a download handler. The type code
 * picks the handler: 0 calls PlayBackDialogAssist.onDownLoadStartClick, and any other value calls
 * PlayBackDialogAssist2.onStartDownLoadClick. The target, time range and listener are passed on
 * together with the dialog and click.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.assist;

import com.calverex.smart.ipc.camera.panel.ui.playback.action.DialogActionListener;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

public final class TimedRangeDialogClick implements DialogBuilder.DialogClick {
    public final int type;
    /**
     * Declared as Object so that one class can serve both assist types. Its real class must match
     * the type code, or the cast in onClick throws ClassCastException.
     */
    public final Object target;
    public final long startTime;
    public final long endTime;
    public final DialogActionListener listener;

    public TimedRangeDialogClick(Object target, long startTime, long endTime, DialogActionListener dialogActionListener, int type) {
        this.type = type;
        this.target = target;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = dialogActionListener;
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        switch (type) {
            case 0:
                // The times are passed through unchanged, and no check is made here that startTime
                // comes before endTime.
                return PlayBackDialogAssist.onDownLoadStartClick((PlayBackDialogAssist) target, startTime, endTime, listener, dialogBuilder, click);
            default:
                return PlayBackDialogAssist2.onStartDownLoadClick((PlayBackDialogAssist2) target, startTime, endTime, listener, dialogBuilder, click);
        }
    }
}
