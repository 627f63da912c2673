package com.calverex.smart.scene.construct.extension.iconstyledialog.bean

/**
 * What a page of the icon style sheet lets the user pick: a colour from a palette or an icon.
 */
enum class SceneDialogContentTypeEnum {
    TYPE_PALETTE,
    TYPE_CHOOSE_ICON
}
