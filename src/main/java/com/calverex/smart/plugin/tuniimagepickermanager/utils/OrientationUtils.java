package com.calverex.smart.plugin.tuniimagepickermanager.utils;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** A picture's format and the turn its EXIF data asks for. */
public class OrientationUtils {

    /** True when the bytes start as a JPEG does (FF D8). */
    public static boolean isJPG(byte[] data) {
        return data != null && data.length > 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
    }

    /** Degrees (0, 90, 180, 270) the picture must be turned clockwise to stand upright; 0 without EXIF data. */
    public static int getOrientation(byte[] data) {
        try {
            return new ExifInterface(new ByteArrayInputStream(data)).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }
}
