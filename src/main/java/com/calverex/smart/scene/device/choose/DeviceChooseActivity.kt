/*
 * Shows a screen for choosing a device for a scene condition or action, with one tab per room. The
 * opening intent picks which device list the view model loads, and the collector below turns each
 * successful emission of the room-to-devices map into ViewPager pages. An optional room id either
 * narrows single-room business types to one page under a plain toolbar, or preselects that room's
 * tab. The companion builds the launch intent and keeps the current instance so finishForResult
 * can close it from elsewhere.
 */
package com.calverex.smart.scene.device.choose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.constant.isSingleRoomDevList
import com.calverex.smart.scene.device.databinding.DeviceChooseActivityBinding
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.widget.adapter.SectionPagerAdapter
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import dagger.hilt.android.AndroidEntryPoint

/**
 * One instance at a time is published through the companion's activity field so finishForResult
 * can close it from outside; onDestroy clears it while it still refers to that instance.
 */
@AndroidEntryPoint
class DeviceChooseActivity : Hilt_DeviceChooseActivity() {

    /**
     * Assigned first in onCreate; every later view access depends on this inflation.
     */
    lateinit var binding: DeviceChooseActivityBinding
    /**
     * Read from the intent in onCreate and passed to each page fragment.
     */
    var isFromRn: Boolean = false
    private val viewModel: DeviceChooseViewModel by viewModels()
    /**
     * Read from the intent in onCreate; it is also passed to the condition list load and to each
     * fragment.
     */
    var conditionGenre = CONDITION_STYLE_TRIGGER
    /**
     * The 128 here matches the default used when reading the intent, so a missing extra and the
     * field's initial value agree.
     */
    var bizType = 128
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceChooseActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Published before any loading starts, so finishForResult can close this screen as soon as
        // it exists.
        activity = this

        // A null bizType from the launcher is stored under this key as null, and reading it back
        // yields the default 128.
        bizType = intent.getIntExtra(EXTRA_BIZ_TYPE, 128)
        isFromRn = intent.getBooleanExtra(EXTRA_IS_FROM_RN, false)
        conditionGenre = intent.getIntExtra(EXTRA_CONDITION_GENRE, CONDITION_STYLE_TRIGGER)
        // -1 means no room was requested, since the launcher only writes this extra for a non-null
        // roomId.
        val initialRoomId = intent.getLongExtra(EXTRA_ROOM_ID, -1L)
        binding.ivBackArrow.setOnClickListener{
            finish()
        }

        val conditionType = intent.getIntExtra(EXTRA_CONDITION_TYPE, 0)
        // The non-null cast needs this extra to be present; launchDeviceChoose always writes it.
        val operateSchema = intent.extras?.getSerializable(EXTRA_OPERATE_SCHEMA) as OperateSceneSchemeEnum
        // Without a gateway, the group list is loaded and the condition type and zigbee id are
        // ignored.
        if (operateSchema == OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY){
            viewModel.loadGroupDeviceList()
        }else{
            if (conditionType != 0){
                viewModel.loadConditionDeviceList(conditionType, conditionGenre, bizType)
            }else {//else 代表查询动作下的设备
                val zigbeeDevId = intent.extras?.getString(EXTRA_ZIGBEE_DEV_ID)
                viewModel.loadActionDeviceList(zigbeeDevId, bizType)
            }
        }

        // The loading view is hidden only by a successful emission below.
        ProgressUtils.showLoadViewInPage(this)
        // Categories load alongside the device list.
        viewModel.loadDeviceCategories()

        // Collection pauses while the screen is below STARTED, and each successful emission
        // rebuilds the pager.
        lifecycleScope.launchWhenStarted {

            viewModel.roomDeviceListMap.collect { result ->
                if (result.succeeded){
                    ProgressUtils.hideLoadingViewInPage()

                    // succeeded implies data is present, so the non-null assertion holds on this
                    // branch.
                    var handledMap = result.data!!
                    var initialRoomFound = false
                    var roomFirstIndex = 0
                    // For example, with rooms whose ids are 5, 9 and 12 and a requested id of 9,
                    // roomFirstIndex becomes 1 and initialRoomFound becomes true.
                    if (isSingleRoomDevList(bizType) && initialRoomId >= 0) {
                        // 遍历房间数据，查找 ID 在列表中的索引 (用于页面索引定位)
                        handledMap.keys.forEachIndexed { i, roomData ->
                            if (roomData.roomId == initialRoomId) {
                                roomFirstIndex = i
                                initialRoomFound = true
                            }
                        }
                    }

                    // 仅保留需要查找的房间数据
                    if (isSingleRoomDevList(bizType) && initialRoomId >= 0) {
                        // After filtering, only the requested room remains; if its id was not
                        // found, the map is empty and the empty hint is shown instead of pages.
                        handledMap = handledMap.filterKeys { it.roomId == initialRoomId }
                    }

                    if (handledMap.isNotEmpty()) {
                        // 隐藏空提示
                        binding.tvDeviceEmpty.visibility = View.GONE

                        // These two values are used only on the multi-room path; in the
                        // single-room case tabItem is 0 because one key remains.
                        var initialRoomTitle: String? = null
                        var tabItem = -1
                        // If more than one key matches, the last match wins.
                        handledMap.keys.forEachIndexed { index, key ->
                            if (initialRoomId >= 0 && key.roomId == initialRoomId) {
                                initialRoomTitle = key.roomName
                                tabItem = index
                                L.w(TAG, "roomId: $initialRoomId found, to select pos: $index, roomName: $initialRoomTitle")
                            }
                        }
                        // 设置 adapter
                        val fragments = Array(handledMap.values.size) { index ->
                            val p = if (initialRoomFound) {
                                roomFirstIndex
                            } else {
                                index
                            }
                            DeviceChooseFragment.newInstance(p, isFromRn, conditionGenre, operateSchema, bizType)
                        }
                        // Tab titles come from the same key order as the fragments, so titles and
                        // pages stay aligned.
                        val adapter = SectionPagerAdapter(supportFragmentManager, handledMap.keys.map {
                            it.roomName
                        }.toTypedArray(), fragments, null, null)
                        binding.vpChooseDevice.adapter = adapter
                        // Only in single-room mode with a matching room is the tab bar swapped for
                        // a toolbar titled with that room's name.
                        if (initialRoomFound) {
                            // 单房间：用标题栏替换标签栏
                            binding.realContent.let { parent ->
                                parent.removeView(binding.tabsTitleBar)
                                // Index 0 puts the toolbar where the removed tab bar was, above
                                // the pager.
                                parent.addView(
                                    ThingCommonToolbar(parent.context).apply {
                                        addBackAction {
                                            // The toolbar's back action goes through
                                            // onBackPressed, while the arrow in the layout calls
                                            // finish directly.
                                            onBackPressed()
                                        }
                                        setTitle(initialRoomTitle ?: "")
                                        hideTitleBarLine()
                                        removeAllRightActions()
                                    },
                                    0,
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                )
                            }
                        } else {
                            // 设置ViewPager滚动
                            binding.vpChooseDevice.setLocked(
                                MicroContext.findServiceByInterface<AbsWholeHouseService>(
                                    AbsWholeHouseService::class.java.name
                                )?.isSupportWholeHouse() ?: false
                            )
                            // The tab strip is bound only on the multi-room path, because in
                            // single-room mode it has been removed.
                            binding.tabChooseDevice.setViewPager(binding.vpChooseDevice)
                            // The requested room is selected only if it was found among the keys;
                            // otherwise the first tab stays selected.
                            if (initialRoomId >= 0 && tabItem >= 0) {
                                binding.vpChooseDevice.setCurrentItem(tabItem, true)
                                L.e(TAG, "pos: $tabItem, selected.")
                            }
                        }
                    } else {
                        // Reached when the loaded map is empty or when filtering removed every
                        // room.
                        binding.tvDeviceEmpty.visibility = View.VISIBLE
                    }
                } else if (result is Result.Error){
                    // An error shows the empty hint but leaves the loading view in place.
                    binding.tvDeviceEmpty.visibility = View.VISIBLE
                }
            }
        }


    }

    override fun onDestroy() {
        // The identity check keeps a newer instance that replaced this one from being cleared when
        // the older one is destroyed.
        if (activity === this) {
            activity = null
        }
        super.onDestroy()
    }

    companion object {

        private const val TAG = "DeviceChooseActivity"

        const val EXTRA_ZIGBEE_DEV_ID = "extra_zigbee_dev_id"
        private const val EXTRA_CONDITION_TYPE = "extra_condition_type"
        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        private const val EXTRA_CONDITION_GENRE = "extra_condition_genre"
        private const val EXTRA_BIZ_TYPE = "extra_biz_type"
        private const val EXTRA_ROOM_ID = "extra_room_id"
        /**
         * Holds at most the latest created instance and is cleared in onDestroy.
         */
        @SuppressLint
        var activity: DeviceChooseActivity? = null


        /**
         * Does nothing if no instance is held or it is already finishing or destroyed; otherwise
         * it sets RESULT_OK, which reaches a caller only if the screen was started through a
         * result launcher.
         */
        fun finishForResult() {
            activity?.apply {
                if (!isFinishing && !isDestroyed) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        @Deprecated("not recommend to use", replaceWith = ReplaceWith("launchDeviceChoose(context, conditionType, resultLauncher, zigbeeDevId, operateSchema, isFromRN, conditionGenre, bizType, roomId)"))
        fun launchDeviceChoose(
            context: Context,
            conditionType: Int,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            zigbeeDevId: String? = null,
            operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
            isFromRN: Boolean = false,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER
        ) {
            // Forwards with bizType 128, which is the same default the activity uses.
            launchDeviceChoose(context, conditionType, resultLauncher, zigbeeDevId, operateSchema, isFromRN, conditionGenre, 128)
        }

        @Deprecated("not recommend to use", replaceWith = ReplaceWith("launchDeviceChoose(context, conditionType, resultLauncher, zigbeeDevId, operateSchema, isFromRN, conditionGenre, bizType, roomId)"))
        fun launchDeviceChoose(
            context: Context,
            conditionType: Int,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            zigbeeDevId: String? = null,
            operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
            isFromRN: Boolean = false,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER,
            bizType: Int? = 128
        ) {
            // Forwards with no room, so the room extra is left out and the activity sees -1.
            launchDeviceChoose(context, conditionType, resultLauncher, zigbeeDevId, operateSchema, isFromRN, conditionGenre, bizType, null)
        }

        fun launchDeviceChoose(
            context: Context,
            conditionType: Int,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            zigbeeDevId: String? = null,
            operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
            isFromRN: Boolean = false,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER,
            bizType: Int? = 128,
            roomId: Long? = null
        ) {
            // Every call writes all extras except the room id, which is added only when one is
            // given.
            val intent = Intent(context, DeviceChooseActivity::class.java).apply {
                putExtra(EXTRA_CONDITION_TYPE, conditionType)
                putExtra(EXTRA_OPERATE_SCHEMA, operateSchema)
                putExtra(EXTRA_ZIGBEE_DEV_ID, zigbeeDevId)
                putExtra(EXTRA_IS_FROM_RN, isFromRN)
                putExtra(EXTRA_CONDITION_GENRE, conditionGenre)
                putExtra(EXTRA_BIZ_TYPE, bizType)
                if (roomId != null) {
                    putExtra(EXTRA_ROOM_ID, roomId)
                }
            }
            // Only the launcher path can receive the result set by finishForResult; startActivity
            // ignores it.
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
