/*
 * Hosts the screen for choosing a weather value as a scene condition for a located city, and saves
 * it through WeatherDetailViewModel. onCreate reads the launch extras, picks one of three
 * fragments by weather type, and starts loading data. It also sets up the city picker and collects
 * the view model's city and weather flows into the toolbar and city cell. Each location source
 * ends in locateCity, which hands longitude and latitude strings to the view model. When no entry
 * index is passed, it first tries to preset a location from the home coordinates, a location
 * provider, the system location or a home-location prompt.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.permission.ui.ThingPermissionUI
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.TimeUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.WeatherDetailActivityBinding
import com.calverex.smart.scene.ext.api.SceneExtProviderManager
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.WeatherType
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.utilscore.thingpermission.ThingPermission
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WeatherDetailActivity : BaseKitActivity() {
    companion object {
        private const val TWO_DAY = 2

        private const val EXTRA_WEATHER_INDEX = "extra_weather_index"

        private const val EXTRA_WEATHER_TYPE = "extra_weather_type"

        private const val EXTRA_CONDITION_GENRE = "extra_condition_genre"

        private const val EXTERNAL_LOCATION_MAP_REQ_CODE = 0

        /**
         * Starts the screen through the launcher when one is given, so the caller gets RESULT_OK
         * after a save; otherwise it starts it without a result. A null index is read back as -1
         * in onCreate.
         */
        fun launchWeatherDetail(
            context: Context,
            weatherType: String,
            index: Int? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER
        ) {
            val intent = Intent(context, WeatherDetailActivity::class.java).apply {
                putExtra(EXTRA_WEATHER_INDEX, index)
                putExtra(EXTRA_WEATHER_TYPE, weatherType)
                putExtra(EXTRA_CONDITION_GENRE, conditionGenre)
            }
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private var index = -1
    private var conditionGenre: Int = CONDITION_STYLE_TRIGGER

    private val viewModel: WeatherDetailViewModel by viewModels()

    private lateinit var binding: WeatherDetailActivityBinding

    private var valueFragmentBridge: WeatherValueTypeFragmentBridge? = null

    private lateinit var locateForResult: ActivityResultLauncher<Intent>

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On ACTION_DOWN the value fragment bridge may consume the touch; returning false then
        // stops the event from reaching the window's views.
        if (ev.action == MotionEvent.ACTION_DOWN && valueFragmentBridge?.dispatchTouchFromActivity(ev, currentFocus) == true) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initSystemBarColor() {
        UIUtil.initSystemBarColor(this, ContextCompat.getColor(this, R.color.thing_theme_color_b1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than cancel is accepted, so a result with missing extras locates at
        // "0.0", "0.0". The family map launched from the set-home dialog also passes request code
        // 0, so its results take this path too.
        if (requestCode == EXTERNAL_LOCATION_MAP_REQ_CODE && resultCode != RESULT_CANCELED) {
            locateCity((data?.getDoubleExtra("lng", 0.0) ?: 0.0).toString(), (data?.getDoubleExtra("lat", 0.0) ?: 0.0).toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WeatherDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // -1 means no existing entry index was given, and showFamilyLocationSetting only presets a
        // location in that case.
        index = intent.getIntExtra(EXTRA_WEATHER_INDEX, -1)

        conditionGenre = intent.getIntExtra(EXTRA_CONDITION_GENRE, CONDITION_STYLE_TRIGGER)
        // An unknown or missing type string falls back to temperature.
        val weatherType = WeatherType.getByType(intent.getStringExtra(EXTRA_WEATHER_TYPE))
            ?: WeatherType.WEATHER_TYPE_TEMP
        binding.toolbar.setToolbarBackgroundColor(Color.TRANSPARENT)
            .hideTitleBarLine()
            .addBackAction {
                finish()
            }
            .addRightAction(
                ToolbarBean(
                    ToolbarActionType.Text,
                    R.string.next,
                    TextType.Bold,
                    View.OnClickListener {
                        // Saving needs a city first. Value types then only need loaded data. Every
                        // other type also needs at least one checked enum entry.
                        if (viewModel.locationCity.value == null) {
                            UIUtil.showToast(this, getString(R.string.thing_smart_scene_nocity))
                            return@OnClickListener
                        }
                        val currentData = viewModel.weatherData.value
                        if (currentData == null || (!WeatherType.valueTypeArray.contains(weatherType) && !currentData.enumData.orEmpty().any { enumBean -> enumBean.checked })) {
                            UIUtil.showToast(this, getString(R.string.scene_please_choose_condition))
                            return@OnClickListener
                        }
                        viewModel.weatherData.value?.let {
                            viewModel.saveWeatherCondition(index, weatherType, conditionGenre)
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                )
            )
        // Tries three city pickers in order: an injected map provider that calls back directly, an
        // external map for foreign accounts with a map (result in onActivityResult), or the
        // condition service's city chooser (result in locateForResult).
        binding.cellLocateCity.setOnClickListener {
            val mapService = SceneExtProviderManager.getInstance().getSceneMapProvider()
            if (mapService != null) {
                //启动地图选择页面
                mapService.openMapActivity(this) { lng, lat, city, _ ->
                    locateCity(lng.toString(), lat.toString(), if (city.isNullOrEmpty()) "" else city)
                }
            } else {
                if (ConfigUtil.isForeignAccount() && MapUtil.checkIfHasMap()) {
                    RouterManager.launchLocationMap(this, EXTERNAL_LOCATION_MAP_REQ_CODE)
                } else {
                    MicroServiceUtil.getConditionService()?.launchChooseCity(this, locateForResult)
                }
            }
        }
        // Only WeatherValueFragment is kept as the touch bridge; the other branches clear it so
        // dispatchTouchEvent passes every touch through.
        val valueFragment = when (weatherType) {
            WeatherType.WEATHER_TYPE_TEMP -> {
                valueFragmentBridge = null
                WeatherTempFragment.newInstance()
            }
            in WeatherType.valueTypeArray -> {
                WeatherValueFragment().also {
                    valueFragmentBridge = it
                }
            }
            else -> {
                valueFragmentBridge = null
                WeatherEnumFragment.newInstance(weatherType)
            }
        }

        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(R.id.fcv_weather_detail, valueFragment)
            .commit()

        // Runs after the fragment is added and before data loading, so a preset location can be
        // requested alongside the first load.
        showFamilyLocationSetting()
        if (weatherType == WeatherType.WEATHER_TYPE_TEMP) {
            viewModel.loadTempData(index,conditionGenre)
        } else {
            viewModel.loadWeatherData(weatherType,index, conditionGenre)
        }
        // Registered during onCreate, as the result API requires before the activity starts; the
        // click listener above reads this lateinit field only on a later tap.
        locateForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing or non-LocationCity extra yields null, which is still passed to the
                // view model.
                val cityResult = result.data?.getSerializableExtra("extra_location_result") as LocationCity?

                viewModel.updateLocationCity(cityResult)
            }
        }

        // Only a non-null city name updates the cell, so a later null city leaves the last shown
        // name in place.
        lifecycleScope.launchWhenCreated {
            viewModel.locationCity.collect {
                it?.also {lc->
                    lc.city?.also {city->
                        binding.cellLocateCity.setInfoText(city)
                    }
                }
            }
        }
        // The toolbar title follows the loaded entity name; null data leaves the title unchanged.
        lifecycleScope.launchWhenStarted {
            viewModel.weatherData.collect {
                it?.also {data->
                    binding.toolbar.setTitle(data.entityName)
                }
            }
        }

    }

    private fun showFamilyLocationSetting() {
        // Editing an existing entry keeps its stored location, so no preset is attempted.
        if (index > -1) {
            return
        }
        // A home position counts as set when either coordinate is non-zero; 0.0,0.0 means no home
        // location.
        if (RelationUtil.getHomeLat() != 0.0 || RelationUtil.getHomeLon() != 0.0) {
            locateCity(RelationUtil.getHomeLon().toString(),RelationUtil.getHomeLat().toString())
            return
        }

        if (RelationUtil.getHomeLat() == 0.0 && RelationUtil.getHomeLon() == 0.0) {
            val locationService = SceneExtProviderManager.getInstance().getSceneLocationProvider()
            if (locationService != null) {
                val location = locationService.getLocation()
                // A 0.0,0.0 provider fix is treated as no location, and nothing is located.
                if (location.latitude == 0.0 && location.longitude == 0.0) {
                    return
                }
                locateCity(location.longitude.toString(),location.latitude.toString())
            } else {
                // Without AMap, and either without a map or on a non-foreign account, the system
                // location flow in locatePosition is used. Otherwise the map location is tried if
                // permission is already held, and the home-location prompt below may follow.
                if (!MapUtil.hasAMap && (!MapUtil.checkIfHasMap() || !ConfigUtil.isForeignAccount())) {
                    //系统定位
                    locatePosition()
                } else {
                    if (ThingPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        MapUtil.getLocation { lon, lat ->
                            locateCity(lon.toString(), lat.toString())
                        }
                    }
                    if (!FamilyConfigUtil.isSupportHomeManager()) {
                        return
                    }

                    lifecycleScope.launchWhenStarted {
                        // Returns a time and a flag for the current relation id. The day span from
                        // that time to now picks the prompt.
                        val (first, second) = viewModel.queryLastRejectTime(RelationUtil.getCurrentRelationId())

                        // A value of zero or less shows the set-home dialog at once.
                        if (first <= 0) {
                            showSelectCityDialog(true)

                        } else {
                            val spanDingAndNow = TimeUtil.getSpanDayByNow(first)
                            // A negative span or one over two days saves cycle true and shows the
                            // set-home dialog. For example, span 3 gives this dialog, span 1 with
                            // the flag set gives the tip dialog, and span 2 shows nothing.
                            if (spanDingAndNow < 0 || spanDingAndNow > TWO_DAY) {
                                viewModel.saveCycle(true)
                                showSelectCityDialog(true)
                            } else {
                                if (spanDingAndNow < TWO_DAY && second) {
                                    viewModel.saveCycle(false)
                                    showSelectCityDialog(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showSelectCityDialog(setHomeLocation: Boolean){
        // The coroutine resumes once the activity is started, which can be before it is resumed,
        // so a dialog is only shown to a resumed, live activity.
        if (isFinishing || isDestroyed || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
            return
        }
        // The confirm dialog opens the family map to set a home location. Cancelling saves the
        // reject time that the next visit's day span is measured from, then falls back to
        // locatePosition. The tip dialog only informs.
        if (setHomeLocation) {
            UIUtil.showConfirmDialog(this,
                    getString(R.string.thing_scene_goto_set_home_location_2),
               getString(R.string.thing_scene_no_home_location) ,
                    R.string.thing_scene_home_location_set,
                    confirmCallback = {
                    RouterManager.launchFamilyUpdateMap(this, 0)
            }, cancelCallback = {
                viewModel.saveRejectTime()
                locatePosition()
            })
        } else {
            UIUtil.showTintDialog(this, getString(R.string.thing_scene_goto_set_home_location_tips),
                getString(R.string.thing_scene_no_home_location),
                R.string.thing_scene_goto_set_home_location_know)
        }
    }

    /**
     * Arguments are longitude first, then latitude; city stays null unless a picker supplied a
     * name.
     */
    private fun locateCity(lon: String, lat: String, city: String? = null) {
        viewModel.locateCity(lon, lat, city)
    }

    /**
     * Uses the location provider when present, with 0.0,0.0 treated as no fix. Otherwise it asks
     * for coarse location through the permission UI and reads the map location once it can.
     */
    private fun locatePosition() {
        val locationService = SceneExtProviderManager.getInstance().getSceneLocationProvider()
        if (locationService != null) {
            val location = locationService.getLocation()
            if (location.latitude == 0.0 && location.longitude == 0.0) {
                return
            }
            locateCity(location.longitude.toString(),location.latitude.toString())
        } else {
            ThingPermissionUI.Builder(this)
                .addPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addLimitForScene(
                    WeatherDetailActivity::class.simpleName,true
                )
                .setLimitTimeCallBack { limited ->
                    if (limited && ThingPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // When the permission prompt is limited for this screen but the permission
                        // is already held, the location is still read.
                        MapUtil.getLocation { lon, lat ->
                            locateCity(lon.toString(), lat.toString())
                        }
                    }
                }
                .setListener(object : PermissionUIListener {
                    override fun onGranted(
                        permission: List<String>?,
                        isAllGranted: Boolean
                    ) {

                        // Locates even if isAllGranted is false, since only one permission is
                        // requested.
                        MapUtil.getLocation { lon, lat ->
                            locateCity(lon.toString(), lat.toString())
                        }
                    }

                    // Denial leaves the city unset; the user can still pick one through the city
                    // cell.
                    override fun onDenied(permission: List<String>?) {}

                    override fun onPermissionOriginResult(
                        permissions: Array<out String>?,
                        grantResults: IntArray?
                    ) {
                    }
                })
                .create()
                .showPermissionUI()
        }
    }


}
