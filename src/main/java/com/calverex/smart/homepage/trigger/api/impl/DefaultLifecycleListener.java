package com.calverex.smart.homepage.trigger.api.impl;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.calverex.smart.homepage.trigger.api.listener.ILifecycleListener;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link ILifecycleListener} that ignores every step, so a listener overrides only the steps
 * it cares about.
 */
public class DefaultLifecycleListener implements ILifecycleListener {

    @Override
    public void onFragmentDestroyView(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnActivityCreated(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnAttach(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnCreate(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnCreateView(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnDestroy(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnDetach(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnPause(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnResume(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnStart(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnStop(@NotNull Activity activity, @NotNull Fragment fragment) {
    }

    @Override
    public void onFragmentOnViewCreated(@NotNull Activity activity, @NotNull Fragment fragment) {
    }
}
