package com.calverex.smart.personal.center.plug.cell.toolbar.setting

/** The toolbar's settings icon: its badge shows when a device of the home has new firmware. */
interface ToolbarSettingContract {
    interface IView {
        fun updateSettingRedDotStatus(hasNewVersion: Boolean)
    }

    interface IPresenter {
        fun checkFirmwareUpdate()

        fun onDestroy()
    }

    interface IModel {
        fun checkFirmwareUpdate()

        fun onDestroy()
    }
}
