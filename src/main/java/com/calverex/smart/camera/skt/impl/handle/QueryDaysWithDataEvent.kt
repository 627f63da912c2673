/*
 * Asks the camera which days of a given year and month have recordings, parses the returned JSON
 * into MonthDays with fastjson and reports it with code 0.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.alibaba.fastjson.JSON
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

class QueryDaysWithDataEvent: BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // Both year and month must be Int; if either is missing or of another type, -1310 is
        // reported and no query is made.
        if(msg.params["year"] is Int && msg.params["month"] is Int){
            msg.cameraHolder.camera.queryRecordDaysByMonth(msg.params["year"] as Int ,  msg.params["month"] as Int,object :OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    // A parse failure reports -1302 with the exception text as the payload in
                    // place of the bean.
                    try {
                        val parse = JSON.parseObject(data, MonthDays::class.java)
                        callback.onNext(0,parse)
                    } catch (e: Exception) {
                        callback.onNext(-1302,e.toString())
                    }

                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    callback.onNext(errCode,null)
                }

            })
        }else{
            callback.onNext(-1310,null)
        }
    }

}
