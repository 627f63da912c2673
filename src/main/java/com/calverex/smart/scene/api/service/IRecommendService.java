package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.NormalScene;

/** The cloud's recommended scenes of a home. */
public interface IRecommendService {
    /** action "save" adds the recommended scene to the home, "remove" drops the recommendation (not wanted). */
    void handleRecommend(long relationId, String recommendId, String action, NormalScene scene, IResultCallback<Boolean> callback);
}
