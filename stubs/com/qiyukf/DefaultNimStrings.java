// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the IM SDK's notification texts in
//   English.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.NimStrings;

public class DefaultNimStrings extends NimStrings {
    public DefaultNimStrings() {
        status_bar_multi_messages_incoming = "%d new messages";
        status_bar_image_message = "[Picture]";
        status_bar_audio_message = "[Voice message]";
        status_bar_unsupported_message = "[Unsupported message]";
    }
}
