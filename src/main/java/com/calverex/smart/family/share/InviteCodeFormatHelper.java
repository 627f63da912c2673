/*
 * Pulls invitation codes out of text that wraps them in "#" markers, and checks them. Each public
 * method first rejects null or empty input. getInvitationCode takes the text between the first two
 * "#" characters and keeps it only if it matches the pattern "^[0-9A-Za-z]+$".
 * getFormattedInvitationCode strips a leading "#...#" wrapper, and formatCorrect checks a code
 * that may still carry "#" characters.
 */
package com.calverex.smart.family.share;

import android.text.TextUtils;

import app.text.LogUtils;

/**
 * @Discription formate for share code
 **/
public class InviteCodeFormatHelper {

    private final static String CODE_PREFIX_SUFFIX = "#";

    private static boolean InviteCodeContentFormatCorrect(String invitationCode) {
        if (LogUtils.matchesPattern("^[0-9A-Za-z]+$", invitationCode)) {
            return true;
        }
        return false;
    }

    public static boolean formatCorrect(String invitationCode) {
        if (TextUtils.isEmpty(invitationCode)) {
            return false;
        }
        if (invitationCode.contains(CODE_PREFIX_SUFFIX)) {
            // Each "#" becomes a space and the ends are trimmed. "#AB12#" becomes "AB12" and
            // passes, but "AB#12" becomes "AB 12" and fails the pattern.
            invitationCode = invitationCode.replaceAll(CODE_PREFIX_SUFFIX, " ").trim();
        }
        return InviteCodeContentFormatCorrect(invitationCode);
    }

    public static String getFormattedInvitationCode(String invitationCode) {
        if (TextUtils.isEmpty(invitationCode)) {
            return null;
        }
        //特定的处理方式
        if (invitationCode.startsWith(CODE_PREFIX_SUFFIX)) {
            String withoutPrefix = invitationCode.substring(1);
            int invitationCodeEndIndex = withoutPrefix.indexOf(CODE_PREFIX_SUFFIX);
            // Requiring an index above zero skips an empty code. "#AB12#x" gives "AB12", while
            // "##x" or a string with no closing "#" is returned unchanged.
            if (invitationCodeEndIndex > 0) {
                invitationCode = withoutPrefix.substring(0, invitationCodeEndIndex);
            }
        }
        return invitationCode;
    }

    public static String getInvitationCode(String clipboardContent) {
        if (TextUtils.isEmpty(clipboardContent)) {
            return null;
        }
        String invitationCode = null;
        if (clipboardContent.contains(CODE_PREFIX_SUFFIX)) {
            int invitationCodeStartIndex = clipboardContent.indexOf(CODE_PREFIX_SUFFIX);
            // Everything up to and including the first "#" is dropped. "join #AB12# now" leaves
            // "AB12# now", and the code then ends at index 4, giving "AB12". A missing closing "#"
            // gives null.
            clipboardContent = clipboardContent.substring(invitationCodeStartIndex + 1);
            if (clipboardContent.contains(CODE_PREFIX_SUFFIX)) {
                int invitationCodeEndIndex = clipboardContent.indexOf(CODE_PREFIX_SUFFIX);
                if (invitationCodeEndIndex > 0) {
                    String tmpcode = clipboardContent.substring(0, invitationCodeEndIndex);
                    if (InviteCodeContentFormatCorrect(tmpcode)) {
                        invitationCode = tmpcode;
                    }
                }
            }
        }
        return invitationCode;
    }
}
