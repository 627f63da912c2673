/*
 * Sends SIM-card and real-name requests to the cloud through a BusinessHolder. Each request is
 * marked session-required, and its reply is decoded straight into the listener's bean or Boolean
 * type. business is created eagerly but is a public nullable field. If it is set to null, every
 * request is skipped and its listener is never called. onDestroy forwards to the holder.
 */
package app.zalrivex

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.zalrivex.IDeviceZalriVexManager
import com.calverex.smart.device.zalrivex.bean.ZalriVexInfoBean
import com.calverex.smart.device.zalrivex.bean.RealNameAuthBean

class ZalriVexManagerImpl : IDeviceZalriVexManager {

    @JvmField
    var business:BusinessHolder? = BusinessHolder()


    override fun syncRealNameState(
        iccid: String,
        deviceId: String,
        userSource: Int,
        listener: Business.ResultListener<Boolean?>
    ) {
        business?.apply {

            val thingApiParams = ApiParams("thing.m.simcenter.card.auth.sync","2.0")
            thingApiParams.sessionRequire = true
            thingApiParams.putPostData("iccid",iccid)
            thingApiParams.putPostData("deviceId",deviceId)
            // userSource is sent as an Int, unlike the string ids. The reply is decoded as
            // Boolean, while the listener's type also admits null.
            thingApiParams.putPostData("userSource",userSource)

            asyncRequest(thingApiParams,Boolean::class.java,listener)
        }

    }

    override fun onDestroy() {
        business?.onDestroy()
    }

    override fun queryZalriVexInfo(
        iccid: String,
        deviceId: String,
        listener: Business.ResultListener<ZalriVexInfoBean?>
    ) {
        business?.apply {

            val  thingApiParams = ApiParams("thing.m.simcenter.card.info","2.0")
            thingApiParams.sessionRequire = true
            thingApiParams.putPostData("iccid",iccid)
            thingApiParams.putPostData("deviceId",deviceId)

            // Uses the same endpoint version 2.0 as the sync call and sends both iccid and
            // deviceId.
            asyncRequest(thingApiParams,ZalriVexInfoBean::class.java,listener)
        }
    }

    override fun queryRealNameAuthData(
        deviceId: String,
        listener: Business.ResultListener<RealNameAuthBean?>
    ) {

        business?.apply {

            // This request uses version 1.0 and sends the id under the key devId, whereas the two
            // simcenter calls send deviceId under version 2.0.
            val  thingApiParams = ApiParams("thing.m.app.dev.authInfo.get","1.0")
            thingApiParams.sessionRequire = true
            thingApiParams.putPostData("devId",deviceId)

            asyncRequest(thingApiParams,RealNameAuthBean::class.java,listener)
        }
    }

}
