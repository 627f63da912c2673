package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the dashboard scene list from repository.
 * 1. unique the list by scene id.
 * 2. filter invalid scene.
 * 3. keep only scenes sticky on top.
 */
class LoadDashboardNormalManualListMapCollector(
  private val collector: FlowCollector<Result.Success<List<NormalScene>>>
) : FlowCollector<List<NormalScene>> {

  override suspend fun emit(value: List<NormalScene>) {
    L.d("LoadDashboardNormalManualListUseCase", "getSimpleSceneListByType ok.")
    // Scenes with a null id share the empty key, so only the first is kept. Deduplication runs
    // before filtering, so an invalid first copy also drops a later valid one.
    val filledList = value
      .distinctBy { it.id ?: "" }
      .filter { it.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type } // not invalid type
      .filter { scene -> scene.isStickyOnTop } // only on top type scene

    // An empty result still emits Success with an empty list.
    collector.emit(Result.Success(filledList))
  }
}
