/*
 * Holds a relation ID and an ordered list of scene IDs for sorting.
 */
package com.calverex.smart.scene.core.domain.home

data class SortScenesParam(val relationId: Long, val sceneIds: List<String>)
