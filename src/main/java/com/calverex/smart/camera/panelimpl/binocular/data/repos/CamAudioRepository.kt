/*
 * Wraps the camera's mute control in an asynchronous call that runs on the IO scheduler and
 * delivers on the UI thread. Mute state is read back from the same camera and play mode.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository

class CamAudioRepository(
    val mThingSmartCamera: IThingSmartCameraP2P<Any>?,
    val mPlayMode: ICameraP2P.PLAYMODE
) : BaseRepository() {

    /**
     * Maps true to 1 and false to 0.
     */
    fun setMute(isMute: Boolean) = setMute(if (isMute) 1 else 0)

    fun setMute(muteState: Int): Async<Result<Boolean, Boolean>> {
        // the result always carries the mute state read back after the request
        return ScanHelperUtils.deliverOnUi(Async.action(object : Promise<Result<Boolean, Boolean>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Boolean>>) {
                mThingSmartCamera?.setMute(mPlayMode, muteState, object :
                    OperationDelegateCallBack {
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        // A failure resolves exactly like a success, with true first, so callers
                        // must check the second value. For example, asking for 1 and getting false
                        // means the mute did not take.
                        resolve.resolve(Result(true, isMuted()))
                    }

                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, isMuted()))
                    }

                })
            }
        })
            .actionOn(ThreadEnv.io()))
    }

    /**
     * A null camera reads as unmuted, so muteState() then returns 0.
     */
    fun isMuted(): Boolean =
        mThingSmartCamera != null && mThingSmartCamera.getMute(mPlayMode) == 1

    fun muteState(): Int = if (isMuted()) 1 else 0
}
