/*
 * One listener class serves both buttons of the recent-play delete dialog, and the type code given
 * at construction picks the action. Code 0 forwards the confirm tap to the fragment's
 * deleteListener. Any other code dismisses the fragment.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.playhistory;

import android.view.View;

public final class SmartLatlyPlayingDeleteClickListener implements View.OnClickListener {
    // 0: confirm delete, otherwise dismiss the dialog
    public final int type;
    public final SmartLatlyPlayingDeleteMusicDialogFragment fragment;

    public SmartLatlyPlayingDeleteClickListener(SmartLatlyPlayingDeleteMusicDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SmartLatlyPlayingDeleteMusicDialogFragment smartLatlyPlayingDeleteMusicDialogFragment = this.fragment;
                SmartLatlyPlayingDeleteMusicDialogFragment.SmartLatlyMusicDeleteListener smartLatlyMusicDeleteListener = smartLatlyPlayingDeleteMusicDialogFragment.deleteListener;
                // With no deleteListener set, the confirm tap does nothing, and the dialog is not
                // dismissed on this path either.
                if (smartLatlyMusicDeleteListener != null) {
                    smartLatlyMusicDeleteListener.onDelete();
                    return;
                }
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
