package com.calverex.smart.thingsmart_device_detail.api

import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.IArcherCellReloadView

/**
 * A plugin's changes to the device detail page, found through MicroServiceManager by this
 * interface's name: its own cell config (JSON), cells it replaces, cells it forces to show, and
 * changes to a cell's view after each bind.
 */
interface IPluginDeviceDetailCellConfigService : IArcherCellReloadView {
    /** The page's cell config as JSON, or null to keep the built-in one. */
    fun replaceConfigFile(): String?

    /** Cells that take the place of the built-in cells of the same name. */
    fun replaceCells(): List<CustomCell>?

    /** Names of cells that show whatever they say themselves. */
    fun replaceShows(): List<String>?
}
