/*
 * Reacts when the UI binder dies by marking the connection inactive, clearing the owner's
 * messenger, stopping and quitting push, then calling ProcessLauncher.launch with the SDK context.
 */
package com.qiyukf;

import android.os.IBinder;
import android.os.Messenger;
import com.qiyukf.nimlib.SdkContext;

class UiDeathRecipient implements IBinder.DeathRecipient {

    public final UiMessenger owner;

    public UiDeathRecipient(UiMessenger owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        DebugLog2.log("!!! UI binder dead !!!");

        ConnectionState.setActive(false);

        UiMessenger.setMessenger(owner, (Messenger) null);

        PushController.stop();
        PushController.quit("safe quit push process");

        ProcessLauncher.launch(SdkContext.getContext());
    }
}
