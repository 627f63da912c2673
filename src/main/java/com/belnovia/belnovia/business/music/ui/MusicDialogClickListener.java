/*
 * Click listener for the floating music dialog. Type 0 only dismisses it, while any other type
 * first stops the music service, then clears the shared MusicDialogFragment.stopped flag and
 * dismisses.
 */
package com.belnovia.belnovia.business.music.ui;

import android.os.RemoteException;
import android.view.View;

import java.util.Objects;

/**
 * 关于音乐框的监听器
 */
public final class MusicDialogClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MusicDialogFragment fragment;

    public MusicDialogClickListener(MusicDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        if (type == 0) {
            MusicDialogFragment fragment2 = this.fragment;
            boolean stoppedState = MusicDialogFragment.stopped;
            fragment2.dismiss();
        } else {
            MusicDialogFragment fragment3 = this.fragment;
            Objects.requireNonNull(fragment3);
            try {
                // stop() is attempted, and the dialog is still dismissed when it throws
                // RemoteException.
                fragment3.musicService.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The flag is static, so the value is seen by every MusicDialogFragment instance.
            MusicDialogFragment.stopped = false;
            fragment3.dismiss();
        }
    }
}
