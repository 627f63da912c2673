/*
 * Edits the effective period of a scene precondition: how often it repeats, which city it applies
 * to, and whether it covers all day, daytime, night or a custom time range. The precondition
 * arrives as JSON in the launch intent and is parsed in initData. Every user choice is written
 * through EffectivePeriodViewModel (updateEffectiveTime, locateCity). A collector started in
 * onCreate redraws the cells from viewModel.preCondition on each change. When no city is known,
 * showFamilyLocationSetting tries home coordinates, then a location provider, then the map or a
 * permission prompt, then a dialog asking the user to set a home location. The Done button
 * serializes the precondition back, either through the RN router services or through setResult.
 */
package com.calverex.smart.scene.construct.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.permission.ui.ThingPermissionUI
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.scene.business.extensions.getSceneEffectiveTime
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.SceneActivityUtil
import com.calverex.smart.scene.business.util.TimeUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.SceneActivityEffectivePeriodBinding
import com.calverex.smart.scene.ext.api.SceneExtProviderManager
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.constant.EffectiveType
import com.calverex.smart.scene.model.constant.TimeInterval
import com.calverex.smart.scene.model.constant.TimerType
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.uispecs.component.timepicker.SETimerPicker
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.uispecs.component.util.TimeTransferUtils
import com.calverex.smart.scene.business.extensions.TimeTransferUtils as SceneTimeTransferUtils
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.utilscore.thingpermission.ThingPermission
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EffectivePeriodActivity : Hilt_EffectivePeriodActivity(), View.OnClickListener {
    companion object {

        /**
         * Day threshold used by showFamilyLocationSetting when comparing the last rejection time
         * of the home-location prompt against now.
         */
        private const val TWO_DAY = 2

        /**
         * Extra key under which the edited precondition JSON is returned to a non-RN caller.
         */
        const val RESULT_PRECONDITION = "result_precondition"
        private const val EXTRA_PRECONDITION = "extra_precondition"
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"

        /**
         * context is cast to Activity, so passing any other Context throws ClassCastException. In
         * the RN case no launcher is used, because the result goes back through the RN router
         * callbacks in feedBackSuccess and onBackPressed.
         */
        fun launchEffectivePeriodActivity(context: Context, precondition: String?, isFromRn: Boolean, activityResultLauncher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent().apply {
                putExtra(EXTRA_PRECONDITION, precondition)
                putExtra(EXTRA_IS_FROM_RN, isFromRn)
                setClass(context, EffectivePeriodActivity::class.java)
            }
            if (isFromRn) {
                SceneActivityUtil.startActivity(context as Activity, intent, 3, false)
            } else {
                // also returns the non-null launcher, so the elvis branch runs only when no
                // launcher was given; in that case the activity starts without a way to deliver a
                // result.
                activityResultLauncher?.also {
                    SceneActivityUtil.startActivityForResult(context as Activity, intent, activityResultLauncher, 3, false)
                } ?: SceneActivityUtil.startActivity(context as Activity, intent, 3, false)
            }
        }
        /**
         * The same request code is used for both legacy map launches (launchFamilyUpdateMap and
         * launchLocationMap), so onActivityResult handles both in the same way.
         */
        private const val EXTERNAL_LOCATION_MAP_REQ_CODE = 0

    }

    /**
     * Assigned in initView; it must be set before setContentView in onCreate reads binding.root.
     */
    lateinit var binding: SceneActivityEffectivePeriodBinding
    /**
     * Holds preCondition, which is read through .value and also collected in onCreate to refresh
     * the UI.
     */
    private val viewModel by viewModels<EffectivePeriodViewModel>()
    private lateinit var timeOptionResult: ActivityResultLauncher<Intent>
    private lateinit var locationResult: ActivityResultLauncher<Intent>
    /**
     * The order matters: index 0 to 3 is all day, day, night, custom, matching the indices that
     * setChoose receives.
     */
    private lateinit var cellArrays: List<ThingCommonCell>

    /**
     * Runs when the custom time dialog is confirmed. It rebuilds the custom cell caption from the
     * current expr's effective time plus a time zone label, and does nothing if expr is null.
     */
    private fun chooseTime() {
        viewModel.preCondition.value.expr?.let { expr ->
            binding.thingCellCustom.apply {
                setCaption(expr.getSceneEffectiveTime(this@EffectivePeriodActivity).append(" ").append(TimeTransferUtils.displayTimeZone(expr.timeZoneId)))
            }
        }
    }

    private fun feedBackSuccess() {
        // RN path: the screen finishes and both router services receive the current precondition
        // JSON. The daytime/night city check below is skipped on this path.
        if (intent.getBooleanExtra(EXTRA_IS_FROM_RN, false)) {
            finish()
            MicroServiceUtil.getRnRouterService()?.callbackSuccess("key_precondition_router", JSON.toJSONString(viewModel.preCondition.value))
            MicroServiceUtil.getSceneRnRouterService()?.callbackSuccess("key_precondition_router", JSON.toJSONString(viewModel.preCondition.value))
        } else {
            viewModel.preCondition.value.apply {
                // Daytime and night intervals need a city (name or id). Without one a toast is
                // shown and the return, non-local out of the inline apply, leaves feedBackSuccess
                // with the screen still open. expr!! throws if expr is null.
                if (expr!!.timeInterval == TimeInterval.TIME_INTERVAL_NIGHT.value || expr!!.timeInterval == TimeInterval.TIME_INTERVAL_DAY.value) {
                    if (expr!!.cityName.isBlank() && expr!!.cityId.isBlank()) {
                        UIUtil.showToast(this@EffectivePeriodActivity, getString(R.string.scene_effective_period_err))
                        return
                    }
                }
                val resultIntent = Intent()
                // Inside apply, this is the PreCondition, so the whole precondition is serialized.
                resultIntent.putExtra(RESULT_PRECONDITION, JSON.toJSONString(this))
                setResult(Activity.RESULT_OK, resultIntent)
                SceneActivityUtil.back(this@EffectivePeriodActivity, 4)
            }
        }
    }

    /**
     * 太阳跟月亮的开关设置
     */
    internal fun initChooseState(timeInterval: String, start: String, end: String, timeZoneId: String) {
        // Maps the interval string to a cell index. An interval matching none of the four values
        // leaves the current selection unchanged.
        when (timeInterval) {
            TimeInterval.TIME_INTERVAL_ALL_DAY.value -> {
                setChoose(0)
            }
            TimeInterval.TIME_INTERVAL_DAY.value -> {
                setChoose(1)
            }
            TimeInterval.TIME_INTERVAL_NIGHT.value -> {
                setChoose(2)
            }
            TimeInterval.TIME_INTERVAL_CUSTOM.value -> {
                // Custom caption format is start, "-", the judgeDay text, a space, end, a space,
                // then the zone label. With start "22:00" and end "06:00" in 24-hour mode it
                // begins "22:00-", then the judgeDay result, then " 06:00 ".
                setChoose(3)
                binding.thingCellCustom.apply {
                    setCaption(
                        if (!ConfigUtil.isTime24Mode(applicationContext)) {
                            // In 12-hour mode, start and end go through twentyfourTo12 before
                            // display; judgeDay still receives the raw 24-hour strings.
                            SpannableStringBuilder()
                                .append(SceneTimeTransferUtils.twentyfourTo12(start))
                                .append("-")
                                .append(SceneTimeTransferUtils.judgeDay(this@EffectivePeriodActivity, start, end))
                                .append(" ")
                                .append(SceneTimeTransferUtils.twentyfourTo12(end))
                                .append(" ")
                                .append(TimeTransferUtils.displayTimeZone(timeZoneId))
                        } else {
                            SpannableStringBuilder()
                                .append(start)
                                .append("-")
                                .append(SceneTimeTransferUtils.judgeDay(this@EffectivePeriodActivity, start, end))
                                .append(" ")
                                .append(end)
                                .append(" ")
                                .append(TimeTransferUtils.displayTimeZone(timeZoneId))
                        }
                    )
                }
            }
        }
    }

    private fun initData() {
        // With no precondition extra, the city is resolved from the family or home location.
        if (intent.getStringExtra(EXTRA_PRECONDITION).isNullOrEmpty()) {
            showFamilyLocationSetting()
        } else {
            // If parsing yields null, nothing further happens. expr!! throws if the parsed
            // precondition has no expr.
            JSON.parseObject(intent.getStringExtra(EXTRA_PRECONDITION), PreCondition::class.java)?.run pre@{
                //获取过前置条件中获取过经纬度
                if (!this@pre.expr!!.cityName.isNullOrEmpty()) {
                    // A known city name means the location was already resolved, so only the
                    // effective time is loaded.
                    viewModel.loadEffectiveTime(this@pre)
                } else if (!this@pre.expr!!.cityId.isNullOrEmpty()) {
                    // Only a city id is stored. It is resolved to a name in the view model's
                    // scope; cityId.toLong() throws NumberFormatException on a non-numeric id.
                    viewModel.viewModelScope.launch {
                        viewModel.locateCityByCityId(this@pre.expr!!.cityId.toLong()).run {
                            if (succeeded) {
                                val locationCity = this.data
                                val cityName = locationCity?.city
                                val cityId = this@pre.expr!!.cityId
                                // Only the city name and id slots are given; every other slot is
                                // null. The argument order used across this class is interval,
                                // loops, an unused slot, start, end, city name, city id.
                                viewModel.updateEffectiveTime(null, null, null, null, null, cityName, cityId)
                            } else {
                                // If the id lookup fails, the code falls back to the same
                                // home-location chain used when no precondition was passed.
                                showFamilyLocationSetting()
                            }
                        }
                    }
                } else {
                    showFamilyLocationSetting()
                }
            }
        }
    }

    /**
     * The picker is seeded from expr start and end, and its 12-hour flag is the inverse of the
     * 24-hour setting. Each picker change writes start and end into the view model at once, so the
     * values are stored even before the dialog's confirm button calls chooseTime.
     */
    private fun initDialog() {
        viewModel.preCondition.value.expr?.let { expr ->
            val view = LayoutInflater.from(this)
                .inflate(R.layout.scene_dialog_effective_period, null)
            val timePicker = view.findViewById<SETimerPicker>(R.id.timePicker)
            timePicker.setStartEndTime(!ConfigUtil.isTime24Mode(this), expr.start, expr.end)
            timePicker.setOnTimePickerChangeListener { start, end ->
                viewModel.updateEffectiveTime(null, null, null, start, end, null, null)
            }
            FamilyDialogUtils.showBottomCustomDialog(
                this,
                "",
                "",
                view
            ) { _, _ ->
                chooseTime()
            }.apply {
                this?.setOnDismissListener {
                }
            }
        }
    }

    /**
     * All six cells share onClick, which dispatches on the view id.
     */
    private fun initListener() {
        binding.thingCellPeriodRepeat.setOnClickListener(this)
        binding.thingCellLocation.setOnClickListener(this)
        binding.thingCellAllDay.setOnClickListener(this)
        binding.thingCellDay.setOnClickListener(this)
        binding.thingCellNight.setOnClickListener(this)
        binding.thingCellCustom.setOnClickListener(this)
    }

    private fun initView() {
        // The binding is created here so that onCreate can pass binding.root to setContentView.
        binding = SceneActivityEffectivePeriodBinding.inflate(layoutInflater)
        binding.toolbar.apply {
            // Done sends the result through feedBackSuccess; Cancel goes through onBackPressed,
            // which reports failure or cancellation.
            setTitle(resources.getString(R.string.scene_valid_time))
                .addRightAction(ToolbarBean(ToolbarActionType.Text, R.string.action_done, TextType.Bold) {
                    feedBackSuccess()
                })
                .addLeftAction(ToolbarBean(ToolbarActionType.Text, R.string.cancel, TextType.Normal) {
                    onBackPressed()
                })
                .setToolbarBackgroundColor(Color.TRANSPARENT)
                .hideTitleBarLine()
        }

        cellArrays = mutableListOf(
            binding.thingCellAllDay,
            binding.thingCellDay,
            binding.thingCellNight,
            binding.thingCellCustom
        )
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so both
     * launchers are registered from onCreate.
     */
    private fun intFeedResult() {
        timeOptionResult = setTimeOptionResult()
        locationResult = setLocationResult()
    }

    /**
     * Prefers the extension location provider. Without one, the code asks for coarse location
     * permission and, once it is granted, reads the position through MapUtil and resolves the
     * city.
     */
    private fun locatePosition() {
        val sceneLocationProvider = SceneExtProviderManager.getInstance().sceneLocationProvider
        if (sceneLocationProvider != null) {
            val location = sceneLocationProvider.location
            // A position of exactly (0.0, 0.0) is treated as no fix, and no city lookup is made.
            if (location.latitude == 0.0 && location.longitude == 0.0) {
                return
            }

            locateCity("${location.longitude}", "${location.latitude}")
        } else {
            ThingPermissionUI.Builder(this).addPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
                .addLimitForScene(this::class.java.simpleName, true)
                .setLimitTimeCallBack { granted ->
                    if (granted && ThingPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        MapUtil.getLocation { lon, lat ->
                            locateCity(lon, lat)
                        }
                    }
                }
                .setListener(object : PermissionUIListener {
                    override fun onPermissionOriginResult(
                        permission: Array<out String>?,
                        grantResults: IntArray?,
                    ) {

                    }

                    override fun onDenied(deniedPermissions: MutableList<String>?) {
                    }

                    override fun onGranted(
                        grantedPermission: MutableList<String>?,
                        isAll: Boolean,
                    ) {
                        MapUtil.getLocation { lon, lat ->
                            locateCity(lon, lat)
                        }
                    }
                })
                .create().showPermissionUI()
        }

    }

    /**
     * Exactly one cell shows the checked icon. For example, setChoose(1) checks the daytime cell,
     * unchecks cells 0, 2 and 3, and resets the custom caption to its default subtitle, because
     * the time-range caption is only kept while custom is selected.
     */
    private fun setChoose(index: Int) {
        cellArrays.forEachIndexed { i: Int, thingCommonCell: ThingCommonCell ->
            if (i == index) {
                thingCommonCell.setInfoFunctionButtonImage(ContextCompat.getDrawable(this, R.drawable.scene_ic_checkbox_checked))
            } else {
                thingCommonCell.setInfoFunctionButtonImage(ContextCompat.getDrawable(this, R.drawable.scene_ic_checkbox_uncheck))
            }
        }
        if (index != 3) {
            binding.thingCellCustom.setCaption(
                resources.getString(R.string.scene_custom_sub)
            )
        }
    }

    /**
     * The four preset loop types get fixed strings. Any other loops value, such as a custom set of
     * weekdays, is formatted by TimeUtil.getRepeatString.
     */
    internal fun setRepeatTime(loops: String) {
        binding.thingCellPeriodRepeat.apply {
            setInfoText(
                when (loops) {
                    TimerType.MODE_REPEAT_EVERYDAY.type -> {
                        resources.getString(R.string.everyday)
                    }
                    TimerType.MODE_REPEAT_WEEKDAY.type -> {
                        resources.getString(R.string.weekday)
                    }
                    TimerType.MODE_REPEAT_WEEKEND.type -> {
                        resources.getString(R.string.weekend)
                    }
                    TimerType.MODE_REPEAT_ONCE.type -> {
                        resources.getString(R.string.clock_timer_once)
                    }
                    else -> {
                        TimeUtil.getRepeatString(this@EffectivePeriodActivity, loops)
                    }
                }
            )
        }
    }

    override fun initSystemBarColor() {
        UIUtil.initSystemBarColor(this, ContextCompat.getColor(this, R.color.thing_theme_color_b1))
    }

    private fun showFamilyLocationSetting() {
        val homeLat = RelationUtil.getHomeLat()
        val homeLon = RelationUtil.getHomeLon()
        // Home latitude and longitude both 0.0 means the home has no location set. Otherwise the
        // home coordinates are used directly (the else branch at the end).
        if (homeLat == 0.0 && homeLon == 0.0) {

            val sceneLocationProvider =
                SceneExtProviderManager.getInstance().sceneLocationProvider
            // When a location provider exists, it settles the outcome and the dialog logic below
            // never runs, even if it reports no fix.
            if (sceneLocationProvider != null) {
                val location = sceneLocationProvider.location
                if (location.latitude == 0.0 && location.longitude == 0.0) {
                    return
                }

                locateCity("${location.longitude}", "${location.latitude}")
                return
            }

            // && binds tighter than ||, so this reads hasAMap || (checkIfHasMap() &&
            // isForeignAccount()). In this branch the device location is fetched only if the
            // permission is already held, and execution still continues to the prompt logic below.
            if (MapUtil.hasAMap || MapUtil.checkIfHasMap() && ConfigUtil.isForeignAccount()) {
                val hasLocationPermission = ThingPermission.hasPermissions(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                if (hasLocationPermission) {
                    MapUtil.getLocation { lon, lat ->
                        locateCity(lon, lat)
                    }
                }
            } else {
                // Without a usable map, the code falls back to the provider or permission flow and
                // skips the home-location prompt.
                locatePosition()
                return
            }

            if (!FamilyConfigUtil.isSupportHomeManager()) {
                return
            }

            // Waits until the activity is started before querying, since the outcome may show a
            // dialog.
            lifecycleScope.launchWhenStarted {
                val relationId = RelationUtil.getCurrentRelationId()
                // The pair is read as first (last rejection time; zero or less means none
                // recorded) and second (a flag that enables the tip-only dialog).
                val time = viewModel.queryLastRejectTime(relationId)
                when {
                    time.first <= 0L
                    -> {
                        showSelectCityDialog(true)
                    }
                    // A span below zero or above TWO_DAY restarts the cycle and shows the dialog
                    // with a set button. A span under TWO_DAY with the flag set shows the tip
                    // only. A span of exactly TWO_DAY, or a short span without the flag, shows
                    // nothing.
                    TimeUtil.getSpanDayByNow(time.first) < 0 || TimeUtil.getSpanDayByNow(
                        time.first
                    ) > TWO_DAY
                    -> {
                        viewModel.saveCycle(true)
                        showSelectCityDialog(true)
                    }
                    TimeUtil.getSpanDayByNow(time.first) < TWO_DAY && time.second -> {
                        viewModel.saveCycle(false)

                        showSelectCityDialog(false)
                    }
                }
            }
        } else {
            locateCity(homeLon.toString(), homeLat.toString())
        }
    }

    private fun showSelectCityDialog(isSaveBtn: Boolean) {
        // Dialogs are skipped unless the activity is resumed and not finishing, so a delayed
        // coroutine cannot show one on a closing screen.
        if (isFinishing || isDestroyed || !lifecycle.currentState.isAtLeast(
                Lifecycle.State.RESUMED
            )
        ) {
            return
        }

        if (isSaveBtn) {
            val msg: String = getString(R.string.thing_scene_goto_set_home_location)
            val title: String = getString(R.string.thing_scene_no_home_location)
            UIUtil.showConfirmDialog(
                this,
                msg,
                title,
                R.string.thing_scene_home_location_set,
                0,
                {
                    // Opens the family map editor. Its result comes back through onActivityResult
                    // under EXTERNAL_LOCATION_MAP_REQ_CODE.
                    RouterManager.launchFamilyUpdateMap(this@EffectivePeriodActivity, EXTERNAL_LOCATION_MAP_REQ_CODE)
                },
                {
                    // Declining records the rejection time, which the next
                    // showFamilyLocationSetting run compares against TWO_DAY, and then tries the
                    // device location instead.
                    viewModel.saveRejectTime()
                    locatePosition()
                }
            )
        } else {
            // The false variant only informs the user and has no action that changes location.
            val msg: String = getString(R.string.thing_scene_goto_set_home_location_tips)
            val title: String = getString(R.string.thing_scene_no_home_location)
            UIUtil.showTintDialog(
                this,
                msg,
                title,
                R.string.thing_scene_goto_set_home_location_know
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EXTERNAL_LOCATION_MAP_REQ_CODE) {
            // Cancelling either map screen falls back to the device location. Otherwise the
            // returned lng and lat extras are used, each defaulting to 0.0 when absent.
            if (resultCode == Activity.RESULT_CANCELED) {
                locatePosition()
            } else {
                val lng = data?.getDoubleExtra("lng", 0.0)
                val lat = data?.getDoubleExtra("lat", 0.0)
                locateCity("$lng", "$lat")
            }
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first. The RN failure callbacks or the RESULT_CANCELED result
        // are sent afterwards.
        super.onBackPressed()
        if (intent.getBooleanExtra(EXTRA_IS_FROM_RN, false)) {
            MicroServiceUtil.getRnRouterService()?.callbackFailure("key_precondition_router")
            MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_precondition_router")
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        SceneActivityUtil.back(this, 4)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.thing_cell_period_repeat -> {
                // Opens the repeat picker with the current loops, or everyday if expr is missing.
                // The chosen value comes back through timeOptionResult.
                MicroServiceUtil.getConditionService()?.launchTimerOptionActivity(
                    this,
                    viewModel.preCondition.value.expr?.loops
                        ?: TimerType.MODE_REPEAT_EVERYDAY.type,
                    EffectiveType.NoTip.ordinal,
                    timeOptionResult
                )
            }
            // Three location sources, in order: the extension map provider, whose callback
            // supplies the city name (empty if missing); the legacy map for foreign accounts with
            // a map, answered in onActivityResult; otherwise the city chooser, answered through
            // locationResult.
            R.id.thing_cell_location -> {
                val sceneMapProvider = SceneExtProviderManager.getInstance().sceneMapProvider
                if (sceneMapProvider != null) {
                    sceneMapProvider.openMapActivity(this) { lon, lat, city, _ ->
                        locateCity("$lon", "$lat", if (city.isNullOrEmpty()) "" else city)
                    }
                } else if (ConfigUtil.isForeignAccount() && MapUtil.checkIfHasMap()) {
                    RouterManager.launchLocationMap(this, EXTERNAL_LOCATION_MAP_REQ_CODE)
                } else {
                    MicroServiceUtil.getConditionService()?.launchChooseCity(this, locationResult)
                }
            }
            R.id.thing_cell_all_day -> {
                // All day, daytime and night all store the full range 00:00 to 23:59 and differ
                // only in the interval value.
                viewModel.updateEffectiveTime(
                    TimeInterval.TIME_INTERVAL_ALL_DAY.value, null, null,
                    "00:00", "23:59", null, null
                )
            }
            R.id.thing_cell_day -> {
                viewModel.updateEffectiveTime(
                    TimeInterval.TIME_INTERVAL_DAY.value, null, null,
                    "00:00", "23:59", null, null
                )
            }
            R.id.thing_cell_night -> {
                viewModel.updateEffectiveTime(
                    TimeInterval.TIME_INTERVAL_NIGHT.value, null, null,
                    "00:00", "23:59", null, null
                )
            }
            R.id.thing_cell_custom -> {
                // Only the interval is passed here. The actual range is then chosen in the picker
                // dialog, whose changes are written back one by one.
                viewModel.updateEffectiveTime(TimeInterval.TIME_INTERVAL_CUSTOM.value)
                initDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setContentView(binding.root)
        intFeedResult()
        initListener()
        initData()
        // Each emission of preCondition refreshes the repeat text, the selected cell and its
        // caption, and the city name, as long as expr is not null. launchWhenStarted pauses this
        // collection while the activity is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.preCondition.collect {
                it.expr?.apply {
                    setRepeatTime(this.loops)
                    initChooseState(this.timeInterval, this.start, this.end, this.timeZoneId)
                    binding.thingCellLocation.setInfoText(this.cityName)
                }
            }
        }
    }

    /**
     * Every location source funnels into viewModel.locateCity. Only the map provider path supplies
     * a city name; all others leave it null.
     */
    private fun locateCity(lon: String, lat: String, cityName: String? = null) {
        viewModel.locateCity(lon, lat, cityName)
    }

    private fun setLocationResult(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result other than RESULT_OK is ignored. On success, only the chosen city's name
            // and id are written.
            if (it.resultCode == Activity.RESULT_OK) {
                val locationCity: LocationCity? =
                    it.data?.getSerializableExtra("extra_location_result") as LocationCity?
                //回调数据处理
                viewModel.updateEffectiveTime(null, null, null, null, null, locationCity?.city, locationCity?.cityId)
            }
        }
    }

    private fun setTimeOptionResult(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The chosen loops string is written into the loops slot, and every other slot is
                // left null.
                val loopsResult = it.data?.getStringExtra("extra_loops_result")
                viewModel.updateEffectiveTime(null, loopsResult, null, null, null, null, null)
            }
        }
    }
}
