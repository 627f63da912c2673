package com.calverex.smart.scene.core

import kotlinx.coroutines.flow.SharingStarted

/**
 * Sharing policy of the scene view models' state flows: upstream stays active while a view
 * collects, and for five seconds after the last one stops (so a configuration change does not
 * restart it).
 */
val whileViewSubscribed: SharingStarted = SharingStarted.WhileSubscribed(5000)
