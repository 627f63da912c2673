// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the push process's messenger to the UI
//   process.
package com.qiyukf;

import android.os.Messenger;

public class UiMessenger {
    private Messenger messenger;

    public static void setMessenger(UiMessenger owner, Messenger messenger) {
        owner.messenger = messenger;
    }
}
