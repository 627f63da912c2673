// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the one-line text a message list shows
//   for a message, and the notification texts, in one language.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MessagePreviewer {
    default String getPreviewText(IMMessage message) {
        return "";
    }

    default String summarize(IMMessage message) {
        return getPreviewText(message);
    }

    NimStrings getStrings();
}
