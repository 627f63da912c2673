/*
 * Extends the device-choosing contract with overloads that add an int propertyType to both
 * condition and action choosing, keeping the same suspend-style Continuation signature, so
 * implementers must provide both the two-argument and three-argument forms.
 */
package com.calverex.smart.scene.edit.plug.api.device.protocol;

import com.calverex.smart.scene.edit.plug.api.device.bean.SceneDeviceChoosePageData;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDeviceChooseV1Container extends IDeviceChooseContainer {
    @Nullable
     Object deviceConditionChooseOptions(@Nullable List<SceneDeviceChoosePageData> chooseValues,
                                       int propertyType, @NotNull Continuation<? super List<SceneDeviceChoosePageData>> continuation);

    @Nullable
    Object deviceActionChooseOptions(@Nullable List<SceneDeviceChoosePageData> chooseValues,
                                                int propertyType, @NotNull Continuation<? super List<SceneDeviceChoosePageData>> continuation);
}
