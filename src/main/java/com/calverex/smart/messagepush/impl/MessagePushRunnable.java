/*
 * Runs one of two static MessagePushImpl actions on the given instance, chosen by the mode fixed
 * at construction.
 */
package com.calverex.smart.messagepush.impl;

public final /* synthetic */ class MessagePushRunnable implements Runnable {

    public final /* synthetic */ int mode;
    public final /* synthetic */ MessagePushImpl impl;

    public /* synthetic */ MessagePushRunnable(MessagePushImpl messagePushImpl, int i) {
        this.mode = i;
        this.impl = messagePushImpl;
    }

    @Override
    public final void run() {
        // Only 0 selects sendMusicInfo; every other value, negatives included, falls through to
        // onMusicPlayDelayed.
        switch (this.mode) {
            case 0: {
                MessagePushImpl.sendMusicInfo(impl);
                break;
            }
            default: {
                MessagePushImpl.onMusicPlayDelayed(impl);
                break;
            }
        }
    }
}
