/*
 * Contract for adding FragmentActivity instances and getting an activity back, which may be null.
 */
package com.calverex.smart.device.list.api;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IContextChain {
    void addActivity(@NotNull FragmentActivity activity);

    @Nullable
    FragmentActivity getActivity();
}
