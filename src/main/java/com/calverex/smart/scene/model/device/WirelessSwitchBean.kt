package com.calverex.smart.scene.model.device

/**
 * What a wireless switch panel needs to bind a Zigbee local scene: whether the scene must run
 * through the cloud (it can't be kept in the gateway as a whole), and the gateway scene records
 * (sid, gid, gwId) of its actions when it can.
 */
data class WirelessSwitchBean(
    val needCloud: Boolean,
    val standardSceneInfoList: ArrayList<StandardSceneInfo>,
)
