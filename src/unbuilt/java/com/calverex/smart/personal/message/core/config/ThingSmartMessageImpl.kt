/*
 * Implements IThingSmartMessageCore by handing each call to one of four back ends. Message list,
 * delete and "has new" queries go to ThingHomeSdk's message instance. Read-marking and family
 * lookups go to MessageBusiness. Encrypted-image list variants go to ThingSmartMessageBusiness,
 * and push-device and push-switch settings go to LinePushDeviceManagerBusiness. Where a back end
 * reports through Business.ResultListener but the caller passed an IThingDataCallback, an
 * anonymous listener adapts it: failure becomes onError with the response's errorCode and
 * errorMsg, and success forwards only the result. The three business objects are the class's only
 * state, and onDestroy releases them together.
 */
package com.calverex.smart.personal.message.core.config

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.message.core.api.IThingSmartMessageCore
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.personal.message.core.business.LinePushDeviceManagerBusiness
import com.calverex.smart.personal.message.core.business.MessageBusiness
import com.calverex.smart.personal.message.core.business.ThingSmartMessageBusiness
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyRequest
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.sdk.bean.message.MessageType

internal class ThingSmartMessageImpl : IThingSmartMessageCore {

    /**
     * Each instance creates its own business objects. They are not shared with
     * ThingSmartMessageSettingImpl, which builds its own ThingSmartMessageBusiness and
     * LinePushDeviceManagerBusiness.
     */
    private val thingSmartMessageBusiness = ThingSmartMessageBusiness()
    private val messageBusiness = MessageBusiness()
    private val linePushBusiness = LinePushDeviceManagerBusiness()

    override fun requestMessageListByType(
        offset: Int,
        limit: Int,
        msgType: MessageType,
        callback: IThingDataCallback<MessageListBean>?
    ) {
        ThingHomeSdk.getMessageInstance().getMessageListByMsgType(offset, limit, msgType, callback)
    }

    override fun deleteMessageByIds(
        msgType: Int,
        idList: List<String>?,
        msgSrcIdList: List<String>?,
        callback: IBooleanCallback?
    ) {
        ThingHomeSdk.getMessageInstance().deleteMessageWithType(msgType, idList, msgSrcIdList, callback)
    }

    override fun getMessageListByMsgSrcId(
        offset: Int,
        limit: Int,
        msgType: Int,
        msgSrcId: String?,
        encryptImage: Boolean,
        callback: IThingDataCallback<MessageListBean>?
    ) {
        // Only the encrypted case uses the business layer. The plain case goes to the SDK.
        if (encryptImage) {
            thingSmartMessageBusiness.getMsgListBySrcIdByEncrypt(offset,limit,msgType,msgSrcId,
            object :Business.ResultListener<MessageListBean>{
                override fun onFailure(businessResponse: BusinessResponse, messageListBean: MessageListBean?, s: String?) {
                    // The callback is nullable, so with a null callback the outcome is dropped
                    // silently. The response and the apiName string are not passed on.
                    callback?.onError(businessResponse.errorCode,businessResponse.errorMsg)
                }
                override fun onSuccess(businessResponse: BusinessResponse?, messageListBean: MessageListBean?, s: String?) {
                    callback?.onSuccess(messageListBean)
                }
            })
        } else {
            // encryptImage is always false on this branch, because true was handled above.
            ThingHomeSdk.getMessageInstance().getMessageListByMsgSrcId(offset,limit,msgType,msgSrcId,encryptImage,callback)
        }
    }

    override fun getMsgListBySrcIdSplitEncryptImageKey(
        offset: Int,
        limit: Int,
        msgType: Int,
        msgSrcId: String?,
        encryptImage: Boolean,
        splitImageKey: Boolean,
        callback: IThingDataCallback<MessageListBean>?
    ) {
        // splitImageKey takes precedence: when it is true, encryptImage is ignored. For example,
        // splitImageKey=false with encryptImage=true falls through to getMessageListByMsgSrcId and
        // then to its encrypted business call.
        if (splitImageKey) {
            thingSmartMessageBusiness.getMsgListBySrcIdSplitEncryptImageKey(offset, limit, msgType, msgSrcId
            ,object :Business.ResultListener<MessageListBean>{
                override fun onFailure(bizResponse: BusinessResponse, bizResult: MessageListBean?, apiName: String?) {
                    callback?.onError(bizResponse.errorCode,bizResponse.errorMsg)
                }
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: MessageListBean?, apiName: String?) {
                    callback?.onSuccess(bizResult)
                }
            })
        } else {
            // Reuses this class's own method, so the encryptImage choice is made there.
            getMessageListByMsgSrcId(offset,limit, msgType,msgSrcId, encryptImage,callback)
        }
    }

    override fun readAllMessage(
        msgType: Int,
        listener: Business.ResultListener<Boolean>?
    ) {
        messageBusiness.readAllMessage(msgType,listener)
    }

    override fun readMessageList(
        msgType: Int,
        msgSrcIds: String?,
        listener: Business.ResultListener<Boolean>?
    ) {
        // msgSrcIds is one String, not a list, and is forwarded unchanged along with the caller's
        // listener.
        messageBusiness.readMessageList(msgType,msgSrcIds,listener)
    }

    override fun readMessageByIds(msgType: Int, msgSrcId: String?, callback: IThingDataCallback<Boolean>?) {
        // Shares readMessageList with the method above, but converts its ResultListener outcome
        // into the IThingDataCallback form.
        messageBusiness.readMessageList(msgType, msgSrcId,object :Business.ResultListener<Boolean>{
            override fun onFailure(businessResponse: BusinessResponse, bizResult: Boolean?, apiName: String?) {
                callback?.onError(businessResponse.errorCode,businessResponse.errorMsg)
            }
            override fun onSuccess(businessResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    override fun requestMessageNew(callback: IThingDataCallback<MessageHasNew>?) {
        ThingHomeSdk.getMessageInstance().requestMessageNew(callback)
    }

    override fun getSupportPushDeviceList(
        homeId: Long,
        listener: Business.ResultListener<List<LinePushDeviceBean>>?
    ) {
        // The back end reports an ArrayList while the interface promises a List. This adapter
        // widens the type and forwards all three arguments unchanged, including a possibly null
        // response on failure.
        linePushBusiness.getPushDeviceList(homeId, object :Business.ResultListener<ArrayList<LinePushDeviceBean>>{
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult,apiName)
            }
            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult,apiName)
            }
        })
    }

    override fun getPushSwitchStatusByType(type: Int, listener: Business.ResultListener<Boolean>?) {
        linePushBusiness.getPushSwitchStatusByType(type, listener)
    }

    override fun setPushSwitchStatusByType(
        type: Int,
        isClose: Boolean,
        listener: Business.ResultListener<Boolean>?
    ) {
        // isClose is passed through as given, so true here closes the switch rather than opening
        // it.
        linePushBusiness.setPushSwitchByType(type, isClose, listener)
    }

    override fun getCheckedPushDeviceList(listener: Business.ResultListener<List<LinePushDeviceBean>>?) {
        // Uses the same widening adapter as getSupportPushDeviceList, with no home id involved.
        linePushBusiness.getCheckedPushDeviceList(object : Business.ResultListener<ArrayList<LinePushDeviceBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }

    override fun saveFinalPushDeviceList(
        devIds: List<String>,
        listener: Business.ResultListener<Boolean>?
    ) {
        // Both save methods forward devIds and the listener untouched. They differ only in which
        // back-end call they reach.
        linePushBusiness.saveFinalPushDeviceList(devIds, listener)
    }

    override fun savePushDeviceList(devIds: List<String>, listener: Business.ResultListener<Boolean>?) {
        linePushBusiness.savePushDeviceList(devIds, listener)
    }

    override fun getFamilyByDevice(
        devId: String?,
        listener: Business.ResultListener<FamilyGroupBean>?
    ) {
        messageBusiness.getFamilyByDevice(devId, listener)
    }

    override fun getFamilyByScene(
        sceneId: String?,
        listener: Business.ResultListener<FamilyGroupBean>?
    ) {
        messageBusiness.getFamilyByScene(sceneId, listener)
    }


    /**
     * Releases every business object this instance created. ThingHomeSdk's message instance is not
     * touched.
     */
    override fun onDestroy() {
        thingSmartMessageBusiness.onDestroy()
        messageBusiness.onDestroy()
        linePushBusiness.onDestroy()
    }

    override fun getLineUUid(
        uid: String?,
        nativeUrl: String?,
        appId: Int,
        listener: Business.ResultListener<String>?
    ) {
        linePushBusiness.getLineUUid(uid, nativeUrl, appId, listener)
    }

    override fun getMessageEncryptImageKeyList(
        list: List<MessageEncryptImageKeyRequest>,
        callback: IThingDataCallback<List<MessageEncryptImageKeyBean>>
    ) {
        // Calls the interface's default implementation, so no business object held here takes part
        // in this request.
        super.getMessageEncryptImageKeyList(list, callback)
    }
}
