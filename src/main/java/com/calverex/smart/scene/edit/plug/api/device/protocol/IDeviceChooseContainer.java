/*
 * Declares two Kotlin suspend functions, as seen from Java, that take the currently chosen device
 * entries (possibly null) and produce the choices for a condition or an action.
 */
package com.calverex.smart.scene.edit.plug.api.device.protocol;

import com.calverex.smart.scene.edit.plug.api.device.bean.SceneDeviceChoosePageData;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDeviceChooseContainer {
    /**
     * The Object return and trailing Continuation follow Kotlin's suspend convention: the call
     * either returns the list at once or suspends and later resumes the continuation with it.
     */
    @Nullable
     Object deviceConditionChooseOptions(@Nullable List<SceneDeviceChoosePageData> chooseValues,
    @NotNull Continuation<? super List<SceneDeviceChoosePageData>> continuation);

    @Nullable
     Object deviceActionChooseOptions(@Nullable List<SceneDeviceChoosePageData> chooseValues,
                                     @NotNull Continuation<? super List<SceneDeviceChoosePageData>> continuation);
}
