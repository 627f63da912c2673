/*
 * Shows the datapoints of one device so the user can pick one as a scene condition. The view model
 * loads the list from the device id and condition genre in the intent. Each emission is mapped to
 * row data and handed to the adapter. A tapped row either opens the device condition detail screen
 * through the device service, or routes to the row's jump URL with JSON parameters. The flow ends
 * either when an OK result comes back from the detail screen or when an event-bus completion event
 * arrives, which is why registration in onCreate must be paired with unregistration in onDestroy.
 */
package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.scene.business.eventbus.ExtConditionCompletedModel
import com.calverex.smart.scene.business.eventbus.IExtConditionCompletedEvent
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.ConditionDatapointListActivityBinding
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.uispecs.component.ProgressUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConditionDatapointListActivity : Hilt_ConditionDatapointListActivity(),
    IExtConditionCompletedEvent {

    /**
     * The click handler reads datapointList synchronously through value, while onCreate collects
     * it to fill the adapter, so row positions index the same list that was last submitted.
     */
    private val viewModel: ConditionDatapointListViewModel by viewModels()

    private lateinit var binding: ConditionDatapointListActivityBinding

    /**
     * Read from the intent in onCreate, defaulting to trigger, then passed both to the loader and
     * to the detail screen.
     */
    private var conditionGenre = CONDITION_STYLE_TRIGGER

    companion object {

        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        private const val EXTRA_CONDITION_GENRE = "extra_condition_genre"
        private const val EXTRA_BIZ_TYPE = "extra_biz_type"

        @Deprecated(
            message = "not recommend to use",
            replaceWith = ReplaceWith("launchConditionDatapointList(context, deviceId, resultLauncher, isFromRn, conditionGenre, bizType)")
        )
        /**
         * This overload never puts EXTRA_BIZ_TYPE, so the screens it starts forward a null
         * bizType.
         */
        fun launchConditionDatapointList(
            context: Context,
            deviceId: String,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            isFromRn: Boolean = false,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER
        ) {
            val intent = Intent(context, ConditionDatapointListActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_IS_FROM_RN, isFromRn)
            intent.putExtra(EXTRA_CONDITION_GENRE, conditionGenre)
            // launch returns Unit, so the elvis branch runs only when resultLauncher is null; in
            // that case the screen starts without any result being routed back to the caller.
            resultLauncher?.launch(intent) ?: context.startActivity(intent)
        }

        fun launchConditionDatapointList(
            context: Context,
            deviceId: String,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            isFromRn: Boolean = false,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER,
            bizType: Int? = null
        ) {
            val intent = Intent(context, ConditionDatapointListActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_IS_FROM_RN, isFromRn)
            intent.putExtra(EXTRA_CONDITION_GENRE, conditionGenre)
            // The extra is put only when bizType is non-null, so the containsKey check in the
            // click handler can tell "not given" apart from a value.
            if (bizType != null) {
                intent.putExtra(EXTRA_BIZ_TYPE, bizType)
            }
            resultLauncher?.launch(intent) ?: context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any UI is built so onEvent can close this screen at any point while it
        // is alive.
        ThingSmartSdk.getEventBus().register(this)
        binding = ConditionDatapointListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A non-OK result is ignored and this screen stays open. An OK result's data is passed
        // unchanged to this screen's own caller before finishing, so the chain of screens unwinds
        // together.
        val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            setResult(Activity.RESULT_OK, result.data)
            finish()
        }

        binding.toolbar.setTitle(R.string.thing_smart_scene_choose_func)
            .addBackAction { finish() }

        conditionGenre = intent.getIntExtra(EXTRA_CONDITION_GENRE, CONDITION_STYLE_TRIGGER)
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
        // With no device id, nothing is loaded, no loading view is shown and the list stays empty.
        deviceId?.let {
            ProgressUtils.showLoadViewInPage(this)
            viewModel.loadDatapointList(it, conditionGenre)
        }

        val adapter = ConditionDatapointListAdapter { position ->
            val datapointList = viewModel.datapointList.value
            // Guards against a stale position if the list changed between binding and the tap.
            if (position < 0 || position >= datapointList.size) {
                return@ConditionDatapointListAdapter
            }
            val item = datapointList[position]
            // Array datapoints are only usable when they carry their own jump URL; otherwise a
            // toast is shown and nothing opens.
            if (item.datapointType == DatapointType.DATAPOINT_TYPE_ARRAY && item.jumpUrl.isNullOrEmpty()) {
                UIUtil.showToast(this, getString(R.string.scene_struct_style_unsupport_tip))
                return@ConditionDatapointListAdapter
            }

            if (item.jumpUrl.isNullOrEmpty()) {
                val deviceService = MicroServiceUtil.getDeviceService()
                // If the device service is null, the tap does nothing. The position is passed as
                // the index into the loaded datapoint list.
                deviceService?.launchDeviceConditionDetailActivity(
                    this, deviceId, position, resultLauncher,
                    isFromRn = intent.getBooleanExtra(EXTRA_IS_FROM_RN, false),
                    conditionGenre = conditionGenre,
                    bizType = intent.extras?.run {
                        if (containsKey(EXTRA_BIZ_TYPE)) {
                            getInt(EXTRA_BIZ_TYPE, 128)
                        } else {
                            null
                        }
                    })
            } else {
                // For example, datapointId 5 and deviceId d1 give entitySubIds "5" and entityId
                // d1. This path does not use resultLauncher, so completion can come back only
                // through onEvent.
                val params = mapOf(
                    "entitySubIds" to item.datapointId.toString(),
                    "entityId" to item.deviceId
                )
                val paramsJsonStr = JSON.toJSONString(params)
                RouterManager.launchUrlInUnified(
                    context = this,
                    url = item.jumpUrl!!,
                    bundle = SceneUtil.buildCreateConditionParams(
                        conditionJsonStr = paramsJsonStr
                    )
                )
            }
        }
        binding.rvDatapoint.adapter = adapter
        // Collection is suspended while the activity is stopped. Every emission, even an empty
        // list, hides the loading view and replaces the adapter contents.
        lifecycleScope.launchWhenStarted {
            viewModel.datapointList.collect {
                ProgressUtils.hideLoadingViewInPage()
                val dataList = it.map { item -> item.mapToConditionDatapointUIData() }
                adapter.submitList(dataList)
            }
        }
    }

    /**
     * 条件选择完成事件。若 type==0 则结束整个选择流程，并将条件数据（如有）作为结果返回。
     */
    override fun onEvent(model: ExtConditionCompletedModel) {
        // Only type 0 ends the flow; other types are ignored. If data is null, RESULT_OK is still
        // returned, with an intent that has no extras.
        if (model.type == 0) {
            val intent = Intent()
            model.data?.let {
                intent.putExtra("extra_device_condition_data_result", JSON.toJSONString(it))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate so the bus no longer delivers events to a
        // destroyed activity.
        ThingSmartSdk.getEventBus().unregister(this)
    }
}
