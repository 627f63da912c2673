/*
 * Callback set for fragment lifecycle stages, one method per stage from attach to detach, twelve
 * in all, each receiving the hosting activity and the fragment, both non-null. Instances are added
 * through registerLifecycleListener and reached through fireLifecycle, which carries a
 * FragmentLifecycleEnum. The interface has no default methods, so every implementer must supply
 * all twelve.
 */
package com.calverex.smart.homepage.trigger.api.listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface ILifecycleListener {
    /**
     * The methods are declared in alphabetical order, not in the order a fragment moves through
     * them.
     */
    void onFragmentDestroyView(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnActivityCreated(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnAttach(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnCreate(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnCreateView(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnDestroy(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnDetach(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnPause(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnResume(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnStart(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnStop(@NotNull Activity activity, @NotNull Fragment fragment);

    void onFragmentOnViewCreated(@NotNull Activity activity, @NotNull Fragment fragment);
}
