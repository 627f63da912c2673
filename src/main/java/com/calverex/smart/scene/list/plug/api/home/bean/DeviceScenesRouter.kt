/*
 * Carries a device id and group id, either of which may be null.
 */
package com.calverex.smart.scene.list.plug.api.home.bean

data class DeviceScenesRouter(
  val deviceId: String?,
  val groupId: String?
)
