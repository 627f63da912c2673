// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): sends customer-service messages of the
//   current session. There is no customer-service server or session here: a message sent is only logged.
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.protocol.attach.request.ConsultancyReportAttachment;

public final class ConsultancyReportSender {
    private ConsultancyReportSender() {
    }

    /** The customer-service session messages go to; none is open here. */
    public static String getSessionId() {
        return null;
    }

    public static void sendMessage(IMMessage message) {
        AbsUnicornLog.i("ConsultancyReportSender", "no customer-service session to send " + message.getAttachment());
    }

    public static void send(ConsultancyReportAttachment attachment, String sessionKey) {
        IMMessage message = UnicornMessageBuilder.buildCustomMessage(sessionKey, attachment);
        message.setStatus(MsgStatusEnum.success);
        sendMessage(message);
    }
}
