/*
 * Shows a city picker dialog, lets the user choose a city or locate their current position, and
 * returns the choice to the caller. onCreate asks the view model for the city list, then collects
 * two flows: cityList builds and shows the picker, and locationCity fills its located entry. The
 * picker's locate callback calls locatePosition, which gets coordinates from the scene location
 * provider or from MapUtil once permission is held. Those coordinates go to viewModel.locateCity,
 * and the answer comes back through the locationCity flow. A pick ends the activity with RESULT_OK
 * and the city under "extra_location_result".
 */
package com.calverex.smart.scene.condition.position

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.api.MicroContext
import com.calverex.smart.index.select.CommonPicker
import com.calverex.smart.index.select.IndexSelectDialogFragment
import com.calverex.smart.index.select.api.IThingOptionCallback
import com.calverex.smart.index.select.api.IThingOptionEntity
import com.calverex.smart.index.select.model.LocatedAreaOptionEntity
import com.calverex.smart.permission.ui.ThingPermissionUI
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.NetWorkUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.ChooseCityActivityBinding
import com.calverex.smart.scene.ext.api.SceneExtProviderManager
import com.calverex.utilscore.thingpermission.ThingPermission
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseCityActivity : Hilt_ChooseCityActivity() {

    private lateinit var binding: ChooseCityActivityBinding

    private val viewModel by viewModels<ChooseCityViewModel>()

    /**
     * The empty default is used when the located entry is picked; viewModel.getLocateCity turns
     * the id into the city placed under "extra_location_result", the key a caller of
     * launchChooseCity reads.
     */
    private fun finishResult(cityId:String = "") {
        val locationCity = viewModel.getLocateCity(cityId)
        val intent = Intent()
        intent.putExtra("extra_location_result", locationCity)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only the first locate request passes this activity's simple name and true to the permission
     * UI; later requests use the empty defaults.
     */
    private var isFistLoaded = true

    /**
     * A registered scene location provider takes priority and bypasses the permission flow
     * entirely; without one, coordinates come from MapUtil.
     */
    private fun locatePosition(sceneName: String = "", isShowDialog: Boolean = false) {
        val sceneLocationProvider = SceneExtProviderManager.getInstance().getSceneLocationProvider()
        if (sceneLocationProvider != null) {
            val location = sceneLocationProvider.getLocation()
            // A fix is dropped only when both values are 0.0; latitude 0.0 with longitude 12.5
            // still passes because of the OR.
            if (location.latitude != 0.0||location.longitude != 0.0){
                locateCity(location.longitude.toString(), location.latitude.toString())
            }
        } else {
            if (ThingPermission.hasPermissions(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                MapUtil.getLocation { lon, lat ->
                    locateCity(lon, lat)
                }
            }
            // The permission UI is built and shown even when the permission check above succeeded.
            // A denial does nothing, so the picker keeps an empty located entry.
            ThingPermissionUI.Builder(this)
                .addPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addLimitForScene(sceneName, isShowDialog)
                .setLimitTimeCallBack { isGranted -> onLimitTimeCallBack(this, isGranted) }
                .setListener(object : PermissionUIListener {
                    override fun onDenied(permissions: MutableList<String>?) {
                    }

                    override fun onGranted(
                        permissions: MutableList<String>?,
                        isAllGranted: Boolean
                    ) {
                        MapUtil.getLocation { lon, lat ->
                            locateCity(lon, lat)
                        }
                    }

                    override fun onPermissionOriginResult(
                        permissions: Array<out String>?,
                        grantResults: IntArray?
                    ) {
                    }
                }).create().showPermissionUI()
        }
    }

    /**
     * Coordinates arrive as strings; the resolved city comes back through the locationCity flow
     * collected in onCreate, not as a return value.
     */
    private fun locateCity(lon: String, lat: String) {
        viewModel.locateCity(lon, lat)
    }

    @SuppressLint("RepeatOnLifecycleWrongUsage")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance and a fresh launch both use the picker theme.
        if (savedInstanceState!=null){
            setTheme(R.style.DefaultAreaPickerTheme)
        }else{
            setTheme(R.style.DefaultAreaPickerTheme)
        }
        binding = ChooseCityActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts loading before the collectors below; the list arrives through the cityList flow.
        viewModel.getCityList()

        // Skips updates once the activity is finishing and ignores null, so the located entry is
        // only ever filled, not cleared.
        lifecycleScope.launchWhenCreated {
            viewModel.locationCity.collect {
                if (!isFinishing) {
                    if (it != null) {
                        CommonPicker.from(this@ChooseCityActivity)
                            .locateComplete(
                                LocatedAreaOptionEntity(
                                    it.city,
                                    it.province,
                                    "-" + MicroContext.getApplication()
                                        .getString(R.string.thing_smart_positioning_address),
                                        it.cityId
                                ), 132
                            )
                    }
                }
            }
        }


        // Each emission of the list configures the picker from CommonPicker.from and calls show
        // again.
        lifecycleScope.launchWhenStarted {
            viewModel.cityList.collect {
                val picker = CommonPicker.from(this@ChooseCityActivity).apply {
                    if (it.isNotEmpty()) {
                        addAllOption(it)
                    } else {
                        // An empty list while the network is available shows no picker for that
                        // emission; an empty list offline still shows an empty picker.
                        if (NetWorkUtil.isNetWorkAvailable()) return@collect
                        addAllOption(it)
                    }
                    // The located entry starts empty and is later filled by locateComplete from
                    // the locationCity collector.
                    setLocatedCity(null)
                    setEnableSearch(true)
                    setOpenLocation(true)
                    setTitle(getString(R.string.thing_smart_positioning_selectcity))

                    setOnPickListener(object : IThingOptionCallback {

                        override fun onPickCallback(
                            position: Int,
                            item: IThingOptionEntity?,
                        ) {
                            // The located entry finishes with the default empty id, a
                            // CustomCityEntity with its own cityId; any other item type leaves the
                            // picker open.
                            if (item is LocatedAreaOptionEntity) {
                                finishResult()
                            } else if (item is CustomCityEntity) {
                                finishResult((item as CustomCityEntity).cityId)
                            }
                        }
                        override fun onLocateCallback() {
                            if (isFistLoaded) {
                                isFistLoaded = false
                                locatePosition(ChooseCityActivity::class.java.simpleName, true)
                            } else {
                                locatePosition()
                            }
                        }

                        override fun onCancel() {
                            finish()
                        }

                    })
                }
                picker.show()
                // Called after every show so each picker instance gets the back-key handling and
                // search hint.
                setFragmentInfo()
            }
        }

    }

    private fun setFragmentInfo() {
        // Posting defers the lookup until the dialog fragment added by show can be found by its
        // "CityPicker" tag; if the tag does not resolve to an IndexSelectDialogFragment, nothing
        // changes.
        window.decorView.post {
            val fragment = supportFragmentManager.findFragmentByTag("CityPicker")
            if (fragment is IndexSelectDialogFragment) {
                // Back key on the picker dialog closes this activity
                fragment.dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish()
                            return true
                        }
                        // Other keys return false so the dialog keeps its normal handling.
                        return false
                    }
                })
                // The safe call skips the hint when the search view has no clear-edit field.
                fragment.searchView.commonClearEditText?.setEditHint(
                    MicroContext.getApplication().getString(R.string.thing_smart_city_search)
                )
            }
        }
    }
    companion object {
        private const val TWO_DAY = 2

        /** Once the limit allows it and the permission is held, the city is located. */
        @JvmStatic
        fun onLimitTimeCallBack(activity: ChooseCityActivity, isGranted: Boolean) {
            if (isGranted && ThingPermission.hasPermissions(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                MapUtil.getLocation { lon, lat ->
                    activity.locateCity(lon, lat)
                }
            }
        }

        /**
         * The caller's launcher receives the RESULT_OK intent set by finishResult.
         */
        fun launchChooseCity(resultLauncher: ActivityResultLauncher<Intent>, context: Context) {
            resultLauncher.launch(Intent(context, ChooseCityActivity::class.java))
        }
    }

}
