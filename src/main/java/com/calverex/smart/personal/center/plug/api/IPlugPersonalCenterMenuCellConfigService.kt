package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.archer.api.extension.CustomCell

/**
 * A module that gives the personal centre its menu list group when the config has none: its cells,
 * the cell names it always shows, and the config (JSON) whose first group is the menu.
 */
abstract class IPlugPersonalCenterMenuCellConfigService : MicroService() {
    abstract fun replaceCells(): List<CustomCell>

    abstract fun replaceShows(): List<String>

    abstract fun replaceConfigFile(): String?
}
