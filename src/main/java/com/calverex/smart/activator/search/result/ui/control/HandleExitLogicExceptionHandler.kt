/*
 * Coroutine exception handler for the auto-bind scope. Any uncaught exception is logged through
 * the presenter, and the activity is finished, passing along whether the panel should open.
 */
package com.calverex.smart.activator.search.result.ui.control

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class HandleExitLogicExceptionHandler(
    private val presenter: SearchDeviceListPresenter,
    private val isOpenPanel: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        presenter.loge("autoBindLogicScope launch exception handler throwable = $exception")
        presenter.finishActivity(isOpenPanel)
    }
}
