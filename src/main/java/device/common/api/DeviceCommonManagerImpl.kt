/*
 * Builds request parameters for configuration, service agreement, product reference and
 * value-added URL lookups, and sends each one through a single shared CommonApiNames instance
 * whose inherited Business methods perform the call and report to the caller's listener. Each
 * request method acts only while commonApis is non-null; when it is null the method returns
 * without ever calling the listener. onDestroy forwards to that same instance.
 */
package device.common.api

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.common.IDeviceCommonManager
import com.calverex.smart.device.common.bean.ConfigBean
import com.calverex.smart.device.common.bean.ValueAddedUrlBean
import com.calverex.smart.home.sdk.bean.ProductRefBean

import java.util.ArrayList

class DeviceCommonManagerImpl: IDeviceCommonManager {

    var commonApis : CommonApiNames?  = CommonApiNames()

    override fun getConfig(listener: Business.ResultListener<ConfigBean>) {
        commonApis?.apply {
            val apiParams = ApiParams(configApi, "1.0")
            // Config is fetched as one ConfigBean object through asyncRequest, with a session
            // required.
            apiParams.isSessionRequire = true
            asyncRequest(apiParams, ConfigBean::class.java, listener)
        }

    }

    override fun getServiceAgreement(listener: Business.ResultListener<JSONObject>) {
        commonApis?.apply {
            val apiParams = ApiParams(serviceAgreementApi, "2.0")
            // This is the only request in this class marked as not needing a session.
            apiParams.isSessionRequire = false
            asyncRequest(apiParams, JSONObject::class.java, listener)
        }
    }

    override fun getProductConfig(
        productIds: String,
        gid: Long,
        listener: Business.ResultListener<ArrayList<ProductRefBean>>
    ) {
        commonApis?.apply {
            // Both productIds and gid are sent, and the list reply is parsed by asyncArrayList
            // into an ArrayList of ProductRefBean.
            val apiParams = ApiParams("thing.m.device.product.ref.list", "1.0")
            apiParams.putPostData("productIds", productIds)
            apiParams.setGid(gid)
            apiParams.isSessionRequire = true
            asyncArrayList(apiParams, ProductRefBean::class.java, listener)

        }
    }

    override fun getValueAddedUrl(
        bizCode: String,
        listener: Business.ResultListener<ArrayList<ValueAddedUrlBean>>
    ) {
        commonApis?.apply {
            val apiParams =
                ApiParams("thing.ia.app.domain.query", "1.0")
            // bizCode is the only post field, and the reply is read as a list of
            // ValueAddedUrlBean.
            apiParams.putPostData("bizCode", bizCode)
            apiParams.isSessionRequire = true
            asyncArrayList(apiParams, ValueAddedUrlBean::class.java, listener)
        }
    }

    override fun onDestroy() {
        commonApis?.onDestroy()
    }
}
