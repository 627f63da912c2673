/*
 * Click handler bound to one SmartMusicSongListCollectDialogFragment: kind 0 forwards the click to
 * the fragment's deleteListener, and any other kind dismisses the fragment.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.View;

public final class SmartMusicCollectDialogClickListener implements View.OnClickListener {
    public final SmartMusicSongListCollectDialogFragment fragment;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // deleteListener is read at click time, so a listener set after this one was built
                // is still used. When it is null the click does nothing and the dialog stays open.
                SmartMusicSongListCollectDialogFragment.SmartLatlyMusicDeleteListener deleteListener = this.fragment.deleteListener;
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }

    public SmartMusicCollectDialogClickListener(SmartMusicSongListCollectDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
