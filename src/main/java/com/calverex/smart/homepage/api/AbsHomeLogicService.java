/*
 * Abstract MicroService that is told when the home fragment and the home activity are created, and
 * lets IContainerListener instances be registered and unregistered, each passed as a non-null
 * argument.
 */
package com.calverex.smart.homepage.api;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.api.service.MicroService;

import org.jetbrains.annotations.NotNull;

public abstract class AbsHomeLogicService extends MicroService {

    public abstract void onFragmentCreated(@NotNull Fragment fragment);
    public abstract void onHomeActivityCreated(@NotNull FragmentActivity activity);
    public abstract void registerContainerListener(@NotNull IContainerListener containerListener);
    public abstract void unregisterContainerListener(@NotNull IContainerListener containerListener);
}
