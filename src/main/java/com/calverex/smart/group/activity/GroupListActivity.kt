/*
 * Lets the user pick which devices belong to a group, using two lists: devices already added and
 * devices that can still be added. A presenter chosen by the "target" extra loads both lists and
 * pushes them in through updateAddDeviceList; tapping an item moves it to the other list. A room
 * filter, built from the home's room groups once they arrive, narrows only the not-added list.
 * Save hands the current adapter contents to the presenter through doConfirm. onCreate must build
 * the views before the presenter, and onDestroy tears the presenter down and, when an existing
 * group was edited, posts a "group_edit_devices" event.
 */
package com.calverex.smart.group.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calverex.device.base.info.api.AbsDevBaseInfoService
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.bean.DeviceDetailEventModel
import com.calverex.smart.device.common.IDeviceCommonManager
import com.calverex.smart.family.FamilyManagerCoreKit
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.group.R
import com.calverex.smart.group.action.RouterUtils
import com.calverex.smart.group.adapter.AddedDeviceAdapter
import com.calverex.smart.group.adapter.NotAddedDeviceAdapter
import com.calverex.smart.group.bean.LevelOrRoomBean
import com.calverex.smart.group.bean.RoomEntry
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter
import com.calverex.smart.group.mvp.contract.view.IGroupListView
import com.calverex.smart.group.mvp.presenter.PresenterFactory
import com.calverex.smart.group.utils.DialogUtils
import com.calverex.smart.group.utils.NoShakeBtnUtil
import com.calverex.smart.group.utils.ext.isSupportConnectCloud
import com.calverex.smart.group.view.IRoomSelectedListener
import com.calverex.smart.group.view.SkuPopWindow
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils
import com.calverex.smart.utils.CommonUtil

class GroupListActivity : com.calverex.stencil.base.activity.BaseActivity(), IGroupListView {

    /**
     * Holds the same text that getPageName returns, not the class name.
     */
    private val TAG = "GroupDeviceListActivity"

    /**
     * Assigned in the init block at construction, so it is ready before onCreate; the room filter
     * uses it to look up each device's room.
     */
    lateinit var service: AbsDevBaseInfoService
    /**
     * Set at the end of onCreate from the group-id extras and read only in onDestroy to decide
     * whether to broadcast the edit event.
     */
    private var isEditGroup = false
    /**
     * Stays null unless initUrl triggers getConfig; it is kept so onDestroy can release the
     * manager.
     */
    private var configBusiness: IDeviceCommonManager? = null

    var mGroupDeviceListPresenter: IGroupListPresenter? = null

    /**
     * A flat list the filter popup renders: LEVEL entries act as headers, each followed by a ROOM
     * entry that holds RoomEntry items. It is filled only by the initSelectView callbacks, and the
     * check flags of its RoomEntry items are rewritten on every filter selection.
     */
    private val mLevelOrRoomBeans: ArrayList<LevelOrRoomBean> = arrayListOf()

    /**
     * If the lookup yields null, the cast to a non-null type throws, so the activity cannot be
     * constructed without this service.
     */
    init {
        service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsDevBaseInfoService>(AbsDevBaseInfoService::class.java.name) as AbsDevBaseInfoService
    }

    companion object {
        const val EXTRA_TARGET = "target"
        /**
         * Both this key and GROUP_ID are checked in onCreate; a positive id under either one marks
         * the page as editing an existing group.
         */
        const val EXTRA_GROUP_ID = "groupId"
        const val EXTRA_DEV_ID = "devId"
        const val EXTRA_MESH_ID = "meshId"
        const val EXTRA_PRODUCT_ID = "extra_product_id"
        const val GROUP_ID = "extra_group_id"
        /**
         * LANG and GROUP_GUIDE_URL are preference keys used by initUrl, not intent extras.
         */
        const val LANG = "lang"
        const val GROUP_GUIDE_URL = "group_guide_url"

        /** A tip view that only takes the click: the click is tracked and nothing else happens. */
        @JvmStatic
        fun onTipsClick(view: View?) {
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * The current home id is pushed into ThingGroupCoreKit before the page starts, so the
         * relation id is set by the time the presenter loads devices.
         */
        @JvmStatic
        fun launcher(context: Context, target: String, bundle: Bundle, requestCode: Int) {
            ((MicroContext.findServiceByInterface(AbsRelationService::class.java.name)) as AbsRelationService?)?.currentGid?.run {
                ThingGroupCoreKit.setRelationId(this)
            }
            val intent = Intent(context, GroupListActivity::class.java)
            intent.putExtra(EXTRA_TARGET, target)
            // putExtras runs after EXTRA_TARGET is written, so a "target" key inside the bundle
            // replaces the target argument.
            intent.putExtras(bundle)
            // A non-Activity context has no task to start into, so NEW_TASK is required there.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // A result is requested only from an Activity with a positive code; for example,
            // requestCode 0 from an Activity, or any code from a Service, falls through to a plain
            // start.
            if (context is Activity && requestCode > 0) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        const val EXTRA_SUPPORT_LOW_POWER = "isSupportLowPower"
    }

    /**
     * Assigned only in updateAddDeviceList; item taps change the adapters and foundBeanList, not
     * this field.
     */
    private var addBeanList: List<GroupDeviceDetailBean> = mutableListOf()
    /**
     * Created on first access and shared with other classes in the module through internal
     * visibility.
     */
    internal val mNotAddAdapter by lazy {
        NotAddedDeviceAdapter(this, arrayListOf())
    }

    private val mAddedAdapter by lazy {
        AddedDeviceAdapter(this, arrayListOf())

    }
    /**
     * Created on the first tap of the filter tip and reused for later taps.
     */
    private var skuPopWindow: SkuPopWindow? = null
    /**
     * The full pool of devices that can still be added. The room filter is always computed from
     * this list, and taps add devices to it or remove them, so a device moved back reappears when
     * the filter changes.
     */
    internal var foundBeanList = arrayListOf<GroupDeviceDetailBean>()
    /**
     * The subset currently shown in the not-added list; when no room is selected it is the same
     * list object as foundBeanList.
     */
    internal var selectedBeanList = mutableListOf<GroupDeviceDetailBean>()

    override fun loadStart() {
        // The refresh layout is disabled for gestures in initSwipeRefreshLayout, so these two
        // calls only show or hide its spinner while the presenter loads.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun loadFinish() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    @SuppressLint("SetTextI18n")
    override fun setGroupTitle(title: String) {
        findViewById<TextView?>(R.id.tvGroupTitle)?.text = title
    }

    /**
     * Marks each device that supports cloud connection by setting isConnectCloud. The error banner
     * is shown if any added device qualifies, and it is never hidden here. Both lists then replace
     * the adapter contents, and the Save button state is recomputed.
     */
    override fun updateAddDeviceList(
        addBeanList: List<GroupDeviceDetailBean>,
        foundBeanList: List<GroupDeviceDetailBean>
    ) {
        addBeanList.forEach {
            val devId = it.deviceBean.devId
            if (it.isSupportConnectCloud(devId)) {
                findViewById<TextView>(R.id.tvErrorInfo).visibility = View.VISIBLE
                it.isConnectCloud = true
            }
        }
        foundBeanList.forEach {
            val devId = it.deviceBean.devId
            if (it.isSupportConnectCloud(devId)) {
                it.isConnectCloud = true
            }
        }
        mAddedAdapter.setDataList(addBeanList)
        mNotAddAdapter.setDataList(foundBeanList)
        this.addBeanList = addBeanList
        // The caller must pass an ArrayList; any other List implementation makes this cast throw.
        this.foundBeanList = foundBeanList as ArrayList<GroupDeviceDetailBean>
        updateRightButton()
    }

    /**
     * Read once at construction from application resources; it chooses between the two room-list
     * layouts in initSelectView.
     */
    val isOpenDiyHome =
        MicroContext.getApplication().resources.getBoolean(R.bool.open_diyHome)

    /**
     * Appends an unchecked entry copying the room's id and name, so rooms start unselected in the
     * popup.
     */
    private fun assembleRoomAndAddToList(room: RoomBean, levelOrRoomBean: LevelOrRoomBean) {
        levelOrRoomBean.roomBeans.add(
            RoomEntry().apply {
                check = false
                roomId = room.roomId
                name = room.roomName
            }
        )
    }

    private fun getConfig() {
        configBusiness = DeviceBusinessDataManager.getInstance().commonManager
        configBusiness?.getConfig(ConfigCallback())
    }


    /**
     * Builds a ROOM block whose only entry is the "no room" entry from getEmptyRoomEntry. It is
     * used alone when room loading fails or returns nothing, and as the first block when the
     * resource flag is on.
     */
    private fun getEmptyRoomBean(): LevelOrRoomBean {
            val levelOrRoomBean = LevelOrRoomBean()
            levelOrRoomBean.type = LevelOrRoomBean.ROOM
            val emptyRoomEntry=getEmptyRoomEntry()
            levelOrRoomBean.roomBeans.add(emptyRoomEntry)
        return levelOrRoomBean

    }
    private fun getEmptyRoomEntry(): RoomEntry {
        val emptyRoomEntry = RoomEntry()
        emptyRoomEntry.check = false
        // The -1 id matches devices for which getRoomName returns null, so selecting this entry
        // shows devices that have no room.
        emptyRoomEntry.roomId = -1L
        emptyRoomEntry.name = getString(R.string.group_filter_room_default)
        return emptyRoomEntry
    }

    /**
     * Cancel goes through the base finishActivity, and Save is delegated to the presenter. The
     * safe call means Save does nothing while no presenter exists.
     */
    private fun initPageToolbar() {
        super.initToolbar()
        //系统状态栏颜色设置
        CommonUtil.initSystemBarColor(this, 0)

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            finishActivity()
        }

        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            mGroupDeviceListPresenter?.doConfirm()
        }
    }

    /**
     * Called only from the initSelectView callbacks, so tapping the filter tip does nothing until
     * the room list has loaded or failed. The first tap creates the window with the selection
     * listener and shows it; later taps re-show the same window with the current
     * mLevelOrRoomBeans.
     */
    private fun initPopWindow() {
        findViewById<TextView>(R.id.tvSelectTip).setOnClickListener {
            val skupopwidw = skuPopWindow
            if (skupopwidw == null) {
                skuPopWindow = SkuPopWindow(this,
                    mLevelOrRoomBeans,
                    object : IRoomSelectedListener {
                        // Runs each time the user confirms a selection. It updates the tip text
                        // and colours, stores the checked state back into mLevelOrRoomBeans so
                        // reopening shows the same choice, and then rebuilds the visible not-added
                        // list.
                        override fun selectedRooms(selectedRooms: HashSet<Long>) {

                            if (selectedRooms.isEmpty()) {
                                findViewById<TextView>(R.id.tvSelectTip).text =
                                    getString(R.string.group_filter_empty)
                                findViewById<TextView>(R.id.tvSelectTip).setTextColor(
                                    resources.getColor(R.color.thing_theme_color_b1_n3)
                                )
                                findViewById<ImageView>(R.id.ivArrow).setColorFilter(
                                    resources.getColor(R.color.thing_theme_color_b1_n3),
                                )
                            } else {
                                findViewById<TextView>(R.id.tvSelectTip).text =
                                    getString(R.string.group_filter_already)

                                findViewById<TextView>(R.id.tvSelectTip).setTextColor(
                                    resources.getColor(R.color.thing_theme_color_m1),
                                )
                                findViewById<ImageView>(R.id.ivArrow).setColorFilter(
                                    resources.getColor(R.color.thing_theme_color_m1),
                                )
                            }

                            // Rewrites every entry's check flag from the selected ids, unticking
                            // any entry that is no longer selected.
                            mLevelOrRoomBeans.forEach { levelOrRoomBean ->
                                val isRoomEmpty =
                                    levelOrRoomBean.roomBeans == null || levelOrRoomBean.roomBeans.isEmpty()
                                if (!isRoomEmpty) {
                                    levelOrRoomBean.roomBeans
                                        .forEach { roomEntry ->
                                            roomEntry.check =
                                                selectedRooms.contains(roomEntry.roomId)
                                        }
                                }
                            }

                            // An empty selection means no filter, so the whole pool is shown.
                            val selectedList = if (!selectedRooms.isEmpty()) {
                                val selectedList = arrayListOf<GroupDeviceDetailBean>()

                                foundBeanList.forEach { groupDeviceDetailBean ->
                                   val device = service.getRoomName(
                                        false,
                                        -1L,
                                        groupDeviceDetailBean.deviceBean.devId
                                    )

                                    // && binds tighter than ||, so a device passes when it has no
                                    // room and -1 is selected, or when its room id is selected.
                                    // With {-1, 5} selected, a device with no room and one in room
                                    // 5 are kept, and a device in room 7 is dropped.
                                    if (device == null && selectedRooms.contains(-1L) || device != null && selectedRooms.contains(device.roomId)
                                    ) {
                                        selectedList.add(groupDeviceDetailBean)
                                    }
                                }
                                selectedList
                            } else {
                                foundBeanList
                            }
                            selectedBeanList = selectedList
                            mNotAddAdapter.setDataList(selectedBeanList)
                            // Switches between the list and the empty text after the filtered list
                            // is set.
                            isShowEmptyTip()
                        }
                    })
                // The first show takes no list because the window was just built with
                // mLevelOrRoomBeans.
                skuPopWindow?.show()
            } else {
                skupopwidw.show(mLevelOrRoomBeans)
            }

        }
    }

    /**
     * Builds mLevelOrRoomBeans from the home's room groups. If the relation service is absent,
     * nothing is loaded and initPopWindow is never called. Both callbacks end by calling
     * initPopWindow, and an error produces only the "no room" block.
     */
    @SuppressLint("SetTextI18n")
    private fun initSelectView() {
        (MicroContext.findServiceByInterface(AbsRelationService::class.java.name) as AbsRelationService?)?.let {
            ThingGroupCoreKit.setRelationId(it.currentGid)
            FamilyManagerCoreKit.getRoomTagUseCase().getAllRoomLists(
                it.currentGid, object : IResponse<ArrayList<RoomGroupBean>> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        mLevelOrRoomBeans.add(getEmptyRoomBean())
                        initPopWindow()
                    }

                    override fun onSuccess(result: ArrayList<RoomGroupBean>) {
                        if (result.isEmpty()) {
                            mLevelOrRoomBeans.add(getEmptyRoomBean())
                        } else {
                            // With the flag on, the "no room" block always comes first. Example:
                            // groups [0 with A, 3 "Floor" with B and C, 4 with no rooms] give the
                            // order no-room, LEVEL "Floor", ROOM(B, C), LEVEL default, ROOM(A).
                            // Group 4 is skipped because it has no rooms.
                            if (isOpenDiyHome) {
                                mLevelOrRoomBeans.add(getEmptyRoomBean())
                                // A lone group with id 0 is shown under the default group name,
                                // and its ROOM block is added even when it has no rooms.
                                if (result.size == 1 && result[0].roomGroupId == 0L) {
                                    val levelOrRoomBean = LevelOrRoomBean()
                                    levelOrRoomBean.type = LevelOrRoomBean.LEVEL
                                    levelOrRoomBean.name = getString(R.string.group_filter_room_group_default)
                                    mLevelOrRoomBeans.add(levelOrRoomBean)
                                    val roomLeveOrRoomBean = LevelOrRoomBean()
                                    roomLeveOrRoomBean.type = LevelOrRoomBean.ROOM
                                    if (result[0].rooms!=null && !result[0].rooms.isEmpty()){
                                        result[0].rooms.forEach { room ->
                                            assembleRoomAndAddToList(
                                                room,
                                                roomLeveOrRoomBean
                                            )
                                        }
                                    }
                                    mLevelOrRoomBeans.add(roomLeveOrRoomBean)
                                } else {
                                    // Collects rooms of the id-0 group so they can be appended
                                    // after all named groups.
                                    val defaultGroupChildLevelOrRoomBean = LevelOrRoomBean()
                                    result.forEach { roomGroup ->
                                        if (roomGroup.rooms!=null && !roomGroup.rooms.isEmpty()) {
                                            if (roomGroup.roomGroupId == 0L){
                                                roomGroup.rooms.forEach { room ->
                                                    assembleRoomAndAddToList(
                                                        room,
                                                        defaultGroupChildLevelOrRoomBean
                                                    )
                                                }
                                            } else {
                                                l@ run {
                                                    val levelOrRoomBean =
                                                        LevelOrRoomBean()
                                                    levelOrRoomBean.type =
                                                        LevelOrRoomBean.LEVEL
                                                    levelOrRoomBean.name =
                                                        roomGroup.roomGroupName
                                                    val roomLeveOrRoomBean =
                                                        LevelOrRoomBean()
                                                    roomLeveOrRoomBean.type =
                                                        LevelOrRoomBean.ROOM
                                                    roomGroup.rooms.forEach { room ->
                                                        assembleRoomAndAddToList(
                                                            room,
                                                            roomLeveOrRoomBean
                                                        )
                                                    }
                                                    mLevelOrRoomBeans.add(levelOrRoomBean)
                                                    mLevelOrRoomBeans.add(roomLeveOrRoomBean)
                                                }
                                            }
                                        }
                                    }
                                    // The default group header and its rooms are added only if
                                    // that group contributed at least one room.
                                    if (defaultGroupChildLevelOrRoomBean.roomBeans != null && !defaultGroupChildLevelOrRoomBean.roomBeans.isEmpty()) {
                                        val defaultGroupLevelOrRoomBean =
                                            LevelOrRoomBean()
                                        defaultGroupLevelOrRoomBean.type =
                                            LevelOrRoomBean.LEVEL
                                        defaultGroupLevelOrRoomBean.name = getString(R.string.group_filter_room_group_default)
                                        mLevelOrRoomBeans.add(defaultGroupLevelOrRoomBean)
                                        mLevelOrRoomBeans.add(
                                            defaultGroupChildLevelOrRoomBean
                                        )
                                    }
                                }

                            } else {
                                // With the flag off, a block is added only for a lone id-0 group:
                                // the "no room" entry followed by its rooms. Any other result adds
                                // nothing, so the popup gets an empty list.
                                if (result.size == 1 && result[0].roomGroupId == 0L) {
                                    val roomLeveOrRoomBean = LevelOrRoomBean()
                                    roomLeveOrRoomBean.type = LevelOrRoomBean.ROOM
                                    roomLeveOrRoomBean.roomBeans.add(
                                        getEmptyRoomEntry()
                                    )
                                    if (result[0].rooms!=null && !result[0].rooms.isEmpty()){
                                        result[0].rooms.forEach { room ->
                                            assembleRoomAndAddToList(
                                                room,
                                                roomLeveOrRoomBean
                                            )
                                        }
                                    }
                                    mLevelOrRoomBeans.add(roomLeveOrRoomBean)
                                }
                            }
                        }
                        initPopWindow()
                    }
                })
        }

    }

    private fun initSwipeRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(R.color.thing_theme_color_m1)
        // Pull-to-refresh is turned off; the spinner is driven only by loadStart and loadFinish.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvAddedView).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvAddedView).adapter = mAddedAdapter
        mAddedAdapter.apply {
            // Tapping an added device removes it from the group. Offline devices open the help
            // dialog and stay where they are, and repeated fast taps on the same bean are ignored.
            // Otherwise the device moves to the not-added list, its isChecked flips, and it
            // rejoins the pool.
            setOnItemClickListener {
                if (!it.isOnline) {
                    DialogUtils.showMeshHelpPageDialog(this@GroupListActivity)
                    return@setOnItemClickListener
                }
                if (NoShakeBtnUtil.isFastDoubleClick(it.hashCode())) {
                    return@setOnItemClickListener
                }
                removeData(it)
                it.isChecked = !it.isChecked
                mNotAddAdapter.addData(it)
                isShowEmptyTip()
                foundBeanList.add(it)

                updateRightButton()
                var isContain = false
                // The banner is hidden only when no remaining added device supports cloud
                // connection.
                mAddedAdapter.getData().forEach {
                    if (it.isConnectCloud) {
                        isContain = true
                    }
                }
                if (!isContain) {
                    findViewById<TextView>(R.id.tvErrorInfo).visibility = View.GONE
                }
            }
        }

        findViewById<RecyclerView>(R.id.rvNotAddView).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvNotAddView).adapter = mNotAddAdapter
        // The reverse move. The device leaves the pool so later filter changes won't list it, and
        // the banner appears if it supports cloud connection.
        mNotAddAdapter.setOnItemClickListener {
            if (!it.isOnline) {
                DialogUtils.showMeshHelpPageDialog(this@GroupListActivity)
                return@setOnItemClickListener
            }
            if (NoShakeBtnUtil.isFastDoubleClick(it.hashCode())) {
                return@setOnItemClickListener
            }
            mNotAddAdapter.removeData(it)
            isShowEmptyTip()
            foundBeanList.remove(it)
            it.isChecked = !it.isChecked
            mAddedAdapter.addData(it)
            updateRightButton()
            if (it.isConnectCloud) {
                findViewById<TextView>(R.id.tvErrorInfo).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The view argument is not used; every call opens the group introduction page.
     */
    private fun openIntroductionClick(view: View) {
        RouterUtils.gotoGroupIntroductionPage()
    }

    private fun initTips() {

        val drawable = DrawableUtils.tintDrawable(
            resources.getDrawable(R.drawable.group_icon_tip),
            ThingTheme.B1().n4
        )
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        findViewById<TextView>(R.id.tvTipDesc).setCompoundDrawables(
            drawable,
            null,
            null,
            null
        )
        findViewById<TextView>(R.id.tvTipDesc).setOnClickListener {
            openIntroductionClick(findViewById(R.id.tvTipDesc))
        }
        val extras = intent.extras
        val target = extras?.getString(EXTRA_TARGET)
        // The remote-controller targets get the pairing tip; all other targets get the
        // group-control tip.
        findViewById<TextView>(R.id.tvTipDesc).text = getString(
            if (isRemoteController(target)) R.string.thing_zigbee_pair_top_tip else R.string.group_create_control_tip
        )
    }

    /**
     * Refetches the config when the stored language differs from the current one, storing the new
     * language first, or when the cached guide URL is null or empty. For example, a stored "en"
     * and a current "de" store "de" and fetch. Any exception is printed and swallowed.
     */
    private fun initUrl() {
        try {
            val currentLanguage: String = ThingUtil.getLang(this)
            val cacheLang: String = ThingSecurityPreferenceGlobalUtil.getString(LANG)
            if (cacheLang.compareTo(currentLanguage) != 0) {
                ThingSecurityPreferenceGlobalUtil.set(LANG, currentLanguage)
                getConfig()
            } else {
                val url: String? = ThingSecurityPreferenceGlobalUtil.getString(GROUP_GUIDE_URL)
                if (url == null || url.isEmpty()) {
                    getConfig()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        initTips()
        initSwipeRefreshLayout()
        initRecyclerView()
        initUrl()
        // Called last; its room request is asynchronous, so the filter becomes usable only after
        // the callback arrives.
        initSelectView()
    }

    /**
     * Save is disabled and dimmed only when the added list is empty and the target is not a
     * remote-controller target; those two targets may save with no devices.
     */
    fun updateRightButton() {
        val target = intent.extras?.getString(EXTRA_TARGET)
        if (mAddedAdapter.getData().size <= 0 && !isRemoteController(target)) {
            findViewById<TextView>(R.id.tvSave)?.isEnabled = false
            findViewById<TextView>(R.id.tvSave)?.setTextColor(
                resources.getColor(
                    R.color.thing_theme_color_m1_1
                )
            )
        } else {
            findViewById<TextView>(R.id.tvSave)?.isEnabled = true
            findViewById<TextView>(R.id.tvSave)?.setTextColor(
                resources.getColor(
                    R.color.thing_theme_color_m1
                )
            )
        }
    }

    internal fun isShowEmptyTip() {
        if (mNotAddAdapter.getData().size == 0) {
            findViewById<RecyclerView>(R.id.rvNotAddView).visibility = View.GONE
            findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rvNotAddView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
        }

    }

    /**
     * Exact string match on the two targets; a null target gives false.
     */
    private fun isRemoteController(target: String?): Boolean {
        return target == "zigbee_pair" || target == "meshLocalGroup"
    }

    /**
     * The presenter reads the live adapter data, so the lists reflect every tap up to the moment
     * it asks.
     */
    override fun getAddedDeviceList(): MutableList<GroupDeviceDetailBean> {
        return mAddedAdapter.getData()
    }

    override fun getBeAddedDeviceList(): MutableList<GroupDeviceDetailBean> {
        return mNotAddAdapter.getData()
    }

    override fun getPageName(): String {
        return "GroupDeviceListActivity"
    }

    /**
     * The factory picks the presenter from the target extra and the full extras, and receives the
     * activity for both of the last two arguments.
     */
    fun initPresenter() {
        mGroupDeviceListPresenter =
            PresenterFactory.generatePresenter(intent.getStringExtra(EXTRA_TARGET), intent.extras, this, this)
    }

    /**
     * The presenter is created after the layout, adapters and listeners exist, so its view calls
     * find the widgets they need.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_standard_sig_mesh)
        initPageToolbar()
        initView()
        initPresenter()

        // Either group-id key with a positive id marks an edit; for example, extra_group_id 123
        // gives true, and a missing or 0 id under both keys gives false.
        isEditGroup = intent.getLongExtra(GROUP_ID, 0L) > 0L || intent.getLongExtra(EXTRA_GROUP_ID, 0L) > 0L
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEditGroup) {
            // Broadcast through the SDK event bus only when an existing group was being edited.
            ThingSdk.getEventBus().post(DeviceDetailEventModel().apply {
                id = "group_edit_devices"
            })
        }
        mGroupDeviceListPresenter?.onDestroy()
        configBusiness?.onDestroy()
    }
}
