package com.calverex.smart.gallerypick.callback;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Answer of the image picker service (camera or library): the picked item's fields, the picture's
 * address under "uri".
 */
public interface ImagePickerCallback {
    void invoke(@NonNull HashMap<String, Object> result);
}
