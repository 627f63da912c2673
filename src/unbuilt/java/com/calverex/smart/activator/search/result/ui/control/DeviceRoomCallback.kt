/*
 * Acts as both the room list click listener and the dialog cancel listener over one shared holder.
 * A click hands the holder and the chosen relation to the presenter, and a cancel dismisses the
 * dialog through the same holder.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.search.result.ui.adapter.BindRoomItemAdapter
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.sharemanager.ui.ShareUIManager
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlin.jvm.internal.Ref

/** Combined listener: OnItemClickListener + CancelListener */
class DeviceRoomCallback(
    val valueHolder: Ref.ObjectRef<*>,
    /** Selects which cancel handler runs */
    val actionType: Int
) : BindRoomItemAdapter.OnItemClickListener, FamilyDialogUtils.CancelListener {

    override fun onItemClick(bean: RelationBean) {
        SearchDeviceListPresenter.applyRelationInfo(valueHolder, bean)
        return
    }

    override fun onCancleClick() {
        when (actionType) {
            // Type 1 uses the cancel-specific dismissal, and any other value uses the plain one.
            1 -> { ShareUIManager.dismissDialogOnCancel(valueHolder) }
            else -> { ShareUIManager.dismissDialog(valueHolder) }
        }
    }

}
