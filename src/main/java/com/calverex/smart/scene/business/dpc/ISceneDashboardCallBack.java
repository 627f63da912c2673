/*
 * Receives dashboard results as two nullable lists: recommended scenes and manual scenes.
 */
package com.calverex.smart.scene.business.dpc;

import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.RecommendScene;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ISceneDashboardCallBack {
   /**
    * Wildcards accept lists of RecommendScene or NormalScene subtypes.
    */
   void onResult(@Nullable List<? extends RecommendScene> recommendSceneList, @Nullable List<? extends NormalScene> manualSceneList);

}
