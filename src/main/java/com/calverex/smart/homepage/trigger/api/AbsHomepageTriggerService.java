/*
 * Abstract microservice contract for homepage events, pairing fire methods with register and
 * unregister methods for four listener kinds: device readiness, fragment lifecycle, permission
 * results and tab changes. A subclass keeps the registered listeners and, when a fire method is
 * called, decides which of them to notify; this class holds no state and dispatches nothing
 * itself. A listener leaves only through the unregister method for its own type.
 */
package com.calverex.smart.homepage.trigger.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.homepage.trigger.api.enums.DeviceTriggerEnum;
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum;
import com.calverex.smart.homepage.trigger.api.enums.TabChangedEnum;
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener;
import com.calverex.smart.homepage.trigger.api.listener.ILifecycleListener;
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener;
import com.calverex.smart.homepage.trigger.api.listener.PermissionResultCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbsHomepageTriggerService extends MicroService {
    /**
     * Overload without a home; the next overload adds a nullable HomeBean. Both accept a null
     * Activity, while DevicesListener.onDevicesReady declares a non-null one.
     */
    public abstract void fireDevicesTrigger(@Nullable Activity activity, @NotNull DeviceTriggerEnum deviceTriggerEnum);

    public abstract void fireDevicesTrigger(@Nullable Activity activity, @Nullable HomeBean homeBean, @NotNull DeviceTriggerEnum deviceTriggerEnum);

    public abstract void fireLifecycle(@Nullable Activity activity, @NotNull Fragment fragment, @NotNull FragmentLifecycleEnum fragmentLifecycleEnum);

    /**
     * Unlike the other fire methods, this one requires a non-null FragmentActivity. As in
     * Android's permission result callback, grantResults[i] is the result for permissions[i], so
     * the two arrays have the same length.
     */
    public abstract void fireRequestPermissionsResult(@NotNull FragmentActivity fragmentActivity, int requestCode, @NotNull @NonNull String[] permissions, @NotNull @NonNull int[] grantResults);

    public abstract void fireTabChanged(@Nullable Activity activity, @NotNull TabChangedEnum tabChangedEnum);

    public abstract void registerDevicesListener(@NotNull DevicesListener devicesListener);

    public abstract void registerLifecycleListener(@NotNull ILifecycleListener iLifecycleListener);

    public abstract void registerRequestPermissionsResultCallback(@NotNull PermissionResultCallback permissionResultCallback);

    public abstract void registerTabChangedListener(@NotNull ITabChangedListener iTabChangedListener);

    public abstract void unregisterDevicesListener(@NotNull DevicesListener devicesListener);

    public abstract void unregisterLifecycleListener(@NotNull ILifecycleListener iLifecycleListener);

    public abstract void unregisterRequestPermissionsResultCallback(@NotNull PermissionResultCallback permissionResultCallback);

    public abstract void unregisterTabChangedListener(@NotNull ITabChangedListener iTabChangedListener);
}
