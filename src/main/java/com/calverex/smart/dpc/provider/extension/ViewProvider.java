/*
 * Single-method interface that supplies an item view for a given parent ViewGroup.
 */
package com.calverex.smart.dpc.provider.extension;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface ViewProvider {
    @NotNull
    View provideItemView(@NotNull ViewGroup parent);
}
