/*
 * Abstract MicroService that exposes the home data API and provides hooks for home creation, which
 * receives a LifecycleOwner, and for setting up family data observers.
 */
package com.calverex.smart.homepage.api;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.api.service.MicroService;

import org.jetbrains.annotations.NotNull;

public abstract class AbsHomeDataService extends MicroService {
    public abstract @NotNull IHomeDataApi getHomeDataApi();
    public abstract void onHomeCreated(@NotNull LifecycleOwner owner);
    public abstract void initFamilyDataObserver();
}
