package com.calverex.smart.scene.home.offline

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.model.constant.SceneType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Asks before running a tap-to-run scene (or switching on an automation) whose devices are partly
 * offline: lists the offline devices, with a link to the offline-device help; going on calls the
 * confirm action with the scene id.
 */
@AndroidEntryPoint
class SceneOfflineDeviceListDialogFragment : Hilt_SceneOfflineDeviceListDialogFragment() {

    companion object {
        const val TAG = "SceneOfflineDeviceListDialogFragment"
        private const val ARG_SCENE_ID = "scene_id"
        private const val ARG_SCENE_TYPE = "scene_type"

        fun newInstance(
            sceneId: String,
            type: SceneType,
            onConfirm: (String) -> Unit,
        ): SceneOfflineDeviceListDialogFragment = SceneOfflineDeviceListDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SCENE_ID, sceneId)
                putInt(ARG_SCENE_TYPE, type.type)
            }
            this.onConfirm = onConfirm
        }

        /** The cancel button: closes the dialog. */
        @JvmStatic
        fun dismissOnClick(fragment: SceneOfflineDeviceListDialogFragment, v: View) {
            fragment.dismissAllowingStateLoss()
        }

        /** The help link: opens the offline-device help page. */
        @JvmStatic
        fun helpOnClick(fragment: SceneOfflineDeviceListDialogFragment, v: View) {
            fragment.lifecycleScope.launch {
                val url = RelationUtil.getDeviceHelpUrl()
                if (url.isNotEmpty()) {
                    RouterManager.launchWebContent(v.context, url)
                }
            }
        }
    }

    private val viewModel: OfflineDeviceListModel by viewModels()

    /** Kept only while this dialog lives; a dialog restored after a restart can only be closed. */
    private var onConfirm: ((String) -> Unit)? = null

    private lateinit var deviceList: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        val isManual = requireArguments().getInt(ARG_SCENE_TYPE) == SceneType.SCENE_TYPE_MANUAL.type
        root.addView(TextView(context).apply {
            setText(if (isManual) R.string.scene_offline_run_title else R.string.scene_offline_enable_title)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(Color.parseColor("#FF222222"))
        })
        deviceList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ScrollView(context).apply { addView(deviceList) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(TextView(context).apply {
            setText(R.string.scene_offline_help)
            setTextColor(Color.parseColor("#FF017AFF"))
            setPadding(0, pad / 2, 0, pad / 2)
            setOnClickListener(OfflineDeviceClickListener(this@SceneOfflineDeviceListDialogFragment, 1))
        })
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(TextView(context).apply {
            setText(android.R.string.cancel)
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener(OfflineDeviceClickListener(this@SceneOfflineDeviceListDialogFragment, 0))
        })
        buttons.addView(TextView(context).apply {
            setText(R.string.scene_offline_continue)
            setTextColor(Color.parseColor("#FFFF5A28"))
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener {
                val sceneId = requireArguments().getString(ARG_SCENE_ID) ?: return@setOnClickListener
                dismissAllowingStateLoss()
                onConfirm?.invoke(sceneId)
            }
        })
        root.addView(buttons)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.offlineDevices.collect { devices ->
                deviceList.removeAllViews()
                devices.forEach { device ->
                    deviceList.addView(TextView(view.context).apply {
                        text = device.name
                        setPadding(0, 8, 0, 8)
                    })
                }
            }
        }
        requireArguments().getString(ARG_SCENE_ID)?.let { viewModel.loadOfflineDevices(it) }
    }
}
