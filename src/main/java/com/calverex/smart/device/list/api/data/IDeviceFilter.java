/*
 * Maps a raw list to a filtered List<T>. The wildcard input lets a list of a subtype of T be
 * passed in.
 */
package com.calverex.smart.device.list.api.data;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IDeviceFilter<T> {
    @NotNull
    List<T> filter(@NotNull List<? extends T> rawList);
}
