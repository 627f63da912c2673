package com.calverex.smart.mlkit.qrcode.view

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

/**
 * Runs every camera frame through the given ML Kit detectors and hands their answers, together,
 * to the consumer on the given executor. A frame is closed once all detectors have finished with
 * it, so the camera sends the next one only then.
 */
class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    private val targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>
) : ImageAnalysis.Analyzer {

    @androidx.camera.core.ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null || detectors.isEmpty()) {
            imageProxy.close()
            return
        }
        val rotation = imageProxy.imageInfo.rotationDegrees
        val values = HashMap<Detector<*>, Any?>()
        var left = detectors.size
        for (detector in detectors) {
            val task: Task<out Any?> = detector.process(mediaImage, rotation)
            task.addOnCompleteListener(executor) { done ->
                values[detector] = if (done.isSuccessful) done.result else null
                left--
                if (left == 0) {
                    imageProxy.close()
                    consumer.accept(Result(values))
                }
            }
        }
    }

    /** What each detector found in one frame; null for a detector that failed on it. */
    class Result(private val values: Map<Detector<*>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?
    }
}
