/*
 * Turns group operations (mesh local ID allocation, standard group creation, and listing or saving
 * remote-control bindings) into ApiParams requests sent through one GroupApiNames instance. Each
 * method sets the API name and version, marks the request as needing a session, adds its post
 * fields, then calls asyncRequest for a single result or asyncArrayList for a list. When groupApis
 * is null, every method returns without contacting the listener. Only queryStandardGroupDeviceList
 * routes its result through GroupDeviceResultListener, which converts response beans before
 * reaching an IThingResultCallback.
 */
package device.group.api

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.device.bean.GroupDeviceRespBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.group.IDeviceGroupManager
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.device.bean.GroupRespBean
import com.calverex.smart.sdk.bean.GroupDeviceBean

import java.util.ArrayList

class DeviceGroupManagerImpl: IDeviceGroupManager {

    var groupApis: GroupApiNames? = GroupApiNames()


    override fun getMeshGroupLocalId(
        meshId: String,
        type: String,
        listener: Business.ResultListener<String>
    ) {
        groupApis?.let {
            // The reply is parsed as a plain String, and meshId and type are the only post fields.
            val apiParams = ApiParams(it.localIdAllocApi, "2.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("meshId", meshId)
            apiParams.putPostData("type", type)
            it.asyncRequest(apiParams, String::class.java, listener)
        }
    }

    override fun createZigbeeStandardGroup(
        gid: Long,
        groupName: String,
        productId: String,
        meshId: String,
        devIds: List<String>,
        listener: Business.ResultListener<GroupRespBean>
    ) {
        groupApis?.let {
            val apiParams = ApiParams("thing.m.device.group.standard.add", "1.2")
            apiParams.isSessionRequire = true
            apiParams.setGid(gid)
            // An empty productId is still sent as an empty string, so the field is always present
            // here, unlike in queryStandardGroupDeviceList.
            apiParams.putPostData(
                "productId",
                if (productId.isEmpty()) "" else productId
            )
            apiParams.putPostData("devIds", devIds)
            apiParams.putPostData("name", groupName)
            apiParams.putPostData("meshId", meshId)
            it.asyncRequest(apiParams, GroupRespBean::class.java, listener)
        }
    }

    override fun queryStandardGroupDeviceList(
        gid: Long,
        productId: String,
        groupId: Long,
        meshId: String,
        listener: IThingResultCallback<List<GroupDeviceBean>>
    ) {
        groupApis?.let {
            val apiParams = ApiParams(it.groupDeviceListApi, "1.1")
            apiParams.isSessionRequire = true
            // productId is left out entirely when it is null or empty.
            if (!TextUtils.isEmpty(productId)) {
                apiParams.putPostData("productId", productId)
            }

            // -1 marks "no group": a groupId of -1 sends no groupId field, while 42 sends groupId
            // 42.
            if (groupId != -1L) {
                apiParams.putPostData("groupId", groupId)
            }

            apiParams.putPostData("meshId", meshId)
            apiParams.setGid(gid)
            // The raw GroupDeviceRespBean list is converted by GroupDeviceResultListener before
            // the caller's callback sees it.
            it.asyncArrayList(
                apiParams,
                GroupDeviceRespBean::class.java,
                GroupDeviceResultListener(listener)
            )
        }
    }



    override fun queryZigbeeOrSigMeshGroupDeviceList(
        type: Int,
        gid: Long,
        devId: String,
        meshId: String,
        categoryCode: String,
        codeList: List<String>,
        pccList: List<String>,
        listener: Business.ResultListener<ArrayList<GroupDeviceRespBean>>
    ) {
        groupApis?.let {
            val apiParams = ApiParams("thing.m.remote.control.bind.dev.list", "1.0")
            apiParams.isSessionRequire = true
            apiParams.setGid(gid)
            apiParams.putPostData("devId", devId)
            apiParams.putPostData("meshId", meshId)
            apiParams.putPostData("type", type)

            // categoryCode, codeList and pccList are packed into one fastjson object and sent as a
            // single serialized string field, so empty lists appear as empty JSON arrays.
            val jsObj = JSONObject()
            jsObj.put("categoryCode", categoryCode)
            jsObj.put("categories", codeList)
            jsObj.put("pcc", pccList)

            val condition = jsObj.toJSONString()
            //{"categoryCode":"mdj","categories":["mdj","cl"],"pcc":[]}
            apiParams.putPostData("condition", condition)

            it.asyncArrayList(
                apiParams,
                GroupDeviceRespBean::class.java,
                listener
            )
        }

    }

    override fun updateZigbeeOrSigMeshGroupDeviceList(
        type: Int,
        gid: Long,
        devId: String?,
        devIdList: List<String>,
        categoryCode: String,
        action: Int,
        allUpdate: Boolean,
        listener: Business.ResultListener<Boolean>
    ) {
        groupApis?.let {
            val apiParams =
                ApiParams("thing.m.remote.control.bind.save.relation", "1.0")
            apiParams.isSessionRequire = true
            apiParams.putPostData("type", type)
            // devId is nullable here and is passed on as given, alongside the full devIdList.
            apiParams.putPostData("devId", devId)
            apiParams.putPostData("devIds", devIdList)
            apiParams.putPostData("categoryCode", categoryCode)
            apiParams.putPostData("action", action)
            apiParams.putPostData("allUpdate", allUpdate)
            apiParams.setGid(gid)
            it.asyncRequest(
                apiParams,
                java.lang.Boolean.TYPE,
                listener
            )
        }
    }

    override fun onDestroy() {
        groupApis?.onDestroy()
    }

}
