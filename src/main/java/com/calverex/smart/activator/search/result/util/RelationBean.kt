/*
 * Pairs a sub-relation with a mutable selection flag, unselected by default.
 */
package com.calverex.smart.activator.search.result.util

import com.calverex.smart.activator.ui.kit.bean.ThingActivatorSubRelationBean

data class RelationBean(
    val bean: ThingActivatorSubRelationBean,
    var isChoose: Boolean = false
)
