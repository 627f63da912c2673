/*
 * Classifies a RecommendScene by exact, case-sensitive string comparison: recommendSource marks it
 * classic or energy, and jumpType picks the jump kind; a null or unmatched field makes every check
 * return false.
 */
package com.calverex.smart.scene.recommend.extensions

import com.calverex.smart.scene.model.RecommendScene

/**
 * Recommended scene extension
 */
fun RecommendScene.isClassic(): Boolean {
    return this.recommendSource == "linkage"
}

fun RecommendScene.isEnergy(): Boolean {
    return this.recommendSource == "energy"
}

fun RecommendScene.isJumpH5(): Boolean {
    return this.jumpType == "H5"
}

fun RecommendScene.isJumpMiniApp(): Boolean {
    return this.jumpType == "mini"
}

fun RecommendScene.isJumpRN(): Boolean {
    return this.jumpType == "RN"
}
