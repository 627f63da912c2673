/*
 * Resumes a suspended ability query with a (support5G, supportPlugplay) pair. The constructor pair
 * is the fallback. On success, a property map replaces it, with each flag set by whether its key
 * is present.
 */
package unnamed

import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PlugAbilityCallback(
    private val want5G: Boolean,
    private val uuid: String?,
    private var result: Pair<Boolean, Boolean>,
    private val continuation: Continuation<Pair<Boolean, Boolean>>,
) : IThingResultCallback<Map<String, Any>> {
    override fun onSuccess(properties: Map<String, Any>?) {
        val v = properties
        if (v != null) {
            // 5G stays true if it was wanted, even when the 5G key is missing.
            val support5G = v[fiveGKeys[0]] != null || want5G
            val supportPlugplay = v[plugKeys[0]] != null
            logi("uuid = $uuid ,support5G = $support5G ,supportPlugplay = $supportPlugplay")
            result = Pair(support5G, supportPlugplay)
        }
        // uuid must be non-null here, or this throws. Only a success is cached, and a null map
        // caches the fallback.
        abilityCache[uuid!!] = result
        continuation.resume(result)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        // On error the fallback pair is resumed and nothing is cached.
        continuation.resume(result)
    }
}
