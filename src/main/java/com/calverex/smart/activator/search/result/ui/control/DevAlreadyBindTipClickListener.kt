/*
 * On dialog click, opens the feedback page for an already-bound device, passing its ids, name and
 * network region. It then cancels pairing for every listed device that is still pairing or
 * pairable, in both the view and the view model.
 */
package com.calverex.smart.activator.search.result.ui.control

import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

class DevAlreadyBindTipClickListener(
    private val bean: ThingDisplayActiveBean?,
    private val presenter: SearchDeviceListPresenter
) : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) {
        // Nothing happens without a bean or with an empty unique id, so no feedback page opens and
        // no pairing is cancelled.
        bean ?: return
        if (TextUtils.isEmpty(bean.uniqueId)) {
            return
        }
        val bundle = Bundle().apply {
            putString("hdId", bean.successDevId)
            putString(
                "extra_from",
                "choose_feedback"
            )
            putInt("hdType", 8)
            putString("uuid", bean.uniqueId)
            putString("deviceName", bean.deviceName)
            putString("region", ThingSmartNetWork.getRegion())
        }
        val intent = UrlRouter.makeBuilder(presenter.mContext, "add_feedback").putExtras(bundle)
        UrlRouter.execute(intent)

        // 取消所有配网中的设备
        presenter.mView.getAllData().mapNotNull {
            (it as ThingDisplayActiveBean).run {
                // Keeps only beans that are still pairing or can be paired; the cast throws if the
                // view holds any other item type.
                if (isActiving() || isActivatable()) {
                    return@mapNotNull it
                } else {
                    return@mapNotNull null
                }
            }
        }.toMutableList().run {
            presenter.mView.itemCancelEffect(this)
        }
        presenter.mSearchActiveViewModel.cancelAllActive()
    }
}
