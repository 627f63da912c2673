/*
 * Turns the service-status reply, requested each time the bird identity button is tapped, into a
 * callback on the activity's mBirdRecognitionView. DEFAULT, NEVER and EXPIRE lead to the purchase
 * dialog through onServiceExpire. RUNNING starts identification. A failed request reports error
 * code -1301.
 */
package com.calverex.smart.album.activity

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum

class AlbumBirdResultListener(val activity: AlbumContentActivity) :
    Business.ResultListener<RecognitionServiceEnum?> {
    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: RecognitionServiceEnum?, apiName: String?) {
        // A null status or a missing recognition view makes the reply a no-op.
        if (bizResult != null && (activity.mBirdRecognitionView) != null) {
            when (bizResult) {
                RecognitionServiceEnum.DEFAULT,
                RecognitionServiceEnum.NEVER, RecognitionServiceEnum.EXPIRE -> {
                    (activity.mBirdRecognitionView)?.onServiceExpire()
                }

                RecognitionServiceEnum.RUNNING -> {
                    (activity.mBirdRecognitionView)?.onRecognitionStart()
                }
            }
        }
    }

    override fun onFailure(bizResponse: BusinessResponse?, bizResult: RecognitionServiceEnum?, apiName: String?) {
        // On failure the view receives -1301 with no result, which AlbumBirdRecognitionView turns
        // into an error toast and a hidden overlay.
        if ((activity.mBirdRecognitionView) != null) {
            (activity.mBirdRecognitionView)?.onRecognitionEnd(-1301, null)
            return
        }
    }
}
