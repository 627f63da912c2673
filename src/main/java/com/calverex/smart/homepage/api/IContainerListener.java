/*
 * Callback for fragment and activity creation, accepted by AbsHomeLogicService's register and
 * unregister methods.
 */
package com.calverex.smart.homepage.api;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public interface IContainerListener {

    void onFragmentCreated(@NotNull Fragment fragment);

    void onActivityCreated(@NotNull FragmentActivity activity);
}
