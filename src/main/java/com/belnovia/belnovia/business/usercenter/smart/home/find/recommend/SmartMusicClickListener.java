/*
 * Click handler whose action depends on kind: kind 0 dismisses a SmartMusicListDialogFragment
 * target, and any other kind calls playSong(null) on a SmartMusicSongListActivity target. The
 * target must match the class its kind casts to.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class SmartMusicClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The constructor takes target first and kind second; a kind paired with the wrong target
        // type fails only when clicked.
        switch (this.kind) {
            case 0:
                DialogFragment dialogFragment = (SmartMusicListDialogFragment) this.target;
                dialogFragment.dismiss();
                return;
            default:
                SmartMusicSongListActivity smartMusicSongListActivity = (SmartMusicSongListActivity) this.target;
                smartMusicSongListActivity.playSong(null);
                return;
        }
    }

    public SmartMusicClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
