// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the message previews in traditional
//   Chinese.
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.msg.attachment.AudioAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.ImageAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.LocationAttachment;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;

public class TraditionalChineseMessagePreviewer implements MessagePreviewer {
    private NimStrings strings;

    @Override
    public String getPreviewText(IMMessage message) {
        Object attachment = message.getAttachment();
        if (attachment instanceof AudioAttachment) {
            return "[語音]";
        } else if (attachment instanceof ImageAttachment) {
            return "[圖片]";
        } else if (attachment instanceof FileAttachment) {
            return "[文件]";
        } else if (attachment instanceof LocationAttachment) {
            return "[位置]";
        } else if (attachment instanceof YsfAttachment) {
            String content = ((YsfAttachment) attachment).getContent();
            return TextUtils.isEmpty(content) ? "自定義消息" : content;
        }
        return "";
    }

    @Override
    public NimStrings getStrings() {
        if (strings == null) {
            strings = new NimStrings();
            strings.status_bar_multi_messages_incoming = "%d條新消息";
            strings.status_bar_image_message = "[圖片]";
            strings.status_bar_audio_message = "[語音消息]";
            strings.status_bar_unsupported_message = "[不支持的消息]";
        }
        return strings;
    }
}
