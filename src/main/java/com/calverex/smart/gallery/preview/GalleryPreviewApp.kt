/*
 * Builds a launch intent for ImagePreviewActivity from the caller's bundle and starts it, for a
 * result only when the caller can receive one.
 */
package com.calverex.smart.gallery.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.gallery.preview.activity.ImagePreviewActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter

@ThingRouter("gallery_preview")
class GalleryPreviewApp : ModuleApp() {
    override fun route(
        context: Context,
        router: String?,
        intent: Bundle?,
        requestCode: Int
    ) {
        val built = Intent(context, ImagePreviewActivity::class.java)
        // A null bundle starts nothing; the request is silently dropped.
        if (intent == null) {
            return
        }
        built.putExtras(intent)
        // Both checks must pass, so requestCode 0 from an Activity still uses startActivity.
        if (requestCode > 0 && context is Activity) {
            context.startActivityForResult(built, requestCode)
        } else {
            context.startActivity(built)
        }
    }
}
