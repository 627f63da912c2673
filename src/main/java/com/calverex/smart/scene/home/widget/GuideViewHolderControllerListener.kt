/*
 * Fresco listener that starts an animated image once its final image is set, does nothing for
 * intermediate images and prints the stack trace of failures.
 */
package com.calverex.smart.scene.home.widget

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class GuideViewHolderControllerListener : BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(
        id: String,
        imageInfo: ImageInfo?,
        animatable: Animatable?
    ) {
        // Without image info there is nothing to animate.
        if (imageInfo == null) {
            return
        }
        if (animatable != null) {
            animatable.start()
        }
    }

    override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {}
    override fun onFailure(id: String, throwable: Throwable) {
        throwable.printStackTrace()
    }
}
