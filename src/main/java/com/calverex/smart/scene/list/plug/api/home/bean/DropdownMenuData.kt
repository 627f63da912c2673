/*
 * Pairs dropdown option types with optional per-type maps of extra values.
 */
package com.calverex.smart.scene.list.plug.api.home.bean

import com.calverex.smart.scene.model.home.DropdownMenuType

data class DropdownMenuData(
  val options: List<DropdownMenuType>,
  val extra: Map<DropdownMenuType, Map<String, Any?>>?
)
