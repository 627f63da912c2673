/*
 * Resolves a UI component the first time `value` is read, then caches it for later reads. It first
 * asks the `AbsUiBizCmpService` found through `MicroContext` to build the component by name and
 * view API class, and falls back to `nativeImplCreator` only when that yields null. A native
 * fallback whose component name has an unspecified style is turned into an empty, hidden
 * container. `isInitialized` only checks the cache and never triggers creation.
 */
package com.calverex.smart.uibizcomponents.external

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.logger.LogUtil
import com.calverex.smart.uibizcomponents.FacadeUiConfigLoader
import kotlin.reflect.KClass

/**
 * Lazily creates the component through [AbsUiBizCmpService], falling back to [nativeImplCreator],
 * and caches the result.
 *
 * @see newCmpInstance
 * */
class ApiFacade<VA : Any>(
    private val context: Context,
    private val componentName: String,
    private val viewApiClass: KClass<VA>,
    private val nativeImplCreator: ((Context, AttributeSet?, Int) -> VA)? = null
) : Facade<VA> {

    /**
     * Stays null until a read resolves a non-null component; if every source returns null, the
     * next read tries all of them again.
     */
    private var component: VA? = null
    override val value: VA?
        get() {
            // Tried in order: cached component, then the service, then the native creator; each
            // later step runs only when the earlier one produced null.
            return component ?: (MicroContext.findServiceByInterface<AbsUiBizCmpService>(
                AbsUiBizCmpService::class.java.name
            )?.newUiBizComponent(
                context, componentName, viewApiClass.java
            ) ?: nativeImplCreator?.let { nativeImplCreator ->
                LogUtil.i(
                    "ApiFacade",
                    "component: $componentName use nativeImplCreator. return ${viewApiClass.java.name}"
                )
                nativeImplCreator(context, null, 0).also {
                    // An unspecified-style native container is marked empty and set GONE; its
                    // `setVisibility` override then keeps it GONE and it measures 0×0, so it takes
                    // no space.
                    if (FacadeUiConfigLoader.isUnSpecifiedStyleComp(componentName) && it is NativeCmpBaseContainer) {
                        it.setEmptyView(true)
                        it.visibility = View.GONE
                    }
                }
            }).also {
                // The assignment also runs when the result is null, which leaves the cache empty.
                component = it
            }
        }

    override val isInitialized: Boolean
        get() = component != null
}
