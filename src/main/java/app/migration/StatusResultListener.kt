/*
 * Adapts a raw map reply into a MigrationInfo for the caller's listener. Failures pass through
 * with a null result, and a success carrying a null result is also reported as a failure.
 */
package app.migration

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.migration.bean.MigrationInfo

class StatusResultListener(private val listener: Business.ResultListener<MigrationInfo>) :
    Business.ResultListener<Any> {
    override fun onFailure(response: BusinessResponse?, result: Any?, extra: String?) {
        listener.onFailure(response, null, extra)
    }

    override fun onSuccess(response: BusinessResponse?, result: Any?, extra: String?) {
        val map = result as Map<*, *>?
        if (map == null) {
            listener.onFailure(response, null, extra)
        } else {
            listener.onSuccess(response, MigrationInfo().apply {
                // Each of the three entries must be a String or absent; absent gives null, and any
                // other type makes the cast throw.
                status = map["transferStatus"] as String?
                sourceGwId = map["sourceGwId"] as String?
                targetGwId = map["targetGwId"] as String?
            }, extra)
        }
    }
}
