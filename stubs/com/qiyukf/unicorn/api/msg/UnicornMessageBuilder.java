// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): builds the messages the app sends to
//   customer service.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.SessionMessage;

public final class UnicornMessageBuilder {
    private UnicornMessageBuilder() {
    }

    public static IMMessage buildCustomMessage(String sessionId, Object attachment) {
        SessionMessage message = new SessionMessage();
        message.setSession(sessionId, SessionTypeEnum.Ysf);
        message.setAttachment(attachment);
        return message;
    }
}
