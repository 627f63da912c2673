/*
 * Lists the weather types a scene condition can use and sends the chosen one to a detail screen.
 * launchWeatherList puts the condition genre in the intent, and onCreate reads it and asks
 * WeatherListViewModel to load rows. Each list emitted by weatherList is fed into
 * WeatherListAdapter, and a full-page loader stays up until the first list arrives. A tap either
 * shows a toast or opens the detail screen through the condition service, and a RESULT_OK from
 * that screen closes this list.
 */
package com.calverex.smart.scene.condition.weather

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.WeatherListActivityBinding
import com.calverex.smart.scene.core.getWeatherType
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.uispecs.component.ProgressUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WeatherListActivity : Hilt_WeatherListActivity(){

    private val viewModel: WeatherListViewModel by viewModels()

    private lateinit var binding: WeatherListActivityBinding

    override fun initSystemBarColor() {
        UIUtil.initSystemBarColor(
            this,
            ContextCompat.getColor(this, R.color.thing_theme_color_b1)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WeatherListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra falls back to CONDITION_STYLE_TRIGGER, the same default that
        // launchWeatherList uses.
        val conditionGenre: Int = intent.getIntExtra(
            EXTRA_CONDITION_GENRE,
            CONDITION_STYLE_TRIGGER
        )
        // The load call runs only once the activity has reached at least the started state.
        lifecycleScope.launchWhenStarted {
            viewModel.loadWeatherListData(conditionGenre)
        }

        // register activity result
        val activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The launcher is registered during onCreate, before the activity starts, and is
            // reused for the detail screen below; every result it returns is routed here.
            onActivityResult(it)
        }

        binding.toolbar
            .setTitle(R.string.scene_weather_change)
            .setToolbarBackgroundColor(Color.TRANSPARENT)
            .hideTitleBarLine()
            .addBackAction { onBackClicked(it) }

        // When the adapter passes true for the Boolean, the tap only shows a toast and skips both
        // the analytics event and the navigation.
        val weatherListAdapter = WeatherListAdapter { weatherType, isExist ->
            if (isExist) {
                UIUtil.showToast(this, getString(R.string.thing_scene_not_support_and_multi_condition))
                return@WeatherListAdapter
            }
            AnalysisUtil.eventMap("thing_rj6nv24u0nz0nmgxcsd5uoo97t44y2cu", "position", weatherType.getWeatherType())
            // If getConditionService returns null, the tap opens nothing.
            MicroServiceUtil.getConditionService()?.launchWeatherDetailActivity(this, weatherType, null, activityResult, conditionGenre)
        }
        binding.rvWeatherList.adapter = weatherListAdapter
        // The loader is shown before collecting starts and is hidden after each emitted list, so
        // the first emission clears it.
        ProgressUtils.showLoadingViewFullPage(this)
        lifecycleScope.launchWhenCreated {
            viewModel.weatherList.collect {
                weatherListAdapter.submitList(it)
                ProgressUtils.hideLoadingViewFullPage()
            }
        }
    }

    companion object {

        private const val EXTRA_CONDITION_GENRE = "extra_condition_genre"

        fun launchWeatherList(context: Context, conditionGenre: Int = CONDITION_STYLE_TRIGGER) {
            val intent = Intent(context, WeatherListActivity::class.java)
            intent.putExtra(EXTRA_CONDITION_GENRE, conditionGenre)
            context.startActivity(intent)
        }
    }

    /**
     * Only RESULT_OK closes the list; any other result leaves the user here to pick again.
     */
    fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    fun onBackClicked(v: View) {
        finish()
    }

}
