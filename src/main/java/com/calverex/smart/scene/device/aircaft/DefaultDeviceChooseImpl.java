package com.calverex.smart.scene.device.aircaft;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.scene.edit.plug.api.device.bean.SceneDeviceChoosePageData;
import com.calverex.smart.scene.edit.plug.api.device.protocol.IDeviceChooseContainer;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Default device chooser container: the devices offered are the ones given, unchanged. It answers
 * at once, without suspending.
 */
public final class DefaultDeviceChooseImpl implements IDeviceChooseContainer {

    @Nullable
    @Override
    public Object deviceConditionChooseOptions(@Nullable List<SceneDeviceChoosePageData> chooseValues,
                                               @NonNull Continuation<? super List<SceneDeviceChoosePageData>> continuation) {
        return chooseValues;
    }

    @Nullable
    @Override
    public Object deviceActionChooseOptions(@Nullable List<SceneDeviceChoosePageData> chooseValues,
                                            @NonNull Continuation<? super List<SceneDeviceChoosePageData>> continuation) {
        return chooseValues;
    }
}
