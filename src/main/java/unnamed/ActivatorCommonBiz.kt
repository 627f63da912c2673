/*
 * Implements the activation flow's shared interface as one singleton that builds ApiParams
 * requests for category, gateway, guide, QR code, product and mini-program queries and hands them
 * to ProductInfoBusiness instances for asynchronous delivery. Category data lives in a
 * CategoryRepository shared by every call. The category lookup methods return a non-empty memory
 * entry straight away and otherwise go to the network. The listeners they build are given the
 * repository along with the caller's callback. The getCache methods fall back to FileCache under
 * fixed keys, while the setters write both memory and file, and cleanMemoryCache empties only
 * memory.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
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
import com.calverex.smart.activator.core.kit.inter.IThingActivatirCommonBiz
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.network.ActivatorNetworkApiVersionManager
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.api.IThingActivatorGetToken
import com.calverex.smart.sdk.api.IThingDataCallback

/**
 * 激活流程公用接口实现类
 */
object ActivatorCommonBiz : IThingActivatirCommonBiz {

    /**
     * Shared by all category and gateway cache methods below; cleanMemoryCache empties it, but the
     * FileCache copies written by the setters stay on disk.
     */
    @JvmField
    val categoryCache = CategoryRepository()
    /**
     * Sends most network requests in this object; moreInfoBusinessHolder is used only by
     * getDeviceSuccessMoreInfo, through its productApi.
     */
    @JvmField
    val activatorBusiness = ProductInfoBusiness()
    @JvmField
    val moreInfoBusinessHolder = ProductInfoBusiness()

    /**
     * The ids go out as one JSON array string under devIds, so a list of "a" and "b" is posted as
     * ["a","b"]. The listener may be null.
     */
    override fun autoBindSubDevice2Gateway(gwId: String, subDeviceIds: List<String>, listener: Business.ResultListener<Boolean>?) {
        val api = ApiParams(ActivatorNetworkApiVersionManager.subDeviceAutoBindGateway.first, ActivatorNetworkApiVersionManager.subDeviceAutoBindGateway.second)
        api.putPostData("gwId", gwId)
        api.putPostData("devIds", JSON.toJSONString(subDeviceIds))
        activatorBusiness.asyncRequest(api, Boolean::class.java, listener)
    }

    /**
     * Never checks the cache: it always queries the first level through level2Loader, and the
     * repository-aware CategoryResultListener receives the result.
     */
    override fun getDeafultDeviceListData(callback: IResultResponse<CategoryResultBean>) {
        categoryCache.level2Loader.queryFirstLevelCategories(CategoryRepository.CategoryResultListener(callback, categoryCache))
    }

    /**
     * 一级类目
     */
    override fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>) {
        // An empty cached list counts as a miss, so it triggers a network query just as a null one
        // does.
        val cachedFirst = categoryCache.level1List
        if (cachedFirst != null && cachedFirst.isNotEmpty()) {
            callback.onSuccess(cachedFirst)
            return
        }
        // Same first-level query as getDeafultDeviceListData; only the listener differs, wrapping
        // the callback for list delivery.
        categoryCache.level2Loader.queryFirstLevelCategories(CategoryRepository.CategoryLevelOneListener(callback, categoryCache))
    }

    /**
     * 二级类目
     */
    override fun getDeviceLevelSecondData(levelCode: String, type: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>) {
        //优先从内存缓存中获取
        val list = categoryCache.level2Map[levelCode]
        // The cache is keyed by levelCode alone, so calls with the same levelCode but different
        // type values get the same cached list.
        if (list != null && list.isNotEmpty()) {
            callback.onSuccess(list)
            return
        }
        //网络加载
        val secondLevelCallback = CategoryRepository.CategoryLevelTwoListener(levelCode, callback, categoryCache)
        val api = ApiParams(ActivatorNetworkApiVersionManager.secondLevelDeviceListRequestPair.first, ActivatorNetworkApiVersionManager.secondLevelDeviceListRequestPair.second)
        api.setSessionRequire(true)
        api.setThrowCache(true)
        api.putPostData("levelOneCode", levelCode)
        api.putPostData("type", type)
        // asyncArrayList parses the response as a list of CategoryLevelTwoBean rather than a
        // single object.
        categoryCache.level2Loader.asyncArrayList(api, CategoryLevelTwoBean::class.java, secondLevelCallback)
    }


    override fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>) {
        //优先从内存缓存中获取
        val thirdDetailData = categoryCache.getCachedLevel3(bizType, bizValue)
        // Any non-null entry is a hit; unlike the list lookups there is no emptiness check for
        // this single bean.
        if (thirdDetailData != null) {
            callback.onSuccess(thirdDetailData)
            return
        }
        //网络加载
        val thirdLevelCallback = CategoryRepository.CategoryLevelThirdListener(bizValue, bizType, callback, categoryCache)
        val api = ApiParams(ActivatorNetworkApiVersionManager.thirdLevelDeviceDetailRequestPair.first, ActivatorNetworkApiVersionManager.thirdLevelDeviceDetailRequestPair.second)
        api.setSessionRequire(true)
        api.setThrowCache(true)
        api.putPostData("bizValue", bizValue)
        api.putPostData("bizType", bizType)
        // asyncRequest is used here because the third level is one CategoryLevelThirdBean, not a
        // list.
        categoryCache.level2Loader.asyncRequest(api, CategoryLevelThirdBean::class.java, thirdLevelCallback)
    }


    /**
     * The getMemoryCache methods read memory only: they never touch FileCache or the network, so
     * they may return null or an empty result.
     */
    override fun getMemoryCacheFirstData(): MutableList<CategoryLevelOneBean>? {
        return categoryCache.level1List
    }

    /**
     * type is accepted but unused; the lookup depends only on levelCode.
     */
    override fun getMemoryCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>? {
        return categoryCache.level2Map[levelCode]
    }

    override fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        return categoryCache.getCachedLevel3(bizType, bizValue)
    }


    /**
     * A non-empty memory list wins; otherwise the list is read from the file key category_level_1,
     * and that read does not repopulate memory.
     */
    override fun getCacheFirstData(): MutableList<CategoryLevelOneBean>? {
        return if (categoryCache.level1List.isNotEmpty()) {
            //如果有内存缓存，首先使用内存缓存
            categoryCache.level1List
        } else FileCache.readList("category_level_1", CategoryLevelOneBean::class.java)

        //使用本地缓存

    }


    override fun getCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>? {
        val categoryLevelTwoBeen = categoryCache.level2Map[levelCode]
        // Null or empty memory both fall back to the file, whose key appends levelCode, e.g. "A1"
        // reads category_level_2_A1. The file result is returned without being stored in
        // level2Map.
        if (null == categoryLevelTwoBeen || categoryLevelTwoBeen.isEmpty()) {
            return FileCache.readList("category_level_2_" + levelCode, CategoryLevelTwoBean::class.java)
        }
        return categoryLevelTwoBeen
    }

    override fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        // bizValue and bizType are joined without a separator, e.g. "lamp" and 3 give "lamp3" in
        // memory and category_level_3_lamp3 on disk.
        val key = "$bizValue$bizType"
        val cachedThird = categoryCache.level3Map[key]
        // A file hit is returned but not put into level3Map, so each miss reads the file again.
        return cachedThird ?: FileCache.readObject("category_level_3_" + key, CategoryLevelThirdBean::class.java)
    }


    override fun getCacheCableGatewayData(): CategoryLevelThirdBean? {
        // The file is read lazily only while memory is null; a non-null read is kept in memory so
        // later calls skip the file, but a null read is retried next time.
        if (categoryCache.cableGateway == null) {
            categoryCache.cableGateway = FileCache.readObject("cable_gateway_type", CategoryLevelThirdBean::class.java)
        }
        return categoryCache.cableGateway
    }

    override fun getCacheWifiGatewayData(): CategoryLevelThirdBean? {
        // Same lazy memory-then-file pattern as the cable gateway, under the key
        // wifi_gateway_type.
        if (categoryCache.wifiGateway == null) {
            categoryCache.wifiGateway = FileCache.readObject("wifi_gateway_type", CategoryLevelThirdBean::class.java)
        }
        return categoryCache.wifiGateway
    }

    override fun getCacheGatewayConfigureInfoData(): List<CategoryLevelThirdBean>? {
        // Same lazy pattern for the gateway configuration list, under the key
        // gateway_configure_info_data.
        if (categoryCache.thirdLevelList == null) {
            categoryCache.thirdLevelList = FileCache.readList("gateway_configure_info_data", CategoryLevelThirdBean::class.java)
        }
        return categoryCache.thirdLevelList
    }

    /**
     * Overwrites both the memory value and the file under cable_gateway_type, so later getCache
     * calls see the new bean even after cleanMemoryCache.
     */
    override fun setCacheCableGatewayData(bean: CategoryLevelThirdBean) {
        categoryCache.cableGateway = bean
        FileCache.writeJson(bean, "cable_gateway_type")
    }

    /**
     * Same memory-plus-file write as the cable setter, under wifi_gateway_type.
     */
    override fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean) {
        categoryCache.wifiGateway = bean
        FileCache.writeJson(bean, "wifi_gateway_type")
    }

    override fun setCacheGatewayConfigureInfoData(data: List<CategoryLevelThirdBean>) {
        // An empty list is ignored: neither memory nor file changes, so the previous configuration
        // list stays in place.
        if (data.isNotEmpty()) {
            categoryCache.thirdLevelList = data
            FileCache.writeJson(data, "gateway_configure_info_data")
        }
    }

    /**
     * Only memory is cleared. Afterwards the getMemoryCache methods return empty or null, while
     * the getCache methods can still find the file copies.
     */
    override fun cleanMemoryCache() {
        categoryCache.level1List.clear()
        categoryCache.level2Map.clear()
        categoryCache.level3Map.clear()
        categoryCache.cableGateway = null
        categoryCache.wifiGateway = null
        categoryCache.thirdLevelList = null
    }

    /**
     * Reads memory only, with no FileCache fallback, unlike getCacheCableGatewayData.
     */
    override fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean? {
        return categoryCache.cableGateway
    }

    override fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean? {
        return categoryCache.wifiGateway
    }

    /**
     * 查询手动配网小程序路径
     *
     * @param listener
     */
    override fun getManualBindMiniProgramPath(listener: Business.ResultListener<String>) {
        // The request carries no post data; the endpoint pair alone selects the call.
        val api = ApiParams(ActivatorNetworkApiVersionManager.subDeviceManualBindMiniProgramPath.first, ActivatorNetworkApiVersionManager.subDeviceManualBindMiniProgramPath.second)
        activatorBusiness.asyncRequest(api, String::class.java, listener)
    }

    override fun getGuideInfo(type: Int, callback: Business.ResultListener<ThingGuideInfoBean>) {
        val api = ApiParams(ActivatorNetworkApiVersionManager.guidTipRequestPair.first, ActivatorNetworkApiVersionManager.guidTipRequestPair.second)
        api.setSessionRequire(true)
        api.setThrowCache(true)
        // The single type value is the only post field, sent with the same session and cache flags
        // as the category requests.
        api.putPostData("type", type)
        activatorBusiness.asyncRequest(api, ThingGuideInfoBean::class.java, callback)
    }

    override fun parseQrCode(info: String, listener: Business.ResultListener<ScanActionBean>) {
        val api = ApiParams(ActivatorNetworkApiVersionManager.parseQrCodeRequestPair.first, ActivatorNetworkApiVersionManager.parseQrCodeRequestPair.second)
        // The raw scanned text is posted unchanged under code, and the server's ScanActionBean is
        // passed straight to the listener.
        api.putPostData("code", info)
        activatorBusiness.asyncRequest(api, ScanActionBean::class.java, listener)
    }

    override fun getProductInfo(productId: String?, ownerId: String?, productKey: String?, listener: Business.ResultListener<ProductInfoBean>) {
        // Pure delegation: the three nullable identifiers go to queryProductInfo unchanged.
        activatorBusiness.queryProductInfo(productId, ownerId, productKey, listener)
    }

    override fun getDeviceSuccessMoreInfo(productId: String, moreConfigFlag: Boolean, listener: Business.ResultListener<SuccessDeviceMoreInfoBean>) {
        //优先使用已缓存的结果
        val activatorConfig: SuccessDeviceMoreInfoBean? = ActivatorSessionCache.results[productId + moreConfigFlag] as SuccessDeviceMoreInfoBean?
        if (activatorConfig != null) {
            // The session cache key is productId followed by the flag, e.g. "p1" and true give
            // "p1true". On a hit the listener is called synchronously with an empty
            // BusinessResponse and the API name; this method only reads that cache.
            listener.onSuccess(BusinessResponse(), activatorConfig, ActivatorNetworkApiVersionManager.successDeviceMoreInfo.first)
        } else {
            val api = ApiParams(ActivatorNetworkApiVersionManager.successDeviceMoreInfo.first, ActivatorNetworkApiVersionManager.successDeviceMoreInfo.second)
            api.putPostData("productId", productId)
            api.putPostData("moreConfigFlag", moreConfigFlag)
            // Goes through moreInfoBusinessHolder.productApi rather than activatorBusiness.
            moreInfoBusinessHolder.productApi.asyncRequest(api, SuccessDeviceMoreInfoBean::class.java, listener)
        }
    }

    /**
     * 请求环境常量
     *
     * @param listener
     */
    override fun getCommonServiceUrl(listener: Business.ResultListener<String>) {
        val apiParams = ApiParams(ActivatorNetworkApiVersionManager.commonServiceUrlRequestPair.first, ActivatorNetworkApiVersionManager.commonServiceUrlRequestPair.second)
        activatorBusiness.asyncRequest(apiParams, String::class.java, listener)
    }

    /**
     * 获取安全配置
     *
     * @param callBack
     */
    override fun getSecurityConfig(callBack: IResultResponse<String>) {
        // Adapts IThingDataCallback to IResultResponse. An error reaches the caller only when both
        // code and message are non-null; otherwise the caller gets no callback at all.
        ThingActivatorDeviceCoreKit.getActivatorInstance().getDeviceSecurityConfigs(object : IThingDataCallback<String> {
            override fun onSuccess(result: String) {
                callBack.onSuccess(result)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                if (errorCode != null && errorMessage != null) {
                    callBack.onError(errorCode, errorMessage)
                }
            }
        })
    }

    override fun getTokenByRelation(relationId: Long, callBack: IResultResponse<String>) {
        // Failures are forwarded as they arrive, nulls included, but a null token on success
        // produces no callback.
        ThingActivatorDeviceCoreKit.getActivatorInstance().getActivatorToken(relationId, object : IThingActivatorGetToken {
            override fun onFailure(s: String?, s1: String?) {
                callBack.onError(s, s1)
            }

            override fun onSuccess(s: String?) {
                s?.let { callBack.onSuccess(it) }
            }
        })

    }

    override fun getTokenByRelation(relationId: Long, pid: String, callBack: IResultResponse<String>) {
        // Same adapter as the other overload; pid is additionally passed to getActivatorToken.
        ThingActivatorDeviceCoreKit.getActivatorInstance().getActivatorToken(relationId, pid, object : IThingActivatorGetToken {
            override fun onFailure(s: String?, s1: String?) {
                callBack.onError(s, s1)
            }

            override fun onSuccess(s: String?) {
                s?.let { callBack.onSuccess(it) }
            }
        })

    }

    override fun queryGatewayOfSubDevice(subMac: String, listener: Business.ResultListener<GatewayBriefBean>) {
        val api = ApiParams(ActivatorNetworkApiVersionManager.queryGatewayRequestPair.first, ActivatorNetworkApiVersionManager.queryGatewayRequestPair.second)
        // The sub-device MAC is the only post field, sent under mac.
        api.putPostData("mac", subMac)
        activatorBusiness.asyncRequest(api, GatewayBriefBean::class.java, listener)
    }

    /**
     * 三级类目
     */
    override fun requestCategoryLevelThirdBean(gatewayPid: String?, productId: String?, callback: Business.ResultListener<ArrayList<CategoryLevelThirdBean>>) {
        val api = ApiParams(ActivatorNetworkApiVersionManager.thirdDetailByGwIdRequestPair.first, ActivatorNetworkApiVersionManager.thirdDetailByGwIdRequestPair.second)
        api.setSessionRequire(true)
        api.setThrowCache(true)
        // Each identifier is posted only when it is non-null and non-empty; if both are missing,
        // the request goes out with no post data.
        if (!gatewayPid.isNullOrEmpty()) {
            api.putPostData("gatewayPid", gatewayPid)
        }
        if (!productId.isNullOrEmpty()) {
            api.putPostData("productId", productId)
        }

        activatorBusiness.asyncArrayList(api, CategoryLevelThirdBean::class.java, callback)
    }

    override fun requestGatewayConfigureInfoData(callback: Business.ResultListener<ArrayList<CategoryLevelThirdBean>>) {
        // Takes no parameters; the result arrives as a list that setCacheGatewayConfigureInfoData
        // can later store.
        val api = ApiParams(ActivatorNetworkApiVersionManager.gatewayConfigInfoListRequestPair.first, ActivatorNetworkApiVersionManager.gatewayConfigInfoListRequestPair.second)
        api.setSessionRequire(true)
        api.setThrowCache(true)
        activatorBusiness.asyncArrayList(api, CategoryLevelThirdBean::class.java, callback)
    }

    override fun getGuideInfoByPid(pid: String, callback: Business.ResultListener<ThingPidGuideInfoBean>) {
        val api = ApiParams(ActivatorNetworkApiVersionManager.guideTipByPidRequestPair.first, ActivatorNetworkApiVersionManager.guideTipByPidRequestPair.second)
        api.setSessionRequire(true)
        api.setThrowCache(true)
        api.putPostData("productId", pid)
        activatorBusiness.asyncRequest(api, ThingPidGuideInfoBean::class.java, callback)
    }

    override fun getGuideInfoByGwId(gwId: String, callback: Business.ResultListener<ArrayList<CategoryLevelThirdBean>>) {
        // Uses the same endpoint as requestCategoryLevelThirdBean, with gwId sent under
        // gatewayPid, so it matches that call with a null productId.
        val api = ApiParams(ActivatorNetworkApiVersionManager.thirdDetailByGwIdRequestPair.first, ActivatorNetworkApiVersionManager.thirdDetailByGwIdRequestPair.second)
        api.setSessionRequire(true)
        api.setThrowCache(true)
        api.putPostData("gatewayPid", gwId)
        activatorBusiness.asyncArrayList(api, CategoryLevelThirdBean::class.java, callback)
    }

    override fun getMiniProgramPathByPid(productId: String, callback: Business.ResultListener<ArrayList<LinkModeMiniProgramBean>>) {
        val api = ApiParams(ActivatorNetworkApiVersionManager.linkmodeMiniProgramPair.first, ActivatorNetworkApiVersionManager.linkmodeMiniProgramPair.second)
        // Requires a session, but unlike the guide and category requests it does not call
        // setThrowCache.
        api.setSessionRequire(true)
        api.putPostData("productId", productId)

        activatorBusiness.asyncArrayList(api, LinkModeMiniProgramBean::class.java, callback)
    }

    override fun getGatewayProperty(gatewayIds: List<String>, listener: Business.ResultListener<List<GatewayPropertyBean>>) {
        val apiParams = ApiParams(ActivatorNetworkApiVersionManager.gatewayPropertyQueryPair.first, ActivatorNetworkApiVersionManager.gatewayPropertyQueryPair.second)
        apiParams.putPostData("gwIds", JSON.toJSONString(gatewayIds))
        // The only call here whose listener is wrapped, in
        // ProductInfoBusiness.GatewayListDelegate, instead of being passed directly; the ids are
        // serialized like the auto-bind request.
        activatorBusiness.asyncArrayList(apiParams, GatewayPropertyBean::class.java, ProductInfoBusiness.GatewayListDelegate(listener))
    }
}
