package com.calverex.smart.scene.recommend.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import com.calverex.smart.scene.business.interfaces.IShowDialog
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendListUseCase
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.result.data
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The scenes recommended for one device, offered in a dialog over the device's page:
 * loadRecommendData asks the cloud for the device's recommendations of the current home and, when
 * there are some, hands the caller an IShowDialog that opens the dialog when the caller finds it
 * suitable (a caller without listener gets it opened at once); onDestroy drops a pending request
 * and closes a dialog still showing.
 */
class RecommendDialogManager private constructor() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DeviceRecommendEntryPoint {
        fun LoadDeviceRecommendListUseCase(): LoadDeviceRecommendListUseCase
    }

    companion object {
        private const val TAG = "RecommendDialogManager"

        /** How many recommendations one device asks for. */
        private const val PAGE_SIZE = 10

        private val sharedInstance: RecommendDialogManager by lazy { RecommendDialogManager() }

        @JvmStatic
        fun getInstance(): RecommendDialogManager = sharedInstance
    }

    private var scope: CoroutineScope? = null

    private var dialogRef: WeakReference<RecommendDialogFragment>? = null

    fun loadRecommendData(activity: Activity, devId: String, listener: ILoadDataListener?) {
        val useCase = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            DeviceRecommendEntryPoint::class.java
        ).LoadDeviceRecommendListUseCase()
        // The page is held weakly: it may be gone by the time the answer or the show call comes.
        val activityRef = WeakReference(activity)
        val loadScope = scope ?: MainScope().also { scope = it }
        loadScope.launch {
            val scenes = useCase(Triple(RelationUtil.getRealRelationId(), devId, PAGE_SIZE)).data
            L.i(TAG, "device $devId recommendations: ${scenes?.size}")
            // Nothing is offered when the device has no recommendation or the request failed.
            if (scenes.isNullOrEmpty()) {
                return@launch
            }
            val showDialog = IShowDialog { activityRef.get()?.let { show(it, scenes) } }
            if (listener != null) {
                listener.canShow(showDialog)
            } else {
                showDialog.show()
            }
        }
    }

    private fun show(activity: Activity, scenes: List<RecommendScene>) {
        // The dialog is a support DialogFragment, so it needs a FragmentActivity to show on.
        val fragmentActivity = activity as? FragmentActivity ?: return
        if (fragmentActivity.isFinishing || fragmentActivity.supportFragmentManager.isStateSaved) {
            return
        }
        val dialog = RecommendDialogFragment.newInstance(ArrayList(scenes))
        dialog.show(fragmentActivity.supportFragmentManager, RecommendDialogFragment.TAG)
        dialogRef = WeakReference(dialog)
    }

    fun onDestroy() {
        scope?.cancel()
        scope = null
        dialogRef?.get()?.dismissAllowingStateLoss()
        dialogRef = null
    }
}
