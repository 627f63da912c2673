/*
 * Forwards a dialog click, together with the stored DialogActionListener, to one of two static
 * handlers on PlayBackDialogAssist chosen by the type code. The handler's boolean result is passed
 * back to the dialog.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.assist;

import com.calverex.smart.ipc.camera.panel.ui.playback.action.DialogActionListener;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

public final class AssistListenerDialogClick implements DialogBuilder.DialogClick {
    public final int type;
    public final PlayBackDialogAssist assist;
    public final DialogActionListener listener;

    public AssistListenerDialogClick(PlayBackDialogAssist playBackDialogAssist, DialogActionListener dialogActionListener, int i) {
        this.type = i;
        this.assist = playBackDialogAssist;
        this.listener = dialogActionListener;
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        // 0 selects the format-SD-card handler, and every other type value falls through to the
        // delete-day handler.
        switch (type) {
            case 0:
                return PlayBackDialogAssist.onFormatSdCardClick(assist, listener, dialogBuilder, click);
            default:
                return PlayBackDialogAssist.onDeleteDayClick(assist, listener, dialogBuilder, click);
        }
    }
}
