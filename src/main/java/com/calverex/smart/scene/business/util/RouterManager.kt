/*
 * Opens the app's screens and external flows from scene code, mostly by building a UrlBuilder for
 * a named route, optionally attaching a Bundle of extras and a request code, and handing it to
 * UrlRouter. A few targets use dedicated launchers instead: the map picker goes through
 * ThingMapStarter and the review guide through ThingGoogleCommentManager. launchUrlInUnified is
 * the generic entry point: it picks a handler by URL prefix. The object keeps no mutable state;
 * home id, coordinates and name are read from RelationUtil at call time, so results follow
 * whichever home is current.
 */
package com.calverex.smart.scene.business.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.tangram.api.ConfigValueGetter
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.google.comment.api.ThingGoogleCommentManager
import com.calverex.smart.map.bean.ThingMapResult
import com.calverex.smart.map.starter.ThingMapStarter
import com.calverex.smart.scene.business.pack.R
import com.calverex.smart.scene.model.condition.ConditionExtraInfo
import com.calverex.smart.thingtangramapi.TangramApiService
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils
import java.util.Locale

/**
 * <pre>
 *     desc   : 路由管理类
 * </pre>
 */
object RouterManager {

    private const val TAG = "RouterManager"
    private const val HOME_ROUTER = "home"
    private const val LOGIN_ROUTER = "activity_login"
    private const val BIND_MOBILE_ROUTER = "completeInformation"
    private const val PERSON_INFO_ROUTER = "personal_info"
    private const val IPC_ROUTER = "camera_mutli_panel"
    private const val LOCATION_SETTING_ROUTER = "map_location_setting"
    private const val GEOFENCING_MAP_ROUTER = "map_geofence"
    private const val GEO_PERMISSION_ROUTER = "request_permission_activity"
    private const val WEB_CONTENT_ROUTER = "thingweb"
    private const val FAMILY_UPDATE_MAP_ROUTER = "family_location_setting"
    private const val SPEECH_VOICE_ROUTER = "speech"

    @SuppressLint("QueryPermissionsNeeded")
    fun launchApp(context: Context) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    UrlRouter.getScheme().lowercase(Locale.getDefault()) + "://"
                )
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage(context.applicationInfo.packageName)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            L.e(TAG, "scheme: ${UrlRouter.getScheme()} activity not found. cause: ${e.cause}")
            try {
                // Fallback starts the splash activity by explicit component as a main-launcher
                // intent; any failure here is only logged.
                val intent = Intent.makeMainActivity(ComponentName(context, "com.smart.ThingSplashActivity"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage(context.applicationInfo.packageName)
                context.startActivity(intent)
            } catch (e: Exception) {
                L.e(TAG, "main activity can not launch. cause: ${e.cause}")
            }
        }
    }

    fun launchLocationMap(context: Context, requestCode: Int) {
        UrlBuilder(context, LOCATION_SETTING_ROUTER).run {
            setRequestCode(requestCode)
            UrlRouter.execute(this)
        }
    }

    fun launchLogin(context: Context) {
        UrlRouter.execute(UrlBuilder(context, LOGIN_ROUTER))
    }

    fun launchPersonInfo(context: Context) {
        UrlRouter.execute(UrlBuilder(context, PERSON_INFO_ROUTER))
    }

    fun launchBindMobile(context: Context) {
        UrlBuilder(context, BIND_MOBILE_ROUTER).run {
            val bundle = Bundle()
            bundle.putString("mobile", "")
            bundle.putInt("viewType", 7)
            putExtras(bundle)
            UrlRouter.execute(this)
        }
    }

    fun launchIPC(context: Context) {
        // Does nothing when there is no current relation id (0L), so the camera panel never opens
        // without a home id.
        if (RelationUtil.getCurrentRelationId() != 0L) {
            val bundle = Bundle()
            bundle.putLong("homeId", RelationUtil.getCurrentRelationId())
            UrlBuilder(context, IPC_ROUTER).run {
                putExtras(bundle)
                UrlRouter.execute(this)
            }
        }
    }

    /**
     * The home route opens on the scene tab unless the caller names another tab key.
     */
    fun launchSceneTab(context: Context, tab: String = "thing_scene") {
        val bundle = Bundle()
        bundle.putString("tab", tab)
        UrlBuilder(context, HOME_ROUTER).run {
            putExtras(bundle)
            UrlRouter.execute(this)
        }
    }

    fun launchGoogleComment(context: Context){
        // The guide is shown only when the remote switch is on; otherwise the call is silently
        // ignored.
        val isReport = isReport()
        if (isReport) {
            val bundle = Bundle().apply { putInt("type", 2) }
            ThingGoogleCommentManager.getInstance().launchGoogleCommentGuide(context, bundle)
        }
    }

    /**
     * 获取google事件上报开关，开启上报
     */
    private fun isReport(): Boolean {
        // Returns true only when the Tangram service is registered, the "googleComment:config"
        // node exists and its "sceneSwitch" flag is true; any missing piece yields false.
        val service = MicroContext.findServiceByInterface<TangramApiService>(TangramApiService::class.java.name)
        return if (service != null) {
            val config: ConfigValueGetter? =
                service.path("googleComment:config")
            config?.valueBoolean("sceneSwitch", false) ?: false
        } else {
            false
        }
    }

    fun launchGeoPermission(context: Context, requestCode: Int) {
        val builder = UrlBuilder(context, GEO_PERMISSION_ROUTER)
        builder.setRequestCode(requestCode)
        UrlRouter.execute(builder)
    }

    fun launchServiceShopping(
        context: Activity,
        url: String,
        requestCode: Int
    ) {
        // A blank URL (empty or whitespace only) shows a toast and opens nothing.
        if (url.isBlank()) {
            UIUtil.showToast(context, context.getString(R.string.no_sms_or_call_services))
            return
        }
        val fullUrl = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("clientId", context.resources.getInteger(R.integer.appId).toString())
            .appendQueryParameter("lang", Locale.getDefault().language)
            .appendQueryParameter("homeId", RelationUtil.getCurrentRelationId().toString())
            .build()
            .toString()
        launchWebContent(context, fullUrl, requestCode)
    }

    fun launchWebContent(context: Context, url: String, requestCode: Int? = null) {
        val bundle = Bundle()
        bundle.putString("Uri", url)
        val builder = UrlBuilder(context, WEB_CONTENT_ROUTER)
        // The request code is set only when one is given, so a null launch is not tied to a result
        // request.
        requestCode?.let {
            builder.setRequestCode(it)
        }
        builder.putExtras(bundle)
        UrlRouter.execute(builder)
    }

    fun launchUrlInUnified(context: Context, url: String, bundle: Bundle? = null, requestCode: Int? = null) {
        // Order matters: miniApp and rnContainer prefixes are checked before http, and anything
        // else goes to UrlRouter unchanged, with -1 standing for no request code.
        if (isMiniAppUrl(url)) {
            AfterMarketUtils.logInfo("launchMiniApp url: ", url, TAG)
            launchMiniApp(context, url, bundle, requestCode)
        } else if (isRnPageUrl(url)) {
            AfterMarketUtils.logInfo("launchRN url: ", url, TAG)
            launchRN(context, url, bundle, requestCode)
        } else if (isH5Url(url)) {
            AfterMarketUtils.logInfo("launchWebContent url: ", url, TAG)
            launchWebContent(context, url, requestCode)
        } else {
            AfterMarketUtils.logInfo("launchUrlInUnified url: ", url, TAG)
            UrlRouter.execute(context, url, bundle, requestCode ?: -1)
        }
    }

    fun launchShoppingDevice(context: Context, shopUrl: String) {
        UrlRouter.execute(context, shopUrl)
    }

    fun launchMiniApp(context: Context, url: String, bundle: Bundle? = null, requestCode: Int? = null) {
        // Prefixes the router scheme, so "miniApp/x" is routed as "<scheme>://miniApp/x"; launchRN
        // builds the URL the same way.
        UrlRouter.execute(context, "${UrlRouter.getScheme()}://${url}", bundle, requestCode ?: -1)
    }

    fun launchRN(context: Context, url: String, bundle: Bundle? = null, requestCode: Int? = null) {
        UrlRouter.execute(context, "${UrlRouter.getScheme()}://${url}", bundle, requestCode ?: -1)
    }

    fun launchGeofencingMap(context: Context, callback: (String?, Double, Double, Int) -> Unit, extraInfo: ConditionExtraInfo? = null) {
        ThingMapStarter(context).run {
            setTitle(context.getString(R.string.thing_geofence_maptitle))
            setAutoLocate(true)
            // With a stored fence centre the map opens on it at the saved radius without
            // auto-locating; a missing latitude or longitude key falls back to 0.0.
            if (null != extraInfo && null != extraInfo.center) {
                // 从电子围栏唤醒地图
                setLocation(
                    extraInfo.center["latitude"]?.toDouble() ?: 0.0,
                    extraInfo.center["longitude"]?.toDouble() ?: 0.0
                )
                setGeofenceRadiusMeters(extraInfo.radius)
                setAutoLocate(false)
            } else {
                setLocation(RelationUtil.getHomeLat(), RelationUtil.getHomeLon())
                // The home location counts as unset only when both coordinates are exactly 0.0;
                // only then does the map locate the user itself.
                if (RelationUtil.getHomeLat() == 0.0 && RelationUtil.getHomeLon() == 0.0){
                    setAutoLocate(true)
                }else{
                    setAutoLocate(false)
                }
            }
            // The user cannot confirm a geofence smaller than 100 metres.
            setGeofenceMinRadiusMeters(100)
            showConfirmButton(true)
            setGeofence(true)
            showSearchForGoogleMap(false)
            setCallback(object : ThingMapStarter.Callback {
                // The caller's callback runs only on confirm, receiving address, latitude,
                // longitude and radius in that order.
                override fun onLocationConfirm(result: ThingMapResult) {
                    callback.invoke(
                        result.address,
                        result.latitude,
                        result.longitude,
                        result.geofenceRadiusMeters
                    )
                }
            })
            start()
        }

    }

    fun launchFamilyUpdateMap(context: Context, requestCode: Int) {
        val bundle = Bundle()
        // The map screen gets the current home's name and id, and the familyUpdate flag marks it
        // as editing an existing home.
        bundle.putString("familyName", RelationUtil.getHomeName() ?: "")
        bundle.putLong("homeId", RelationUtil.getCurrentRelationId())
        bundle.putBoolean("familyUpdate", true)
        UrlBuilder(context, FAMILY_UPDATE_MAP_ROUTER).run {
            setRequestCode(requestCode)
            putExtras(bundle)
            UrlRouter.execute(this)
        }
    }

    fun launchSpeech(context: Context) {
        UrlRouter.execute(UrlBuilder(context, SPEECH_VOICE_ROUTER))
    }

    private fun isH5Url(url: String): Boolean {
        return url.startsWith("http") || url.startsWith("https")
    }

    private fun isRnPageUrl(url: String): Boolean {
        return url.startsWith("rnContainer")
    }

    private fun isMiniAppUrl(url: String): Boolean {
        return url.startsWith("miniApp")
    }

}
