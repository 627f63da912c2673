/*
 * Turns an IM message into a short preview string chosen by the type of its attachment, and hands
 * out a lazily created DefaultNimStrings as the string set.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.msg.attachment.AudioAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.ImageAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.LocationAttachment;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;

public class MessagePreviewProvider implements MessagePreviewer {

    private DefaultNimStrings defaultStrings;

    @Override
    public String getPreviewText(IMMessage message) {
        String text;
        // Checks run in order and the first matching attachment type wins; audio, image, file and
        // location messages get fixed bracketed labels.
        if (message.getAttachment() instanceof AudioAttachment) {
            text = "[Voice]";
        } else if (message.getAttachment() instanceof ImageAttachment) {
            text = "[picture]";
        } else if (message.getAttachment() instanceof FileAttachment) {
            text = "[File]";
        } else if (message.getAttachment() instanceof LocationAttachment) {
            text = "[Location]";
        } else if (message.getAttachment() instanceof YsfAttachment) {
            // A YsfAttachment shows its own content, falling back to "Custom Message" when that
            // content is null or empty.
            if (TextUtils.isEmpty(((YsfAttachment) message.getAttachment()).getContent())) {
                text = "Custom Message";
            } else {
                text = ((YsfAttachment) message.getAttachment()).getContent();
            }
        } else {
            // Messages with no attachment or with any other attachment type give an empty preview,
            // never null.
            text = "";
        }
        return text;
    }

    @Override
    public NimStrings getStrings() {
        if (defaultStrings == null) {
            defaultStrings = new DefaultNimStrings();
        }
        return defaultStrings;
    }
}
