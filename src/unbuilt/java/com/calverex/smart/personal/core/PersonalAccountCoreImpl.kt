/*
 * Carries out account operations such as third-party bindings, MFA, home assistant, avatars, cloud
 * projects and time zones. Each request goes to one of two lazily created business objects,
 * TimezoneBusiness or PersonalBusiness. Most methods pass the caller's listener straight through,
 * or wrap it so ArrayList results reach a List-typed listener. mfaUserSetting also updates the
 * locally cached user after the server confirms. It rewrites the user's extras path setting → mfa
 * → personOpen and saves the user before notifying the caller. onDestroy tears down both business
 * objects.
 */
package com.calverex.smart.personal.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.bean.AvaterBeanResult
import com.calverex.smart.personal.core.bean.CloudProjectBean
import com.calverex.smart.personal.core.bean.HomeAssistantBean
import com.calverex.smart.personal.core.bean.ThirdBindInfo
import com.calverex.smart.personal.core.bean.TimezoneBean

class PersonalAccountCoreImpl : IPersonalAccountCore {

    /**
     * SETTING, MFA and PERSON_ON are the nested keys used to find the MFA flag inside the cached
     * user's extras.
     */
    companion object {
        const val TAG = "PersonalAccountCoreImpl"
        const val SETTING = "setting"
        const val MFA = "mfa"
        const val PERSON_ON = "personOpen"
        const val APP_ON = "appOpen"
    }

    /**
     * Lazy, so each business object is built on first use; onDestroy touches both, which builds
     * any that were never used just so it can be destroyed.
     */
    private val timezoneBusiness by lazy { TimezoneBusiness() }
    private val personalBusiness by lazy { PersonalBusiness() }

    override fun getThirdBindInfo(types: String?, listener: Business.ResultListener<List<ThirdBindInfo>>?) {
        personalBusiness.getUserBindInfo(types, object : Business.ResultListener<ArrayList<ThirdBindInfo>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<ThirdBindInfo>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<ThirdBindInfo>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }

    override fun onDestroy() {
        timezoneBusiness.onDestroy()
        personalBusiness.onDestroy()
    }

    override fun cancelHomeAssistantInfo(listener: Business.ResultListener<Int>?) {
        personalBusiness.cancelHomeAssistantInfo(listener)
    }

    override fun getHomeAssistantInfo(listener: Business.ResultListener<HomeAssistantBean>?) {
        personalBusiness.getHomeAssistantInfo(listener)
    }

    override fun mfaUserSetting(mfaOn: Boolean, listener: Business.ResultListener<Boolean>?) {
        // The server receives the flag as 1 or 0, and the same number is written into the local
        // cache.
        val mfaValue = if (mfaOn) 1 else 0
        personalBusiness.mfaUserSetting(mfaValue, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            // The cache is only changed on this success path; on failure the stored user stays as
            // it was.
            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                val userService = PluginManager.service(IThingUserAggregationPlugin::class.java)
                val userCoreManager = userService?.userCoreManager
                val user = userCoreManager?.user
                val ext = user?.extras
                // Only an existing setting entry is updated; if the user has none, nothing is
                // created or saved.
                if (user != null && ext != null && ext.containsKey(SETTING)) {
                    try {
                        // The stored value is parsed from its string form into a fresh JSONObject,
                        // which later replaces the original entry.
                        val settingJson = JSON.parseObject(ext[SETTING].toString())
                        if (settingJson.getJSONObject(MFA) != null) {
                            val mfaJson = settingJson.getJSONObject(MFA)
                            // The cache is saved only when both mfa and personOpen already exist.
                            // For example, {"mfa":{"personOpen":0}} with mfaOn true becomes
                            // {"mfa":{"personOpen":1}}, while {"mfa":{}} is left alone.
                            if (mfaJson.get(PERSON_ON) != null) {
                                mfaJson[PERSON_ON] = mfaValue
                                settingJson[MFA] = mfaJson
                                // The parsed JSONObject, not a string, is written back under
                                // setting before the user is saved.
                                ext[SETTING] = settingJson
                                user.extras = ext
                                userCoreManager?.saveUser(user)
                            }
                        }
                    } catch (e: JSONException) {
                        L.e(TAG, e.message)
                    }
                }
                // Called in every success case, whether or not the local user was changed.
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }


    override fun requestAvatarIconList(listener: Business.ResultListener<AvaterBeanResult>?) {
        personalBusiness.requestAvatarIconList(listener)
    }

    override fun requestCloudProjectList(listener: Business.ResultListener<List<CloudProjectBean>>?) {
        // Adapts the ArrayList result to the List-typed listener and forwards both outcomes
        // unchanged.
        personalBusiness.requestCloudProjectList(object : Business.ResultListener<ArrayList<CloudProjectBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<CloudProjectBean>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<CloudProjectBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }

    override fun requestTimeZone(listener: Business.ResultListener<List<TimezoneBean>>?) {
        // Same adapter pattern, routed through the time-zone business object rather than the
        // personal one.
        timezoneBusiness.requestTimeZone(object : Business.ResultListener<ArrayList<TimezoneBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<TimezoneBean>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<TimezoneBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }


    override fun unbindCloudProject(cloudProjectId: String?, listener: Business.ResultListener<Boolean>?) {
        personalBusiness.unbindCloudProject(cloudProjectId, listener)
    }

    override fun unbindThirdPartyPlatform(type: String?, listener: Business.ResultListener<Boolean>?) {
        personalBusiness.unbindThirdPartyPlatform(type, listener)
    }

    override fun updateTimeZone(
        timezoneId: String?,
        listener: Business.ResultListener<Boolean>?
    ) {
        // Direct pass-through; the cached user is not touched here, unlike in mfaUserSetting.
        timezoneBusiness.updateTimeZone(timezoneId, listener)
    }
}
