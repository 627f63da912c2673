package com.calverex.smart.scene.model.constant

/** Action executors that run or switch another scene: run a tap-to-run scene, enable or disable an automation. */
val sceneTypeArray = arrayOf("ruleTrigger", "ruleEnable", "ruleDisable")
