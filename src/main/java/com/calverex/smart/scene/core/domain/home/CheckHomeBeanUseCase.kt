/*
 * Ensures a home's detail bean is available: a home instance is built from the plugin service, an
 * already-loaded bean is returned at once, and otherwise the detail is requested through
 * getHomeDetail, which waits on the SDK callback.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

/** Make sure the home bean of a home is loaded. */
class CheckHomeBeanUseCase @Inject constructor(
  @IoDispatcher dispatcher: CoroutineDispatcher
): UseCase<Long, HomeBean?>(dispatcher) {

  /**
   * Resolved on first use, so the plugin lookup happens during execute rather than at
   * construction.
   */
  private val mHomeService: IThingHomePlugin by lazy {
    PluginManager.service(IThingHomePlugin::class.java)
  }

  override suspend fun execute(homeId: Long): HomeBean? {
    // No home instance means no detail request is made.
    val home = mHomeService.newHomeInstance(homeId) ?: return null
    // return the home bean directly when home detail is already loaded.
    if (home.homeBean != null) {
      L.i(TAG, "homeBean is already prepared.")
      return home.homeBean
    } else {
      // Callback errors are logged and end as null; cancellation is logged and passed on to the
      // caller.
      try {
        return getHomeDetail(home).also {
          L.d(TAG, "prepared homeBean is null? ${it == null}")
        }
      } catch (cancel: CancellationException) {
        // Caught before the generic Exception handler, since otherwise cancellation would be
        // swallowed into a null result.
        L.e(TAG, "Coroutine cancel.")
        throw cancel
      } catch (e: Exception) {
        L.e(TAG, "Exception.")
      }
    }
    // Reached only when getHomeDetail threw something other than cancellation.
    return null
  }

  /**
   * Turns the callback into a suspending call: onError resumes with an exception holding the code
   * and message, onSuccess with the bean, which may be null.
   */
  private suspend fun getHomeDetail(home: IThingHome): HomeBean? =
    suspendCancellableCoroutine { continuation ->
      home.getHomeDetail(object : IThingHomeResultCallback {
        override fun onError(errorCode: String?, errorMsg: String?) {
          continuation.resumeWithException(Exception("errorCode: $errorCode, errorMsg: $errorMsg"))
        }

        override fun onSuccess(bean: HomeBean?) {
          continuation.resume(bean)
        }
      })
    }

  companion object {
    private const val TAG = "CheckHomeBeanUseCase"
  }
}
