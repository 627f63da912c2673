/*
 * Base for group models that keeps one nullable callback slot per kind of asynchronous request:
 * device queries, group creation and group saving. Subclasses fill a slot when a request starts.
 * onDestroy clears every slot, so any later result sent through a safe call on these fields is
 * dropped.
 */
package com.calverex.smart.group.usecase.groupmodel

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.smart.sdk.api.IThingDataCallback

internal abstract class AbstractGroupModel(builder: GroupBuilder) : IGroupModel {

    var queryDevicesCallback: IThingDataCallback<List<GroupDeviceDetailBean>>? = null
    var queryDevicesByGroupCallback: IThingDataCallback<List<GroupDeviceDetailBean>>? = null

    var createGroupCallback: IThingDataCallback<IGroupResult>? = null
    var saveGroupCallback: IThingDataCallback<IGroupResult>? = null

    override fun onDestroy() {
        queryDevicesCallback = null
        queryDevicesByGroupCallback = null
        createGroupCallback = null
        saveGroupCallback = null
    }
}
