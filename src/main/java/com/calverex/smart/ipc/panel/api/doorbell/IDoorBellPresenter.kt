package com.calverex.smart.ipc.panel.api.doorbell

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter

/** What the doorbell ringing screen asks of its presenter. */
interface IDoorBellPresenter : IBasePresenter<IDoorBellModel, IDoorBellView?> {
    fun answer()

    fun refuse()
}
