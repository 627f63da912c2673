package com.calverex.smart.scene.model.constant

/**
 * Which devices a scene bound to a scene panel may use; scenes store the ordinal as panelType,
 * so the order of the constants matters.
 */
enum class PanelType {
    ALL_DEVICES,
    NOT_ALL_DEVICES
}
