/*
 * Same success-or-error shape, but success carries one nullable DeviceRecommendScene instead of a
 * list.
 */
package com.calverex.smart.scene.business.interfaces;

import com.calverex.smart.scene.model.recommend.DeviceRecommendScene;

import org.jetbrains.annotations.Nullable;

public interface IRecommendWithDevicesV1Result {
    void onSuccess(@Nullable DeviceRecommendScene recommendPlainScenes);

    void onError(@Nullable String errorCode, @Nullable String errorMessage);
}
