// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): who a message went to: its session.
package com.qiyukf;

import com.qiyukf.nimlib.session.SessionMessage;

public final class MessageUtils {
    private MessageUtils() {
    }

    public static String getToAccount(SessionMessage message) {
        return message.getSessionId();
    }
}
