/*
 * Deletes files from a device album over the camera's P2P connection and reports each stage
 * through numbered result codes. deleteAlbumFiles first calls checkP2PState, which reports an
 * offline device or connects if needed, and only then starts the deletion. deleteFilesRecursive
 * sends one batch at a time, waits for its success, then schedules the next batch on the main
 * thread until the list is used up. Non-empty error messages from the album tools callback are
 * also reported as a result code.
 */
package com.calverex.smart.ipc.localphotovideo.model

import android.content.Context
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.base.model.BaseCameraModel
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.localphotovideo.bean.DownloadAlbumFiledBean2
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import com.calverex.smart.ipc.localphotovideo.utils.segment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class AbsLocalAlbumModel(
    ctx: Context,
    handler: SafeHandler,
    devId: String,
    val albumName: String
    ) : BaseCameraModel(ctx, devId, handler), DeviceLocalAlbumTools.AlbumCallback {

    companion object{
        const val TAG = "AbsLocalAlbumModel"
    }

    /**
     * Each call deletes dataList[index], and the next call starts only from the second callback's
     * success, so batches never overlap. When index reaches the list size, finishAllCallback runs
     * and no request is sent. A failure reports code 111 and ends the chain, so later batches are
     * not sent and finishAllCallback is not called.
     */
    private fun deleteFilesRecursive(
        dataList: List<List<String>>,
        index: Int,
        deleteFilesSucCallback: (List<String>) -> Unit ,
        finishAllCallback: () -> Unit
    ) {
        if (index >= dataList.size) {
            finishAllCallback()
            return
        }
        val list = dataList[index]
        val params = DownloadAlbumFiledBean2(list)
        val json = JSON.toJSONString(params)
        // Two callbacks are passed: the first only reports 109 or 111, and only the second one
        // moves on to the next batch.
        mThingSmartCamera.deleteAlbumFile(albumName, json, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                resultSuccess(109,null)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                resultError( 111,"",errCode.toString())
            }
        }, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                // The caller gets this batch's names before the next batch is requested.
                deleteFilesSucCallback(list)
                resultSuccess(110,list)

                // Continue with the next batch on the main thread
                Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        deleteFilesRecursive(dataList,index+1,deleteFilesSucCallback,finishAllCallback)
                    }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                resultError( 111,"",errCode.toString())
            }
        })
    }

    /**
     * callback runs only when the device is online and connected, either already or after a
     * successful connect. An offline device reports 121 and a failed connect reports 120, and in
     * both cases callback never runs.
     */
    fun checkP2PState( callback: () -> Unit){
        val isOnline = inOnline()
        L.d(TAG, "P2PState: isOnline $isOnline")
        if (isOnline) {
            if (isConnect()) {
                L.d(TAG, "P2PState: isConnectting yes")
                callback()
            } else {
                L.d(TAG, "P2PState: isConnectting no")
                resultError( 118,null,"")
                mThingSmartCamera.connect(devId, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        resultSuccess(119,"")
                        callback()
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int){
                        resultError( 120,null,"")
                    }
                })
            }
        } else {
            L.d(TAG, "DEVICE_OFFLINE")
            resultError( 121,null,"")
        }
    }

    /**
     * Null or empty messages are dropped without reporting anything.
     */
    override fun onError(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            resultError(116, null, msg)
        }
    }

    fun deleteAlbumFiles( filenames: List<String>,
                          deleteFilesSucCallback: (List<String>) -> Unit){
        checkP2PState {
            // Files are deleted in batches of 40, one batch after another
            deleteFilesRecursive(filenames.segment(40), 0, deleteFilesSucCallback, {
                // 117 is reported once, only after the last batch's success has moved the index
                // past the end.
                resultSuccess(117, null)
            })
        }
    }

}
