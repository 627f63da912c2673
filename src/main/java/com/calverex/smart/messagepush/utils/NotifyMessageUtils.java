/*
 * Extracts readable text from a posted StatusBarNotification and records how it was found.
 * parseContent tries the ticker text, then the extras Bundle, then reflection over the RemoteViews
 * content view, and stops at the first non-empty result. parseExtras also drops repeats using the
 * static lastMessage and lastTime, so results depend on earlier calls.
 */
package com.calverex.smart.messagepush.utils;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.messagepush.impl.AppPackage;
import com.calverex.smart.messagepush.impl.NotifyType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Pair;

@RequiresApi(api = 18)
public class NotifyMessageUtils {
    /**
     * The last text that parseExtras accepted, and the time it was accepted, used to drop repeats.
     */
    private static String lastMessage;
    private static long lastTime;

    /**
     * The type names the last source tried, so when all three sources are empty the result is null
     * or empty content with INVOKE. A package name equal to the volume extra key turns the type
     * into VOLUME whatever the source was.
     */
    public static Pair<String, NotifyType> parseContent(StatusBarNotification statusBarNotification) {
        String packageName = statusBarNotification.getPackageName();
        String content = parseTickerText(statusBarNotification);
        NotifyType notifyType = NotifyType.TICKER_TEXT;
        if (TextUtils.isEmpty(content)) {
            content = parseExtras(statusBarNotification);
            notifyType = NotifyType.EXTRAS;
        }
        if (TextUtils.isEmpty(content)) {
            content = parseInvoke(statusBarNotification);
            notifyType = NotifyType.INVOKE;
        }
        NotifyType resultType = TextUtils.equals(packageName, "android.media.EXTRA_VOLUME_STREAM_VALUE") ? NotifyType.VOLUME : notifyType;
        return new Pair<>(content, resultType);
    }

    /**
     * Returns "title: text", or the text alone when there is no title. It returns null when the
     * text is empty, when textLines has more than one entry, or when the text repeats.
     */
    private static String parseExtras(StatusBarNotification statusBarNotification) {
        String content = null;
        Bundle bundle = statusBarNotification.getNotification().extras;
        if (bundle != null) {
            String title = bundle.getString("android.title");
            Object textValue = bundle.get("android.text");
            String text = "";
            try {
                CharSequence[] charSequenceArray = bundle.getCharSequenceArray("android.textLines");
                if (charSequenceArray != null && charSequenceArray.length > 1) {
                    L.e("MessagePush_TAG", "textLines size: " + charSequenceArray.length);
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any other CharSequence type leaves text empty.
            if (textValue instanceof String) {
                text = (String) textValue;
            } else if (textValue instanceof SpannableString) {
                text = ((SpannableString) textValue).toString();
            }
            // The same text within 4 seconds is treated as a repeat
            if (!TextUtils.isEmpty(lastMessage) && lastMessage.equals(text) && lastTime > 0 && System.currentTimeMillis() - lastTime < 4000) {
                L.e("MessagePush_TAG", "parseExtras Message is Repeat");
                return null;
            }
            // The state is updated even for empty text and before the character removal below, so
            // the repeat check compares raw text.
            lastTime = System.currentTimeMillis();
            lastMessage = text;
            // The package name passes through Constant.md5 before being compared with the OutLook
            // value. On a match, each space followed by U+2022 is removed.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(statusBarNotification.getPackageName()) && Constant.md5(statusBarNotification.getPackageName()).equals(AppPackage.OutLook.getPackageName())) {
                text = text.replace(" " + UnicodeUtils.unicodeToString("\\u2022"), "");
            }
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
                content = title + ": " + text;
            } else if (!TextUtils.isEmpty(text)) {
                content = text;
            }
        }
        return content;
    }

    /**
     * Reads the private mActions list of the content view and each action's value and type fields.
     * Any exception, including a reflection failure, returns null.
     */
    private static String parseInvoke(StatusBarNotification statusBarNotification) {
        RemoteViews remoteViews;
        String content;
        Notification notification = statusBarNotification.getNotification();
        if (notification == null || (remoteViews = notification.contentView) == null) {
            return null;
        }
        Class<?> cls = remoteViews.getClass();
        try {
            HashMap texts = new HashMap(2);
            Field[] declaredFields = cls.getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                if (declaredFields[i].getName().equals("mActions")) {
                    declaredFields[i].setAccessible(true);
                    ArrayList actions = (ArrayList) declaredFields[i].get(remoteViews);
                    Iterator it = actions.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object action = it.next();
                        Integer type = null;
                        Object value = null;
                        for (Field field : action.getClass().getDeclaredFields()) {
                            field.setAccessible(true);
                            if (field.getName().equals("value")) {
                                value = field.get(action);
                            } else if (field.getName().equals("type")) {
                                type = field.getInt(action);
                            }
                        }
                        // Actions of type 9 or 10 are taken in order as title, text and further values
                        if (type != null && (type.intValue() == 9 || type.intValue() == 10)) {
                            // The index counts only matching actions, so the first two become
                            // title and text. Later ones are stored under "2", "3" and so on and
                            // are not used for the result.
                            if (index == 0) {
                                texts.put("title", value != null ? value.toString() : "");
                            } else if (index == 1) {
                                texts.put("text", value != null ? value.toString() : "");
                            } else {
                                texts.put(Integer.toString(index), value != null ? value.toString() : null);
                            }
                            index++;
                        }
                    }
                }
            }
            // Both a title and a text action are needed, so a single matching action gives null.
            if (texts.get("title") == null || texts.get("text") == null) {
                content = null;
            } else {
                // Gives "title: text", e.g. "Bob: Hi", or the text alone when the title is empty.
                content = (String) texts.get("title");
                if (TextUtils.isEmpty(content)) {
                    content = "" + ((String) texts.get("text"));
                } else {
                    content = content + ": " + ((String) texts.get("text"));
                }
            }
            return content;
        } catch (Exception unused) {
            return null;
        }
    }

    private static String parseTickerText(StatusBarNotification statusBarNotification) {
        // Returns null when the notification sets no tickerText.
        CharSequence charSequence = statusBarNotification.getNotification().tickerText;
        return charSequence != null ? charSequence.toString() : null;
    }
}
