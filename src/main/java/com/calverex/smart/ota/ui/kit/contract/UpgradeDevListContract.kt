package com.calverex.smart.ota.ui.kit.contract

import android.content.Intent
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean

/**
 * The home's device upgrade list: the page and its presenter.
 */
interface UpgradeDevListContract {

    interface IDevListView {
        fun exitPage()

        /** One device's upgrade status changed; updateList is the whole list after it. */
        fun reloadDevList(status: DevOtaStatusUIBean, updateList: List<UpgradeDevUIBean>)

        /** A device turned out to be up to date already. */
        fun remindShowLatestVersion(statusBean: DevOtaStatusUIBean)

        fun removeFailureView()

        fun showEmptyView()

        fun displayDevList(list: List<UpgradeDevUIBean>)

        fun showFailureView()

        fun hasFailureView(): Boolean
    }

    interface IDevListPresenter {
        fun startUpgrade(devId: String)

        fun handleDevItemClick(devId: String)

        fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun getUpgradeDevList()

        /** After the user saw that the device is up to date: takes it off the list. */
        fun handleLatestVersionDev(statusBean: DevOtaStatusUIBean)

        fun handleBackPressed()

        fun destroy()
    }
}
