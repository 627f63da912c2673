/*
 * Queries the camera for the recording time slices of one day, given Int year, month and day
 * params, and reports the fastjson-parsed RecordInfoBean with code 0.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.alibaba.fastjson.JSON
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * <pre>
 *     desc  : 查询日期回放集的时间戳
 * </pre>
 */
class QueryTimeSliceDataOfDayEvent : BasePostMan(){
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // All three params must be Int; one missing or mistyped value, for example a String day,
        // reports -1310 without calling the camera.
        if(msg.params["year"] is Int && msg.params["month"] is Int && msg.params["day"] is Int){
            msg.cameraHolder.camera.queryRecordTimeSliceByDay(msg.params["year"] as Int ,  msg.params["month"] as Int,msg.params["day"] as Int,object :OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    // If the JSON cannot be turned into a RecordInfoBean, -1302 is reported with
                    // the exception string as data.
                    try {
                        val parse: RecordInfoBean = JSON.parseObject(data, RecordInfoBean::class.java)
                        callback.onNext(0,parse)
                    } catch (e: Exception) {
                        callback.onNext(-1302,e.toString())
                    }

                }

                // SDK failures pass the camera's error code through unchanged, with no data.
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    callback.onNext(errCode,null)
                }

            })
        }else{
            callback.onNext(-1310,null)
        }
    }

}
