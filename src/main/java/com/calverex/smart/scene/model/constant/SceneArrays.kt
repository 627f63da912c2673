package com.calverex.smart.scene.model.constant

/** Action executors that send a notice (app push, SMS, phone call). */
val pushTypeArray = arrayOf("appPushTrigger", "smsSend", "mobileVoiceSend")

/**
 * Condition entity types that are moments rather than states (timer, geofence, sun timer): an
 * AND scene may hold only one of them.
 */
val specialConditionTypeArray = arrayOf(6, 10, 16)

/** Action executors that send data points to a device or a group. */
val deviceTypeActionArray = arrayOf("dpIssue", "deviceGroupDpIssue", "irIssue", "irIssueVii", "toggle", "dpStep", "energyDpIssue")

/** Condition entity types whose entity is a device (device state, face, member home, duration). */
val deviceTypeConditionArray = arrayOf(1, 7, 9, 11, 13, 15)

/** Action executors that enable or disable an automation. */
val automationTypeArray = arrayOf("ruleEnable", "ruleDisable")
