package com.calverex.smart.activator.core.kit.inter

import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelTwoBean
import com.calverex.smart.activator.core.kit.bean.CategoryResultBean
import com.calverex.smart.activator.core.kit.bean.GatewayBriefBean
import com.calverex.smart.activator.core.kit.bean.GatewayPropertyBean
import com.calverex.smart.activator.core.kit.bean.LinkModeMiniProgramBean
import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.bean.ScanActionBean
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingGuideInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.android.network.Business

/**
 * Results arrive through two callback styles, Business.ResultListener and IResultResponse, so
 * callers must supply whichever each method names. The get...Data cache readers return directly
 * and are nullable, so every caller has to handle a missing value. getDeviceSuccessMoreInfo gives
 * home a default of false ahead of the listener, so a Kotlin caller that omits home must pass
 * listener by name. Because the default is declared on the interface, implementations cannot
 * change it. getTokenByRelation is overloaded, and only one form takes the extra string.
 */
interface IThingActivatirCommonBiz {

    /**
     * return common Url
     */
    fun getCommonServiceUrl(listener: Business.ResultListener<String>)

    /**
     * get ThingGuideInfoBean
     */
    fun getGuideInfo(type: Int, listener : Business.ResultListener<ThingGuideInfoBean>)

    /**
     * get ThingPidGuideInfoBean
     */
    fun getGuideInfoByPid(pid : String, listener : Business.ResultListener<ThingPidGuideInfoBean>)

    /**
     * get the guide info by gateway id
     */
    fun getGuideInfoByGwId(gwId: String, listener : Business.ResultListener<ArrayList<CategoryLevelThirdBean>>)

    /**
     * query Security Info
     */
    fun getSecurityConfig(response: IResultResponse<String>)

    /**
     * parse the Action  from QrCode
     */
    fun parseQrCode(url: String,listener: Business.ResultListener<ScanActionBean>)

    /**
     * get DeviceSuccess More Info
     */
    fun getDeviceSuccessMoreInfo(devId: String, home: Boolean = false,listener: Business.ResultListener<SuccessDeviceMoreInfoBean>)

    /**
     * query the product info
     */
    fun getProductInfo(
        iotId: String?,
        uuid: String?,
        productKey: String?,
        listener: Business.ResultListener<ProductInfoBean>
    )

    /**
     * query the token data for AddDevice
     */
    fun getTokenByRelation(
        relationId: Long,
        listener: IResultResponse<String>
    )

    /**
     * query the token data for AddDevice
     */
    fun getTokenByRelation(
        relationId: Long,
        extra: String,
        listener: IResultResponse<String>
    )

    /**
     * cache the Gateway Data
     */
    fun setCacheWifiGatewayData(data: CategoryLevelThirdBean)

    /**
     * cache the cable gateway data
     */
    fun setCacheCableGatewayData(data: CategoryLevelThirdBean)

    /**
     * cache the GatewayData
     */
    fun getCacheWifiGatewayData(): CategoryLevelThirdBean?

    /**
     * cache the cable gateway data
     */
    fun getCacheCableGatewayData(): CategoryLevelThirdBean?

    /**
     * minipro path
     */
    fun getMiniProgramPathByPid(
        pid: String,
        listener: Business.ResultListener<ArrayList<LinkModeMiniProgramBean>>
    )

    /**
     * get the manual bind mini program path
     */
    fun getManualBindMiniProgramPath(listener: Business.ResultListener<String>)

    /**
     * get sub device match gateway Info
     */
    fun queryGatewayOfSubDevice(devId: String, listener: Business.ResultListener<GatewayBriefBean>)

    /**
     * Unlike the per-level getters below, this one delivers a single CategoryResultBean instead of
     * a list for one category level. It is asynchronous, reporting through IResultResponse rather
     * than returning a value.
     */
    fun getDeafultDeviceListData(response: IResultResponse<CategoryResultBean>)

    /**
     * get Default CategoryData
     */
    fun getDeviceLevelFirstData(response: IResultResponse<List<CategoryLevelOneBean>>)

    /**
     * get Default List CategoryData
     */
    fun getDeviceLevelSecondData(pCode: String, level: Int, response: IResultResponse<List<CategoryLevelTwoBean>>)

    /**
     * get the details CategoryData
     */
    fun getDeviceLevelThirdDetailData(level: Int, pCid: String, response: IResultResponse<CategoryLevelThirdBean>)

    /**
     * get the cache first CategoryData
     */
    fun getMemoryCacheFirstData(): List<CategoryLevelOneBean>?

    /**
     * get the cache first CategoryData
     */
    fun getCacheFirstData(): List<CategoryLevelOneBean>?

    /**
     * get the setMemoryCache Second CategoryData
     */
    fun getMemoryCacheSecondData(pCode: String, level: Int): List<CategoryLevelTwoBean>?

    /**
     * get the Cache Second CategoryData
     */
    fun getCacheSecondData(pCode: String, level: Int): List<CategoryLevelTwoBean>?

    /**
     * get the Memory Cache ThirdDetail CategoryData
     */
    fun getMemoryCacheThirdDetailData(level: Int, pCid: String): CategoryLevelThirdBean?

    /**
     * get the CasCache ThirdDetailData CategoryData
     */
    fun getCacheThirdDetailData(level: Int, pCid: String): CategoryLevelThirdBean?

    /**
     * get the Memory MemoryCache WifiGateway CategoryData
     */
    fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean?

    /**
     * get the cache CableGateway CategoryData
     */
    fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean?

    /**
     * cleanCache
     */
    fun cleanMemoryCache()

    /**
     * getGateway_property
     */
    fun getGatewayProperty(devIds: List<String>, listener: Business.ResultListener<List<GatewayPropertyBean>>)

    /**
     * autoBindSubDevice2Gateway
     */
    fun autoBindSubDevice2Gateway(gwId: String, meshIds: List<String>, listener: Business.ResultListener<Boolean>?)

    /**
     * Pairs with getCacheGatewayConfigureInfoData below. That getter is nullable, so readers must
     * cope with the case where nothing has been stored. requestGatewayConfigureInfoData fetches
     * the same element type through a listener instead.
     */
    fun setCacheGatewayConfigureInfoData(data: List<CategoryLevelThirdBean>)

    /**
     * get the cached gatewayConfigure CategoryData
     */
    fun getCacheGatewayConfigureInfoData(): List<CategoryLevelThirdBean>?

    fun requestGatewayConfigureInfoData(listener: Business.ResultListener<ArrayList<CategoryLevelThirdBean>>)

    /**
     * Both gwId and pcid are nullable, so a caller may pass either one, both or neither. Results
     * come back as a list of CategoryLevelThirdBean through the listener.
     */
    fun requestCategoryLevelThirdBean(gwId: String?, pcid : String?, listener: Business.ResultListener<ArrayList<CategoryLevelThirdBean>>)

}
