/*
 * Turns the audit result stored in an outgoing message's local extension into a tip text or a
 * blocked flag, and masks listed sensitive words in text. Result 1 maps to the prohibited-content
 * text and result 2 to the sensitive-word text; any other value gives no tip and no block.
 */
package com.qiyukf;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.notification.RichTextAttachment;
import com.qiyukf.unicorn.protocol.attach.request.QuoteMsgAttachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.json.JSONArray;

public class MessageAuditUtils {

    public static final int NO_FLAG = 0;

    // sorts the longest words first
    private static Comparator<String> LENGTH_COMPARATOR = MessageAuditUtils::compareByLengthDiff2;


    public static String getAuditTip(Context context, IMMessage message) {
        // Incoming messages never get a tip.
        if (message.getDirect() != MsgDirectionEnum.Out) {
            return null;
        }

        if (message.getMsgType() == MsgTypeEnum.text
                || message.getMsgType() == MsgTypeEnum.image
                || message.getAttachment() instanceof RichTextAttachment
                || message.getAttachment() instanceof QuoteMsgAttachment) {
            Map<String, Object> extensionMap = message.getLocalExtension();
            if (extensionMap != null && extensionMap.get("auditResult") != null) {
                // The stored value must be an Integer; any other type throws ClassCastException.
                if (((Integer) extensionMap.get("auditResult")) == 1) {
                    if (context != null) {
                        return context.getString(R.string.ysf_message_text_yidun_tips);
                    } else {
                        // English text is used when no context is available for resources.
                        return "The message contains prohibited information and failed to send";
                    }
                } else if (((Integer) extensionMap.get("auditResult")) == 2) {
                    if (context != null) {
                        return context.getString(R.string.ysf_message_text_trash_word);
                    } else {
                        return "Message contains sensitive words";
                    }
                }
            }
        }
        return null;
    }

    public static boolean isAuditBlocked(IMMessage message) {
        if (message.getDirect() != MsgDirectionEnum.Out) {
            return false;
        }
        // Checks the same types as getAuditTip except quote attachments, and only result 1 counts
        // as blocked.
        if (message.getMsgType() == MsgTypeEnum.text
                || message.getMsgType() == MsgTypeEnum.image
                || message.getAttachment() instanceof RichTextAttachment) {
            Map<String, Object> extensionMap = message.getLocalExtension();
            if (extensionMap != null && extensionMap.get("auditResult") != null) {
                if (((Integer) extensionMap.get("auditResult")) == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String maskSensitiveWords(String text, JSONArray trashWords) {
        if (trashWords == null) {
            return text;
        }
        // Blank entries are dropped; if none remain, the text is returned unchanged.
        ArrayList<String> trashArray = new ArrayList<>(trashWords.length());
        for (int i = 0; i < trashWords.length(); i++) {
            String trashWord = JsonHelper.getString(trashWords,i);
            if (!TextUtils.isEmpty(trashWord)) {
                trashArray.add(trashWord);
            }
        }
        if (trashArray.isEmpty()) {
            return text;
        }

        if (TextUtils.isEmpty(text)) {
            return text;
        }

        // Example: words "ab" and "abc" on "abcd" give "***d"; with "ab" first the text would
        // become "**cd" and "abc" would no longer match.
        Collections.sort(trashArray, LENGTH_COMPARATOR);

        for (String word : trashArray) {
            int len = word.length();
            StringBuilder stars = new StringBuilder();
            for (int i = 0; i < len; i++) {
                stars.append("*");
            }
            // Every occurrence is replaced by as many stars as the word has characters, so the
            // text length is unchanged. Later words are matched against the already-masked text.
            text = text.replace(word, stars.toString());
        }
        return text;
    }

    /**
     * Positive when right is longer, so longer words sort first. Equal lengths compare as zero,
     * and Collections.sort is stable, so such words keep their input order.
     */
    private static int compareByLengthDiff(String left, String right) {
        return right.length() - left.length();
    }

    public static int compareByLengthDiff2(String left, String right) {
        return compareByLengthDiff(left, right);
    }
}
