// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the texts the IM SDK shows in
//   notifications (Chinese).
package com.qiyukf.nimlib.sdk;

public class NimStrings {
    public String status_bar_multi_messages_incoming = "%d条新消息";
    public String status_bar_image_message = "[图片]";
    public String status_bar_audio_message = "[语音消息]";
    public String status_bar_unsupported_message = "[不支持的消息]";
}
