/*
 * Runs once as a launch pipeline task, and only in the main process. It first initializes the
 * facade UI config loader, then the plain UI config loader, and last routes every global dimension
 * calculation in ThingDimenUtils through UIBizComponentUtils. A failure in the facade loader is
 * caught and logged, so the later steps still run.
 */
package com.calverex.smart.native_uibizcomponents

import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.logger.LogUtil
import com.calverex.smart.api.start.LauncherApplicationAgent
import com.calverex.smart.loader.UiConfigLoader
import com.calverex.smart.pipelinemanager.core.task.AbsPipelineTask
import com.calverex.smart.uibizcomponents.FacadeUiConfigLoader
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils
import com.calverex.smart.utils.ThingDimenUtils

class NativeUiBizComponentLaunchPipeline : AbsPipelineTask() {


    companion object {
        const val TAG = "NativeUiBizComponentLaunchPipeline"

        /** The global dimension proxy's calculation: a theme expression's size in dp. */
        @JvmStatic
        fun calculateDimen(s: String): Float = UIBizComponentUtils.calculateDimenExpressionDp(s)
    }

    override fun run() {
        // Any other process logs the fact and returns, so none of the loaders or the dimension
        // proxy are set up there.
        if (!LauncherApplicationAgent.getInstance().isMainProcess) {
            LogUtil.i(TAG, "pipeline start running on none main process");
            return
        }
        LogUtil.i(TAG, "NativeUiBizComponentLaunchPipeline running...")
        // The try covers only the facade loader, and the log line joins the message and cause. An
        // exception from UiConfigLoader.init or the proxy setup is not caught here.
        try {
            FacadeUiConfigLoader.init(MicroContext.getApplication())
        } catch (e: Exception) {
            LogUtil.e(TAG, e.message + " |\n " + e.cause)
        }
        UiConfigLoader.init(MicroContext.getApplication())
        // The lambda does the same calculation as calculateDimen, so both paths give the same dp
        // value for a given expression.
        ThingDimenUtils.setGlobalDimenCalculationProxy { s -> UIBizComponentUtils.calculateDimenExpressionDp(s) }
    }

}
