/*
 * Checks for firmware updates on a device reached through its own hotspot, and downloads the
 * package to the phone so the user can later send it to the device. autoCheck first refreshes the
 * cached current version when the device is locally online, then fetches the firmware list. With
 * no result callback and a READY status, it either reuses a package already on disk that passes
 * the md5 check, or, only when the device is not locally online, shows a bottom dialog through
 * onNewVersion. That dialog's start and close views drive a file download task; a finished
 * download writes the package path into the use case's local firmware cache and asks the user to
 * go transfer it. mDownloading is shared between the download listener and the companion's close
 * handler, which asks for confirmation only while it is set.
 */
package com.calverex.smart.panel.newota.check

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.calverex.ota.R
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.device.bean.FirmwareUpgradeInfoBean
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.ota.ui.kit.util.DeviceUtils
import com.calverex.smart.ota.ui.kit.util.OtaDataWrapper
import com.calverex.smart.ota.ui.kit.util.OtaDialogUtils
import com.calverex.smart.ota.ui.kit.widget.DynamicProgressBar
import com.calverex.smart.panel.newota.utils.Md5Utils
import com.calverex.smart.panel.newota.utils.OTACheckUtils
import com.calverex.smart.panel.ota.OtaUseCaseManager
import com.calverex.smart.panel.ota.api.IOTACheckResult
import com.calverex.smart.panel.ota.api.IOtaUseCase
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum
import com.calverex.smart.panel.ota.listener.ThingDevListener
import com.calverex.smart.panel.ota.utils.OtaEntranceUtils
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.ContentCustomManager
import com.calverex.smart.uispecs.component.dialog.CustomDialog
import com.calverex.smart.uispecs.component.dialog.FamilyDialog
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.utilscore.ThingFileDownloader
import com.calverex.utilscore.filedownloader.Downloader

class ApConnectionOtaAutoChecker : IOtaChecker {
    /**
     * Set to true on every progress callback and back to false only by resetUI after a download
     * error; onCloseClick reads it to decide whether closing the dialog needs a confirmation
     * first.
     */
    internal var mDownloading = false
    /**
     * Created lazily by checkOnlineStatus and reused on later calls instead of being looked up
     * again.
     */
    private var thingDevice: IThingDevice? = null

    private fun checkOnlineStatus(devId: String) {
        if (thingDevice == null) {
            thingDevice = getThingDevice(devId) ?: return
        }
        thingDevice?.registerDevListener(thingDevListener)
    }

    /**
     * Builds the task but does not start it; onStartDownloadClick calls start() when the user taps
     * the start view. The file is saved in the OTA package directory under the URL's last path
     * segment, so "a/b/fw.bin" is saved as "fw.bin".
     */
    private fun createDownloader(
        context: Context,
        url: String,
        downloaderListener: Downloader.OnDownloaderListener
    ): ThingFileDownloader.DownloadTask {
        val task = ThingFileDownloader.init(context)
        task.setUrl(url)
            .savePath(Md5Utils.getOtaPackageDir(), getFileName(url))
            .setListener(downloaderListener)
            .create()
        return task
    }

    /**
     * Keeps only entries whose upgradeStatus is 1, in their original order. A null or empty input
     * gives null rather than an empty list, and onNewVersion treats both cases as nothing to show.
     */
    private fun filterNewVersionFirmwares(list: List<FirmwareUpgradeInfoBean>?): List<FirmwareUpgradeInfoBean>? {
        return list?.takeIf { it.isNotEmpty() }?.let {
            ArrayList<FirmwareUpgradeInfoBean>(it.size).apply {
                for (firmwareUpgradeInfoBean in it) {
                    if (firmwareUpgradeInfoBean.upgradeStatus == 1) {
                        add(firmwareUpgradeInfoBean)
                    }
                }
            }
        }
    }

    /**
     * Returns the text after the last slash: "dir/fw.bin" gives "fw.bin", "dir/" gives an empty
     * string, and a path with no slash gives null.
     */
    private fun getFileName(path: String): String? {
        val lastSlash = path.lastIndexOf("/")
        return if (lastSlash != -1) {
            path.substring(lastSlash + 1, path.length)
        } else {
            null
        }
    }

    /**
     * Yields null when no IThingDevicePlugin service is registered with PluginManager.
     */
    private fun getThingDevice(devId: String): IThingDevice? {
        return PluginManager.service(IThingDevicePlugin::class.java)?.newDeviceInstance(devId)
    }

    /**
     * When the device reports itself online, this re-reads the firmware info stored on the device
     * so the cached current version stays up to date; offline events are ignored.
     */
    private val thingDevListener = object : ThingDevListener {
        override fun onStatusChanged(devId: String, online: Boolean) {
            if (online) {
                queryAndSaveLocalDevInfo(devId)
            }
        }
    }

    /**
     * If no hotspot name is known for the device, the method only logs and shows no dialog.
     * Confirming opens the OTA details screen for this device, where the downloaded package is
     * transferred.
     */
    internal fun gotoTransferPackage(context: Context, devId: String) {
        val ssid = DeviceUtils.getHotSpotName(devId)
        if (TextUtils.isEmpty(ssid)) {
            L.w(TAG, "Can not find hotspot name of ap device.")
            return
        }
        val title =
            context.getString(R.string.thing_direct_connection_download_finish_tip, ssid)

        FamilyDialogUtils.showConfirmAndCancelDialog(
            context,
            "",
            title,
            context.getString(R.string.thing_direct_connection_go_transport),
            context.getString(R.string.cancel),
            false,
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(data: Any?): Boolean {
                    return true
                }

                override fun onConfirm(data: Any?): Boolean {
                    OtaEntranceUtils.navigateToOtaDetails(context, devId, false)
                    return true
                }
            })
    }

    /**
     * Only an Activity that is neither finishing nor destroyed counts as active. Any other Context
     * returns false, so the dialog dismissals guarded by this check are skipped for non-Activity
     * contexts.
     */
    internal fun isActivityActive(context: Context): Boolean {
        return if (context is Activity) {
            context.isFinishing.not() && context.isDestroyed.not()
        } else {
            false
        }
    }

    /**
     * Asks the OTA logic plugin for the firmware info read from the device, takes the first entry
     * whose type is 0, and saves its current version and type in localDevFirmwareCache. Nothing
     * happens without a use case. An empty result, or one with no type-0 entry, saves nothing, and
     * errors are only logged.
     */
    private fun queryAndSaveLocalDevInfo(devId: String) {
        OtaUseCaseManager.getInstance().getOtaUseCase()?.let { useCase ->
            useCase.obtainOtaLogicPlugin(devId).getLocalDevFirmwareInfo(object :
                IThingDataCallback<List<UpgradeInfoBean>> {
                override fun onSuccess(result: List<UpgradeInfoBean>?) {
                    val curr = if (result.isNullOrEmpty()) {
                        L.w(TAG, "There's no firmware info return.")
                        null
                    } else {
                        // Entries may be null; a null entry never matches type 0.
                        result.firstOrNull { it?.type == 0 }
                    }
                    if (curr == null) {
                        return
                    }
                    useCase.localDevFirmwareCache.let {
                        it.saveCurrentVersion(devId, curr.currentVersion, curr.type)
                        L.i(
                            TAG, "Save direct connection dev firmware succeed, result: " +
                                    JSON.toJSONString(curr)
                        )
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.w(
                        TAG, "query local dev info failed, code: " +
                                "$errorCode, msg: $errorMessage"
                    )
                }
            })
        }
    }

    /**
     * Only the first entry that passes the filter is shown. For example, with upgrade statuses [0,
     * 1, 1] the dialog describes the second firmware, and its URL is the one downloaded. The
     * download task is created as soon as the dialog is shown, but no transfer begins until the
     * start view is tapped.
     */
    internal fun onNewVersion(
        context: Context,
        devId: String,
        firmwares: List<FirmwareUpgradeInfoBean>,
        useCase: IOtaUseCase
    ) {
        val filterFirmwares = filterNewVersionFirmwares(firmwares)
        if (filterFirmwares.isNullOrEmpty()) return
        val view =
            View.inflate(context, R.layout.ota_dialog_firmware_download_layout, null)
        val titleTv = view.findViewById<TextView>(R.id.ota_download_title)
        val subTitleTv = view.findViewById<TextView>(R.id.ota_download_subtitle)
        val descTv = view.findViewById<TextView>(R.id.ota_download_desc)
        val statusTipTv = view.findViewById<TextView>(R.id.ota_download_status_info)
        val startTv = view.findViewById<TextView>(R.id.ota_download_start)
        val progressBar = view.findViewById<View>(R.id.ota_download_pb_progress)
            as DynamicProgressBar
        val closeIv = view.findViewById<ImageView>(R.id.ota_download_close)
        val firmwareUpgradeInfoBean = filterFirmwares[0]
        titleTv.text = context.getString(R.string.ota_has_new_version) + ": V" + firmwareUpgradeInfoBean.version
        subTitleTv.text = OtaDataWrapper.getFormatFileSize(firmwareUpgradeInfoBean.fileSize)
        descTv.text = context.getString(
            R.string.thing_direct_connection_ota_download_desc,
            DeviceUtils.getHotSpotName(devId))

        val dialog = FamilyDialog.Builder.create()
            .ContentBuild(ContentCustomManager(context, view))
            .CancelBuild(false)
            .hasSpace(true)
            .isFromBottom(true)
            .build()
            .show(context)

        val url = firmwareUpgradeInfoBean.url
        // Every callback below captures the views and the dialog created above, so each dialog has
        // its own task and its own UI state.
        val task = createDownloader(context, url, object : Downloader.OnDownloaderListener {
            // After the user acknowledges the failure tip, resetUI shows the start view again and
            // clears mDownloading.
            override fun onDownloadError(errorCode: Int, msg: String) {
                L.w(TAG, "onDownloadError: $errorCode, msg: $msg")
                OtaDialogUtils.showTipDialog(
                    context,
                    context.getString(R.string.bluetooth_firmware_downloadfailure),
                    context.getString(R.string.ota_I_know)
                ) {
                    resetUI()
                }
            }

            // The dialog is dismissed only while it is showing and its Activity is alive. The
            // downloaded path is stored on the cached firmware info so that a later autoCheck can
            // find and verify the package. If nothing is cached for the device, no path is stored,
            // but the transfer prompt is still shown.
            override fun onDownloadFinish(apkPath: String) {
                L.i(TAG, "Package download success: $apkPath")
                if (dialog != null && dialog.isShowing && isActivityActive(context)) {
                    dialog.dismiss()
                }
                val firmware = useCase.localDevFirmwareCache.getFirmwareInfo(devId)
                if (firmware != null) {
                    if (!TextUtils.isEmpty(apkPath)) {
                        firmware.filePath = apkPath
                    }
                    useCase.localDevFirmwareCache.setFirmwareInfo(devId, firmware)
                }
                gotoTransferPackage(context, devId)
            }

            // Progress is applied on the UI thread, and only for Activity contexts. For any other
            // context the UI does not change and mDownloading stays false, so closing the dialog
            // would not ask for confirmation.
            override fun onDownloadProgress(process: Int) {
                if (context is Activity) {
                    context.runOnUiThread(Runnable {
                        mDownloading = true
                        startTv.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                        progressBar.setCurrentProgress(process)
                        if (statusTipTv != null) {
                            statusTipTv.visibility = View.VISIBLE
                            statusTipTv.text = context.getString(R.string.ota_upgrading_firmware)
                        }
                    })
                }
            }

            // Puts the dialog back into its pre-download state: progress bar at 0 and hidden,
            // status tip hidden, and start view visible.
            private fun resetUI() {
                mDownloading = false
                progressBar.setCurrentProgress(0)
                progressBar.visibility = View.GONE
                if (statusTipTv != null) {
                    statusTipTv.visibility = View.GONE
                }
                startTv.visibility = View.VISIBLE
            }
        })
        // The checker itself is passed in so that the static handler can read mDownloading and
        // call isActivityActive.
        closeIv.setOnClickListener {
            onCloseClick(this, dialog, context, task)
        }
        startTv.setOnClickListener {
            onStartDownloadClick(task, it)
        }
    }

    /**
     * Returns silently when the device bean or the OTA use case is missing. When iResultCallback
     * is given, the list and its computed status are handed over and no UI is shown; otherwise the
     * code only acts on a READY status.
     */
    override fun autoCheck(
        context: Context,
        devId: String,
        iResultCallback: IOTACheckResult?,
        isNightTheme: Boolean
    ) {
        val dev = DeviceUtils.getDeviceBean(devId) ?: return
        if (dev.isLocalOnline) {
            queryAndSaveLocalDevInfo(devId)
        }
        val useCase = OtaUseCaseManager.getInstance().getOtaUseCase() ?: return
        useCase.obtainOtaLogicPlugin(devId).getFirmwareList(object :
            IThingDataCallback<List<UpgradeInfoBean>> {
            override fun onSuccess(result: List<UpgradeInfoBean>?) {
                val checkResult = OTACheckUtils.getOTACheck(result)
                if (iResultCallback != null) {
                    iResultCallback.onSuccess(result, checkResult)
                } else if (checkResult != null && checkResult == OTACheckStatusEnum.READY) {
                    // The device's firmware info, with any saved package path, is read from the local cache.
                    val localDevFirmwareInfo = useCase.localDevFirmwareCache.getFirmwareInfo(devId)
                    if (localDevFirmwareInfo == null || TextUtils.isEmpty(localDevFirmwareInfo.version)) {
                        L.w(TAG, "There's no local dev firmware ver info saved.")
                        return
                    }
                    // The stored path must point to a file whose md5 matches the cached value.
                    // When it does, no download dialog is shown, and the transfer prompt appears
                    // only if the device is locally online.
                    if (Md5Utils.verifyPackageFile(localDevFirmwareInfo.filePath, localDevFirmwareInfo.md5)) {
                        L.i(TAG, "firmware package already downloaded local: " + localDevFirmwareInfo.filePath)
                        if (dev.isLocalOnline) {
                            gotoTransferPackage(context, devId)
                        }
                        return
                    }

                    // A locally online device without a verified package gets neither a download
                    // dialog nor a transfer prompt.
                    if (dev.isLocalOnline) {
                        return
                    }

                    // The result list is cast to a collection of FirmwareUpgradeInfoBean and
                    // copied into a new ArrayList before it is filtered.
                    onNewVersion(
                        context,
                        devId,
                        ArrayList(result as Collection<FirmwareUpgradeInfoBean>),
                        useCase
                    )
                }
            }

            // Errors are only forwarded; when there is no callback they are ignored.
            override fun onError(errorCode: String?, errorMessage: String?) {
                iResultCallback?.onError(errorCode, errorMessage)
            }
        })
    }

    override fun onDestroy() {}

    companion object {
        const val TAG = "firmware_ota_ApConnectionOtaAutoChecker"

        /** The download dialog's start view: starts the package download. */
        @JvmStatic
        fun onStartDownloadClick(task: ThingFileDownloader.DownloadTask?, view: View) {
            // A null task does nothing; each tap calls start() on the same task again.
            task?.start()
        }

        /** The download dialog's close button. */
        @JvmStatic
        fun onCloseClick(
            checker: ApConnectionOtaAutoChecker,
            dialog: CustomDialog?,
            context: Context,
            task: ThingFileDownloader.DownloadTask?
        ) {
            // While a download is in progress, closing asks for confirmation. Confirming cancels
            // the task and dismisses the dialog; declining leaves both as they are. When no
            // download is running, the dialog is simply dismissed, provided it is showing and its
            // Activity is still active.
            if (checker.mDownloading) {
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    context,
                    "",
                    context.getString(R.string.thing_direct_connection_cancel_download_tip),
                    object : FamilyDialogUtils.ConfirmAndCancelListener {
                        override fun onConfirmClick() {
                            task?.cancel()
                            if (dialog != null && dialog.isShowing && checker.isActivityActive(context)) {
                                dialog.dismiss()
                            }
                        }

                        override fun onCancelClick() {}
                    })
            } else {
                if (dialog != null && dialog.isShowing && checker.isActivityActive(context)) {
                    dialog.dismiss()
                }
            }
        }
    }
}
