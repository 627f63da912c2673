package com.calverex.smart.activator.matter.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calverex.smart.activator.matter.ui.ui.InputManualCodeActivity
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.thingmodule_annotation.ThingRouter

/**
 * The Matter pairing pages' entry for the url router: route manual_input_matter_device_info (the
 * scan page's keyboard item, with the scan page's extras) opens the manual setup code page. The
 * page that asked is kept as lauchContext, so the code page can close it once a code is accepted.
 */
@ThingRouter("manual_input_matter_device_info")
class ActivatorMatterUiApp : ModuleApp() {

    override fun route(context: Context, target: String, bundle: Bundle?, requestCode: Int) {
        lauchContext = context
        // The scan page's extras name the gateway and the source as ScanApp reads them.
        InputManualCodeActivity.actionStart(
            context as Activity,
            bundle?.getString("gwId"),
            bundle?.getString("source")
        )
    }

    companion object {
        /** The page that opened the manual code page; finished and cleared once a code is accepted. */
        @JvmStatic
        var lauchContext: Context? = null
    }
}
