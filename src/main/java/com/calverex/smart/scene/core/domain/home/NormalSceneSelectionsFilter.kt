/*
 * Narrows a list of normal scenes using room IDs, categories and a "no room" flag, and returns the
 * input unchanged when no criterion is set. The one method picks one of five branches based on
 * which criteria are given. A room match means any of the scene's room IDs is selected or, with
 * the flag on, the scene has no rooms. A category match means any of its categories is selected.
 * The result size is logged under TAG.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene

object NormalSceneSelectionsFilter {
    const val TAG: String = "Scene"

    /**
     * 执行选择逻辑
     * @param data 数据仓库查询到的原始列表
     * @param selectionArgsRoomIds 筛选项：房间ID列表
     * @param selectionArgsCategories 筛选项：分类列表
     * @param selectionArgsNoRoom 筛选项：包含未分配房间的场景
     * @return 筛选后的最终列表
     */
    fun executeSelect(
        data: List<NormalScene>,
        selectionArgsRoomIds: List<String>,
        selectionArgsCategories: List<String>,
        selectionArgsNoRoom: Boolean,
    ): List<NormalScene> {
        // 场景未分配房间
        val noRoomFilterP: (List<String>?) -> Boolean = { roomIds -> roomIds.isNullOrEmpty() }
        // Branch order matters: the combined case must come first, or the room-only branch would
        // also catch it.
        val filterList = when {
            // 同时按 房间 和 分类 筛选
            selectionArgsRoomIds.isNotEmpty() && selectionArgsCategories.isNotEmpty() -> {
                // Example: a scene with rooms ["r1"] and categories ["d"], checked against rooms
                // ["r1","r2"] and categories ["c"], passes the room test but fails the category
                // test, so it is dropped.
                data.filter { scene ->
                    val roomMatch = (scene.roomIds?.any { it in selectionArgsRoomIds } == true) ||
                        (selectionArgsNoRoom && noRoomFilterP(scene.roomIds))
                    val categoryMatch =
                        scene.categorys?.any { it in selectionArgsCategories } == true
                    roomMatch && categoryMatch
                }
            }

            // 仅按 房间 筛选
            selectionArgsRoomIds.isNotEmpty() -> {
                data.filter { scene ->
                    (scene.roomIds?.any { it in selectionArgsRoomIds } == true) || (selectionArgsNoRoom && noRoomFilterP(
                        scene.roomIds
                    ))
                }
            }

            // 仅按 分类 筛选
            selectionArgsCategories.isNotEmpty() -> {
                // Here the no-room flag narrows rather than widens: when it is set, scenes that
                // have any room are excluded.
                data.filter { scene ->
                    (!selectionArgsNoRoom || noRoomFilterP(scene.roomIds)) && (scene.categorys?.any { it in selectionArgsCategories } == true)
                }
            }

            // With only the flag set, the result keeps scenes whose roomIds are null or empty.
            selectionArgsNoRoom -> {
                data.filter {
                    noRoomFilterP(it.roomIds)
                }
            }

            // 无任何筛选条件，返回原始数据
            else -> {
                // The same list instance is returned, not a copy.
                data
            }
        }
        L.i(TAG, "filterList.size: ${filterList.size}")
        return filterList
    }


}
