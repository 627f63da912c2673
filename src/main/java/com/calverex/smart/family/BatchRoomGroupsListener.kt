/*
 * Passes the reply of a batched room-map and room-tag request on to an IResponse callback. A
 * failed batch reports the response's error code and message. A successful one hands the list of
 * per-API responses to RoomBusiness.parseRoomGroups.
 */
package com.calverex.smart.family

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.bean.ApiResponeBean
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomGroupBean

internal class BatchRoomGroupsListener(
    private val callback: IResponse<ArrayList<RoomGroupBean>>,
    private val roomBusiness: RoomBusiness
) : Business.ResultListener<ArrayList<ApiResponeBean?>?> {
    override fun onFailure(
        response: BusinessResponse?,
        result: ArrayList<ApiResponeBean?>?,
        s: String?
    ) {
        // Both values are null when no response object was supplied.
        callback.onError(response?.getErrorCode(), response?.getErrorMsg())
    }

    override fun onSuccess(
        response: BusinessResponse?,
        result: ArrayList<ApiResponeBean?>?,
        s: String?
    ) {
        roomBusiness.parseRoomGroups(result, callback)
    }
}
