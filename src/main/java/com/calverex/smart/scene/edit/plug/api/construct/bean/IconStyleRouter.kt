/*
 * Carries the icon style route's input; color and icon may be null, and isFromRn defaults to
 * false.
 */
package com.calverex.smart.scene.edit.plug.api.construct.bean

data class IconStyleRouter(
    val color: String?,
    val icon: String?,
    val isFromRn: Boolean = false
)
