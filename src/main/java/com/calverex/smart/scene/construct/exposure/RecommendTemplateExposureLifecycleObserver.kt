package com.calverex.smart.scene.construct.exposure

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Drives the exposure of the recommended templates: the templates on screen are reported when the
 * list is laid out, so while the template sheet is open (isExpanded) the list is laid out again
 * when the page comes back to the front or the sheet opens; while the page is away or the sheet
 * closed nothing is reported.
 */
class RecommendTemplateExposureLifecycleObserver(
    private val recyclerView: RecyclerView,
    private val isExpanded: () -> Boolean,
) : DefaultLifecycleObserver {

    /** Whether exposure is running (the page in front and the sheet open). */
    var isExposing: Boolean = false
        private set

    override fun onResume(owner: LifecycleOwner) {
        if (isExpanded()) {
            exposureTaskOnStart()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        exposureTaskOnStop()
    }

    /** Starts exposure: the list is laid out again so the templates on screen are reported. */
    fun exposureTaskOnStart() {
        isExposing = true
        recyclerView.post {
            if (isExposing) {
                recyclerView.requestLayout()
            }
        }
    }

    fun exposureTaskOnStop() {
        isExposing = false
    }
}
