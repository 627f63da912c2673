/*
 * Holds the third-party service entries for the personal center grid and keeps them as JSON in
 * preferences. onCreate restores the cached list first and then asks the speech-skill auth manager
 * for fresh info. On success, only group-1 entries are turned into SingleServiceBean items. The
 * list is saved, and the owner notified, only when it differs from the current one. show and
 * initThirdServiceBean read the same list to decide visibility and layout type, and onDestroy
 * releases the manager.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.personal.center.plug.plug.ThirdServiceViewHolder
import com.calverex.smart.personal.center.plug.plug.ThirdType
import com.calverex.smart.personal.center.plug.plug.ThirdVoiceServiceBean
import com.calverex.smart.personal.core.bean.SingleServiceBean
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager
import com.calverex.smart.speech.skill.auth.manager.bean.ThirdPartyInfoBean
import com.calverex.stencil.app.Wgine
import java.util.Locale

class ThirdServiceConfig(private val callback : ()->Unit) {

    /**
     * Null until the cache or a response fills it. show treats null the same as empty.
     */
    private var thirdBeans: MutableList<SingleServiceBean>? = null
    private var mSpeechSkillAuthManager = SpeechSkillAuthManager()

    /**
     * 构建第三方数据
     */
    private fun changeThirdIntegrationBean(bean: ThirdPartyInfoBean?): SingleServiceBean? {
        // A null input yields null, and the caller skips it.
        if (bean == null) {
            return null
        }
        // The home id stays 0 when no family service is registered.
        val service =
            MicroServiceManager.getInstance().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
        var homeId: Long = 0
        if (service != null) {
            homeId = service.currentHomeId
        }
        val singleServiceBean = SingleServiceBean()
        singleServiceBean.tag = bean.nameKey
        singleServiceBean.title = bean.remark
        singleServiceBean.icon = bean.iconV2
        singleServiceBean.attributeKey = bean.attributeKey
        singleServiceBean.widgetUrl = bean.widgetUrl
        // A null or empty url leaves the display bean's url unset.
        if (!TextUtils.isEmpty(bean.url)) {
            val uriBuilder: Uri.Builder = Uri.parse(bean.url).buildUpon()
            // The extra parameters are added only when the bean asks for them. They go after any
            // existing query; for example, a url with a=1 gains clientId, then homeId=42, then
            // lang=en.
            if (bean.isIsNeedDeal) {
                uriBuilder.appendQueryParameter("clientId", Wgine.appId)
                    .appendQueryParameter("homeId", homeId.toString())
                    .appendQueryParameter("lang", Locale.getDefault().language)
            }
            singleServiceBean.url = uriBuilder.build().toString()
        }
        // Any iconShow other than exactly "0", including null, sets discounts to true.
        singleServiceBean.discounts = !TextUtils.equals(bean.iconShow, "0")
        return singleServiceBean
    }

    fun initThirdServiceBean(context: Context): ThirdVoiceServiceBean {
        // A null list becomes a fresh empty list, so the returned bean never carries null.
        val list = thirdBeans ?: mutableListOf()
        val thirdServiceBean = ThirdVoiceServiceBean()
        thirdServiceBean.list = list
        val size: Int = list.size
        // Example with 4 columns: 0 entries gives NONE, 1 gives SINGLE, 2 to 4 give MULTIPLY, and
        // 5 or more give MORE. If the column count is below 2, every size from 2 up falls to MORE.
        val serviceColumn = ThirdServiceViewHolder.getColumn(context)
        when {
            size < 1 -> {
                /**
                 * 啥都没有
                 */
                thirdServiceBean.type = ThirdType.NONE
            }
            size == 1 -> {
                /**
                 * 只有一个
                 */
                thirdServiceBean.type = ThirdType.SINGLE
            }
            size in 2..serviceColumn -> {
                /**
                 * 2个到列数之间
                 */
                thirdServiceBean.type = ThirdType.MULTIPLY
            }
            size > serviceColumn -> {
                /**
                 * 超过列数
                 */
                thirdServiceBean.type = ThirdType.MORE
            }
        }
        return thirdServiceBean
    }

    fun onCreate() {
        // A non-empty cache is shown at once, and the owner is notified before the network
        // answers.
        val cache = PreferencesUtil.getString("personal_center_third_service_list")
        if (!cache.isNullOrEmpty()) {
            thirdBeans = JSON.parseArray(cache, SingleServiceBean::class.java)
            callback()
        }
        // Runs on every onCreate, whether or not a cache was found.
        requestThirdIntegration()
    }

    private fun requestThirdIntegration() {
        mSpeechSkillAuthManager.getThirdPartyInfoBean(
            0,
            object : Business.ResultListener<ArrayList<ThirdPartyInfoBean?>?> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: ArrayList<ThirdPartyInfoBean?>?,
                    apiName: String?
                ) {
                    // The current list is kept, but the owner is still notified so it re-evaluates
                    // show.
                    callback()
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: ArrayList<ThirdPartyInfoBean?>?,
                    apiName: String?
                ) {
                    val newList = mutableListOf<SingleServiceBean>()
                    // A null or empty result leaves newList empty. That replaces a non-empty list,
                    // stores an empty array and hides the cell.
                    if (bizResult != null && bizResult.isNotEmpty()) {
                        for (bean in bizResult) {
                            if (bean!!.group.toInt() == 1) {
                                changeThirdIntegrationBean(bean)?.let {
                                    newList.add(it)
                                }
                            }
                        }
                    }
                    // Kotlin list == compares element by element with equals. An unchanged result
                    // therefore skips both the write and the callback.
                    if (newList == thirdBeans){
                        return
                    }
                    thirdBeans = newList
                    // Saved so the next onCreate can show it before its request returns.
                    PreferencesUtil.set(
                        "personal_center_third_service_list",
                        JSON.toJSONString(thirdBeans)
                    )
                    callback()
                }
            })
    }

    fun onDestroy() {
        mSpeechSkillAuthManager.onDestroy()
    }

    fun show(): Boolean {
        // Hidden in pad landscape mode, and whenever the list is null or empty.
        return !ThingPadUtil.isPadLandScapeMode() && !thirdBeans.isNullOrEmpty()
    }

}
