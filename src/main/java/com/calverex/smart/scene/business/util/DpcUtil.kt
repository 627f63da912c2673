package com.calverex.smart.scene.business.util

import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.scene.business.dpc.AbsSceneDashboardModelService
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel

/**
 * Helpers of the scene cards on the app's home dashboard (DPC).
 */
object DpcUtil {

    /**
     * The service that makes the dashboard's scene view model for a fragment: the scene home's;
     * null when the scene home service is missing.
     */
    fun getSceneTabViewModelService(): AbsSceneDashboardModelService? {
        val homeService = MicroServiceUtil.homeService ?: return null
        return object : AbsSceneDashboardModelService() {
            override fun getViewModel(fragment: Fragment, context: Context): ISceneDashboadViewModel? =
                homeService.providerSceneDashboardViewModel(fragment, context)
        }
    }
}
