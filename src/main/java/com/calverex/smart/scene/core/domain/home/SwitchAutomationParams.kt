/*
 * Holds the input for both automation toggle use cases: scene ID and enable flag.
 */
package com.calverex.smart.scene.core.domain.home

data class SwitchAutomationParams(val sceneId: String, val enable: Boolean)
