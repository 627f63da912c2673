package com.calverex.smart.device.group

import androidx.annotation.Keep
import com.calverex.smart.android.device.bean.GroupDeviceRespBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.device.bean.GroupRespBean
import com.calverex.smart.sdk.bean.GroupDeviceBean

@Keep
interface IDeviceGroupManager {
    companion object {

        /**
         * ACTION_* values go in the action parameter of updateZigbeeOrSigMeshGroupDeviceList.
         */
        const val ACTION_ADD: Int = 0

        const val ACTION_DELETE: Int = 1

        /**
         * TYPE_* values are Int codes for the query and update calls; getMeshGroupLocalId takes
         * type as a String, so they do not fit there directly.
         */
        const val TYPE_ZIGBEE = 0

        const val TYPE_MESH = 1
    }

    /**
     * for zigbee/sig mesh subdevice get group list
     * @param type
     * @param gid
     * @param devId
     * @param meshId
     * @param categoryCode
     * @param codeList
     * @param pccList
     * @param listener
     */
    fun queryZigbeeOrSigMeshGroupDeviceList(
            type: Int,
            gid: Long,
            devId: String,
            meshId: String,
            categoryCode: String,
            codeList: List<String>,
            pccList: List<String>,
            listener: Business.ResultListener<ArrayList<GroupDeviceRespBean>>
    )

    /**
     * update zigbee or mesh group binding
     * @param type
     * @param gid
     * @param devId if sig mesh single update, pass devId
     * @param devIdList
     * @param categoryCode
     * @param action
     * @param allUpdate true mean add or delete all device in the list
     * @param listener
     */
    fun updateZigbeeOrSigMeshGroupDeviceList(
            type: Int,
            gid: Long,
            devId: String?,
            devIdList: List<String>,
            categoryCode: String,
            action: Int,
            allUpdate: Boolean,
            listener: Business.ResultListener<Boolean>
    )

    /**
     * get group local id
     * @param meshId
     * @param type
     * @param listener
     */
    fun getMeshGroupLocalId(
            meshId: String,
            type: String,
            listener: Business.ResultListener<String>
    )

    /**
     * create standard group
     * @param gId
     * @param groupName
     * @param productId
     * @param meshId
     * @param devIds
     * @param listener
     */
    fun createZigbeeStandardGroup(
            gId: Long,
            groupName: String,
            productId: String,
            meshId: String,
            devIds: List<String>,
            listener: Business.ResultListener<GroupRespBean>
    )

    /**
     * query standard group device list
     * @param gid
     * @param productId device productId
     * @param groupId group id
     * @param meshId
     * @param listener
     */
    fun queryStandardGroupDeviceList(
            gid: Long,
            productId: String,
            groupId: Long,
            meshId: String,
            listener: IThingResultCallback<List<GroupDeviceBean>>
    )

    /**
     * Lifecycle hook the owner calls when it goes away.
     */
    fun onDestroy()
}
