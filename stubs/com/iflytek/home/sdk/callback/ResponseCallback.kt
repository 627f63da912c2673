// Stand-in for iFlytek iFlyHome SDK's ResponseCallback: the answer of one call to the speaker
// service, as the raw body (Retrofit's Response<String>) or the failure with the call that failed.
package com.iflytek.home.sdk.callback

import retrofit2.Call
import retrofit2.Response

interface ResponseCallback {

    fun onResponse(response: Response<String>)

    fun onFailure(call: Call<String>, t: Throwable)
}
