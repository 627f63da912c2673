/*
 * Small Kotlin helpers for unwrapping a Context to its Activity, running a lambda only when
 * several nullable values are all present, tying register/unregister pairs to Lifecycle events,
 * and looking up micro services by interface name. The single-event and range lifecycle functions
 * all funnel into simple, simpleResumePause or simpleStartStop. Each call to those three adds one
 * DefaultLifecycleObserver, and the shown code never removes it.
 */
package com.calverex.smart.common.ktx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.api.MicroContext
import kotlin.reflect.KClass

/**
 * Follows baseContext links recursively until it reaches an Activity. A context that is neither an
 * Activity nor a ContextWrapper ends the walk with null.
 */
fun Context.resolveActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.resolveActivity()
        else -> null
    }
}

/**
 * Runs block only when every argument is non-null, smart-cast to non-null types; otherwise it
 * returns null without calling block. Because block may itself return null, a null result doesn't
 * tell which case happened. The 3-, 4- and 5-argument overloads follow the same rule.
 */
fun <T1: Any, T2: Any, R: Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2)->R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1: Any, T2: Any, T3: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

fun <T1: Any, T2: Any, T3: Any, T4: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}

fun <T1: Any, T2: Any, T3: Any, T4: Any, T5: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5)->R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null
}

// region lifecycle observer

/**
 * 在create时register，在destroy时unregister.
 *
 * @param lifecycleOwner
 * @param register
 * @param unregister
 * @param callback
 */
fun <A> simple(lifecycleOwner: LifecycleOwner,
               register : (A) -> Unit,
               unregister : (A) -> Unit,
               callback: A) {
    // If the owner is already past CREATED when this observer is added, the Lifecycle replays the
    // missed events, so register still runs. The same catch-up applies to the resume and start
    // variants.
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            register(callback)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            unregister(callback)
        }
    })
}

/**
 * 在resume时register，在pause时unregister.
 *
 * @param lifecycleOwner
 * @param register
 * @param unregister
 * @param callback
 */
fun <A> simpleResumePause(lifecycleOwner: LifecycleOwner,
                          register : (A) -> Unit,
                          unregister : (A) -> Unit,
                          callback: A) {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            register(callback)
        }

        override fun onPause(owner: LifecycleOwner) {
            unregister(callback)
        }
    })
}

/**
 * 在start时register，在stop时unregister.
 *
 * @param lifecycleOwner
 * @param register
 * @param unregister
 * @param callback
 */
fun <A> simpleStartStop(lifecycleOwner: LifecycleOwner,
                        register : (A) -> Unit,
                        unregister : (A) -> Unit,
                        callback: A) {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            register(callback)
        }

        override fun onStop(owner: LifecycleOwner) {
            unregister(callback)
        }
    })
}

fun simpleCreate(lifecycleOwner: LifecycleOwner,
                 block: Function0<Unit>) {
    // The register lambda ignores its argument, so the empty lambda passed as callback only
    // satisfies the type parameter, and unregister does nothing. The other single-event helpers
    // below use the same pattern.
    simple<() -> Unit>(lifecycleOwner, { block() }, {}, {})
}

fun simpleDestroy(lifecycleOwner: LifecycleOwner,
                  block: Function0<Unit>) {
    simple<() -> Unit>(lifecycleOwner, {}, { block() }, {})
}

fun simpleResume(lifecycleOwner: LifecycleOwner,
                 block: Function0<Unit>) {
    simpleResumePause<() -> Unit>(lifecycleOwner, { block() }, {}, {})
}

fun simplePause(lifecycleOwner: LifecycleOwner,
                block: Function0<Unit>) {
    simpleResumePause<() -> Unit>(lifecycleOwner, {}, { block() }, {})
}

fun simpleStart(lifecycleOwner: LifecycleOwner,
                block: Function0<Unit>) {
    simpleStartStop<() -> Unit>(lifecycleOwner, { block() }, {}, {})
}

fun simpleStop(lifecycleOwner: LifecycleOwner,
               block: Function0<Unit>) {
    simpleStartStop<() -> Unit>(lifecycleOwner, {}, { block() }, {})
}

fun simple(lifecycleOwner: LifecycleOwner, range: LifecycleRange = LifecycleRange.CREATE_DESTROY,
                     start: ()-> Unit, end: ()->Unit) {
    // start and end run at the matching pair of events; with the default range, start runs at
    // onCreate and end at onDestroy.
    when (range) {
        LifecycleRange.CREATE_DESTROY -> {
            simple<() -> Unit>(lifecycleOwner, { start() }, { end() }, {})
        }
        LifecycleRange.RESUME_PAUSE -> {
            simpleResumePause<() -> Unit>(lifecycleOwner, { start() }, { end() }, {})
        }
        LifecycleRange.START_STOP -> {
            simpleStartStop<() -> Unit>(lifecycleOwner, { start() }, { end() }, {})
        }
    }
}

// endregion

// region service

inline fun <T: Any> serviceOf(clz: KClass<T>): T? = MicroContext.findServiceByInterface<T>(clz.qualifiedName)

/** The micro service registered under T's name; the call form serviceOf<T>(). */
inline fun <reified T: Any> serviceOf(): T? = serviceOf(T::class)

// endregion
