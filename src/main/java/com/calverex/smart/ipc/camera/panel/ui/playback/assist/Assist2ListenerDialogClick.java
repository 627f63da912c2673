/*
 * Sends a dialog button press to one of two static handlers on PlayBackDialogAssist2, chosen by
 * the type code given at construction. Each handler receives the assist object, the action
 * listener, the dialog and the click, and its boolean result is returned unchanged.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.assist;

import com.calverex.smart.ipc.camera.panel.ui.playback.action.DialogActionListener;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

public final class Assist2ListenerDialogClick implements DialogBuilder.DialogClick {
    public final int type;
    public final PlayBackDialogAssist2 assist;
    public final DialogActionListener listener;

    public Assist2ListenerDialogClick(PlayBackDialogAssist2 playBackDialogAssist2, DialogActionListener dialogActionListener, int i) {
        this.type = i;
        this.assist = playBackDialogAssist2;
        this.listener = dialogActionListener;
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        // Type 0 goes to the delete-day handler. Any other value, not only 1, goes to the
        // format-SD-card handler.
        switch (type) {
            case 0:
                return PlayBackDialogAssist2.onDeleteDayDataClick(assist, listener, dialogBuilder, click);
            default:
                return PlayBackDialogAssist2.onFormatSdcardClick(assist, listener, dialogBuilder, click);
        }
    }
}
