/*
 * Forwards a dialog click to one of two static handlers on PlayBackDialogAssist, selected by the
 * type code fixed at construction, and returns that handler's boolean result.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.assist;

import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

public final class AssistDialogClick implements DialogBuilder.DialogClick {
    public final int type;
    public final PlayBackDialogAssist assist;

    public AssistDialogClick(PlayBackDialogAssist playBackDialogAssist, int i) {
        this.type = i;
        this.assist = playBackDialogAssist;
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        // 0 selects the download-progress handler, and every other value selects the
        // no-share-control handler.
        switch (type) {
            case 0:
                return PlayBackDialogAssist.onDownloadProgressClick(assist, dialogBuilder, click);
            default:
                return PlayBackDialogAssist.onNoShareControlClick(assist, dialogBuilder, click);
        }
    }
}
