/*
 * Takes a snapshot using an IPCSnapshotConfig from the params and the application context from
 * AppUtils, with the result adapted by CommonOperationCallback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback
import com.calverex.smart.camera.utils.AppUtils

/**
 * <pre>
 *     desc  : 快照
 * </pre>
 */
class SnapshotEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // Params lacking a config of that type report -1310, and no snapshot is attempted.
        if(msg.params["config"] !is IPCSnapshotConfig){
            callback.onNext(-1310,null)
            return
        }
        msg.cameraHolder.camera.snapshotWithConfig(AppUtils.getContext(),msg.params["config"] as IPCSnapshotConfig ,CommonOperationCallback(callback))
    }

}
