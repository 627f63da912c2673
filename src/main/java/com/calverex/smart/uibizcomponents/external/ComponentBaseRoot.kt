/*
 * Lets a property be declared as `val x by newCmpInstance<T>(context, name)`: `newCmpInstance`
 * builds an `ApiFacade`, and each property read goes through `getValue` to the facade's lazily
 * cached `value`.
 */
package com.calverex.smart.uibizcomponents.external

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.MainThread
import kotlin.reflect.KProperty

/**
 * Property delegate access to the facade's lazily created component.
 */
inline operator fun <T> Facade<T>.getValue(
    thisRef: Any?,
    property: KProperty<*>
): T? = value

/**
 * The reified type parameter provides the `KClass`, so callers pass only the context, name and
 * optional fallback.
 */
@MainThread
inline fun <reified VA : Any> newCmpInstance(
    context: Context,
    componentN: String,
    noinline nativeImplCreator: ((Context, AttributeSet?, Int) -> VA)? = null
): ApiFacade<VA> {
    return ApiFacade(context, componentN, VA::class, nativeImplCreator)
}
