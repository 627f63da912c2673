/*
 * Carries the scene detail route's input, and every field is nullable. Because requestCode is
 * declared outside the primary constructor, it is left out of equals, hashCode, copy and toString.
 */
package com.calverex.smart.scene.edit.plug.api.construct.bean

import java.io.Serializable

data class SceneDetailRouter(
    val sceneId: String? = null,
    /**
     * 来源场景的详情，例如场景tab，三态页，设计师推荐等等
     */
    val source: String? = null,
    val param: Serializable? = null,
    val bizType: String?,
    val bizAction: String?
) {
    var requestCode: Int?  = null

    /**
     * This constructor sets requestCode after the primary constructor runs.
     */
    constructor(
        sceneId: String?,
        source: String?,
        param: Serializable?,
        requestCode: Int?,
        bizType: String?,
        bizAction: String?
    ) : this(sceneId, source, param, bizType, bizAction) {
        this.requestCode = requestCode
    }
}
