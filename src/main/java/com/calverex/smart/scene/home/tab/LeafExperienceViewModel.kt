package com.calverex.smart.scene.home.tab

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The first-use ("leaf") experience of the scene home: once its guide has been shown, the scene
 * tabs get their more icon.
 */
class LeafExperienceViewModel : ViewModel() {

    companion object {
        private val _guideHasShow = MutableStateFlow(false)

        /** Whether the first-use guide has been shown in this run of the app. */
        val guideHasShow: StateFlow<Boolean> = _guideHasShow.asStateFlow()
    }

    /** The first-use guide was shown. */
    fun onGuideShown() {
        _guideHasShow.value = true
    }
}
