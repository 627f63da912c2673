package com.calverex.smart.scene.model.home

/**
 * The entries of the scene home's drop-down menu, in the order the menu lists them.
 */
enum class DropdownMenuType {
    /** Manage (sort, batch delete) the scenes. */
    SCENE_MANAGER,

    /** The scene log. */
    SCENE_LOG
}
