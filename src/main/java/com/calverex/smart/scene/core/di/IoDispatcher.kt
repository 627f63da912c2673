package com.calverex.smart.scene.core.di

import javax.inject.Qualifier

/**
 * Qualifies the dispatcher that scene use cases run their repository work on.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IoDispatcher
