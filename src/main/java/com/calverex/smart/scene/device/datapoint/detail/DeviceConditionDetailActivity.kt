/*
 * Hosts the screen where one device datapoint is set up as a scene condition, and picks a detail
 * fragment by the datapoint's type. onCreate reads the device and condition from the intent and
 * starts loading through the view model. It then collects three flows: computation-type
 * navigation, which opens DeviceCalTypeActivity; struct-property navigation, which pushes or
 * leaves a property detail page; and the condition bean, which fills the toolbar and adds the
 * first fragment. The toolbar's next action saves the condition through the view model. Back
 * presses either restore a struct property from the snapshot taken on entering its page, or report
 * failure to the router callbacks for trigger conditions.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.device.datapoint.loadDatapointDetail
import kotlinx.coroutines.launch
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.DeviceConditionDetailActivityBinding
import com.calverex.smart.scene.device.datapoint.CalTypeNav
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel
import com.calverex.smart.scene.device.datapoint.Navigation
import com.calverex.smart.scene.device.datapoint.detail.struct.hasPropertyConfigured
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.StructTypeData
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class DeviceConditionDetailActivity : Hilt_DeviceConditionDetailActivity() {

    private lateinit var binding: DeviceConditionDetailActivityBinding

    /**
     * Activity-scoped view model that owns the loaded condition data and the navigation flows;
     * every collector below reads its conditionDpBean.value rather than keeping its own copy.
     */
    private val viewModel by viewModels<ConditionDatapointListViewModel>()

    /**
     * Null until the first non-null condition bean arrives, which is what makes the initial
     * fragment be added only once; property navigation later overwrites it with the detail
     * fragment, and going back does not clear it.
     */
    private var detailFragment: Fragment? = null

    // 进入结构体属性详情前的数据备份，返回时用于还原
    private var mStructTypeDataDeepSnapshot: StructTypeData? = null

    /**
     * Condition passed in by the caller; forwarded unchanged to loadDatapointDetail so an existing
     * condition can be edited.
     */
    private var deviceCondition: SceneCondition? = null

    /**
     * Read from the intent in onCreate; it decides whether back reports failure to the routers and
     * is passed to fragments and to saveDeviceCondition.
     */
    private var conditionGenre = CONDITION_STYLE_TRIGGER

    /**
     * Same fallback as onCreate: when a caller passes a null bizType, the extra is omitted and 128
     * is read back.
     */
    private var bizType = 128

    // 当前 DeviceValueTypeFragment 的桥接接口，用于分发触摸事件
    private var valueFragmentBridge: DeviceValueTypeFragmentBridge? = null

    /**
     * Registered in onCreate, because the Activity Result API only accepts registration before the
     * activity reaches STARTED; it is handed to DeviceCalTypeActivity so its result comes back
     * here.
     */
    private var calTypeForResult: ActivityResultLauncher<Intent>? = null

    /**
     * True while a struct datapoint is loaded and the container does not hold the property list,
     * meaning a property detail page is showing; it is also true before any fragment has been
     * added, since a null fragment is not the list.
     */
    private fun isStructTypePropertyDetailSetting(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fcv_datapoint_detail)
        L.d(TAG, "isStructTypePropertyDetailSetting current fragment: ${fragment}")
        val deviceConditionData =
            viewModel.conditionDpBean.value?.deviceConditionData
        return deviceConditionData?.datapointType == DatapointType.DATAPOINT_TYPE_STRUCT
                && fragment !is DeviceStructTypePropertyListFragment
    }

    /**
     * Only ACTION_DOWN is offered to the bridge, together with the focused view, and the bridge
     * exists only while a DeviceValueTypeFragment is current. When the bridge reports it handled
     * the touch, false is returned without calling super, so the window never dispatches that down
     * event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocusedView = this.currentFocus
            
            // 交给桥接接口处理，已处理则不再分发
            if (valueFragmentBridge?.dispatchTouchFromActivity(ev, currentFocusedView) == true) {
                return false
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both branches end in super.onBackPressed(), which pops the struct detail transaction when it
     * is on the back stack, or else finishes the activity.
     */
    override fun onBackPressed() {
        L.i(TAG, "onBackPressed.")

        if (isStructTypePropertyDetailSetting()) {
            L.d(
                TAG,
                "back pressed when struct property detail is setting, now back to struct property list."
            )
            // The property whose configuring flag is set is the one whose detail page is open; if
            // none is flagged, no reset happens and only super runs.
            val selectedProperty = viewModel.conditionDpBean.value
                ?.deviceConditionData
                ?.structTypeData
                ?.properties
                ?.firstOrNull { it.configuring == true }
            selectedProperty?.let {
                L.i(
                    TAG,
                    "struct dp property: ${selectedProperty.basicData.propertyOption} changed, need reset."
                )
                // Puts the property back to the snapshot taken when its detail page was entered,
                // so edits made there are dropped when leaving by back.
                viewModel.resetStructPropertyData(it.basicData.propertyKey, mStructTypeDataDeepSnapshot)
                // Passes false, whereas the toolbar next action passes true; the collector pops
                // the back stack and stops configuring only when needPopBack is set, so here it
                // just rebuilds the toolbar while super.onBackPressed() does the pop.
                viewModel.backToStructPropertyList(it.basicData.propertyKey, false)
            }
        } else {
            // Only trigger conditions notify the routers; each key is failed on both router
            // services, so whichever one began the create or edit flow gets its callback.
            if (conditionGenre == CONDITION_STYLE_TRIGGER) {
                MicroServiceUtil.getRnRouterService()?.callbackFailure("key_create_condition_router")
                MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_create_condition_router")

                MicroServiceUtil.getRnRouterService()?.callbackFailure("key_edit_condition_router")
                MicroServiceUtil.getSceneRnRouterService()?.callbackFailure("key_edit_condition_router")
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceConditionDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras fall back to CONDITION_STYLE_TRIGGER, 128 and -1, matching the field
        // defaults.
        conditionGenre = intent.getIntExtra(EXTRA_CONDITION_GENRE, CONDITION_STYLE_TRIGGER)
        bizType = intent.getIntExtra(EXTRA_BIZ_TYPE, 128)
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
        val deviceIndex = intent.getIntExtra(EXTRA_DEVICE_INDEX, -1)
        // The safe cast yields null both when the extra is absent and when it is not a
        // SceneCondition.
        deviceCondition =
            intent.getSerializableExtra(EXTRA_DEVICE_CONDITION) as? SceneCondition
        calTypeForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK without data is ignored. A missing key becomes an empty string
                    // and a missing window becomes 0, then the condition is saved at once, so no
                    // next tap is needed after this page.
                    result.data?.let { data ->
                        val datapointKey = data.getStringExtra("result_data_point_key") ?: ""
                        val timeWindow = data.getLongExtra("result_time_window", 0)
                        viewModel.updateCalTypeDatapoint(datapointKey, timeWindow)
                        viewModel.saveDeviceCondition(this, conditionGenre = conditionGenre, bizType = bizType)
                    }
                }
            }

        binding.toolbar.addBackAction {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The loader is hidden only in the conditionDpBean collector once deviceConditionData is
        // non-null; if that never arrives, the loader stays up.
        ProgressUtils.showLoadViewInPage(this)
        // Plain launch, not launchWhenStarted, so loading starts in onCreate without waiting for
        // STARTED; the collectors below pick up its result.
        lifecycleScope.launch {
            viewModel.loadDatapointDetail(deviceIndex, deviceId, conditionGenre, bizType, deviceCondition)
        }

        lifecycleScope.launchWhenStarted {
            viewModel.getNavigationCal().collect {
                // Only CalTypePir emissions open the computation page; any other CalTypeNav value
                // is ignored here.
                if (it is CalTypeNav.CalTypePir){
                    val deviceConditionData =
                        viewModel.conditionDpBean.value
                            ?.deviceConditionData ?: return@collect
                    // Looks for a virtual item with the same datapoint key; the saved time window
                    // is passed on only when that item is checked. For example, a checked item
                    // with a timeWindow of 30 passes 30, while an unchecked or missing item passes
                    // 0. A missing maxSeconds passes 0.
                    val virtualVariable = deviceConditionData.otherTypeData?.firstOrNull {item ->
                        it.datapointKey == item.datapointKey && item.virtualItem == true
                    }

                    DeviceCalTypeActivity.launchDeviceCalTypeActivity(
                        this@DeviceConditionDetailActivity,
                        it.datapointKey,
                        deviceConditionData.extraInfo?.maxSeconds?:0,
                        if (virtualVariable != null &&
                            virtualVariable.checked == true
                        ) deviceConditionData.extraInfo?.timeWindow?:0 else 0,
                        calTypeForResult
                    )
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.getStructPropertyNavigation().collect { navigation ->
                var fragment: Fragment? = null
                when(navigation) {
                    is Navigation.NavigateToStructPropertyDetail -> {
                        // The snapshot is taken before the detail page opens, so onBackPressed can
                        // restore the property to this state; each navigation replaces the
                        // previous snapshot.
                        mStructTypeDataDeepSnapshot = viewModel.backupStructPropertyValueData(navigation.propertyKey)
                        L.d(TAG, "StructTypeData snapshot: ${mStructTypeDataDeepSnapshot}")
                        val selectedProperty = viewModel.conditionDpBean.value
                            ?.deviceConditionData
                            ?.structTypeData
                            ?.properties
                            ?.firstOrNull { it.basicData.propertyKey == navigation.propertyKey }
                        // If no property matches the key, the snapshot is still taken but the page
                        // and toolbar stay unchanged.
                        selectedProperty?.let {
                            L.d(
                                TAG,
                                "Configuring detail property: ${selectedProperty.basicData.propertyKey}"
                            )
                            // 根据选中属性的类型，创建新的Fragment
                            binding.toolbar.apply {
                                // Value properties get a next action that returns to the list with
                                // true, which pops this page; other property types show only the
                                // title and rely on their own fragment or back.
                                setTitle(it.basicData.propertyOption)
                                removeAllRightActions()
                                if (it.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
                                    addRightAction(
                                        ToolbarBean(
                                            ToolbarActionType.Text,
                                            R.string.next,
                                            TextType.Bold,
                                            onClick = { view ->
                                                viewModel.backToStructPropertyList(it.basicData.propertyKey, true)
                                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                            }
                                        )
                                    )
                                }
                            }
                            
                            // 详细数据点配置页面，如果是value类型则保存Fragment引用，非value类型则清空
                            if (it.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
                                // The value page edits struct properties of any unit, temperature
                                // included.
                                val valueFragment = DeviceValueTypeFragment()
                                fragment = valueFragment
                                // Storing the fragment as the bridge turns on touch forwarding in
                                // dispatchTouchEvent for as long as this page is shown.
                                valueFragmentBridge = valueFragment
                            } else {
                                // 清空Fragment引用
                                valueFragmentBridge = null
                                // Clearing the bridge stops touches from going to a value fragment
                                // that is no longer in the container.
                                fragment = DeviceOtherTypeFragment.newInstance(conditionGenre, bizType)
                            }
                            detailFragment = fragment
                            detailFragment?.also {
                                // Added to the named back stack so both popBackStack and
                                // super.onBackPressed() return to the property list that this page
                                // replaced.
                                supportFragmentManager.beginTransaction().addToBackStack(
                                    STRUCT_DP_CONFIG_BACK_STACK_NAME
                                ).replace(R.id.fcv_datapoint_detail, it).commit()
                            }
                        }
                    }

                    is Navigation.NavigateBackToStructPropertyList -> {
                        // The count check avoids popping when nothing is stacked;
                        // stopStructPropertyConfig runs even then, so the property still leaves
                        // configuring state.
                        if (navigation.needPopBack) {
                            L.i(TAG, "popBackStack, need reset configuring = false.")
                            if (supportFragmentManager.backStackEntryCount > 0) {
                                // 弹出返回栈，返回上一个页面
                                supportFragmentManager.popBackStack()
                            }
                            viewModel.stopStructPropertyConfig(navigation.propertyKey)
                        }

                        // Rebuilds the list toolbar: title from the datapoint name, with next
                        // shown only once hasPropertyConfigured reports a configured property, in
                        // which case it saves the whole condition.
                        binding.toolbar.apply {
                            val deviceConditionData = viewModel.conditionDpBean.value?.deviceConditionData
                            deviceConditionData?.let {
                                setTitle(deviceConditionData.datapointName)
                                removeAllRightActions()
                                if (deviceConditionData.structTypeData?.hasPropertyConfigured() == true) {
                                    addRightAction(
                                        ToolbarBean(
                                            ToolbarActionType.Text,
                                            R.string.next,
                                            TextType.Bold,
                                            onClick = {
                                                viewModel.saveDeviceCondition(this@DeviceConditionDetailActivity, conditionGenre = conditionGenre, bizType = bizType)
                                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                            }
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Runs for every emission, including ones caused by edits inside the fragments, so the
            // toolbar is rebuilt each time while the fragment is created only once.
            viewModel.conditionDpBean.collect {It ->
                val deviceConditionData = It?.deviceConditionData
                deviceConditionData?.let {data ->
                    ProgressUtils.hideLoadingViewInPage()
                    L.i(TAG, "datapoint detail on collect: $data")
                    val title = data.datapointName
                    binding.toolbar.apply {
                        when (data.datapointType) {
                            DatapointType.DATAPOINT_TYPE_STRUCT -> {
                                // The struct toolbar is set here only before any fragment exists
                                // or while the list fragment is the last one created; once a
                                // property detail was opened, detailFragment keeps pointing at
                                // that page, and the back-navigation handler sets the list toolbar
                                // instead.
                                if (detailFragment == null || detailFragment is DeviceStructTypePropertyListFragment){
                                    setTitle(title)
                                    removeAllRightActions()
                                    if (data.structTypeData?.hasPropertyConfigured() == true) {
                                        addRightAction(
                                            ToolbarBean(
                                                ToolbarActionType.Text,
                                                R.string.next,
                                                TextType.Bold,
                                                onClick = {
                                                    viewModel.saveDeviceCondition(this@DeviceConditionDetailActivity, conditionGenre = conditionGenre, bizType = bizType)
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                                }
                                            )
                                        )
                                    }
                                }
                            }

                            // Value datapoints always show next, because the value page needs no
                            // sub-selection before saving.
                            DatapointType.DATAPOINT_TYPE_VALUE -> {
                                setTitle(title)
                                removeAllRightActions()
                                addRightAction(
                                    ToolbarBean(
                                        ToolbarActionType.Text,
                                        R.string.next,
                                        TextType.Bold,
                                        onClick = {
                                            viewModel.saveDeviceCondition(this@DeviceConditionDetailActivity, conditionGenre = conditionGenre, bizType = bizType)
                                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                        }
                                    )
                                )
                            }

                            else -> setTitle(title)
                        }
                    }

                    // The null check keeps later emissions from replacing the fragment, and from
                    // resetting the user's input in it.
                    if (detailFragment == null) {
                        val fragment = when (data.datapointType) {
                            DatapointType.DATAPOINT_TYPE_STRUCT -> {
                                valueFragmentBridge = null
                                DeviceStructTypePropertyListFragment.newInstance(
                                    conditionGenre
                                )
                            }
                            DatapointType.DATAPOINT_TYPE_VALUE -> {
                                // 判断是否为温度单位
                                val unitStr = data.valueTypeData?.unit?:""
                                
                                // A temperature unit gets DeviceTempTypeFragment with no bridge;
                                // any other unit, including an empty one when valueTypeData or its
                                // unit is null, gets DeviceValueTypeFragment as the bridge.
                                if (TempUtil.isTempUnit(unitStr)) {
                                    // 温度单位，不需要保存桥接接口
                                    valueFragmentBridge = null
                                    DeviceTempTypeFragment()
                                } else {
                                    val valueFragment = DeviceValueTypeFragment()
                                    valueFragmentBridge = valueFragment
                                    valueFragment
                                }
                            }
                            else -> {
                                valueFragmentBridge = null
                                DeviceOtherTypeFragment.newInstance(conditionGenre, bizType)
                            }
                        }
                        detailFragment = fragment
                        detailFragment?.also {
                            // The struct list is replaced without reordering allowed, while every
                            // other first fragment uses setReorderingAllowed(true); neither first
                            // transaction goes on the back stack, so back from here finishes the
                            // activity.
                            if (it is DeviceStructTypePropertyListFragment) {
                                supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.fcv_datapoint_detail, it)
                                    .commit()
                            } else {
                                supportFragmentManager
                                    .beginTransaction()
                                    .setReorderingAllowed(true)
                                    .replace(R.id.fcv_datapoint_detail, it)
                                    .commit()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys shared by launchDeviceConditionDetail and onCreate; a key changed on
         * one side must be changed on the other.
         */
        private const val TAG = "DeviceConditionDetailActivityPage"
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_DEVICE_INDEX = "extra_device_index"
        /**
         * Written by the launcher; onCreate here does not read it.
         */
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"
        private const val EXTRA_CONDITION_GENRE = "extra_condition_genre"
        private const val EXTRA_BIZ_TYPE = "extra_biz_type"
        private const val EXTRA_DEVICE_CONDITION = "extra_device_condition"

        /**
         * Names the back stack entry added for each struct property detail page.
         */
        private const val STRUCT_DP_CONFIG_BACK_STACK_NAME = "structPropertySetting"

        @Deprecated(
            "not recommend to use",
            ReplaceWith("launchDeviceConditionDetail(context, deviceId, index, resultLauncher, isFromRn, conditionGenre, bizType, deviceCondition)")
        )
        /**
         * Forwards to the full overload with bizType and deviceCondition both null, so the
         * activity falls back to bizType 128 and has no existing condition.
         */
        fun launchDeviceConditionDetail(
            context: Context,
            deviceId: String? = null,
            index: Int? = null,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            isFromRn: Boolean = false,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER
        ) {
            launchDeviceConditionDetail(
                context,
                deviceId,
                index,
                resultLauncher,
                isFromRn,
                conditionGenre,
                bizType = null,
                null
            )
        }

        /**
         * Builds the intent and opens the screen, through resultLauncher when the caller wants a
         * result and through startActivity otherwise.
         */
        fun launchDeviceConditionDetail(
            context: Context,
            deviceId: String? = null,
            index: Int? = null,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            isFromRn: Boolean = false,
            conditionGenre: Int = CONDITION_STYLE_TRIGGER,
            bizType: Int? = null,
            deviceCondition: SceneCondition? = null,
        ) {
            val intent = Intent(context, DeviceConditionDetailActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceId)
                // A null index is stored as null, and onCreate's getIntExtra then falls back to
                // -1.
                putExtra(EXTRA_DEVICE_INDEX, index)
                putExtra(EXTRA_IS_FROM_RN, isFromRn)
                putExtra(EXTRA_CONDITION_GENRE, conditionGenre)
                // bizType and deviceCondition are only put when non-null, so onCreate's defaults
                // apply to missing values.
                bizType?.also {
                    putExtra(EXTRA_BIZ_TYPE, it)
                }
                deviceCondition?.also { putExtra(EXTRA_DEVICE_CONDITION, it) }
            }
            // launch returns Unit, so the elvis branch runs only when resultLauncher is null.
            resultLauncher?.launch(intent)?: context.startActivity(intent)
        }

    }
}
