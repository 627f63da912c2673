/*
 * Shows a device-detail row linking to recommended products, visible only when a recommendation
 * query grants access and returns a jump URL. onCreate attaches to the activity's
 * DeviceDetailViewModel and runs loadCellShow. loadCellShow first applies any cached
 * RecommendGoodCellBean, then refreshes from the repository in the view model's coroutine scope,
 * caching the answer and asking containerControl to redraw the cell. show reports the resulting
 * mShow flag. Tapping the bound row sends a statistic, records the product's red dot as seen in
 * preferences, and opens the stored jump URL in a web route.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.user.api.IBaseUser
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.RecommendGoodCellBean
import com.calverex.smart.device_detail.databinding.DetailItemSubtitleMallBinding
import com.calverex.smart.device_detail.utils.CacheUtil
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.panel.constants.PreferenceConstants
import com.calverex.smart.panel.model.DevPanelMoreDotEventModel
import com.calverex.smart.panel.utils.RedDotVisibleHelper
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import com.calverex.smart.utils.StringUtils
import kotlinx.coroutines.launch

/**
 * Registered as the "recommend_products" default cell; its fields carry state between loading,
 * binding and clicks, so onCreate must run before a tap reads viewModel.
 */
@ArcherCell(name = "recommend_products", type = CellType.DEFAULT)
class RecommendProductArcherCell : AbsBaseArcherCell() {

    /**
     * Reassigned on every onBindView, so it always refers to the most recently bound row.
     */
    lateinit var dataBinding: DetailItemSubtitleMallBinding
    /**
     * Read by show; false until loadCellShow finds a cached or fetched entry that allows the row.
     */
    var mShow = false
    /**
     * Goods entry whose jumpUrl a tap opens; while it is null a tap only sends the statistic.
     */
    var recommendGoodsBean: RecommendGoodsBean? = null
    var repo: IDeviceRepository? = null

    lateinit var viewModel: DeviceDetailViewModel
    val TAG = "DeviceInfoArcherCell"
    /**
     * User id used as the key in the red-dot preference JSON; getUId refreshes it before each
     * write.
     */
    var sUID: String = ""

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_subtitle_mall, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemSubtitleMallBinding.bind(view)

        dataBinding.menuListTitle.text = context.resources.getString(R.string.thing_device_detail_iot_card_tm)
        // Read once per bind from the shared helper, so the dot changes only when the cell is
        // bound again.
        val shouldShowRedDot = RedDotVisibleHelper.currentPidRedDotStatus
        dataBinding.ivRedDot.visibility = if (shouldShowRedDot) View.VISIBLE else View.GONE

        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent(
                "recommend_products",
                viewModel,
                viewModel.deviceBean
            )
            recommendGoodsBean?.apply {
                val jumpUrl = this.jumpUrl
                // Red-dot state is written before routing, so it is stored whether or not the web
                // page opens.
                changeRedDotInStorage()
                // Opens the "thingweb" route with the jump URL as Uri and a single-space title.
                UrlRouter.execute(
                    UrlRouter.makeBuilder(
                        context,
                        "thingweb"
                    )
                        .putString("Uri", jumpUrl)
                        .putString("Title", " ")
                )
            }
        }
        return null
    }

    override suspend fun show(): Boolean {
        return mShow
    }

    override fun onCreate(ctx: Context?) {
        // The cast requires the hosting context to be an AppCompatActivity; the activity-scoped
        // view model is the same instance the empty header cell fetches.
        viewModel = ViewModelProvider(ctx as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        repo = viewModel.iDeviceRepository
        loadCellShow()
    }

    /**
     * Decides visibility in two passes: synchronously from the cache, then asynchronously from the
     * repository, so the row can appear early and later be updated or hidden.
     */
    fun loadCellShow() {
        // Without a device nothing changes and mShow keeps its current value, which is false on
        // first load.
        val dev = viewModel.deviceBean ?: return
        val isThirdPartMatter = dev.isThirdPartMatter()
        // Third-party matter devices never show the row and skip both cache and network.
        if (isThirdPartMatter) {
            mShow = false
            return
        }

        // Cache holds a JSON RecommendGoodCellBean; an empty string is written when the row is
        // hidden, so only a non-empty entry is parsed.
        val cache = CacheUtil.getCache(dev, CacheUtil.RECOMMEND_PRODUCTS)
        if (cache.isNotEmpty()) {
            val cacheResult: RecommendGoodCellBean = JSON.parseObject(cache, RecommendGoodCellBean::class.java)
            mShow = cacheResult.show
            if (mShow) {
                recommendGoodsBean = cacheResult.goodsBean
                containerControl.updateCell(this@RecommendProductArcherCell)
            }
        }

        // Without a phone code from the user plugin the cached state stands and no query is made.
        val phoneCode = PluginManager.service(IThingUserPlugin::class.java)?.userInstance?.user?.phoneCode
            ?: return

        viewModel.viewModelScope.launch {
            try {
                // A null repo also yields a null result, which hides the row.
                val result = repo?.querySupportRecommendGoods(phoneCode, dev.productId)
                L.e(TAG, "result --get")
                if (result == null) {
                    makeCellVisible(dev)
                    return@launch
                }
                L.e(TAG, "result --not null " + result.access)
                // Access must be exactly true; null or false hides the row.
                if (result.access != null && result.access!!) {
                    if (TextUtils.isEmpty(result.jumpUrl)) {
                        makeCellVisible(dev)
                        return@launch
                    }
                    // Skips caching and redraw when the fetched entry equals the one already held,
                    // for example when the cache already supplied the same goods.
                    if (recommendGoodsBean != result) {
                        recommendGoodsBean = result;
                        val recommendGoodCellBean = RecommendGoodCellBean(true, result)
                        mShow = true
                        CacheUtil.setCache(dev, CacheUtil.RECOMMEND_PRODUCTS, recommendGoodCellBean)
                        containerControl.updateCell(this@RecommendProductArcherCell)
                    }
                } else {
                    makeCellVisible(dev)
                }
            } catch (e: Exception) {
                // Failures are only logged; the row keeps whatever the cache pass set.
                L.e(TAG, e.message)
            }
        }
    }

    // Hides the cell and clears its cached state.
    private fun makeCellVisible(dev: DeviceBean) {
        // Acts only while the row is shown, so repeated hides neither rewrite the cache nor
        // redraw.
        if (mShow) {
            mShow = false
            CacheUtil.setCache(dev, CacheUtil.RECOMMEND_PRODUCTS, "")
            containerControl.updateCell(this@RecommendProductArcherCell)
        }
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResult: IntArray
    ) {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    // Stores per user that the red dot of this product was seen and notifies listeners.
    private fun changeRedDotInStorage() {
        // Preference value maps user id to seen product ids, e.g. {"u1":["A"]} becomes
        // {"u1":["A","B"]} when product B is tapped; tapping A again writes nothing and posts no
        // event.
        val dev: DeviceBean = viewModel.deviceBean ?: return
        val jsonObjectAll = JSONObject()
        getUId()
        val sCurrentStatus =
            PreferencesUtil.getString(PreferenceConstants.redDotShow, "")
        // First write creates the object holding only this user and product.
        if (StringUtils.isBlank(sCurrentStatus)) {
            val mArrayControl = JSONArray()
            mArrayControl.add(dev.productId)
            jsonObjectAll.put(sUID, mArrayControl)
            PreferencesUtil.set(PreferenceConstants.redDotShow, jsonObjectAll.toString())
            val eventModel = DevPanelMoreDotEventModel(sUID, dev.productId, false)
            // The event carries the user, the product and false, and is followed by a redraw of
            // this cell.
            ThingSmartSdk.getEventBus().post(eventModel)
            containerControl.updateCell(this)
        } else {
            val mJsonObjectAll: JSONObject = JSON.parseObject(sCurrentStatus)
            // A user not yet in the object starts with an empty array.
            val rArray: JSONArray = mJsonObjectAll.getJSONArray(sUID) ?: JSONArray()
            if (!rArray.contains(dev.productId)) {
                rArray.add(dev.productId)
                mJsonObjectAll.put(sUID, rArray)
                PreferencesUtil.set(PreferenceConstants.redDotShow, mJsonObjectAll.toString())
                val eventModel = DevPanelMoreDotEventModel(sUID, dev.productId, false)
                ThingSmartSdk.getEventBus().post(eventModel)
                containerControl.updateCell(this)
            }
        }
    }

    /**
     * Keeps the previous sUID when the user service is unavailable.
     */
    private fun getUId() {
        val userService = PluginManager.service(
            IBaseUser::class.java
        )
        if (userService != null) {
            if (sUID != userService.uid) {
                sUID = userService.uid
            }
        }
    }

}
