/*
 * Converts a plain room-tag list reply into RoomGroupBean objects for an optional IResponse
 * callback. Failures are passed on as an error code and message.
 */
package com.calverex.smart.family

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.bean.RoomTagVO

internal class RoomTagListListener(private val callback: IResponse<ArrayList<RoomGroupBean>>?) :
    Business.ResultListener<ArrayList<RoomTagVO>> {
    override fun onFailure(
        response: BusinessResponse?,
        result: ArrayList<RoomTagVO>?,
        s: String?
    ) {
        callback?.onError(response?.getErrorCode(), response?.getErrorMsg())
    }

    override fun onSuccess(
        response: BusinessResponse?,
        result: ArrayList<RoomTagVO>?,
        s: String?
    ) {
        // With no callback, both success and failure are ignored.
        if (callback != null) {
            val arrayList = result?.map {
                // Each bean copies only the tag's id, its name, and its displayOrder as index; its
                // rooms are not filled here.
                RoomGroupBean().also { bean ->
                    bean.roomGroupId = it.id
                    bean.roomGroupName = it.name
                    bean.index = it.displayOrder
                }
            }
            callback.onSuccess(ArrayList(arrayList))
        }
    }

}
