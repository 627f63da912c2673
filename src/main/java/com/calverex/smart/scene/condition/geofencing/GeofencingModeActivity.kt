package com.calverex.smart.scene.condition.geofencing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.scene.core.protocol.b.usualimpl.GeofenceConditionBuilder
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.GeofencingModeActivityBinding
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.GeofencingType
import com.calverex.smart.scene.pedestal.utils.SceneBuildUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * The "when location changes" condition: pick how the phone meets the place (arrive, leave, and
 * where supported inside or outside), then the place on the map; the geofence condition goes into
 * the scene being edited, in place of the condition at index when one is edited.
 */
@AndroidEntryPoint
class GeofencingModeActivity : Hilt_GeofencingModeActivity() {

    companion object {
        private const val EXTRA_GEOFENCING_INDEX = "extra_geofencing_index"
        private const val EXTRA_GEOFENCING_SOURCE = "extra_geofencing_source"

        /**
         * @param index null for a new condition, else the index of the condition edited.
         * @param source where the page was opened from; any source offers arrive and leave only.
         */
        fun launchGeofencingMode(context: Context, index: Int? = null, source: String? = null) {
            val intent = Intent(context, GeofencingModeActivity::class.java)
            // A null index is read back as -1.
            intent.putExtra(EXTRA_GEOFENCING_INDEX, index)
            intent.putExtra(EXTRA_GEOFENCING_SOURCE, source)
            context.startActivity(intent)
        }

        /** The tool bar's back action. */
        @JvmStatic
        fun onViewClicked(activity: GeofencingModeActivity, view: View) {
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private val viewModel: GeofencingModeViewModel by viewModels()

    private lateinit var binding: GeofencingModeActivityBinding

    private var index: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GeofencingModeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        index = intent.extras?.getInt(EXTRA_GEOFENCING_INDEX, -1) ?: -1

        binding.toolbar.setTitle(R.string.scene_position_change)
            .addBackAction { onViewClicked(this, it) }

        val adapter = GeofencingModeAdapter { type ->
            viewModel.updateGeofencingModes(type)
            chooseGeofence(type)
        }
        binding.rvGeofencingMode.adapter = adapter

        // The explanation opens from the line under the modes.
        val explain = SpannableString(getString(R.string.thing_scene_geofence_explain_title))
        explain.setSpan(MClickableSpan(this), 0, explain.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvGeofencingExplain.text = explain
        binding.tvGeofencingExplain.movementMethod = LinkMovementMethod.getInstance()

        lifecycleScope.launchWhenStarted {
            viewModel.geofencingModes.collect {
                adapter.submitList(it)
            }
        }
        viewModel.loadGeofenceCondition(index, intent.getStringExtra(EXTRA_GEOFENCING_SOURCE))
    }

    /**
     * Opens the map on the edited fence (or the home); the place confirmed there makes the
     * condition, which is saved before the page closes.
     */
    private fun chooseGeofence(type: GeofencingType) {
        RouterManager.launchGeofencingMap(this, { address, latitude, longitude, radius ->
            val builder = GeofenceConditionBuilder(radius, latitude, longitude, address ?: "", type.type)
            val condition = SceneCondition(SceneBuildUtil.buildCondition("geofence", builder))
            condition.entityName = address
            viewModel.saveGeoCondition(condition, index)
            finish()
        }, viewModel.extraInfo)
    }
}
