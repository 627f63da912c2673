package com.calverex.smart.scene.home.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.automation.NormalAutomationAdapter
import com.calverex.smart.scene.home.automation.OnAutomationClickListener
import com.calverex.smart.scene.home.manual.NormalManualAdapter
import com.calverex.smart.scene.home.manual.OnManualClickListener
import com.calverex.smart.scene.model.constant.SceneType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine

/**
 * The scenes of one device or group (opened from its panel or its card): its tap-to-run scenes,
 * which run on a tap, and its automations, which switch on and off; a scene opens on its detail.
 */
@AndroidEntryPoint
class DeviceScenesActivity : Hilt_DeviceScenesActivity() {

    companion object {
        private const val TAG = "DeviceScenesActivity"
        const val EXTRA_DEVICE_ID = "extra_device_id"
        const val EXTRA_GROUP_ID = "extra_group_id"
        private const val SOURCE = "device_scenes"

        @JvmStatic
        fun launchDeviceScenes(context: Context, deviceId: String?, groupId: String?) {
            val intent = Intent(context, DeviceScenesActivity::class.java)
                .putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra(EXTRA_GROUP_ID, groupId)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The tool bar's back arrow: the screen goes back. */
        @JvmStatic
        fun onViewClicked(activity: DeviceScenesActivity, view: View) {
            activity.onBackPressed()
        }
    }

    private val viewModel by viewModels<DeviceScenesVieModel>()

    override fun getPageName(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this).apply { id = R.id.toolbar_top_view }
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@DeviceScenesActivity) }
        val empty = TextView(this).apply {
            setText(R.string.thing_scene_empty_tip)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        val content = FrameLayout(this).apply {
            addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(empty, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        initToolbar()
        setTitle(R.string.thing_scene_device_scenes)
        setDisplayHomeAsUpEnabled { onViewClicked(this, it) }

        val manualAdapter = NormalManualAdapter(object : OnManualClickListener {
            override fun launchManualDetail(sceneId: String) = viewModel.launchSceneDetail(sceneId)

            override fun executeManual(sceneId: String) =
                viewModel.clickScene(this@DeviceScenesActivity, sceneId, SOURCE)
        })
        val automationAdapter = NormalAutomationAdapter(object : OnAutomationClickListener {
            override fun launchAutomationDetail(automationId: String) = viewModel.launchSceneDetail(automationId)

            override fun switchEnable(automationId: String) = viewModel.validateSwitchEnable(automationId)
        })
        list.adapter = ConcatAdapter(manualAdapter, automationAdapter)

        lifecycleScope.launchWhenStarted {
            viewModel.manualList.combine(viewModel.automationList) { manuals, automations ->
                manuals to automations
            }.collect { (manuals, automations) ->
                manualAdapter.submitList(manuals)
                automationAdapter.submitList(automations)
                empty.visibility = if (manuals.isEmpty() && automations.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.navigationActions.collect { action ->
                action.navigation(this@DeviceScenesActivity, supportFragmentManager)
            }
        }
        viewModel.loadDeviceScenes(
            intent.getStringExtra(EXTRA_DEVICE_ID),
            intent.getStringExtra(EXTRA_GROUP_ID)
        )
    }

    override fun onRestart() {
        super.onRestart()
        // Back from a scene's detail: it may have been changed.
        viewModel.refresh(SceneType.SCENE_TYPE_MANUAL)
        viewModel.refresh(SceneType.SCENE_TYPE_AUTOMATION)
    }
}
