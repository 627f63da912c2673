package com.calverex.smart.scene.core.di

import javax.inject.Qualifier

/**
 * Qualifies the coroutine scope that lives as long as the application.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApplicationScope
