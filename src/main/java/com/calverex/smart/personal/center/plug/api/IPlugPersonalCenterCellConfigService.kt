package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.archer.api.extension.CustomCell

/**
 * A module that changes the personal centre's cells: cells it puts in place of the built-in ones
 * of the same name, cell names it always shows, and a config (JSON) used instead of the default
 * asset (null or empty: the default).
 */
abstract class IPlugPersonalCenterCellConfigService : MicroService() {
    abstract fun replaceCells(): List<CustomCell>

    abstract fun replaceShows(): List<String>

    abstract fun replaceConfigFile(): String?
}
