/*
 * Result callback for a recommendation request: a nullable list of plain recommended scenes on
 * success, or a nullable error code and message on failure.
 */
package com.calverex.smart.scene.business.interfaces;

import com.calverex.smart.scene.model.recommend.RecommendPlainScene;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public interface IRecommendWithDevicesResult {
    void onSuccess(@Nullable ArrayList<RecommendPlainScene> recommendPlainScenes);

    void onError(@Nullable String errorCode, @Nullable String errorMessage);
}
