package com.calverex.smart.scene.model.constant

/** A condition that starts an automation when it comes true (the scene's "if" list). */
const val CONDITION_STYLE_TRIGGER = 0

/** A condition that must hold while an automation runs (the scene's status conditions). */
const val CONDITION_STYLE_STATUS = 1
