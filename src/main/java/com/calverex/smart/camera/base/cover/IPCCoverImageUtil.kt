/*
 * Supplies cover images for camera devices. When devices are added, or the homepage reports its
 * devices ready, and the "ipc_cover_image" pack flag is on, it collects the current home's devices
 * of category "sp" on an IO thread and requests their gateway covers. Before each request the
 * cover cache deviceCovers is emptied. getLatestCoverImage then picks a cached remote cover, the
 * local encrypted snapshot or a default snapshot path, and isSupportCoverShow combines the same
 * flag with the server's per-device cover state. registerDevicesListener and removeDevicesListener
 * attach and detach both event listeners.
 */
package com.calverex.smart.camera.base.cover

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.ICameraResultCallback
import com.calverex.smart.camera.base.HomeDataManagerUtil
import com.calverex.smart.camera.base.bean.CoverConfigBean
import com.calverex.smart.camera.base.business.HBusiness
import com.calverex.smart.camera.base.utils.FamilyManagerUtils
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.ImageEncryptionUtil
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean
import com.calverex.smart.ipc.station.business.CameraStationBusiness
import com.calverex.smart.ipc.yuv.monitor.utils.log.L
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.thingpackconfig.PackConfig
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object IPCCoverImageUtil {

	private const val TAG = "IPCCoverImageUtil"
	/**
	 * Created lazily on first use, which can be inside removeDevicesListener.
	 */
	private val panelBusiness by lazy { HBusiness() }
	private val cameraStationBusiness by lazy { CameraStationBusiness() }
	/**
	 * Every access in this object is guarded by synchronized(deviceCovers).
	 */
	internal val deviceCovers = ArrayList<SubDeviceCoverBean>()
	private val homepageTriggerService =
		MicroContext.findServiceByInterface<AbsHomepageTriggerService>(
			AbsHomepageTriggerService::class.java.name)
	private val absDeviceService = MicroContext.findServiceByInterface<AbsDeviceService>(
		AbsDeviceService::class.java.name)
	/**
	 * Copy-on-write, so callers can iterate the list while callbacks are being added or removed.
	 */
	internal var coverListener = CopyOnWriteArrayList<ICameraResultCallback<Boolean>>()

	/**
	 * devIds is only logged; the whole current home's device list is scanned again each time.
	 */
	private fun onDeviceListChanged(devIds: List<String>?) {
		L.i(TAG, "onDeviceListChanged $devIds")
		// 封面图配置未开启时不处理
		if (!PackConfig.staticValueBoolean("ipc_cover_image", false)) return
		ThreadEnv.io().execute {
			val list = ArrayList<String>()
			val currentHomeId = FamilyManagerUtils.getCurrentHomeId()
			val homeBean = HomeDataManagerUtil.getDataInstance()?.getHomeBean(currentHomeId)
			L.i(TAG, "list changed")
			// Only devices whose product category is "sp" are requested.
			homeBean?.deviceList?.forEach { if (TextUtils.equals(it.productBean.category, "sp")) list.add(it.devId) }
			getCoverImages(list)
		}
	}

	fun getCoverImages(devIds: ArrayList<String>) {
		// An empty list returns before the cache is cleared, so the previously cached covers stay
		// in place.
		if (devIds.isEmpty()) return
		val jsonString = JSON.toJSONString(devIds)
		// Until the response arrives the cache is empty, so getLatestCoverImage falls back to
		// local files.
		synchronized(deviceCovers) { deviceCovers.clear() }
		cameraStationBusiness.requestCameraGatewayCover(jsonString, CoverImagesListener())
	}

	fun getLatestCoverImage(devId: String, callback: CoverCallback) {
		val silenceFilePath = IPCCameraUtils.silenceSnapshotPath(devId) + "encrypt_thing_camera.jpg"
		synchronized(deviceCovers) {
			if (deviceCovers.size > 0) {
				for (i in deviceCovers.indices) {
					if (devId == deviceCovers[i].devId) {
						val s = deviceCovers[i].time
						val localFile = File(silenceFilePath)
						if (localFile.exists()) {
							// Cover time is compared in seconds against the file's lastModified in
							// milliseconds divided by 1000. For example, a cover time of 1700
							// against a file modified at 1650000 ms (1650 s) returns the remote
							// cover. An equal or newer local file falls through to the local
							// branch.
							if (s > localFile.lastModified() / 1000) {
								val picUrl = deviceCovers[i].picUrl
								callback.onResult(picUrl, deviceCovers[i].encryption.key)
								return
							}
						} else {
							val picUrl = deviceCovers[i].picUrl
							callback.onResult(picUrl, deviceCovers[i].encryption.key)
							return
						}
						// Only the first entry whose devId matches is considered.
						break
					}
				}
			}
		}
		val localFile = File(silenceFilePath)
		if (localFile.exists() && localFile.isFile) {
			// The local encrypted snapshot is returned with "_" appended, together with the key
			// from ImageEncryptionUtil.getK.
			callback.onResult("${silenceFilePath}${'_'}", ImageEncryptionUtil.getK(devId))
			return
		}
		val defaultURL = IPCCameraUtils.silenceSnapshotPath(devId) + "thing_camera.jpg"
		// The appended timestamp makes each default result string different, and the empty key
		// comes with it.
		callback.onResult("${defaultURL}${'_'}${System.currentTimeMillis()}", "")
	}

	/**
	 * Of these callbacks only onDevicesAdd acts; the others are empty.
	 */
	private val onDeviceStatusListener = object : OnDeviceServiceListener {
		override fun onDeviceRemoved(devId: String?) {

		}

		override fun onGroupNameChanged(groupId: Long, newName: String?) {

		}

		override fun onGroupDissolved(groupId: Long) {

		}

		override fun onDeviceNameChanged(devId: String?, newName: String?) {

		}

		override fun onDevicesAdd(devicesIds: List<String>?, roomRelationChanged: Boolean) {
			L.i(TAG, "onDevicesAdd $devicesIds")
			if (devicesIds != null) onDeviceListChanged(devicesIds)
		}

		override fun onShareDeviceChanged(deviceBeans: List<DeviceBean?>?) {}

		override fun onShareGroupChanged(groupBeans: List<GroupBean?>?) {}

		override fun onShareFamilyRemoved() {}

		override fun onGroupAdd(groupId: Long) {}

	}

	private val homeDevListener = object : DevicesListener() {
		override fun onDevicesReady(activity: Activity) {
			// Passing null is harmless because the device list is read from the current home.
			onDeviceListChanged(null)
		}
	}

	fun isSupportCoverShow(
		deviceId: String,
		context: Context?,
		listener: Business.ResultListener<Boolean>?,
	) {
		// The context is only checked for this log and is not used otherwise.
		if (context == null) L.e(TAG, "context is Null")
		val appSupport = PackConfig.staticValueBoolean("ipc_cover_image", false)
		L.i(TAG, "getSupportCoverAbility ")
		panelBusiness.getSupportCoverAbility(deviceId,
			object : Business.ResultListener<ArrayList<CoverConfigBean>> {
				override fun onFailure(
					businessResponse: BusinessResponse?,
					coverConfigBeans: ArrayList<CoverConfigBean>?,
					s: String?,
				) {
					L.i(TAG, "getSupportCoverAbility fail ${businessResponse?.errorMsg}")
					listener?.onSuccess(businessResponse, false, s)
				}

				override fun onSuccess(
					businessResponse: BusinessResponse?,
					coverConfigBeans: ArrayList<CoverConfigBean>?,
					s: String?,
				) {
					L.i(TAG, "getSupportCoverAbility success ${JSON.toJSONString(coverConfigBeans)}")
					// The result is true only when the pack flag is on and the first matching
					// entry has coverState 1. A failed request, an empty list or no matching entry
					// all report false through onSuccess, never through onFailure.
					if (coverConfigBeans?.isEmpty() == false) {
						coverConfigBeans.forEach {
							if (it.devId.equals(deviceId)) {
								val result = appSupport && it.coverState == 1
								listener?.onSuccess(businessResponse, result, s)
								return
							}
						}
					}
					listener?.onSuccess(businessResponse, false, s)
				}
			})
	}

	fun registerDevicesListener() {
		// Either service lookup may have returned null, in which case its registration is skipped.
		homepageTriggerService?.registerDevicesListener(homeDevListener)
		absDeviceService?.registerDeviceServiceListener(onDeviceStatusListener)
	}

	fun removeDevicesListener() {
		homepageTriggerService?.unregisterDevicesListener(homeDevListener)
		absDeviceService?.unregisterDeviceServiceListener(onDeviceStatusListener)
		panelBusiness.onDestroy()
		cameraStationBusiness.onDestroy()
		// Detaching also destroys both business objects and drops every registered cover callback.
		coverListener.clear()
	}

	fun registerCoversListener(callback: ICameraResultCallback<Boolean>) {
		// addIfAbsent keeps the same callback from being registered twice.
		coverListener.addIfAbsent(callback)
	}

	fun removeCoversListener(callback: ICameraResultCallback<Boolean>) {
		coverListener.remove(callback)
	}
}
