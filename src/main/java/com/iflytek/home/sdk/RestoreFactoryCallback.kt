/*
 * Forwards the Retrofit outcome of a restore-factory request to the SDK ResponseCallback: failures
 * with their call, responses on their own.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RestoreFactoryCallback(private val callback: ResponseCallback) : Callback<String> {

    override fun onFailure(call: Call<String>, t: Throwable) {
        callback.onFailure(call, t)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        // Non-2xx replies are forwarded here too, because Retrofit treats them as responses.
        callback.onResponse(response)
    }
}
