/*
 * Drives an edit screen for one device or one group, covering its icon, its room and its name, and
 * exposes the results through MutableLiveData fields that are always updated with postValue. The
 * host must call setIntentData first: it stores the Context, reads the target ids from the Intent,
 * builds the matching interactor, loads cached beans, registers SDK listeners and starts the
 * icon-list and default-icon queries. Icon edits go through bottom dialogs that launch camera,
 * crop or icon-chooser activities, and the host must pass onActivityResult and
 * onRequestPermissionsResult back here. For devices, currentState counts finished icon queries,
 * and the icon row's visibility is settled only once it reaches 2. onCleared unregisters the
 * device and group listeners.
 */
package com.calverex.device.base.info.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.liteav.beauty.g_2
import com.calverex.commonFileProvider.ThingUniFileProvider
import com.calverex.device.base.info.R
import com.calverex.device.base.info.activity.IconChooseActivity
import com.calverex.device.base.info.api.AbsDevBaseInfoService
import com.calverex.device.base.info.api.bean.PositionChangedModel
import com.calverex.device.base.info.api.custom.AbsDevEditCustomService
import com.calverex.device.base.info.data.source.DeviceInfoRepositoryImpl
import com.calverex.device.base.info.data.source.GroupInfoRepositoryImpl
import com.calverex.device.base.info.interactor.impl.ModifyDevInfoInteractorImpl
import com.calverex.device.base.info.interactor.impl.ModifyGroupInfoInteractorImpl
import com.calverex.device.base.info.interactor.repository.ModifyDevInfoInteractor
import com.calverex.device.base.info.interactor.repository.ModifyGroupInfoInteractor
import com.calverex.device.base.info.model.DevBaseInfoModel
import com.calverex.device.base.info.util.NO_OP_HANDLER
import com.calverex.device.base.info.util.PanelLogRecorder
import com.calverex.device.base.info.util.PhotoBitmapUtils
import com.calverex.device.base.info.util.SystemUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.device.bean.DeviceDetailEventModel
import com.calverex.smart.device.edit.bean.ProductImageBean
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.homepage.api.AbsHomepageService
import com.calverex.smart.interior.api.IThingBlueMeshPlugin
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.multimedia.crop.CropActivity
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.permission.ui.ThingPermissionUI
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IGroupListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.statapi.StatService
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.FileUtil
import com.calverex.smart.utils.StringUtils
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.event.EventSender
import com.calverex.stencil.provider.ThingGWDetailContentProvider
import com.calverex.stencil.utils.StorageUtil
import com.calverex.utilscore.thingpermission.ThingPermission
import util2.CommonHelper
import java.io.File
import java.lang.reflect.Proxy
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/**
 * mContext is cast to Activity wherever an activity is started or a permission is requested, so
 * the Context given to setIntentData has to be an Activity for those paths.
 */
class DevEditViewModel : ViewModel() {

    /**
     * Null until setIntentData runs; most methods wrap their work in mContext?.let and do nothing
     * while it is null.
     */
    var mContext: Context? = null

    /**
     * Chooses between the group and device branches throughout; it is set once from the
     * "extra_is_group" extra.
     */
    var mIsGroup = false
    var mDevId: String? = ""
    var mPanelName: String? = ""
    /**
     * -1 means there is no group; registerListener only registers a group listener when the value
     * differs from -1.
     */
    var mGroupId: Long = -1
    /**
     * Computed on first read and then kept for the life of the ViewModel; getIsAdmin also sets
     * isAdminPermissionRestricted, so that flag is only meaningful after isAdmin has been read.
     */
    val isAdmin by lazy {
        getIsAdmin()
    } // 是否管理员

    /**
     * Starts as true; the default-icon query, an upload, a reset, and the product-list check in
     * showSelectedChangeIcon all rewrite it.
     */
    private var isDefaultIcon = true   // 是否使用默认图标
    /**
     * Incremented once when the default-icon query answers and once when the icon-list query
     * answers, on success or on failure; showSelectedChangeIcon reads 2 as "both device queries
     * finished".
     */
    private val currentState = AtomicInteger(0)  // 当前状态 根据不同网络请求状态

    /**
     * Filled by getIconList, handed to IconChooseActivity, and searched by isDefaultIcon(url);
     * addAll appends, so a repeated fetch would add to the entries already present.
     */
    private val productImageBeans: ArrayList<ProductImageBean?> by lazy { arrayListOf<ProductImageBean?>() } //默认图标集合
    /**
     * Supplied by the host through setDefaultIconUrl and compared against the product icon URLs
     * once both queries have finished.
     */
    private var defaultIconUrl = ""    //默认图标
    /**
     * Set to true only when the icon list holds at least one entry after a successful fetch; it
     * adds the "select icon" choice to the dialogs and affects whether the icon row is hidden.
     */
    private var insertDefaultIcon = false // 是否展示默认图标
    /**
     * Most recent icon URL, taken from an upload, a reset or a listener update;
     * showSelectedChangeIcon pushes it to imageUrl only when it is non-empty.
     */
    private var currentUrl: String? = ""  // 当前url 设备或群组

    private val NOUGAT_VERSION = 24
    /**
     * Request code for the camera capture; onActivityResult sends its result on to the crop
     * screen.
     */
    private val CHOOSE_FROM_CAMERA = 1
    /**
     * Request code for the crop screen, which is used for both camera and gallery images, so every
     * cropped bitmap comes back under this code.
     */
    val CHOOSE_FROM_LOCAL = 2
    private val READ_EXTERNAL_CODE = 3
    val WRITE_EXTERNAL_CODE = 4
    /**
     * The two READ_EXTERNAL_CODE_* values are permission request codes; onRequestPermissionsResult
     * maps them back to chooseFromCamera and chooseFromLocal.
     */
    private val READ_EXTERNAL_CODE_OPEN_CAMAER = 5
    private val READ_EXTERNAL_CODE_CROP_IMAGE = 6
    /**
     * CHOOSE_FROM_CLOUD is the request code for the icon chooser, while READ_FROM_CLOUD is the
     * result code that onActivityResult expects the chooser to return with.
     */
    private val CHOOSE_FROM_CLOUD = 7
    private val READ_FROM_CLOUD = 8
    /**
     * Passed to PhotoBitmapUtils.compressImageOnByteArray before the bitmap is written out for
     * upload.
     */
    private val IMAGE_SIZE = 200
    private val MSG_TITLE_CHANGE_SUCC = 1012
    /**
     * Width and height requested from the crop screen through the outputX and outputY extras.
     */
    private val SQUARE = 200
    /**
     * setIntentData creates only the interactor that matches mIsGroup; the other one stays null,
     * and the methods that use !! on them rely on the matching branch.
     */
    private var mModifyDevInfoInteractor: ModifyDevInfoInteractor? = null
    private var mModifyGroupInfoInteractor: ModifyGroupInfoInteractor? = null
    var deviceBean: DeviceBean? = null
    /**
     * iThingGroup and iThingDevice are filled by the register*Listener methods and released in
     * onCleared.
     */
    var iThingGroup: IThingGroup? = null
    var iThingDevice: IThingDevice? = null

    var mRoomBean: RoomBean? = null
    var mGroupBean: GroupBean? = null
    /**
     * Set as a side effect of getIsAdmin: true when the home bean's managmentStatus() is false.
     */
    var isAdminPermissionRestricted = false

    /**
     * imageUrl, the room values, isShowItem and currentDevName are observed by the screen and are
     * always updated with postValue, so they may be written from SDK callback threads.
     */
    var imageUrl = MutableLiveData<String>()
    var currentRoomName = MutableLiveData<String>()
    var currentRoomId = MutableLiveData<Long>()
    var isShowItem = MutableLiveData<Boolean>()
    var currentDevName = MutableLiveData<String>()

    private val TAG = DevEditViewModel::class.java.simpleName
    @SuppressLint
    private val mModel = DevBaseInfoModel(mContext)

    /**
     * Looked up lazily and may be null; callers use safe calls and fall back to home id 0.
     */
    private val relationService: AbsRelationService? by lazy {
        MicroServiceManager.getInstance().findServiceByInterface<AbsRelationService>(AbsRelationService::class.java.name)
    }

    private val statService: StatService? by lazy {
        MicroServiceManager.getInstance().findServiceByInterface<StatService>(StatService::class.java.name)
    }

    /**
     * Must be set before showSelectedChangeIcon reaches state 2 to take part in the default-icon
     * check.
     */
    fun setDefaultIconUrl(url: String) {
        defaultIconUrl = url
    }

    /**
     * Groups go through the admin check and the custom-service hook in editGroupImage; devices go
     * straight to their own dialog, which does its own admin check.
     */
    fun editDevOrGroupImage() {
        if (mIsGroup) {
            editGroupImage()
        } else {
            showSelectDeviceImgDialog()
        }
    }

    private fun editGroupImage() {
        // Non-admins get no reaction at all.
        if (isAdmin) {
            PanelLogRecorder.getInstance().handleLog(8, null)
            val customService = MicroServiceManager.getInstance().findServiceByInterface<AbsDevEditCustomService>(
                AbsDevEditCustomService::class.java.name
            )
            if (null != customService) {
                // When a custom edit service is registered it handles the group image itself and
                // reports a URL back; an empty URL leaves imageUrl unchanged.
                customService.setGroupImage(mContext, mGroupId) { url ->
                    if (!TextUtils.isEmpty(url)) {
                        imageUrl.postValue(url)
                    }
                }
            } else {
                showSelectGroupImgDialog()
            }
        }
    }

    /**
     * 弹出群组图片选择的对话框
     */
    private fun showSelectGroupImgDialog() {
        mContext?.let {
            // The choice is matched by label rather than by index because the list changes. For
            // example, with upload enabled and no icon list the array is [camera, local], so index
            // 1 means local.
            val choiceList: MutableList<String> = ArrayList()
            val camera = it.getString(R.string.my_profile_choose_pic_from_camera)
            val defaultIcon = it.getString(R.string.thing_device_select_icon)
            val local = it.getString(R.string.my_profile_choose_pic_from_local)

            // When upload is disabled, the only choice is the icon list, even if that list is
            // empty.
            if (isSupportGroupImageUpload()) {
                choiceList.add(camera)
                if (insertDefaultIcon) {
                    choiceList.add(defaultIcon)
                }
                choiceList.add(local)
            } else {
                choiceList.add(defaultIcon)
            }

            val choiceArray = choiceList.toTypedArray()
            FamilyDialogUtils.showBottomChooseDialog(
                mContext,
                choiceArray,
                object : FamilyDialogUtils.SingleChooseListener {
                    override fun onChoose(index: Int) {
                        if (choiceArray[index] == camera) {
                            chooseFromCamera()
                        } else if (choiceArray[index] == defaultIcon) {
                            chooseFromIconList()
                        } else if (choiceArray[index] == local) {
                            chooseFromLocal()
                        }
                    }

                    override fun onCancelClick() {}
                })
        }
    }

    /**
     * 拍照
     */
    fun chooseFromCamera() {
        // Below API 33 (TIRAMISU) storage read access is requested together with the camera
        // permission; from 33 on only the camera permission is requested.
        mContext?.let { context ->
            val permissions: Array<String> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                arrayOf(Manifest.permission.CAMERA)
            }
            if (ThingPermission.hasPermissions(context, *permissions)) {
                openCamera()
            } else {
                // The permission result comes back through onRequestPermissionsResult as
                // READ_EXTERNAL_CODE_OPEN_CAMAER, which calls this method again so that it checks
                // again.
                requestPermission(
                    context as Activity, READ_EXTERNAL_CODE_OPEN_CAMAER, *permissions
                )
            }
        }
    }

    /**
     * 启动相机
     */
    private fun openCamera() {

        // capture new image
        val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Lets the camera app read the content URI handed to it through EXTRA_OUTPUT.
        if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val filePath = picFilename
        // An empty path means picPath threw; the camera is not started in that case.
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val file = File(filePath)
        // Any earlier capture at the fixed path is deleted, so the file read in onActivityResult
        // is the new photo.
        if (file.exists()) {
            FileUtil.deleteFileSafely(file)
        }
        // The directory must exist before the camera app writes the capture into it.
        mkHeadPicDirs()
        mContext?.let {
            val outputFileUri = getCaptureImageOutputUri(it, file)
            i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
        }
        (mContext as Activity).startActivityForResult(i, CHOOSE_FROM_CAMERA)
    }


    /**
     * A fixed name at a fixed location; openCamera and the CHOOSE_FROM_CAMERA branch of
     * onActivityResult both rely on getting the same path.
     */
    private val picFilename: String
        get() = try {
            picPath + "img"
        } catch (e: Exception) {
            ""
        }

    /**
     * Returns true when the directory already exists or was just created, and the result of mkdirs
     * otherwise.
     */
    private fun mkHeadPicDirs(): Boolean {
        val path = picPath
        val file = File(path)
        return if (!file.exists()) {
            file.mkdirs()
        } else {
            true
        }
    }

    /**
     * From API 24 on the path sits under the app's external Pictures directory, and below that
     * under the external cache directory; in both cases it ends with a separator so that
     * picFilename can append a name directly.
     */
    private val picPath: String
        get() {
            return if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
                mContext?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?.absolutePath + ThingGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator
            } else {
                StorageUtil.getExternalCacheDirectory(mContext, "")
                    .toString() + ThingGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator
            }
        }


    private fun getCaptureImageOutputUri(
        context: Context,
        fileSave: File
    ): Uri? {
        var outputFileUri = Uri.fromFile(fileSave)
        if (context.externalCacheDir != null && Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
            outputFileUri = ThingUniFileProvider.getUriForFileWithDefaultAuthor(context, fileSave)
        }
        return outputFileUri
    }


    /**
     * The chooser gets the icon list fetched in getIconList under "data_intent"; onActivityResult
     * reads its pick from the "url" extra.
     */
    fun chooseFromIconList() {
        val intent = Intent(mContext, IconChooseActivity::class.java)
        intent.putExtra("data_intent", productImageBeans)
        (mContext as Activity).startActivityForResult(intent, CHOOSE_FROM_CLOUD)
    }

    /**
     * 跳转到本地
     */
    fun chooseFromLocal() {
        // When checkTargetVersion returns true, WRITE_EXTERNAL_STORAGE must be granted before the
        // crop screen opens; otherwise the crop screen opens without any check.
        if (SystemUtils.checkTargetVersion()) {
            mContext?.let {
                if (ThingPermission.hasPermissions(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PanelLogRecorder.getInstance().handleLog(7, null)
                    // A null file leaves the Intent without a data URI, so the crop screen starts
                    // with no source image from here.
                    cropImage(null)
                } else {
                    requestPermission(
                        it as Activity,
                        READ_EXTERNAL_CODE_CROP_IMAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

            }
        } else {
            cropImage(null)
        }
    }

    /**
     * The confirmation dialog appears only when there is no icon list and upload is disabled; in
     * every other case the reset starts at once.
     */
    private fun resetDevIcon() {
        if (insertDefaultIcon || isSupportDevImageUpload()) {
            resetIcon()
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                null, mContext?.getString(R.string.thing_reset_icon_content), object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                        resetIcon()
                    }

                    override fun onCancelClick() {}
                })
        }
    }

    /**
     * 自定义裁减
     *
     * @param file
     */
    private fun cropImage(file: File?) {
        // setClass makes the Intent explicit, so the custom action string does not pick the
        // target. "return-data" asks for the bitmap in the "data" extra that save*Bitmap reads.
        mContext?.let {
            val intent = Intent("com.calverex.action.CROP")
            file?.let {
                intent.data = Uri.fromFile(it)
            }
            intent.putExtra("return-data", true)
            intent.putExtra("outputX", SQUARE)
            intent.putExtra("outputY", SQUARE)
            intent.setClass(it, CropActivity::class.java)
            (mContext as Activity).startActivityForResult(intent, CHOOSE_FROM_LOCAL)
        }
    }

    /**
     * A registered custom service takes precedence; otherwise the home plugin's room does the
     * move, and a missing plugin makes the call return without any feedback.
     */
    fun setDeviceToRoom(roomId: Long, devId: String?, roomName: String?) {
        val customService = MicroServiceManager.getInstance().findServiceByInterface<AbsDevEditCustomService>(
            AbsDevEditCustomService::class.java.name
        )
        if (null != customService) {
            customService.setDeviceToRoom(roomId, devId, object : IResultCallback {
                // On success the room cache and the home page are refreshed, the move is
                // broadcast, and the new room is posted to the screen.
                override fun onSuccess() {
                    updateDataOnFamily()
                    sendEvent(0, devId, roomName)
                    currentRoomId.postValue(roomId)
                    currentRoomName.postValue(roomName)
                }

                override fun onError(code: String, error: String) {
                    NetworkErrorHandler.showErrorTip(mContext, code, error)
                }
            })
        } else {
            val thingHomePlugin = PluginManager.service(IThingHomePlugin::class.java) ?: return
            val iThingRoom = thingHomePlugin.newRoomInstance(roomId)
            iThingRoom?.addDevice(devId, object : IResultCallback {
                override fun onSuccess() {
                    updateDataOnFamily()
                    sendEvent(0, devId, roomName)
                    currentRoomId.postValue(roomId)
                    currentRoomName.postValue(roomName)
                }

                override fun onError(code: String, error: String) {
                    NetworkErrorHandler.showErrorTip(mContext, code, error)
                }
            })
        }
    }

    /**
     * Same flow as setDeviceToRoom, except that sendEvent receives the group id and a null device
     * id.
     */
    fun setGroupToRoom(roomId: Long, groupId: Long, roomName: String?) {
        val customService = MicroServiceManager.getInstance().findServiceByInterface<AbsDevEditCustomService?>(
            AbsDevEditCustomService::class.java.name
        )
        if (customService != null) {
            customService.setGroupToRoom(roomId, groupId, object : IResultCallback {
                override fun onSuccess() {
                    updateDataOnFamily()
                    sendEvent(groupId, null, roomName)
                    currentRoomId.postValue(roomId)
                    currentRoomName.postValue(roomName)
                }

                override fun onError(code: String, error: String) {
                    NetworkErrorHandler.showErrorTip(mContext, code, error)
                }
            })
        } else {
            val thingHomePlugin = PluginManager.service(IThingHomePlugin::class.java) ?: return
            val iThingRoom = thingHomePlugin.newRoomInstance(roomId)
            iThingRoom?.addGroup(groupId, object : IResultCallback {
                override fun onSuccess() {
                    updateDataOnFamily()
                    sendEvent(groupId, null, roomName)
                    currentRoomId.postValue(roomId)
                    currentRoomName.postValue(roomName)
                }

                override fun onError(code: String, error: String) {
                    NetworkErrorHandler.showErrorTip(mContext, code, error)
                }
            })
        }
    }

    /**
     * Removal always goes through the home plugin, with no custom-service path; on success the
     * passed roomId and roomName are posted as the current room.
     */
    fun removeDeviceFromRoom(roomId: Long, devId: String?, roomName: String?) {
        val thingHomePlugin = PluginManager.service(IThingHomePlugin::class.java) ?: return
        val iThingRoom = thingHomePlugin.newRoomInstance(roomId)
        iThingRoom?.removeDevice(devId, object : IResultCallback {
            override fun onSuccess() {
                updateDataOnFamily()
                sendEvent(0, devId, roomName)
                currentRoomId.postValue(roomId)
                currentRoomName.postValue(roomName)
            }

            override fun onError(code: String, error: String) {
                NetworkErrorHandler.showErrorTip(mContext, code, error)
            }
        })
    }

    fun removeGroupFromRoom(roomId: Long, groupId: Long, roomName: String?) {
        val thingHomePlugin = PluginManager.service(IThingHomePlugin::class.java) ?: return
        val iThingRoom = thingHomePlugin.newRoomInstance(roomId)
        iThingRoom?.removeGroup(groupId, object : IResultCallback {
            override fun onSuccess() {
                updateDataOnFamily()
                sendEvent(groupId, null, roomName)
                currentRoomId.postValue(roomId)
                currentRoomName.postValue(roomName)
            }

            override fun onError(code: String, error: String) {
                NetworkErrorHandler.showErrorTip(mContext, code, error)
            }
        })
    }

    /**
     * Reloads mRoomBean from the plugin and tells the home page service that the family's devices
     * changed.
     */
    private fun updateDataOnFamily() {
        mRoomBean = getRoomBean()
        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsHomepageService>(AbsHomepageService::class.java.name)
        service?.onFamilyDevsChanged()
    }

    /**
     * The same PositionChangedModel goes to the home page service, the SDK event bus and the
     * base-info service. Device moves pass groupId 0, and group moves pass a null devId.
     */
    fun sendEvent(groupId: Long, devId: String?, roomName: String?) {
        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsHomepageService>(AbsHomepageService::class.java.name)
        service?.onRoomRelationChanged()
        ThingSdk.getEventBus().post(PositionChangedModel(devId, roomName, groupId))
        val baseInfoService = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsDevBaseInfoService>(AbsDevBaseInfoService::class.java.name)
        baseInfoService?.notifyPositionChanged(PositionChangedModel(devId, roomName, groupId))

        val postMap: MutableMap<String, String> = HashMap()
        // The statistic records the current home id, or "0" when the relation service is missing.
        postMap["homeId"] = java.lang.String.valueOf(relationService?.getCurrentGid() ?: 0L)
        statService?.event("thing_88tswb3g8oqoeocik5w4wbx2bsgrtw47", postMap)
    }

    /**
     * Groups look up their room by group id, and devices by the current home id plus device id; it
     * returns null when the home plugin is not available.
     */
    fun getRoomBean(): RoomBean? {
        val thingHomePlugin = PluginManager.service(IThingHomePlugin::class.java)
        val gid = relationService?.getCurrentGid() ?: 0L

        return if (thingHomePlugin != null) {
            if (mIsGroup) {
                thingHomePlugin.dataInstance.getGroupRoomBean(mGroupId)
            } else {
                thingHomePlugin.dataInstance.getDeviceRoomBean(mDevId)
                thingHomePlugin.dataInstance.getRoomBeanByHomeInDevice(gid, mDevId)
            }
        } else null
    }

    /**
     * The icon-chooser check comes before the RESULT_OK check because the chooser finishes with
     * READ_FROM_CLOUD instead of RESULT_OK.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        if (requestCode == CHOOSE_FROM_CLOUD && resultCode == READ_FROM_CLOUD) {
            val url = data!!.getStringExtra("url")
            if (!TextUtils.isEmpty(url)) {
                val myURL: URL
                try {
                    myURL = URL(url)
                    if (mIsGroup) {
                        // For groups, the leading "/" is removed from a path that starts with "/".
                        // Devices send the URL path unchanged.
                        if (myURL.path.startsWith("/")) {
                            updateGroupImageFromDefaultIcon(myURL.path.substring(1))
                        } else {
                            updateGroupImageFromDefaultIcon(myURL.path)
                        }

                    } else {
                        updateDeviceImageFromDefaultIcon(myURL.path)
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
            }
            return
        }

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // The photo is read from the fixed capture path, rotated by amendRotatePhoto (which
        // returns the path to crop), and then sent to the crop screen, whose result comes back as
        // CHOOSE_FROM_LOCAL.
        if (requestCode == CHOOSE_FROM_CAMERA) {
            val filePath = picFilename
            if (TextUtils.isEmpty(filePath)) {
                return
            }
            val avatarUri: Uri = Uri.fromFile(File(filePath))
            val rotatePhoto = PhotoBitmapUtils.amendRotatePhoto(filePath, avatarUri, mContext)
            cropImage(File(rotatePhoto))
        } else if (requestCode == CHOOSE_FROM_LOCAL) {
            if (mIsGroup) {
                saveGroupBitmap(data)
            } else {
                saveDevBitmap(data)
            }

        }
    }


    /**
     * A missing "data" extra, or one that is not a Bitmap, leaves bitmap null, and
     * saveDevBitmapByBitmap then shows the failure toast.
     */
    private fun saveDevBitmap(data: Intent?) {
        var bitmap: Bitmap? = null
        try {
            bitmap = data?.extras?.get("data") as Bitmap?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        saveDevBitmapByBitmap(bitmap)
    }

    /**
     * The group image is compressed, written to the temp file and uploaded. On success the URL is
     * stored and a "device_edit" DeviceDetailEventModel carrying iconUrl is posted, but imageUrl
     * is not posted here.
     */
    private fun saveGroupBitmap(data: Intent?) {
        var bitmap: Bitmap? = null
        try {
            bitmap = data?.extras?.get("data") as Bitmap?
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (bitmap != null) {
            val compressImageOnByteArray =
                PhotoBitmapUtils.compressImageOnByteArray(bitmap, IMAGE_SIZE)

            // If the bytes cannot be written to the temp file, the upload is not attempted and
            // only the failure toast is shown.
            if (FileUtil.byteToFile(compressImageOnByteArray, headPicTempFilename)) {
                ProgressUtils.showLoadingViewFullPage(mContext)
                mModifyGroupInfoInteractor?.modifyGroupImg(
                    mGroupId, File(headPicTempFilename),
                    object : ModifyGroupInfoInteractor.ModifyGroupImgCallback {
                        override fun onModifyGroupImgSuccess(url: String?) {
                            ProgressUtils.hideLoadingViewFullPage()
                            currentUrl = url

                            val detailEventModel = DeviceDetailEventModel()
                            detailEventModel.id = "device_edit"
                            val map: MutableMap<String, Any> =
                                HashMap()
                            map["iconUrl"] = url ?: ""
                            detailEventModel.data = map
                            ThingSdk.getEventBus().post(detailEventModel)
                        }

                        override fun onModifyGroupImgFailure() {
                            ToastUtil.shortToast(
                                mContext,
                                R.string.image_load_failure
                            )
                            ProgressUtils.hideLoadingViewFullPage()
                        }
                    })
            } else {
                ToastUtil.shortToast(
                    mContext,
                    R.string.image_load_failure
                )
            }
        } else {
            ToastUtil.shortToast(
                mContext,
                R.string.image_load_failure
            )
        }
    }

    /**
     * Same pipeline as the group upload; on success the device is marked as using a custom icon
     * and the view is refreshed.
     */
    private fun saveDevBitmapByBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            val compressImageOnByteArray =
                PhotoBitmapUtils.compressImageOnByteArray(bitmap, IMAGE_SIZE)

            if (FileUtil.byteToFile(compressImageOnByteArray, headPicTempFilename)) {
                ProgressUtils.showLoadingViewFullPage(mContext)
                mModifyDevInfoInteractor?.modifyDeviceImg(
                    mDevId, mPanelName, File(headPicTempFilename),
                    object : ModifyDevInfoInteractor.ModifyDeviceImgCallback {
                        override fun onModifyDeviceImgSuccess(url: String?) {
                            ProgressUtils.hideLoadingViewFullPage()
                            currentUrl = url
                            isDefaultIcon = false
                            showSelectedChangeIcon()
                        }

                        override fun onModifyDeviceImgFailure() {
                            ToastUtil.shortToast(
                                mContext,
                                R.string.image_load_failure
                            )
                            ProgressUtils.hideLoadingViewFullPage()
                        }
                    })
            } else {
                ToastUtil.shortToast(
                    mContext,
                    R.string.image_load_failure
                )
            }
        } else {
            ToastUtil.shortToast(
                mContext,
                R.string.image_load_failure
            )
        }
    }

    /**
     * Computed again on every access from the deletable cache directory and mDevId, so the writer
     * and the upload that follows see the same path.
     */
    private val headPicTempFilename: String
        get() = StorageUtil.getThingDeletableCacheDirectory() + ThingGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator + "temp" + mDevId


    /**
     * Runs only for admins. For a non-admin device, currentState therefore never reaches 2, and
     * showSelectedChangeIcon keeps the icon row hidden.
     */
    private fun getIconList() {
        if (!isAdmin) {
            return
        }

        // A group resolves its product through the first member device id and falls back to mDevId
        // when the group is not cached or has no members.
        val pid = if (mIsGroup) {
            val groupBean = BusinessInjectManager.getInstance().deviceCoreCache.getGroupBean(mGroupId)
            if (groupBean != null) {
                if (groupBean.devIds != null && groupBean.devIds.isNotEmpty()) {
                    groupBean.devIds[0]
                } else mDevId
            } else mDevId
        } else mDevId
        val bean = CommonHelper.findDeviceBean(pid)
        // When no DeviceBean is found, no request is made and currentState is not incremented.
        if (bean != null) {
            mModel.getIconListData(bean.productId, object : Business.ResultListener<ArrayList<ProductImageBean?>?> {
                override fun onFailure(
                    businessResponse: BusinessResponse,
                    arrayList: ArrayList<ProductImageBean?>?,
                    error: String?
                ) {
                    // A failed fetch still counts toward currentState, so the state can reach 2
                    // without an icon list.
                    insertDefaultIcon = false
                    currentState.getAndIncrement()
                    showSelectedChangeIcon()
                }

                override fun onSuccess(
                    businessResponse: BusinessResponse,
                    arrayList: ArrayList<ProductImageBean?>?,
                    bizCode: String?
                ) {

                    arrayList?.let {
                        productImageBeans.addAll(it)
                    }
                    // The flag reflects the total number of entries, including any entries
                    // appended earlier.
                    insertDefaultIcon = productImageBeans.size > 0
                    currentState.getAndIncrement()
                    showSelectedChangeIcon()
                }
            })
        }

    }


    /**
     * The granted and denied callbacks do nothing; the raw result is passed to the activity's
     * onRequestPermissionsResult so that it can be routed to this ViewModel's method of the same
     * name.
     */
    private fun requestPermission(activity: Activity?, requestCode: Int, vararg permissions: String) {

        if (activity == null) {
            return
        }
        ThingPermissionUI.Builder(activity)
            .addPermissions(*permissions)
            .setListener(object : PermissionUIListener {
                override fun onGranted(grantedList: List<String>, isAllGranted: Boolean) {

                }

                override fun onDenied(deniedList: List<String>) {

                }

                override fun onPermissionOriginResult(permissions: Array<String>, grantResults: IntArray) {
                    setResult2Activity(activity, requestCode, permissions, grantResults)
                }
            })
            .create()
            .showPermissionUI()
    }

    private fun setResult2Activity(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * grantResults are not checked; the original entry method runs again and checks the permission
     * itself.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == READ_EXTERNAL_CODE_OPEN_CAMAER) {
            chooseFromCamera()
        } else if (requestCode == READ_EXTERNAL_CODE_CROP_IMAGE) {
            chooseFromLocal()
        }
    }

    /**
     * Entry point; it must run before any other call. The ids are read first because getRoomBean
     * and everything after depend on them, and registerListener must run before getIconList and
     * any rename, since it supplies iThingDevice.
     */
    fun setIntentData(context: Context, intent: Intent) {
        mContext = context
        mIsGroup = intent.getBooleanExtra("extra_is_group", false)
        mDevId = intent.getStringExtra("intent_devid")
        mGroupId = intent.getLongExtra("extra_panel_group_id", -1)
        mPanelName = intent.getStringExtra("extra_panel_name")

        /**
         * 请求房间信息
         */
        mRoomBean = getRoomBean()
        // Room values are posted only when a room is found; otherwise the LiveData keeps its
        // earlier value.
        if (null != mRoomBean) {
            currentRoomName.postValue(mRoomBean!!.name)
            currentRoomId.postValue(mRoomBean!!.roomId)
        }
        // A group can hide its icon row at once, while a device waits for its two queries;
        // isDefaultIcon() must follow the creation of the device interactor because it uses it
        // with !!.
        if (mIsGroup) {
            val model = GroupInfoRepositoryImpl(mContext)
            mModifyGroupInfoInteractor = ModifyGroupInfoInteractorImpl(model)
            if (isHideGroupIconItem()) {
                isShowItem.postValue(false)
            }
        } else {
            val model = DeviceInfoRepositoryImpl(mContext)
            mModifyDevInfoInteractor = ModifyDevInfoInteractorImpl(model)
            isDefaultIcon()
        }

        loadDeviceBean()
        getGroupBean()
        registerListener()
        getIconList()
    }

    /**
     * 获取群组Bean
     */
    private fun getGroupBean() {
        // A group name from the cache is used only when the Intent supplied no panel name.
        if (mIsGroup) {
            mGroupBean = BusinessInjectManager.getInstance().deviceCoreCache.getGroupBean(mGroupId)
            if (TextUtils.isEmpty(mPanelName) && mGroupBean != null) {
                mPanelName = mGroupBean!!.getName()
            }
        }
    }

    /**
     * 获取设备Bean
     */
    private fun loadDeviceBean() {
        // Also called again from registerDeviceBeanChanged to reload the cached bean; mPanelName
        // is filled only while it is still empty.
        if (!mIsGroup) {
            deviceBean = BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(mDevId)
            if (TextUtils.isEmpty(mPanelName) && deviceBean != null) {
                mPanelName = deviceBean!!.name
            }
        }
    }


    /**
     * 查询设备当前是否使用默认图标
     */
    private fun isDefaultIcon() {
        // A null answer keeps the current flag and an error assumes the default icon; both paths
        // count toward currentState and refresh the view.
        mModifyDevInfoInteractor!!.isDefaultIcon(
            mDevId,
            object : IThingDataCallback<Boolean?> {
                override fun onSuccess(data: Boolean?) {
                    data?.let {
                        isDefaultIcon = it
                    }
                    currentState.getAndIncrement()
                    showSelectedChangeIcon()
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    g_2.v("error:", errorMessage, TAG)
                    isDefaultIcon = true
                    currentState.getAndIncrement()
                    showSelectedChangeIcon()
                }
            })

    }


    /**
     * 根据条件确定是否显示设备图标
     */
    fun isHideDevIconItem(): Boolean {
        // Hidden only for a device whose upload is disabled, which uses the default icon, and
        // which has no icon list. For example, with upload off and default true it is hidden with
        // an empty list and shown once any icon exists.
        L.e(
            TAG, "isHideDevIconItem : isSupportDevImageUpload: "
                + isSupportDevImageUpload() +
                "isDefaultIcon: " + isDefaultIcon +
                " insertDefaultIcon: " + insertDefaultIcon
        )
        return !mIsGroup && !isSupportDevImageUpload() && isDefaultIcon && !insertDefaultIcon
    }

    /**
     * 根据条件确定是否显示群组图标
     */
    fun isHideGroupIconItem(): Boolean {
        L.e(
            TAG, "isHideDevIconItem : isSupportGroupImageUpload: "
                + isSupportGroupImageUpload() + "  insertDefaultIcon: " + insertDefaultIcon
        )
        // A group with an icon list always shows the row; without a list, the row is hidden only
        // when group upload is disabled. For a device this returns false.
        if (mIsGroup && insertDefaultIcon) {
            return false
        }
        return mIsGroup && !isSupportGroupImageUpload()
    }

    /**
     * 显示当前图标
     */
    public fun showSelectedChangeIcon() {

        L.e(
            TAG, "currentState: " + currentState.get()
                + " ==isDefaultIcon:" + isDefaultIcon + " ==isShowItem:" + isShowItem.value
        )
        g_2.o(StringBuilder("currentUrl: "), currentUrl, TAG)
        if (mIsGroup) {
            if (!TextUtils.isEmpty(currentUrl)) {
                imageUrl.postValue(currentUrl)
            }
            isShowItem.postValue(!isHideGroupIconItem())
            return
        }
        if (currentState.get() == 2) {
            // The flag is checked again against the product list. If defaultIconUrl appears in any
            // urlList, the icon is treated as custom and the flag becomes false.
            if (isDefaultIcon) {
                //判断当前是否是默认图标
                isDefaultIcon = isDefaultIcon(defaultIconUrl)
            }

            //是否隐藏
            if (isDefaultIcon && productImageBeans.isEmpty()) {
                if (isHideDevIconItem()) {
                    isShowItem.postValue(false)
                    L.e(TAG, "1 isShowItem false")
                } else {
                    isShowItem.postValue(true)
                }
            } else {
                L.e(TAG, "2 isShowItem true")
                isShowItem.postValue(true)
            }

            if (!TextUtils.isEmpty(currentUrl)) {
                imageUrl.postValue(currentUrl)
            }
        } else if (currentState.get() < 2) {
            //网络请求还未
            isShowItem.postValue(false)
            L.e(TAG, " 3isShowItem false")
        }

    }

    /**
     * 集合中是否含有这个图标
     */
    private fun isDefaultIcon(url: String): Boolean {
        if (!productImageBeans.isEmpty()) {
            for (productImageBean in productImageBeans) {
                if (productImageBean != null && productImageBean.urlList != null) {
                    if (productImageBean.urlList.contains(url)) {
                        return false
                    }
                }
            }
        }
        return isDefaultIcon
    }


    /**
     * Device only, since it uses the device interactor with !!. The returned URL becomes
     * currentUrl, and the default-icon flag is set again before the view refreshes.
     */
    fun resetIcon() {
        ProgressUtils.showLoadingViewFullPage(mContext)
        mModifyDevInfoInteractor!!.resetDefaultIcon(mDevId,
            object : IThingDataCallback<String?> {
                override fun onSuccess(result: String?) {
                    ProgressUtils.hideLoadingViewFullPage()
                    currentUrl = result
                    isDefaultIcon = true
                    showSelectedChangeIcon()
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    ProgressUtils.hideLoadingViewFullPage()
                    g_2.v("error:", errorMessage, TAG)
                    NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage)
                }
            })
    }

    /**
     * 当前用户是否为当前家庭的管理员
     */
    private fun getIsAdmin(): Boolean {
        val gid = relationService?.getCurrentGid() ?: 0L
        var isAdmin = false
        val plugin2 = PluginManager.service(IThingHomePlugin::class.java)
        val bean: HomeBean? = plugin2?.dataInstance?.getHomeBean(gid)
        if (null != bean) {
            isAdmin = bean.isAdmin
            isAdminPermissionRestricted = !bean.managmentStatus()
        }
        return isAdmin
    }

    /**
     * Tells the shared device service about the new name so that other screens can update;
     * renameTitle calls it after a successful device rename.
     */
    private fun onDeviceNameChanged(devId: String?, newName: String) {
        val service: AbsDeviceService = MicroServiceManager.getInstance()
            .findServiceByInterface(AbsDeviceService::class.java.name)
        service.onDeviceNameChanged(devId, newName)
    }

    /**
     * Group counterpart of onDeviceNameChanged, called after a successful group rename.
     */
    private fun onGroupNameChanged(groupId: Long, newName: String) {
        val service: AbsDeviceService = MicroServiceManager.getInstance()
            .findServiceByInterface(AbsDeviceService::class.java.name)
        service.onGroupNameChanged(groupId, newName)
    }

    /**
     * Groups are renamed through the cached IThingGroup. On success the stored name is updated,
     * the change is broadcast and a toast is shown before the new name is posted.
     */
    private fun renameTitle(titleName: String) {

        if (mIsGroup) {
            BusinessInjectManager.getInstance().deviceCoreCache.getThingGroup(mGroupId)
                .renameGroup(titleName, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        NetworkErrorHandler.showErrorTip(
                            mContext,
                            code,
                            mContext!!.getString(R.string.fail) + " " + error
                        )
                    }

                    override fun onSuccess() {
                        L.e(TAG, "editName group rename: onSuccess")
                        EventSender.groupNameEdit()
                        mPanelName = titleName
                        onGroupNameChanged(mGroupId, titleName)
                        ToastUtil.shortToast(
                            mContext, mContext?.getString(
                                R.string.success
                            )
                        )

                        currentDevName.postValue(titleName)
                    }
                })
        } else {
            val callback: IResultCallback = object : IResultCallback {
                override fun onError(code: String, error: String) {
                    NetworkErrorHandler.showErrorTip(
                        mContext,
                        code,
                        mContext?.getString(R.string.fail) + " " + error
                    )
                }

                override fun onSuccess() {
                    L.e(TAG, "editName reName: onSuccess")
                    ToastUtil.shortToast(
                        mContext, mContext?.getString(
                            R.string.success
                        )
                    )
                    mPanelName = titleName
                    onDeviceNameChanged(mDevId, titleName)
                    currentDevName.postValue(titleName)
                }
            }
            // Real (non-virtual) SIG mesh devices are renamed through the mesh plugin by mesh id
            // and device id; all other devices go through iThingDevice, and when that is null
            // nothing happens.
            if (deviceBean != null && deviceBean!!.isSigMesh && !deviceBean!!.isVirtual) {
                val plugin = PluginManager.service(
                    IThingBlueMeshPlugin::class.java
                )
                L.e(TAG, "editName renameMeshSubDev")
                plugin?.newSigMeshDeviceInstance(deviceBean!!.meshId)
                    ?.renameMeshSubDev(deviceBean!!.devId, titleName, callback)
            } else {
                L.e(TAG, "editName renameDevice")
                iThingDevice?.renameDevice(titleName, callback)
            }
        }
    }


    /**
     * 显示设置设备图片的dialog
     */
    private fun showSelectDeviceImgDialog() {
        // Choices are added in the order camera, select icon, local, reset, each under its own
        // condition. For example, with upload off, an icon list present and a custom icon, the
        // array is [select icon, reset].
        L.e(TAG, "===setDevImage===")
        mContext?.let {
            // Non-admins return here, so no log is recorded and no dialog is shown.
            if (!isAdmin) {
                return
            }
            PanelLogRecorder.getInstance().handleLog(8, null)
            val choiceList: MutableList<String> = ArrayList()
            val camera = it.getString(R.string.my_profile_choose_pic_from_camera)
            val defaultIcon = it.getString(R.string.thing_device_select_icon)
            val local = it.getString(R.string.my_profile_choose_pic_from_local)
            val resetDefault = it.getString(R.string.panel_reset_default_icon)


            if (isSupportDevImageUpload()) {
                choiceList.add(camera)
            }

            if (insertDefaultIcon) {
                choiceList.add(defaultIcon)
            }

            if (isSupportDevImageUpload()) {
                choiceList.add(local)
            }

            if (!isDefaultIcon) {
                choiceList.add(resetDefault)
            }

            val choiceArray = choiceList.toTypedArray()
            FamilyDialogUtils.showBottomChooseDialog(
                mContext,
                choiceArray,
                object : FamilyDialogUtils.SingleChooseListener {
                    override fun onChoose(index: Int) {

                        g_2.o(
                            StringBuilder("deviceIcon showBottomChooseDialog "),
                            choiceArray[index],
                            TAG
                        )
                        if (choiceArray[index] == camera) {
                            L.e(TAG, "deviceIcon setDev chooseFromCamera")
                            chooseFromCamera()
                        } else if (choiceArray[index] == defaultIcon) {
                            L.e(TAG, "deviceIcon setDev chooseFromIconList")
                            chooseFromIconList()
                        } else if (choiceArray[index] == local) {
                            L.e(TAG, "deviceIcon setDev chooseFromLocal")
                            chooseFromLocal()
                        } else if (choiceArray[index] == resetDefault) {
                            L.e(
                                TAG,
                                "deviceIcon setDev chooseFromLocal"
                            )
                            resetDevIcon()
                        }
                    }

                    override fun onCancelClick() {}
                })
        }
    }


    /**
     * 获取是否支持修改设备头像。默认支持
     */
    private fun isSupportDevImageUpload(): Boolean {
        // The pack config value wins and falls back to the resource flag; with no Context the
        // answer is true.
        return mContext?.let {
            PackConfig.getBoolean(
                "is_enable_device_icon_edit",
                it.resources.getBoolean(R.bool.is_enable_device_icon_edit)
            )
        } ?: true
    }


    /**
     * 获取是否是支持修改群组头像
     */
    private fun isSupportGroupImageUpload(): Boolean {
        // Same lookup for groups, using the group icon key and resource.
        return mContext?.let {
            PackConfig.getBoolean(
                "is_enable_group_icon_edit",
                it.resources.getBoolean(R.bool.is_enable_group_icon_edit)
            )
        } ?: true
    }


    /**
     * Sends the chosen icon path from onActivityResult; on success the icon counts as custom, but
     * currentUrl is left unchanged here.
     */
    fun updateDeviceImageFromDefaultIcon(url: String) {
        mModifyDevInfoInteractor!!.modifyDeviceImgForDefaultIcon(
            mDevId, mPanelName, url,
            object : ModifyDevInfoInteractor.ModifyDeviceImgCallback {
                override fun onModifyDeviceImgSuccess(url: String) {
                    ProgressUtils.hideLoadingViewFullPage()
                    isDefaultIcon = false
                    showSelectedChangeIcon()
                }

                override fun onModifyDeviceImgFailure() {
                    ToastUtil.shortToast(
                        mContext,
                        R.string.image_load_failure
                    )
                    ProgressUtils.hideLoadingViewFullPage()
                }
            })
    }


    /**
     * Receives the path without its leading slash from onActivityResult; on success it only
     * refreshes the view.
     */
    private fun updateGroupImageFromDefaultIcon(url: String) {
        mModifyGroupInfoInteractor!!.modifyGroupImgForDefaultIcon(
            mGroupId, url,
            object : ModifyGroupInfoInteractor.ModifyGroupImgCallback {
                override fun onModifyGroupImgSuccess(url: String?) {
                    ProgressUtils.hideLoadingViewFullPage()
                    showSelectedChangeIcon()
                }

                override fun onModifyGroupImgFailure() {
                    ToastUtil.shortToast(
                        mContext,
                        R.string.image_load_failure
                    )
                    ProgressUtils.hideLoadingViewFullPage()
                }
            })
    }

    /**
     * register device bean listener;
     */
    private fun registerListener() {
        // A device listener needs a non-blank devId and a group listener needs a real group id;
        // registerDeviceBeanChanged runs last because it uses the iThingDevice set by
        // registerDeviceListener.
        if (!StringUtils.isBlank(mDevId)) {
            registerDeviceListener()
        }
        if (mGroupId != -1L) {
            registerGroupListener()
        }
        registerDeviceBeanChanged()
    }


    private fun registerDeviceListener() {
        iThingDevice = BusinessInjectManager.getInstance().deviceCoreCache.getThingDevice(mDevId)
        if (null != iThingDevice) {
            iThingDevice!!.registerDevListener(object : IDevListener {
                // Uses the icon from the cached bean for the updated devId, and only when that
                // icon is non-empty.
                override fun onDevInfoUpdate(devId: String) {
                    val deviceBean = BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(devId)
                    if (null != deviceBean && !TextUtils.isEmpty(deviceBean.getIconUrl())) {
                        currentUrl = deviceBean.getIconUrl()
                        showSelectedChangeIcon()
                    }
                }

                override fun onRemoved(devId: String) {}
                override fun onStatusChanged(devId: String, online: Boolean) {}
                override fun onNetworkStatusChanged(devId: String, status: Boolean) {}
                override fun onDpUpdate(devId: String, dpStr: String) {}
            })
        }
    }

    private fun registerGroupListener() {
        iThingGroup = BusinessInjectManager.getInstance().deviceCoreCache.getThingGroup(mGroupId)
        if (null != iThingGroup) {
            iThingGroup!!.registerGroupListener(object : IGroupListener {
                override fun onGroupInfoUpdate(groupId: Long) {
                    val groupBean = g_2.d(groupId)
                    if (null != groupBean) {
                        // Unlike the device listener, this one also accepts an empty group icon
                        // URL, which showSelectedChangeIcon then skips.
                        currentUrl = groupBean.getIconUrl()
                        showSelectedChangeIcon()
                    }
                }

                override fun onGroupRemoved(groupId: Long) {}
                override fun onDpCodeUpdate(
                    groupId: Long,
                    dpCodeMap: MutableMap<String, Any>
                ) {
                }

                override fun onDpUpdate(groupId: Long, dps: String) {}
            })
        }
    }

    /**
     * A second listener on the same device object that reloads the device bean, the room and the
     * icon after an info update; every other callback is forwarded to a java.lang.reflect.Proxy
     * whose calls go to NO_OP_HANDLER.
     */
    private fun registerDeviceBeanChanged() {
        iThingDevice?.registerDevListener(object : IDevListener {
            private val delegate0: IDevListener = Proxy.newProxyInstance(
                IDevListener::class.java.classLoader,
                arrayOf<Class<*>>(IDevListener::class.java),
                NO_OP_HANDLER
            ) as IDevListener

            override fun onDevInfoUpdate(devId: String?) {
                loadDeviceBean()
                mRoomBean = getRoomBean()
                // LiveData is posted only when the value differs from the current one. .value does
                // not yet show an earlier postValue that is still pending.
                if (currentRoomName.value != mRoomBean?.name) {
                    currentRoomName.postValue(mRoomBean?.name)
                }
                if (currentRoomId.value != mRoomBean?.roomId) {
                    currentRoomId.postValue(mRoomBean?.roomId)
                }

                if (deviceBean != null) {
                    currentUrl = deviceBean!!.iconUrl
                    L.e(
                        TAG,
                        "deviceBean change" + deviceBean?.name
                    )
                    showSelectedChangeIcon()
                }
            }

            override fun onRemoved(devId: String?) {
                delegate0.onRemoved(devId)
            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
                delegate0.onStatusChanged(devId, online)
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
                delegate0.onNetworkStatusChanged(devId, status)
            }

            override fun onDpUpdate(devId: String?, dpStr: String?) {
                delegate0.onDpUpdate(devId, dpStr)
            }
        })
    }


    /**
     * 弹出修改名字对话框
     */
    fun showRenameDialog() {
        // The input starts with mPanelName. onConfirm returns true for a non-empty name, after the
        // statistics are posted and the rename starts, and false after the empty-name toast.
        FamilyDialogUtils.showInputNotEmptyDialog(
            mContext as Activity?,
            mContext?.getString(R.string.rename),
            "", "", mPanelName, mContext?.getString(R.string.save),
            mContext?.getString(R.string.cancel),
            object : FamilyDialogUtils.SaveListener {
                override fun onConfirm(titleName: String): Boolean {
                    L.e(TAG, "editName onConfirm:$titleName")
                    //判断是否为空
                    if (titleName.isNotEmpty()) {
                        val postMap: MutableMap<String, String?> = LinkedHashMap()
                        // The statistics carry groupId for groups and thingId for devices.
                        if (mIsGroup) {
                            postMap["groupId"] = mGroupId.toString()
                        } else {
                            postMap["thingId"] = mDevId
                        }
                        postEvent("thing_90lcpu488l7n9a7hl6sfizm979016nxo", postMap)
                        postEvent("a5b0ac4086e5417d5d4b076d38bc66aa", postMap)
                        PanelLogRecorder.getInstance().handleLog(
                            6,
                            null
                        )
                        renameTitle(titleName)
                        return true
                    } else {
                        ToastUtil.shortToast(
                            mContext,
                            R.string.device_name_is_null
                        )
                        L.e(TAG, "editName onConfirm: null")
                    }
                    return false
                }

                override fun onCancel() {}
            })
    }

    /**
     * Does nothing when the statistics service is not available.
     */
    fun postEvent(key: String, value: MutableMap<String, String?>) {
        statService?.event(key, value)
    }

    /**
     * Both listeners are removed so that the SDK no longer calls back into this ViewModel after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        if (null != iThingDevice) {
            iThingDevice!!.unRegisterDevListener()
        }
        iThingGroup?.unRegisterGroupListener()
    }

}
