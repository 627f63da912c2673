package com.calverex.smart.device.list.api.bean

import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem

/**
 * Represents a UI item for deleting a recommended scene within a home context.
 * This is a data class, which means it automatically generates useful methods like
 * `toString()`, `equals()`, and `copy()`.
 *
 * @param sceneId The identifier of the recommended scene to be deleted. It can be null if not available.
 */
data class DeleteRecommendScene(val sceneId: String?) : IHomeUIItem
