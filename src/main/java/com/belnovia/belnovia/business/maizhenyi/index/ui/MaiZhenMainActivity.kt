/*
 * Runs the pulse-device health check screen as a state machine over stacked layouts: home,
 * searching, search failure, device list, ready-to-test and testing. checkState records which
 * layout is shown, so the back key can step back one screen. Pressing connect builds a Bluetooth
 * DeviceSession and pulse test manager for the fixed JM1300 model, starts a scan with a 30-second
 * view-model countdown, and collects found devices into a de-duplicated list. Tapping a device
 * sends its MAC to the view model for a server check, and only a valid reply opens a GATT
 * connection, whose state callback moves to the ready page. After a hand is picked and the profile
 * in checkDataForm is complete, the test runs with a circular progress bar, and its result is
 * Base64-encoded and submitted, opening the web report on success.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel
import com.aldetec.hanwei.common.permission.PermissionUtil
import com.aldetec.hanwei.common.widgets.IconFontTextView
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory
import com.syverio.commonutilslib.SharedPreferencesHelper
import com.syverio.commonutilslib.TimeUtil
import com.syverio.imageloader.wrapper.ImageLoaderOptions
import com.jalberel.bluetooth.command.vendor.acare.AcareCommandBuilder
import com.jalberel.bluetooth.command.vendor.acare.AcareCommandReplyParser
import com.jalberel.bluetooth.command.vendor.berry.BerryCommandBuilder
import com.jalberel.bluetooth.command.vendor.berry.BerryCommandReplyParser
import com.jalberel.bluetooth.command.vendor.seedmorn.SeedmornCommandBuilder
import com.jalberel.bluetooth.command.vendor.seedmorn.SeedmornCommandReplyParser
import com.jalberel.bluetooth.session.BluetoothGattCallbackImpl
import com.jalberel.bluetooth.session.Device
import com.jalberel.bluetooth.session.DeviceModel
import com.jalberel.bluetooth.session.DeviceScanner
import com.jalberel.bluetooth.session.DeviceSession
import com.jalberel.bluetooth.session.ErrorType
import com.jalberel.bluetooth.session.IConnectDeviceCallback
import com.jalberel.bluetooth.session.IDeviceFactory
import com.jalberel.bluetooth.session.IDeviceScanCallback
import com.jalberel.bluetooth.session.SessionException
import com.jalberel.bluetooth.session.SessionExceptionEnum
import com.jalberel.bluetooth.session.pulsetest.IPulseTestCallback
import com.jalberel.bluetooth.session.pulsetest.IPulseTestManager
import com.jalberel.bluetooth.session.pulsetest.PulseProgress
import com.jalberel.bluetooth.session.pulsetest.PulseTestResult
import com.jalberel.bluetooth.session.vendor.acare.AcareDeviceFactory
import com.jalberel.bluetooth.session.vendor.acare.AcarePulseTestManager
import com.jalberel.bluetooth.session.vendor.berry.BerryDeviceFactory
import com.jalberel.bluetooth.session.vendor.berry.BerryPulseTestManager
import com.jalberel.bluetooth.session.vendor.seedmorn.SeedmornDeviceFactory
import com.jalberel.bluetooth.session.vendor.seedmorn.SeedmornPulseTestManager
import com.belnovia.belnovia.R
import com.belnovia.belnovia.business.home.ui.BannerImageLoader
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYICheckDataForm
import com.belnovia.belnovia.business.maizhenyi.index.model.StoreListBean
import com.belnovia.belnovia.business.maizhenyi.index.ui.dialog.EditUserInfoDialogFragment
import com.belnovia.belnovia.business.maizhenyi.index.viewmodel.MaiZhenYiViewModel
import com.belnovia.belnovia.common.base.AppBaseActivity
import com.belnovia.belnovia.web.H5Path
import com.belnovia.belnovia.web.WebActivityJumpProxy
import com.belnovia.belnovia.widget.CircleProgressBar
import com.belnovia.belnovia.widget.GridItemDecoration
import com.belnovia.belnovia.widget.banner.Banner
import com.belnovia.belnovia.widget.banner.Transformer
import com.belnovia.belnovia.widget.dialog.PermissionRequestIntroduceDialogFragment

@Route(path = "/view/maiZhenYiIndex")
class MaiZhenMainActivity: AppBaseActivity<ViewBinding>() {
    /**
     * Each layout below is one step of the flow; every transition hides the current layout and
     * shows the next, and back navigation reverses those pairs.
     */
    private lateinit var healthCheckIndexLayout: LinearLayout
    private lateinit var searchingLayout: LinearLayout
    private lateinit var searchFailureLayout: LinearLayout
    private lateinit var deviceSelectLayout:LinearLayout
    private lateinit var checkStartLayout:LinearLayout
    private lateinit var checkingLayout:LinearLayout
    private lateinit var connectMachineButton: TextView
    private lateinit var leftHandImage: AppCompatImageView
    private lateinit var rightHandImage: AppCompatImageView
    private lateinit var startCheckButton: SuperButton
    private lateinit var bluetoothSearchIcon: ImageView
    private lateinit var startCheckShadow: ImageView
    private lateinit var selectDeviceList: RecyclerView
    private lateinit var checkStatusTips: TextView
    private lateinit var openHealthFileIcon: ImageView
    private lateinit var openHealthFileIconTwo: ImageView
    private lateinit var retryConnectButton:SuperButton
    private lateinit var checkAgainButton:SuperButton
    private lateinit var checkAgainLayout:RelativeLayout
    private lateinit var circleProgressBar: CircleProgressBar
    private lateinit var bannerView:Banner
    /**
     * Devices found in the current scan, with colons stripped from their addresses; adapter
     * positions from the selection list index straight into it, so it is cleared only before a new
     * scan.
     */
    private var deviceList:ArrayList<Device> = ArrayList()
    private lateinit var selectDeviceAdapter:SelectDeviceListAdapter
    private lateinit var storeListAdapter: MaiZhenYiStoreListAdapter
    /**
     * One form object carries a whole test: hand choice, profile fields, MAC, start and stop times
     * and the encoded result are written into it before submitCheckData sends it.
     */
    private var checkDataForm = MaiZhenYICheckDataForm()
    /**
     * Latest progress percentage, from 0 to 100, computed in onProgress.
     */
    private var progress = 0
    private var lastProgress = 0 // 用来刷新进度动画的
    /**
     * Current screen as one of the STATE_* constants; handleBackPress switches on it to decide
     * which layout to return to, and any value it does not list closes the activity.
     */
    private var checkState = STATE_INDEX

    /**
     * Position in deviceList of the device whose connection was started; it is copied from
     * selectedDevicePosition only after the server accepts the MAC, and is used to highlight that
     * row once connected.
     */
    private var connectedDeviceIndex = 0
    /**
     * Row tapped in the device list, kept here because the MAC check reply arrives later in the
     * macCheckResult observer.
     */
    private var selectedDevicePosition = 0

    private lateinit var viewModel: MaiZhenYiViewModel

    /**
     * Stores last loaded for the city; positions from the store adapter index into it.
     */
    private var storeList: List<StoreListBean.ListBean> = ArrayList()
    /**
     * City sent with the store list request, read from shared preferences in reloadData.
     */
    private var cityName:String = ""
    /**
     * Coordinates and name of the chosen store; they stay 0.0 and null until a store list loads,
     * then follow the first store or the one tapped.
     */
    @JvmField var storeLongitude: Double = 0.0
    @JvmField var storeLatitude: Double = 0.0
    @JvmField var storeName: String? = null
    private lateinit var storeBlockLayout: LinearLayoutShape
    private lateinit var storeNameText: TextView
    private lateinit var storeMapImage: ImageView

    private var permissionDialog: PermissionRequestIntroduceDialogFragment? = null
    private var editUserInfoDialog: EditUserInfoDialogFragment? = null
    //地图跳转工具类
    @JvmField var mapJumpHelper: MapJumpHelper? = null

    /**
     * deviceSession and pulseTestManager are built together in initDeviceSession, while
     * deviceScanner is built at the end of onCreate.
     */
    private var deviceSession: DeviceSession? = null
    private var deviceScanner: DeviceScanner? = null
    private var pulseTestManager: IPulseTestManager? = null

    override fun getLayoutId(): Int {
        return R.layout.app_activity_mai_zhen_yi_health_check
    }

    override fun getTitleResId(): Int {
        return R.string.title_app_activity_mai_zhen_yi_health_check
    }

    override fun initTitleBar(factory: TitleBarFactory): View {
        // 普通标题栏
        titleBar = factory.create(513) as NormalTitleBar
        val title = resources.getString(getTitleResId())
        titleBar.titleView.text = title
        titleBar.setLeftClickListener(MaiZhenMainClickListener(this,0))
        return titleBar.rootView
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Binds all views, installs every click handler, sets up the banner and store list, and
     * registers the view-model observers that carry server replies and countdown ticks back to the
     * screen.
     */
    override fun reloadData() {
        healthCheckIndexLayout = findViewById(R.id.ll_health_check_index)
        searchingLayout = findViewById(R.id.ll_mai_zhen_yi_searching)
        searchFailureLayout = findViewById(R.id.ll_mai_zhen_yi_search_failure)
        deviceSelectLayout = findViewById(R.id.ll_mai_zhen_yi_device_select)
        checkStartLayout =findViewById(R.id.ll_mai_zhen_yi_check_start)
        checkingLayout = findViewById(R.id.ll_mai_zhen_yi_checking)
        connectMachineButton = findViewById(R.id.tv_app_connect_machine_button)
        leftHandImage = findViewById(R.id.iv_app_left_hand)
        rightHandImage = findViewById(R.id.iv_app_right_hand)
        startCheckButton = findViewById(R.id.tv_start_check_button)
        bluetoothSearchIcon = findViewById(R.id.iv_bluetooth_search_middle)
        startCheckShadow = findViewById(R.id.iv_start_check_btn_shadow)
        selectDeviceList = findViewById(R.id.rv_app_select_device_list)
        checkStatusTips = findViewById(R.id.tv_check_status_tips)
        openHealthFileIcon = findViewById(R.id.iv_open_health_file)
        openHealthFileIconTwo = findViewById(R.id.iv_open_health_file_two)
        retryConnectButton = findViewById(R.id.btn_retry_connect)
        checkAgainButton = findViewById(R.id.tv_check_again)
        checkAgainLayout = findViewById(R.id.rl_check_again)
        ImageLoaderOptions.Builder().apply {
            //异常图
            errorResId = R.drawable.app_bluetooth_open
            targetView = bluetoothSearchIcon
        }.build().load()
        // Connect button: prepares the Bluetooth session, restarts scanning, moves to the
        // searching page and starts the 30-second scan countdown.
        connectMachineButton.setOnClickListener{

            initDeviceSession()
            // 搜索设备
            try {
                // Any scan left from an earlier attempt is stopped before a new one starts, so
                // only one scan feeds deviceScanCallback.
                deviceScanner!!.run {
                    stopScan2()
                    startScan2(deviceScanCallback)
                }
                titleBar.setTitle("连接设备")
                checkState = STATE_SEARCH_DEVICE
                healthCheckIndexLayout.visibility = View.GONE
                searchingLayout.visibility = View.VISIBLE
                // Emptying the list makes the next found device take the first-device branch of
                // onDeviceFound, which shows the selection page and builds a fresh adapter.
                deviceList.clear()
                // 搜索设备超时后的逻辑
                viewModel.startCountdown(30)
            } catch (e: Exception) {
                // Any exception in the block, including a null scanner, ends here with a toast
                // asking the user to turn Bluetooth on, and the screen stays on the home page if
                // it failed before the layout switch.
                showToast("请打开蓝牙")
            }
        }

        // Picking a hand stores 1 for left or 2 for right in the form and swaps the two hand
        // images to show the choice.
        leftHandImage.setOnClickListener {
            leftHandImage.setImageResource(R.drawable.app_mai_zhen_yi_left_hand_select)
            rightHandImage.setImageResource(R.drawable.app_mai_zhen_yi_right_hand_default)
            checkDataForm.handPart = 1
            // The start button starts disabled, so the first hand choice enables and colours it;
            // later choices only change handPart.
            if (!startCheckButton.isEnabled){
                startCheckButton.isEnabled = true
                startCheckButton.setColorNormal(Color.parseColor("#047DF2"))
                startCheckShadow.visibility = View.VISIBLE
            }
        }

        rightHandImage.setOnClickListener {
            leftHandImage.setImageResource(R.drawable.app_mai_zhen_yi_left_hand_default)
            rightHandImage.setImageResource(R.drawable.app_mai_zhen_yi_right_hand_select)
            checkDataForm.handPart = 2
            if (!startCheckButton.isEnabled){
                startCheckButton.isEnabled = true
                startCheckButton.setColorNormal(Color.parseColor("#047DF2"))
                startCheckShadow.visibility = View.VISIBLE
            }
        }

        // 开始检测
        startCheckButton.isEnabled = false
        // Start test: either asks for the missing profile data or switches to the testing layout
        // and starts the pulse test.
        startCheckButton.setOnClickListener {
            // The profile counts as incomplete when sex is 0, birthDate is empty, or height or
            // weight is 0f; resetCheckData sets all of these, so the first start after connecting
            // always opens the dialog.
            if (checkDataForm.sex == 0 || TextUtils.isEmpty(checkDataForm.birthDate)
                || checkDataForm.height == 0f || checkDataForm.weight == 0f
            ) {
                // The dialog is created once and reused; it is handed this same checkDataForm
                // object.
                if (editUserInfoDialog == null) {
                    editUserInfoDialog = EditUserInfoDialogFragment(this, checkDataForm)
                }
                editUserInfoDialog?.show(supportFragmentManager, "edit_user_info_dialog")
            } else {
                // The start time is stamped and the bar reset to 0 before the test starts, so
                // lastProgress and the bar agree when the first onProgress arrives.
                checkState = STATE_CHECKING
                checkStartLayout.visibility = View.GONE
                checkingLayout.visibility = View.VISIBLE
                checkDataForm.startTime = TimeUtil.getCurrentTime()
                circleProgressBar.setProgress(0,false)
                lastProgress = 0
                // 开始脉诊测量
                pulseTestManager!!.startPulseTest(pulseTestCallback)
                checkStatusTips.text = "数据测量中..."
                titleBar.setTitle("数据测量")
            }
        }

        // Both health-file icons open the same route with HEALTH_CHECK_FROM_JUMP as the source
        // flag.
        openHealthFileIcon.setOnClickListener {
            // 打开我的健康档案页面
            val bundle = Bundle()
            bundle.putInt(HealthFileActivity.KEY_FROM_JUMP,HealthFileActivity.HEALTH_CHECK_FROM_JUMP)
            RouterManager.navigate(bundle, RouterAddress.APP_HEALTHFILE)

        }

        openHealthFileIconTwo.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt(HealthFileActivity.KEY_FROM_JUMP,HealthFileActivity.HEALTH_CHECK_FROM_JUMP)
            RouterManager.navigate(bundle, RouterAddress.APP_HEALTHFILE)
        }

        // 重试连接设备
        retryConnectButton.setOnClickListener {
            // Retry from the failure page repeats the connect sequence: session setup, stop any
            // scan, clear the list, restart the 30-second countdown, then scan again.
            initDeviceSession()
            checkState = STATE_SEARCH_DEVICE
            searchFailureLayout.visibility = View.GONE
            searchingLayout.visibility = View.VISIBLE
            deviceScanner!!.stopScan2()
            deviceList.clear()
            // 搜索设备超时后的逻辑
            viewModel.startCountdown(30)
            deviceScanner!!.startScan2(deviceScanCallback)
        }


        // Repeating a test keeps the profile already in the form and skips the profile check and
        // state change, since the screen is still on the testing layout; only the start time and
        // progress are reset.
        checkAgainButton.setOnClickListener {
            // 再次开始脉诊测量
            checkDataForm.startTime = TimeUtil.getCurrentTime()
            circleProgressBar.setProgress(0,false)
            lastProgress = 0
            pulseTestManager!!.startPulseTest(pulseTestCallback)
            checkStatusTips.text = "数据测量中..."
            checkAgainLayout.visibility = View.GONE
        }

        // The progress bar is looked up after the click handlers are installed; those handlers
        // only read it when tapped, by which time it is bound.
        circleProgressBar = findViewById(R.id.circleProgressBar)
        //初始化进度等于0
        circleProgressBar.setProgress(0,true)

        // Banner cycles five bottom images with a fading transition every 3000 ms.
        bannerView = findViewById(R.id.banner_app_mai_zhen_yi)
        //设置banner样式
        bannerView.setBannerStyle(0)
        //设置图片加载器
        bannerView.setImageLoader(BannerImageLoader(R.drawable.app_mai_zhen_yi_bottom_banner1))
        //设置是否允许伸缩
        bannerView.setNeedChangeAnimation(true)
        //设置banner动画效果
        bannerView.setBannerAnimation(Transformer.FadingPage)
        //设置轮播
        bannerView.isAutoPlay(true)
        //设置轮播时间
        bannerView.setDelayTime(3000)
        val bannerList = mutableListOf<Int>()
        bannerList.add(R.drawable.app_mai_zhen_yi_bottom_banner1)
        bannerList.add(R.drawable.app_mai_zhen_yi_bottom_banner2)
        bannerList.add(R.drawable.app_mai_zhen_yi_bottom_banner3)
        bannerList.add(R.drawable.app_mai_zhen_yi_bottom_banner4)
        bannerList.add(R.drawable.app_mai_zhen_yi_bottom_banner5)
        bannerView.update(bannerList)
        if (bannerList.size != 0) {
            // Setting the off-screen limit to the image count keeps all five pages loaded instead
            // of rebuilding them while cycling.
            bannerView.setOffscreenPageLimit(bannerList.size)
        }

        // The saved city, with 上海 as the default, is shown and later used for the store list
        // request.
        cityName = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_city_SELECT","上海")
        findViewById<TextView>(R.id.tv_city_name).text = cityName

        val storeListView = findViewById<CardView>(R.id.cv_store_list_view)
        val arrowIcon = findViewById<IconFontTextView>(R.id.iv_down_arrow_icon)

        // Tapping the store header toggles the store card and swaps the arrow glyph between down
        // and up to match.
        findViewById<RelativeLayoutShape>(R.id.rl_show_store_list).setOnClickListener {
            if (storeListView.visibility == View.VISIBLE) {
                storeListView.visibility = View.GONE
                arrowIcon.text = resources.getString(R.string.icon_font_new_xiajiantou)
            } else {
                storeListView.visibility = View.VISIBLE
                arrowIcon.text = resources.getString(R.string.icon_font_shangjiantou)
            }
        }

        storeNameText = findViewById(R.id.tv_store_name)
        storeBlockLayout = findViewById(R.id.ll_store_block)
        val storeRecyclerView = findViewById<RecyclerView>(R.id.rv_store_list)
        storeListAdapter = MaiZhenYiStoreListAdapter(this)
        val layoutManager=LinearLayoutManager(this)
        val builder = GridItemDecoration.Builder(this)
        builder.setVerticalSpacing(R.dimen.common_dp_transition_1)
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_0)
        builder.setColor(R.color.color_f8f8f8)
        val itemDecoration = builder.build()
        storeRecyclerView.addItemDecoration(itemDecoration)
        storeRecyclerView.layoutManager = layoutManager
        storeRecyclerView.adapter = storeListAdapter
        // Choosing a store closes the card, updates the shown name and the public coordinate
        // fields, and reloads the map image for that store.
        storeListAdapter.clickListener = object:MaiZhenYiStoreListAdapter.OnClickSelectListener {
                override fun onSelect(position: Int) {
                    storeNameText.text = storeList.get(position).nodeName
                    storeListView.visibility = View.GONE
                    arrowIcon.text = resources.getString(R.string.icon_font_new_xiajiantou)
                    storeLongitude = storeList[position].lng.toDouble()
                    storeLatitude = storeList[position].lat.toDouble()
                    storeName = storeList[position].nodeName
                    ImageLoaderOptions.Builder().apply {
                        targetView = storeMapImage
                        // The map URL comes from a format string resource filled with longitude
                        // first, then latitude.
                        url = getString(R.string.zhong_jian_map_store_loacation,storeLongitude, storeLatitude)
                        placeholderResId = R.drawable.app_goods_img_default
                    }.build().load()
                }
            }

        // storeMapImage is bound after the store listener that uses it is installed; the listener
        // only runs on a tap, by which time it is bound.
        storeMapImage = findViewById(R.id.app_store_map_img)
        storeMapImage.setOnClickListener(MaiZhenMainClickListener(this, 1))

        // Observers are registered with this activity as lifecycle owner, so they deliver only
        // while the screen is active.
        viewModel = ViewModelProvider(this).get(MaiZhenYiViewModel::class.java)
        // Successful submission: the report id from the reply is appended to the report URL and
        // opened in the web page, and the tips text goes back to its pre-test message.
        viewModel.submitResult.observe(this, Observer{
            hideCommonLoading()
            checkStatusTips.text = "测量即将开始"
            WebActivityJumpProxy.jump(this, H5Path.reportDetailUrl + it.reportId)
        })

        // Each countdown tick goes to onScanTimeout, which acts only when the count has reached
        // zero.
        viewModel.countdownSeconds.observe(this, Observer {seconds-> onScanTimeout(this, seconds) })

        // The store block is shown only for a non-null, non-empty list, and the first store
        // becomes the default choice, with its name, coordinates and map image filled in.
        viewModel.storeListResult.observe(this, Observer {
            if (it!=null&&it.list!=null&&it.list.size>0){
                storeBlockLayout.visibility = View.VISIBLE
                storeList = it.list
                storeName = storeList[0].nodeName
                storeNameText.text = storeName
                storeListAdapter.storeList = storeList
                storeListAdapter.notifyDataSetChanged()
                storeLongitude = storeList[0].lng.toDouble()
                storeLatitude = storeList[0].lat.toDouble()
                ImageLoaderOptions.Builder().apply {
                    targetView = storeMapImage
                    url = getString(R.string.zhong_jian_map_store_loacation,storeLongitude, storeLatitude)
                    placeholderResId = R.drawable.app_goods_img_default
                }.build().load()
            }else{
                storeBlockLayout.visibility = View.GONE
            }
        })

        // Server reply to the MAC check of the tapped device; a valid MAC starts the connection,
        // and any other value only flags that row.
        viewModel.macCheckResult.observe(this,Observer{
            hideCommonLoading()
            when (it.isValid) {
                // Only isValid equal to 1 counts as a valid device.
                1 -> { // mac有效
                    val deviceIndex = selectedDevicePosition
                    // 停止扫描
                    deviceScanner!!.stopScan2()
                    // Disposing the countdown here keeps onScanTimeout from stopping the scan or
                    // showing the failure page while the connection is being made.
                    viewModel.countdownDisposable?.dispose()
                    // 连接设备
                    deviceSession!!.disconnect()
                    connectedDeviceIndex = deviceIndex
                    // The MAC stored for submission is the colon-stripped address set in
                    // onDeviceFound.
                    checkDataForm.deviceMac = deviceList[deviceIndex].address
                    deviceSession!!.run {
                        val device: Device = deviceList[deviceIndex]
                        // 创建回调
                        val gattCallback = BluetoothGattCallbackImpl(config, connectDeviceCallback)
                        this.gattCallback = gattCallback
                        // 创建gatt并连接设备
                        gattCallback.notifyState(BluetoothProfile.STATE_CONNECTING)
                        val sdkVersion = Build.VERSION.SDK_INT
                        //region 连接设备
                        val gatt: BluetoothGatt? =
                            device.bluetoothDevice!!.connectGatt(context, false, gattCallback,
                                BluetoothDevice.TRANSPORT_LE)
                        //endregion
                        if (gatt == null) {
                            // A null GATT object is raised as a SessionException with
                            // FAIL_TO_CONNECT_DEVICE, which is not caught inside this observer.
                            throw SessionException(SessionExceptionEnum
                                .FAIL_TO_CONNECT_DEVICE.name)
                        }
                        this.gatt = gatt

                        //region Android 9 以下通过反射调用refresh
                        if (sdkVersion < Build.VERSION_CODES.P) {
                            // Below Android 9 the hidden refresh method is called through
                            // reflection; any failure is only printed and the connection attempt
                            // goes on.
                            try {
                                val refresh = gatt.javaClass.getMethod("refresh")
                                refresh.invoke(gatt)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        Thread.sleep(500)
                        //endregion
                    }
                }
                else -> {
                    // An invalid MAC sets that row's signalStrength to 1 and redraws the list,
                    // without connecting.
                    deviceList[selectedDevicePosition].signalStrength = 1
                    selectDeviceAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Clears the profile fields and stop time so the next start opens the profile dialog again;
     * handPart, deviceMac and startTime are left as they are.
     */
    fun resetCheckData() {
        checkDataForm?.apply {
            sex = 0
            stopTime = 0
            birthDate = ""
            height = 0f
            weight = 0f
        }
    }

    /**
     * Back navigation steps one screen back along the flow, undoing that step's side effects, such
     * as stopping the scan and countdown or disconnecting the device.
     */
    fun handleBackPress() {
        when (checkState) {
            STATE_SEARCH_DEVICE -> {//连接设备状态=2
                checkState = STATE_INDEX
                healthCheckIndexLayout.visibility = View.VISIBLE
                searchingLayout.visibility = View.GONE
                //关闭搜索设备
                deviceScanner!!.stopScan2()
                viewModel.countdownDisposable?.dispose()
            }

            // Leaving the device list for home also drops the device connection.
            STATE_SELECT_DEVICE -> {//设备列表界面--3
                checkState = STATE_INDEX
                healthCheckIndexLayout.visibility = View.VISIBLE
                deviceSelectLayout.visibility = View.GONE
                //断开指定设备连接
                deviceSession!!.disconnect()
            }

            // From the ready page, back returns to the device list while the device stays
            // connected, so tapping its row again skips the MAC check and reconnect.
            STATE_DEVICE_CONNECTED -> {//设备已连接界面 --4
                checkState = STATE_SELECT_DEVICE
                deviceSelectLayout.visibility = View.VISIBLE
                checkStartLayout.visibility = View.GONE
                titleBar.setTitle("连接设备")
            }

            STATE_CHECKING -> {//数据测量中-5
            // Going back from a running test stops the test and switches screens here.
            pulseTestManager?.stopPulseTest()
            checkState = STATE_DEVICE_CONNECTED
            checkStartLayout.visibility = View.VISIBLE
            checkingLayout.visibility = View.GONE
            checkStatusTips.text = "测量即将开始"
            titleBar.setTitle("脉诊仪身体健康测量")
            // Resetting the profile here means a restarted test asks for the profile again.
            resetCheckData()
            }

            // From the failure page, back returns to home; a new scan needs the connect button
            // again.
            STATE_SEARCH_DEVICE_FAIL -> { //检索设备失败--6
                checkState = STATE_INDEX
                healthCheckIndexLayout.visibility = View.VISIBLE
                searchFailureLayout.visibility = View.GONE
            }
            else -> {
                // Home and any state not listed close the activity.
                finish()
            }
        }
    }

    /**
     * The back key is consumed here so it walks the screens through handleBackPress instead of
     * closing the activity at once.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Receives devices from the scanner; the first device of a scan switches to the selection page
     * and builds the adapter, and later ones are added only if their address is new.
     */
    private val deviceScanCallback : IDeviceScanCallback =object: IDeviceScanCallback {
        override fun onDeviceFound(device: Device) {//当找到设备
            // mac去掉符号, 转换成纯字符串
            device.address = device.address?.replace(":", "")
            // An empty list marks the first device of this scan, which is why every scan start
            // clears deviceList first.
            if (deviceList.isNullOrEmpty()){//等于0
                checkState = STATE_SELECT_DEVICE
                searchingLayout.visibility = View.GONE
                deviceSelectLayout.visibility = View.VISIBLE
                deviceList.add(device)
                // A new layout manager and adapter are made for each scan, and the listener below
                // is attached to that adapter.
                selectDeviceList.layoutManager = LinearLayoutManager(this@MaiZhenMainActivity)
                selectDeviceAdapter = SelectDeviceListAdapter(this@MaiZhenMainActivity)
                selectDeviceList.adapter = selectDeviceAdapter
                selectDeviceAdapter.listener = object : SelectDeviceListAdapter.OnClickSelectListener{
                    override fun onSelect(position: Int, connectState: Boolean) {
                        // A row reported as already connected goes straight to the ready page with
                        // a reset profile; otherwise its MAC is sent to the server and the reply
                        // arrives in the macCheckResult observer.
                        if (connectState){
                            checkState = STATE_DEVICE_CONNECTED
                            deviceSelectLayout.visibility = View.GONE
                            checkStartLayout.visibility = View.VISIBLE
                            titleBar.setTitle("脉诊仪身体健康测量")
                            resetCheckData()
                        }else{
                            selectedDevicePosition = position

                            showCommonLoading()
                            // A server failure only hides the loading view and shows its message;
                            // the list stays as it is.
                            viewModel.checkMacAddress(deviceList[position].address,object: BaseViewModel.IServerFailureObserver{
                                override fun onFailure2(throwable: Throwable, code: Int, message: String) {
                                    hideCommonLoading()
                                    showToast(message)
                                }
                            })
                        }
                    }
                }
            } else {
                //去重
                if (deviceList.none { it.address == device.address }) {
                    // Duplicates are detected by the colon-stripped address, so one device seen
                    // many times in a scan appears once.
                    deviceList.add(device)
                }
            }
            // The adapter gets the whole list and a full redraw after every found device,
            // duplicate or not.
            selectDeviceAdapter.devices = deviceList
            selectDeviceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Connection-state listener for the GATT callback built in the macCheckResult observer; of its
     * three methods, only onStateChanged does anything.
     */
    private val connectDeviceCallback : IConnectDeviceCallback = object:IConnectDeviceCallback{
        override fun onStateChanged(state: Int) {
            // Only a state value of 4 moves the screen on; the view updates are posted with
            // runOnUiThread so they run on the main thread.
            if (state == 4) {
                runOnUiThread {
                    checkState = STATE_DEVICE_CONNECTED
                    deviceSelectLayout.visibility = View.GONE
                    checkStartLayout.visibility = View.VISIBLE
                    // The row at connectedDeviceIndex is marked as the selected one in the list
                    // before the ready page shows.
                    selectDeviceAdapter.selectedPosition = connectedDeviceIndex
                    selectDeviceAdapter.notifyDataSetChanged()
                    titleBar.setTitle("脉诊仪身体健康测量")
                    resetCheckData()
                }
            }
        }

        override fun onDataRead() {

        }

        override fun onRssiError() {

        }
    }

    /**
     * Receives progress, result and error from the pulse test manager, posting each to the main
     * thread before touching views.
     */
    private val pulseTestCallback : IPulseTestCallback = object: IPulseTestCallback {
        override fun onProgress(progress : PulseProgress) {
            runOnUiThread {
                // The raw value is scaled against 2000 with integer math: 1000 gives 1000 * 100 /
                // 2000 = 50, and 19 gives 0, so small raw steps can map to the same percentage.
                val value = progress.value * 100/ 2000 // 换算为百分比
                this@MaiZhenMainActivity.progress = value
                // 此处控制进度显示的频率，以保证动画的流畅
                if (value - lastProgress >= 1 || value >= 100) {
                    lastProgress = value
                    circleProgressBar.setProgress(value,false)
                }
            }
        }

        // A finished test is stopped on the device, its data stored in the form and submitted, and
        // the repeat button is shown so the user can test again after the report.
        override fun onResult(result: PulseTestResult) {
            runOnUiThread {
                // 脉诊测量到此结束，停止设备的测量流程。
                pulseTestManager!!.stopPulseTest()
                checkStatusTips.text = "测量完成，正在为您生成报告..."
                checkDataForm.spo = result.heartRate
                // The raw result bytes are Base64-encoded with NO_WRAP, giving one line with no
                // line breaks, for the form's checkData field.
                val checkData = Base64.encodeToString(result.data, Base64.NO_WRAP)
                checkDataForm.checkData = checkData
                checkDataForm.stopTime = TimeUtil.getCurrentTime()
                checkAgainLayout.visibility = View.VISIBLE
                // 数据提交至服务器
                showCommonLoading()
                // On failure the loading view goes away and the tips text returns to its pre-test
                // message; success is handled by the submitResult observer.
                viewModel.submitCheckData(checkDataForm,object:BaseViewModel.IServerFailureObserver{
                    override fun onFailure2(throwable: Throwable, code: Int, message: String) {
                        hideCommonLoading()
                        showToast(message)
                        checkStatusTips.text = "测量即将开始"
                    }
                })
            }
        }

        // On any test error the device test is stopped, the repeat button shown and the error
        // message toasted; the screen stays on the testing layout.
        override fun onError(error: ErrorType) {
            runOnUiThread {
                pulseTestManager!!.stopPulseTest()
                checkAgainLayout.visibility = View.VISIBLE
                Toast.makeText(this@MaiZhenMainActivity, error.errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Creates the session and matching pulse test manager once; later calls reuse them while both
     * are non-null, and nothing is built unless enabling the Bluetooth adapter returns true.
     */
    private fun initDeviceSession() {
        val bluetoothManager: BluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        // If adapter.enable() returns false, the method returns without building anything, and a
        // later pulseTestManager!! throws.
        val bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter
        // 打开蓝牙
        if (bluetoothAdapter.enable()) {
            // 创建device session, 提供动态设置DeviceConfig设备配置传参
            if (deviceSession == null || pulseTestManager == null) {
                // The session config and the manager follow the same model: deviceModel picks the
                // factory config, and the session's config.model then picks the vendor manager
                // with its command builder and reply parser.
                deviceSession = DeviceSession(
                    this,
                    when (deviceModel) {
                        DeviceModel.AC01 -> {
                            AcareDeviceFactory.config
                        }
                        DeviceModel.XMW23 -> {
                            SeedmornDeviceFactory.config
                        }
                        DeviceModel.JM1300 -> {
                            BerryDeviceFactory.config
                        }
                    }
                )
                // 创建pulseTestManager
                pulseTestManager = when (deviceSession!!.config.model) {
                    DeviceModel.AC01 -> {
                        AcarePulseTestManager(deviceSession!!, AcareCommandBuilder(),
                            AcareCommandReplyParser())
                    }
                    DeviceModel.XMW23 -> {
                        SeedmornPulseTestManager(deviceSession!!, SeedmornCommandBuilder(),
                            SeedmornCommandReplyParser())
                    }
                    DeviceModel.JM1300 -> {
                        BerryPulseTestManager(deviceSession!!, BerryCommandBuilder(),
                            BerryCommandReplyParser())
                    }
                }
            }
        }
    }

    // 设备型号
    private val deviceModel: DeviceModel = DeviceModel.JM1300

    /**
     * Checks Bluetooth permissions and builds the session once they are granted, then always
     * builds the scanner with device factories for the supported models.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // 判断权限，获取权限后搜索启动蓝牙
        lateinit var permissions: Array<String>
        // Android 12 (S) and later need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older versions need
        // the location permissions for Bluetooth scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission
                .BLUETOOTH_CONNECT)
        } else {
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (PermissionUtil.checkPermissions(this, permissions)) {
            // With permissions already granted, the session is built on a background thread after
            // a 200 ms pause, so it may still be null for a short time after onCreate returns.
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        sleep(200)
                        initDeviceSession()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }.start()
        } else {
            // Without permissions, an explanation dialog is shown while the system request runs;
            // granting builds the session, and denying closes the activity.
            try {
                if (permissionDialog == null) {
                    permissionDialog = PermissionRequestIntroduceDialogFragment()
                }
                permissionDialog?.show(supportFragmentManager,"")
                permissionDialog?.setTitle(getString(R.string.permission_intro_bluetooth_title))
                permissionDialog?.setContent(getString(R.string.permission_intro_bluetooth_content))
                PermissionUtil.requestPermissions(this, object : PermissionUtil
                .IPermissionListener {
                    override fun onGranted() {
                        permissionDialog?.dismiss()
                        initDeviceSession()
                    }

                    override fun onDenied() {
                        permissionDialog?.dismiss()
                        finish()
                    }
                }, *permissions)
            } catch (e: Exception) {
                // Any exception while showing the dialog or requesting permissions is only
                // toasted.
                showToast(e.toString())
            }
        }

        // 创建过滤器
        val filter = JLFilter()

        // 需要支持的设备型号
        val devices: MutableList<DeviceModel> = mutableListOf<DeviceModel>()
        // JM1300 is the only model added, so one Berry factory is built; it matches the fixed
        // deviceModel used by initDeviceSession.
        devices.add(DeviceModel.JM1300)
        // 创建设备工厂
        val deviceFactories = ArrayList<IDeviceFactory>()
        // Each factory's config is reached through its class rather than the factory instance, and
        // all of them get the same filter object.
        devices.forEach {
            when (it) {
                DeviceModel.AC01 -> {
                    val factory = AcareDeviceFactory()
                    with(AcareDeviceFactory.config) {
                        this.filter = filter
                    }
                    deviceFactories.add(factory)
                }
                DeviceModel.XMW23 -> {
                    val factory = SeedmornDeviceFactory()
                    with(SeedmornDeviceFactory.config) {
                        this.filter = filter
                    }
                    deviceFactories.add(factory)
                }
                DeviceModel.JM1300 -> {
                    val factory = BerryDeviceFactory()
                    with(BerryDeviceFactory.config) {
                        this.filter = filter
                    }
                    deviceFactories.add(factory)
                }
            }
        }

        // The scanner is built whatever the permission outcome, so the connect and retry buttons
        // can find it.
        deviceScanner = DeviceScanner(deviceFactories)

    }



    /**
     * Stops any running scan, drops the device connection and cancels the scan countdown when the
     * screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deviceScanner?.stopScan2()
        deviceSession?.disconnect()
        viewModel.countdownDisposable?.dispose()
    }

    //判断手机是否打开GPS
    fun checkGpsIsOn():Boolean{
        //用户没有打开GPS
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // When the GPS provider is off, a single-button notice is shown and false returned; its
        // confirm action does nothing beyond closing it.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val confirmBuilder = ConfirmDialogFragment.Builder()
            confirmBuilder.apply {
                title = "温馨提示"
                singleButton = true
                type = 1
                content = "请打开GPS定位开关，否则可能无法连接到设备！"
                confirmMsg = getString(R.string.dialog_confirm)
                setListener(object : ConfirmDialogListener() {
                    override fun onConfirmClick() {}
                })
            }.show(supportFragmentManager)
            return false
        }
        return true
    }

    companion object{
        /** The search countdown ticked; at its end the scan stops and, with nothing found, the failure page and nearby stores show. */
        @JvmStatic
        fun onScanTimeout(activity: MaiZhenMainActivity, seconds: Long) {
            with(activity) {
                // seconds + 1 <= 1 holds only for seconds of 0 or less: with a countdown from 30,
                // a tick of 0 gives 1 <= 1 and ends the scan, while a tick of 1 gives 2 <= 1 and
                // is ignored.
                if (seconds + 1 <= 1) {
                    deviceScanner!!.stopScan2()
                    // If any device was found, the selection page stays up; only an empty list
                    // leads to the failure page.
                    if (deviceList.isNullOrEmpty()) {
                        searchFailureLayout.visibility = View.VISIBLE
                        searchingLayout.visibility = View.GONE
                        checkState = STATE_SEARCH_DEVICE_FAIL
                        // The failure page also loads stores for the saved city; a failed request
                        // toasts its message and hides the store block.
                        viewModel.loadStoreList(cityName,object : BaseViewModel.IServerFailureObserver{
                            override fun onFailure2(throwable: Throwable, code: Int, message: String) {
                                showToast(message)
                                storeBlockLayout.visibility = View.GONE
                            }
                        })
                        // On a failed search the user is also told when GPS is off; the returned
                        // flag is not used here.
                        checkGpsIsOn()
                    }

                }
            }
        }

        const val STATE_NONE = 0

        const val STATE_INDEX = 1 //首页状态

        const val STATE_SEARCH_DEVICE = 2 //连接设备状态

        const val STATE_SELECT_DEVICE = 3 //设备列表界面

        const val STATE_DEVICE_CONNECTED = 4 //设备已连接界面

        const val STATE_CHECKING = 5 // 数据测量中

        const val STATE_SEARCH_DEVICE_FAIL = 6 //检索设备失败
    }


}
