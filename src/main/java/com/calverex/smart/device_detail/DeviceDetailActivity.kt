/*
 * Shows a device detail page whose cells ArcherListManager builds into a RecyclerView from a JSON
 * config. onCreate fills the view model from the launching intent, takes the config file from an
 * optional plugin service or falls back to deviceDetail.json, then builds the list manager. The
 * activity's result, permission and instance-state callbacks are all passed on to that manager.
 * Event-bus events, registered in onCreate and unregistered in onDestroy, bring a group-info
 * update prompt (shown only while resumed) and a page-close request. Values on the view model's
 * exit LiveData close the page with RESULT_OK.
 */
package com.calverex.smart.device_detail

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppInterfaceService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.ArcherListManager
import com.calverex.smart.archer.ArcherUIListener
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.archer.api.loader.ArcherConfigJsonLoader
import com.calverex.smart.archer.bean.ArcherSortBean
import com.calverex.smart.device_detail.databinding.ActivityDeviceDetailBinding
import com.calverex.smart.device_detail.utils.DeviceDetailConstant
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.view.IDeviceDetailView
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.homepage.exposure.api.AbsPageCountService
import com.calverex.smart.panel.base.event.GroupInfoUpdateEventModel
import com.calverex.smart.panel.base.event.IGroupInfoUpdateEvent
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailCellConfigService
import com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailLifecycleService
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ActivityStackUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.event.EventSender
import com.calverex.stencil.event.PageCloseEvent
import com.calverex.stencil.event.type.PageCloseEventModel
import com.calverex.stencil.utils.ActivityUtils

/**
 * Registered under the route path "device_detail", while goDeviceDetailActivity starts it with an
 * explicit intent instead.
 */
@ThingPageRoute(path = "device_detail")
class DeviceDetailActivity : BaseActivity(), LifecycleObserver, PageCloseEvent,
    IDeviceDetailView, IGroupInfoUpdateEvent {

    private val TAG = "DeviceDetailActivity"

    /**
     * Scoped to this activity by viewModels, so it outlives configuration changes; it holds the
     * intent data, the exit LiveData and the ids used when the page closes.
     */
    private val viewmodel by viewModels<DeviceDetailViewModel>()
    /**
     * Assigned only at the end of onCreate, and the lifecycle callbacks below pass through to it,
     * so a call reaching them before then throws UninitializedPropertyAccessException.
     */
    lateinit var archerListManager: ArcherListManager
    lateinit var binding: ActivityDeviceDetailBinding
    /**
     * Set true in onResume and false only in onStop, so it stays true while the page is merely
     * paused.
     */
    var isResume = false

    /**
     * Looked up once, on first access; when it is null, the default config file is used and no
     * custom cells, shows or rebind view are passed to the builder.
     */
    val reloadCellConfigService: IPluginDeviceDetailCellConfigService? by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<IPluginDeviceDetailCellConfigService>(
                IPluginDeviceDetailCellConfigService::class.java.name
            )
    }

    /**
     * Optional plugin whose lifecycle, if present, is added as an observer in onCreate so it
     * follows this activity's lifecycle events.
     */
    val lifecycleService: IPluginDeviceDetailLifecycleService? by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<IPluginDeviceDetailLifecycleService>(IPluginDeviceDetailLifecycleService::class.java.name)
    }

    /**
     * Pending group update from onEvent, cleared only when the prompt is confirmed.
     */
    private var mGroupInfoUpdateEventModel: GroupInfoUpdateEventModel? = null

    private var mIsGetGroupUpdate = false

    /**
     * May be null, so every use below is a safe call.
     */
    val absPageCountService: AbsPageCountService? by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface(AbsPageCountService::class.java.name)
    }

    /**
     * Assigned only in showDialog and never set back to null, so the group prompt is created at
     * most once for each activity instance.
     */
    var showConfirmAndCancelDialog: Dialog? = null

    companion object {
        /** The group-update prompt's confirm: the pending update is cleared and the device list opens. */
        @JvmStatic
        fun onDialogConfirm(activity: DeviceDetailActivity) {
            activity.mIsGetGroupUpdate = false
            activity.mGroupInfoUpdateEventModel = null
            UrlRouter.execute(UrlRouter.makeBuilder(MicroContext.getApplication(), "devList"))
        }

        /**
         * Request code for startActivityForResult, which the launching activity receives back in
         * its own onActivityResult.
         */
        val REQUEST_PANEL_MORE = 1092

        /**
         * 跳转到设备详情页
         */
        fun goDeviceDetailActivity(
            activity: Activity,
            type: Int,
            devId: String?,
            panelName: String?,
            groupId: Long,
            miniAppId: String?
        ) {
            val intent = Intent(activity, DeviceDetailActivity::class.java)
            intent.putExtra(DeviceDetailConstant.EXTRA_PANEL_MORE_TYPE, type)
            intent.putExtra(DeviceDetailConstant.EXTRA_PANEL_DEV_ID, devId)
            intent.putExtra(DeviceDetailConstant.EXTRA_PANEL_NAME, panelName)
            intent.putExtra(DeviceDetailConstant.EXTRA_PANEL_GROUP_ID, groupId)
            // Derived from groupId: 0 or any negative id gives false and 12 gives true, so callers
            // pass 0 for a plain device.
            intent.putExtra(DeviceDetailConstant.EXTRA_IS_GROUP, groupId > 0)
            intent.putExtra(DeviceDetailConstant.EXTRA_MINI_APP_ID, miniAppId)
            ActivityUtils.startActivityForResult(activity, intent, REQUEST_PANEL_MORE, 0, false)
        }

    }

    /**
     * Both buttons post true to exitState, which the observer in onCreate turns into finishing
     * with RESULT_OK; confirm opens the system Bluetooth settings first.
     */
    private fun showBleDeviceRmSuccessPrompt() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            this.getString(R.string.ble_system_unbind_alert_title),
            this.getString(R.string.ble_system_unbind_alert_message),
            this.getString(R.string.ble_system_unbind_alert_confirm_title),
            this.getString(R.string.thing_cancel),
            false,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(tag: Any): Boolean {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    viewmodel.exitState.postValue(true)
                    return true
                }

                override fun onCancel(tag: Any): Boolean {
                    viewmodel.exitState.postValue(true)
                    return true
                }
            }
        )
    }

    private fun showDialog() {
        // All three must hold; if the event arrives while the page is stopped, the flags stay set
        // and onResume calls this again.
        if (isResume && mIsGetGroupUpdate && mGroupInfoUpdateEventModel != null) {
            // runOnUiThread runs the block at once on the main thread or posts it there, so the
            // dialog is always built on the main thread, whichever thread calls this.
            this@DeviceDetailActivity.runOnUiThread({
                L.d(
                    "RNPanelPresenter",
                    "mIsGetGroupUpdate:$mIsGetGroupUpdate  mGroupInfoUpdateEventModel:$mGroupInfoUpdateEventModel"
                )
                if (showConfirmAndCancelDialog == null) {
                    // The dialog is attached to the foreground activity that ActivityStackUtil
                    // returns, which need not be this one; its confirm block does the same as
                    // onDialogConfirm.
                    showConfirmAndCancelDialog = FamilyDialogUtils.showConfirmAndCancelDialog(
                        ActivityStackUtil.getForeActivity(),
                        "",
                        this@DeviceDetailActivity.getString(R.string.group_dp_info_update)
                    ) {
                        mIsGetGroupUpdate = false
                        mGroupInfoUpdateEventModel = null
                        UrlRouter.execute(UrlRouter.makeBuilder(MicroContext.getApplication(), "devList"))
                    }
                }
            })
        }
    }

    override fun exit(code: Int, data: Intent?) {
        // With no data, only the code is set, so the caller gets a null Intent.
        if (data == null) this.setResult(code) else setResult(code, data)
        this.finish()
        // Called after finish so the slide transition replaces the default exit animation.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        archerListManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start markers are recorded before any layout work, so they come before inflation and
        // list building in this method.
        ThingSecurityPreferenceGlobalUtil.set(
            "device_detail_start_mills",
            System.currentTimeMillis()
        )
        absPageCountService?.processStart("device_detail_page")
        absPageCountService?.eventStart("device_detail_page", "PageLoadingTime")

        binding = ActivityDeviceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.hideTitleBarLine()
        initToolbar()
        // Must run before anything reads view model fields such as intent, mMiniAppId or mDevId.
        viewmodel.setIntentData(intent)

        lifecycle.addObserver(this)
        lifecycleService?.lifecycle?.let {
            lifecycle.addObserver(it)
        }
        val replaceConfigFile = reloadCellConfigService?.replaceConfigFile()
        L.e(
            TAG,
            StringBuilder("onCreate").append(viewmodel).toString()
        )
        // Example: with no plugin, replaceConfigFile is null and the list stays empty, so
        // deviceDetail.json is read; a plugin file that reads as an empty list falls back the same
        // way.
        var list: List<ArcherConfigGroupData> = ArrayList()
        replaceConfigFile?.let {
            val archerConfigJsonLoad = ArcherConfigJsonLoader(it)
            list = archerConfigJsonLoad.readJsonConfig()
        }
        if (list.isNullOrEmpty()) {
            val archerConfigJsonLoad = ArcherConfigJsonLoader("deviceDetail.json", "")
            list = archerConfigJsonLoad.readJsonConfig()
        }
        viewmodel.currentRoomName.observe(this) {
            L.e(TAG, "12312")
        }
        ThingSdk.getEventBus().register(this)

        // A missing plugin gives empty lists, so the builder always receives non-null values.
        val replaceCells = reloadCellConfigService?.replaceCells() ?: emptyList()
        val replaceShows = reloadCellConfigService?.replaceShows() ?: emptyList()
        // Change duration 0 and no change animations, so an updated cell redraws in place without
        // a cross-fade.
        binding.rvRecyclerDeviceInfo.setAnimation(null)
        val itemAnimator = binding.rvRecyclerDeviceInfo.getItemAnimator()
        itemAnimator?.setChangeDuration(0)
        if (itemAnimator != null) {
            L.e(TAG, "itemAnimator")
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
                false
            )
        }
        // The rebind view is set only when the plugin exists; the builder gets the config list
        // chosen above.
        archerListManager = ArcherListManager.Builder()
            .setActivity(this)
            .setRecyclerView(binding.rvRecyclerDeviceInfo)
            .setArcherSortList(list)
            .setCustomCell(replaceCells)
            .setCustomShow(replaceShows)
            .setListener(object : ArcherUIListener {
                // Once cells load, the adapter list and the launching intent's extras go to
                // StatUtil.
                override fun loadArcherSuccess(mAdapterList: MutableList<ArcherSortBean>) {
                    StatUtil.setSubFunctionListEvent(
                        mAdapterList,
                        this@DeviceDetailActivity.intent.extras
                    )
                }
            }).apply {
                reloadCellConfigService?.let {
                    this.setRebindView(it)
                }
            }.build()

        // The emitted value is never read, so any value, true or false, closes the page;
        // exitBleState below is handled the same way.
        viewmodel.exitState.observe(this) {
            exit(Activity.RESULT_OK, viewmodel.intent)
            EventSender.closeBeforeActivity()
        }

        viewmodel.exitBleState.observe(this) {
            exit(Activity.RESULT_OK, viewmodel.intent)
            EventSender.closeBeforeActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the manager and unregisters the bus registered in onCreate, which keeps events
        // from reaching a destroyed page.
        archerListManager.onDestroy(this)
        ThingSdk.getEventBus().unregister(this)
    }

    override fun onEvent(model: PageCloseEventModel?) {
        // The mini app is exited only if the service is found; the page is finished either way.
        val service =
            MicroServiceManager.getInstance()
                .findServiceByInterface(AbsMiniAppInterfaceService::class.java.getName()) as AbsMiniAppInterfaceService?;
        if (service != null) {
            service.exitMiniApp(this, viewmodel.mMiniAppId, viewmodel.mDevId);
        }
        this.finishActivity();
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        archerListManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Retries a group prompt that arrived while the page was stopped.
        showDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        archerListManager.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        isResume = false
    }

    override fun onEvent(eventModel: GroupInfoUpdateEventModel?) {
        // Records the update before trying to show it; showDialog does nothing until the page is
        // resumed.
        mIsGetGroupUpdate = true
        mGroupInfoUpdateEventModel = eventModel
        showDialog()
    }

    override fun getPageName(): String {
        return "deviceDetail"
    }

    /**
     * Full-page loading views are toggled by showLoading and hideLoading, which are called through
     * IDeviceDetailView.
     */
    override fun hideLoading() {
        ProgressUtils.hideLoadingViewFullPage()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restored state goes to the manager, which onCreate has already built by this point.
        archerListManager.onRestoreInstanceState(savedInstanceState)
    }

    override fun showLoading() {
        ProgressUtils.showLoadingViewFullPage(this@DeviceDetailActivity)
    }

}
