package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Kind 0 forwards the click to the delete listener; any other kind dismisses the dialog.
 */
public final class SmartMusicCollectDialogClickListener implements View.OnClickListener {
    public final SmartMusicSongListCollectDialogFragment fragment;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SmartMusicSongListCollectDialogFragment.SmartLatlyMusicDeleteListener deleteListener = this.fragment.deleteListener;
                // With no listener set, the click does nothing and the dialog stays open.
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
                return;
            default:
                DialogFragment dialogFragment = this.fragment;
                dialogFragment.dismiss();
                return;
        }
    }

    public SmartMusicCollectDialogClickListener(SmartMusicSongListCollectDialogFragment smartMusicSongListCollectDialogFragment, int i) {
        this.kind = i;
        this.fragment = smartMusicSongListCollectDialogFragment;
    }
}
