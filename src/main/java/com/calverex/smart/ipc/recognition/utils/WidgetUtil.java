package com.calverex.smart.ipc.recognition.utils;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Helpers of the face screens: showing an encrypted face picture and writing a record's time. */
public class WidgetUtil {
    /** Shows the picture at path, decrypted with the key encryption (none when empty). */
    public static void setDecryptImage(String encryption, String path, DecryptImageView view) {
        view.setImageURI(path, encryption == null ? null : encryption.getBytes());
    }

    /** Shows the face picture of a recognised person. */
    public static void setDecryptImage(FaceDetectItem item, DecryptImageView view) {
        setDecryptImage(item.getEncryption(), item.getPath(), view);
    }

    /** A time in seconds as "yyyy-MM-dd HH:mm:ss" in the phone's zone. */
    public static String parseTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
