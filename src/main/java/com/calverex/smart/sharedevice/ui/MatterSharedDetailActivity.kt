/*
 * Shows one app that shares a Matter device and lets the user remove that app's fabric. onCreate
 * binds the views, then initData reads devId, fabricIndex, label and isCurrentApp from the intent.
 * initData then names the app, hides removal for the current app and obtains a multi-fabric device
 * instance from the Matter plugin. Removal goes through a confirmation dialog and then
 * removeFabric, which shows a loading indicator. On success it posts a SharedRemoveEvent and
 * closes the page; on error it shows the message as a toast. The device instance is released in
 * onDestroy.
 */
package com.calverex.smart.sharedevice.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.framework.util.AppUtils
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice
import com.calverex.smart.sharedevice.R
import com.calverex.smart.sharedevice.message.SharedRemoveEvent
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ProgressUtil
import com.calverex.stencil.base.activity.BaseActivity

class MatterSharedDetailActivity : BaseActivity() {

    /**
     * Null when the plugin service or instance is unavailable, and reset to null in onDestroy.
     */
    private var matterSdkInstance: IThingMatterMultipleFabricDevice?=null
    private lateinit var ivAppLogo: ImageView
    private lateinit var tvAppName: TextView
    private lateinit var  tvRemoveShare:TextView
    internal val TAG = "MatterShareDetailActivity"

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getMatterSdkInstance(devId: String): IThingMatterMultipleFabricDevice? {
        // PluginManager may return no IThingMatterDevicePlugin, in which case the instance is
        // null.
        val plugin = PluginManager.service(IThingMatterDevicePlugin::class.java)
        return plugin?.newMatterMultipleFabricDeviceInstance(devId)
    }

    private fun initData() {
        val devId = intent.getStringExtra("devId") as String
        // Falls back to -1 when the extra is missing; the value is passed unchanged to
        // removeFabric.
        val fabricIndex = intent.getIntExtra("fabricIndex",-1)
        val label = intent.getStringExtra("label")
        val isCurrentApp = intent.getBooleanExtra("isCurrentApp",false)
        // For the current app the remove button is hidden and the name gets a suffix: label "Home"
        // gives "Home(" + current-app text + ")", and an empty label uses the application name
        // instead.
        if (isCurrentApp){
            tvRemoveShare.visibility = View.GONE
            tvAppName.text = if (!label.isNullOrEmpty()) label +  "(" +getString(R.string.thing_matter_shared_current_app)+")" else  AppUtils.getApplicationName(this@MatterSharedDetailActivity, packageName) +  "(" +getString(R.string.thing_matter_shared_current_app)+")"
        }else{
            tvRemoveShare.visibility = View.VISIBLE
            // Other apps keep the remove button; an empty label shows the default app name.
            tvAppName.text = if (!label.isNullOrEmpty()) label else  getString(R.string.thing_matter_shared_default_app_name)
        }
        matterSdkInstance = getMatterSdkInstance(devId)
        // The label and fabricIndex read here are captured for the click, so later intent changes
        // do not affect it.
        tvRemoveShare.setOnClickListener {
            onRemoveShareClick(label, fabricIndex,it)
        }
    }

    private fun onRemoveShareClick(label: String?, fabricIndex: Int, v: View) {
        val tip = getString(R.string.thing_sharedevice_remove_share_tip)
        // Uses the same empty-label fallback as the title, so the confirmation names the app the
        // user sees.
        FamilyDialogUtils.showConfirmAndCancelDialog(this,
            String.format(tip, if (label.isNullOrEmpty()) getString(R.string.thing_matter_shared_default_app_name) else label), "", object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    removeFabric(fabricIndex)
                }

                override fun onCancelClick() {

                }
            })
    }

    private fun initTitle() {
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.thing_sharedevice_share_detail)
    }

    private fun initView() {
        ivAppLogo = findViewById(R.id.iv_app_logo)
        tvAppName = findViewById(R.id.tv_app_name)
        tvRemoveShare = findViewById(R.id.tv_remove_share)
        ivAppLogo.setImageDrawable(getDrawable(R.drawable.icon_app_logo_default))
    }

    internal fun removeFabric(fabricIndex: Int) {
        // Shown before the request; each outcome, including a missing instance, hides it again.
        ProgressUtil.showLoading(this@MatterSharedDetailActivity, R.string.thing_delete)
        // When no instance was obtained, no removal request is made and the loading indicator is
        // hidden again.
        matterSdkInstance?.removeFabric(fabricIndex, object : IThingDataCallback<Int> {
            override fun onSuccess(result: Int?) {
                L.w(TAG, "RemoveFabric success: result= $result")
                // Hiding the indicator is posted to the UI thread, while the event post and finish
                // run directly in the callback.
                runOnUiThread { ProgressUtil.hideLoading() }
                // The event carries 2 and the removed fabric index, so listeners can drop that
                // fabric.
                ThingSdk.getEventBus().post(SharedRemoveEvent(2,fabricIndex))
                finish()
            }

            // The page stays open on error, so the user can retry after reading the toast.
            override fun onError(errorCode: String, errorMessage: String) {
                runOnUiThread {
                    ProgressUtil.hideLoading()
                    ThingToast.show(this@MatterSharedDetailActivity, errorMessage)
                }
                L.e(TAG, "RemoveFabric error: ErrorCode = " + errorCode + "; ErrorMessage = " + errorMessage)
            }
        }) ?: ProgressUtil.hideLoading()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sharedevice_activity_matter_share_detail)
        initToolbar()
        initTitle()
        initView()
        initData()
    }

    /**
     * Releases the device instance once and clears the field so it is not used after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        matterSdkInstance?.let {
            it.onDestroy()
            matterSdkInstance = null
        }

    }

    override fun getPageName(): String {
        return "MatterShareDetailActivity"
    }

}
