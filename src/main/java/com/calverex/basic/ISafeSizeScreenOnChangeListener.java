package com.calverex.basic;

import androidx.annotation.NonNull;

/** Told when the safe area (the part of the window the app lays out in) changes size, {width, height}. */
public interface ISafeSizeScreenOnChangeListener {
    void onSafeSizeScreenChange(@NonNull int[] oldSafeSize, @NonNull int[] newSafeSize);
}
