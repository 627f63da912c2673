/*
 * Shows a room picker for a batch of newly found sub-devices, then goes back to the search result
 * screen with the chosen room applied. onCreate reads the device list from the launching intent,
 * asks the view model to load rooms and creates the adapter. It then collects the view model's
 * room-group flow into the adapter while the screen is started. The done handler takes the
 * adapter's selected room, writes its id into ActivatorContext and its name onto every device, and
 * starts SearchResultActivity with the updated list and a navigation type.
 */
package com.calverex.smart.activator.search.result.room

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.databinding.ActivitySubDevicesSelectRoomBinding
import com.calverex.smart.activator.search.result.plug.api.enums.SearchResultNavEnum
import com.calverex.smart.activator.search.result.ui.SearchResultActivity
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils
import java.io.Serializable

class SubDeviceSelectRoomActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[SubDeviceSelectRoomViewModel::class.java] }
    /**
     * Replaced in initData by the list carried in the launching intent under
     * "display_device_list".
     */
    private var deviceList: List<ThingDisplayActiveBean>? = ArrayList()
    private lateinit var binding: ActivitySubDevicesSelectRoomBinding
    internal var adapter: RoomGroupSelectAdapter? = null

    /**
     * Order matters: binding must exist before the toolbar is set up, and the adapter must exist
     * before collection starts, because updateData is called through a null-safe reference and
     * would otherwise be skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubDevicesSelectRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initSystemBar()
        initData()
        initView()
        initViewModel()
    }

    private fun initData() {
        deviceList = intent.getSerializableExtra("display_device_list") as List<ThingDisplayActiveBean>
        // Sets a value on the StateFlow right away; the collector in initViewModel still receives
        // it later, because a StateFlow replays its latest value.
        viewModel.getRoomList()
    }

    private fun initSystemBar() {
        CommonUtil.initSystemBarColor(this, ThingTheme.b1, true, ThingTheme.isLightColor(ThingTheme.b1))
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.CLOSE.resId,
                SubDeviceSelectRoomClickListener(this, 0),
            )
        ).hideTitleBarLine()
            .setTitle(R.string.sub_devices_select_room)
        window.navigationBarColor = resources.getColor(R.color.app_bg_color)
    }

    private fun initView() {
        binding.rcvRoomGroups.layoutManager = LinearLayoutManager(this)
        adapter = RoomGroupSelectAdapter(this)
        binding.rcvRoomGroups.adapter = adapter
        binding.btnDone.setOnClickListener(SubDeviceSelectRoomClickListener(this, 1))
    }

    fun onToolbarCloseClick(view: View) = finish()

    /**
     * Reassigns the activity's own intent, so the original launch extras are no longer reachable
     * through it.
     */
    fun onDoneClick(view: View) {
            intent = Intent(this, SearchResultActivity::class.java)
            // A freshly built Intent has no extras, so this is null and a new Bundle is always
            // used.
            var bundle = intent.extras
            if (bundle == null) {
                bundle = Bundle()
            }
            // With no room selected, the device list is not put in the bundle and mCurrentRoomId
            // keeps its earlier value.
            adapter?.roomBean?.let { roomBean ->
                ActivatorContext.mCurrentRoomId = roomBean.roomId
                // Changes the same bean objects that were read from the incoming extra, so each
                // one carries the chosen room name when it is serialized again.
                deviceList?.forEach {
                    it.deviceRoomName = roomBean.roomName
                }
                bundle?.putSerializable("display_device_list", deviceList as Serializable)
            }
            bundle?.putInt("nav_type", 2)
            logi("nav_type ==== ${SearchResultNavEnum.LIST.type}")
            intent.putExtras(bundle!!)
            BaseActivityUtils.startActivity(this, intent, 0, true)
    }

    private fun initViewModel() {
        // Collection pauses while the activity is stopped and resumes with the latest room groups.
        lifecycleScope.launchWhenStarted {
            viewModel.allRoomLsit.collect {
                // Null is the flow's initial value, meaning no rooms have been loaded yet.
                if (it != null)
                    adapter?.updateData(it)
            }
        }
    }

    override fun getPageName() = "SubDeviceSelectRoomActivity"
}
