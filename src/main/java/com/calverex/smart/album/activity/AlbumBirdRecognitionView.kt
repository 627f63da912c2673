/*
 * Connects the recognition callbacks to AlbumContentActivity. The activity passes an instance of
 * this view to the bird identity service's initPresenter, and that service's presenter then
 * reports through it. Toast callbacks and end-of-recognition callbacks are posted to the UI
 * thread. The start and expiry callbacks call the activity directly on the calling thread. The
 * loading and finish callbacks are empty, so the activity's own overlay is the only progress
 * shown.
 */
package com.calverex.smart.album.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.album.R
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView
import com.calverex.smart.utils.ToastUtil

internal class AlbumBirdRecognitionView(val activity: AlbumContentActivity) : IRecognitionView {
    override val recognitionContext: Context
        get() = activity
    override fun showToast(resId: Int) {
        // Both toast overloads post to the UI thread, so a caller on any thread can use them.
        activity.runOnUiThread(Runnable { showToast(activity, resId) })
    }

    override fun showToast(tip: String?) {
        activity.runOnUiThread(Runnable { showToast(activity, tip) })
    }

    override fun showLoading() {}
    override fun showLoading(tip: Int) {}
    override fun hideLoading() {}
    override fun finishActivity() {}
    override fun onRecognitionStart() {
        activity.startBirdIdentity()
    }

    override fun onServiceExpire() {
        activity.buyCloudStorage()
    }

    override fun onRecognitionEnd(errorCode: Int, result: JSONObject?) {
        activity.runOnUiThread(
            Runnable {
                handleRecognitionEnd(
                    errorCode,
                    result,
                    activity,
                    this
                )
            })
    }

    companion object {
        private fun showToast(activity: AlbumContentActivity, resId: Int) {
            ToastUtil.showToast(activity, resId)
        }

        private fun showToast(activity: AlbumContentActivity, result: String?) {
            // A null tip shows nothing.
            if (result != null) {
                ToastUtil.showToast(activity, result)
            }
        }

        // Code 2 opens the result page, negative codes are errors
        private fun handleRecognitionEnd(
            errorCode: Int,
            result: JSONObject?,
            activity: AlbumContentActivity,
            recognitionView: AlbumBirdRecognitionView
        ) {
            // A code of 0, or any positive code other than 2, does nothing here and leaves the
            // recognition overlay visible.
            if (errorCode == 2) {
                val bundle = Bundle()
                // The raw result JSON is sent under "data", together with a "url" entry, to the
                // "miniApp" route.
                bundle.putSerializable("data", result)
                bundle.putString("url", "godzilla://YOUR_MINI_APP_ID")
                UrlRouter.execute(UrlRouter.makeBuilder(activity, "miniApp", bundle))
                activity.birdRecognitionLayout?.setVisibility(View.GONE)
            } else if (errorCode < 0) {
                // The code is appended in brackets. A failed status check in
                // AlbumBirdResultListener sends -1301, so the user sees the error text followed by
                // "(-1301)".
                recognitionView.showToast(activity.getString(R.string.ipc_bird_identify_error) + "(" + errorCode + ")")
                activity.birdRecognitionLayout?.setVisibility(View.GONE)
            }
        }
    }
}
