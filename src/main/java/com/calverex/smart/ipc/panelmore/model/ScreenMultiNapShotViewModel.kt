/*
 * Edits up to four camera motion-detection areas and publishes them to the device as the
 * "multi_motion_area" data point. getData must run first: it stores the view size and fills the
 * item list, which addItem, removeItem, selectItem and save then edit in place and re-post. At
 * most one item is selected at a time. getBackgroundBitmap loads a snapshot off the main thread
 * and posts it to the UI thread.
 */
package com.calverex.smart.ipc.panelmore.model

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.panelimpl.base.vm.BaseMQTTViewModel
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.ImageEncryptionUtil
import com.calverex.smart.camera.utils.ImageUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import kotlinx.coroutines.launch
import org.json.JSONObject

class ScreenMultiNapShotViewModel(devId: String) : BaseMQTTViewModel(devId) {
    /**
     * Read from the device once, on first access, and then reused; it sets ispoly on every region
     * this class builds.
     */
    private val isPolygon: Boolean by lazy {
        mMQTTCamera?.querySupportByDPCode("ipc_polygon_switch") == true
    }
    companion object {
        private const val TAG = "ScreenMultiNapShotModel"
    }

    /**
     * Set only by getData; addItem does nothing while either value is still zero.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    /**
     * Each editing method changes the same list instance and assigns it again, because LiveData's
     * setValue notifies observers even when the reference is unchanged.
     */
    private val _mItems = MutableLiveData<List<CameraPolygonDetectionAreaBean>>()

    private val _isSupportMultipleDetectionAreas = MutableLiveData<Boolean>()
    private val _backgroundBitmap = MutableLiveData<Bitmap>()
    private val _multiMotionAreaUpdated = MutableLiveData<Boolean>()
    /**
     * Tries the encrypted snapshot first, decrypting it with the device key. If that returns null,
     * it falls back to the plain snapshot in the same folder.
     */
    fun getBackgroundBitmap() {
        ThreadEnv.computation().execute {
            val encryptFilePath =
                IPCCameraUtils.silenceSnapshotPath(mDevId) + "encrypt_thing_camera.jpg"
            var bitmap = ImageEncryptionUtil.decryptImage(
                encryptFilePath,
                ImageEncryptionUtil.getK(mDevId)
            )
            if (bitmap == null) {
                val filePath =
                    IPCCameraUtils.silenceSnapshotPath(mDevId) + "thing_camera.jpg"
                bitmap = ImageUtils.getImage(filePath)
            }
            // Post result to main thread
            ThreadEnv.ui().execute {
                // The posted value can be null when both loads fail.
                _backgroundBitmap.value = bitmap
            }
        }
    }

    fun addItem() {
        if (mWidth <= 0 || mHeight <= 0) return
        // Caps the list at four areas, so a fifth call returns without adding.
        if (_mItems.value?.size?:0 >= 4) {
            return
        }
        // 多边形为 1，否则为 0
        val cameraMotionRegionBean = CameraMotionRegionBean().apply {
            ispoly = if (isPolygon) 1 else 0
        }
        val item =
            CameraPolygonDetectionAreaBean.initWithSize(mWidth, mHeight, cameraMotionRegionBean)
        if (item != null) {
            // Relies on getData having already set the list.
            val list = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>
            list.add(item)
            // The new area becomes the only selected one.
            list.forEach { bean -> bean.isSelected = bean == item }
            _mItems.value = list
        }
    }

    val backgroundBitmap: LiveData<Bitmap>
        get() = _backgroundBitmap
    /**
     * Builds one item per entry in the device's array. When the device lacks multi-area support,
     * it posts an empty list and false instead.
     */
    fun getData(width: Int, height: Int) {
        this.mWidth = width
        this.mHeight = height

        val list = mutableListOf<CameraPolygonDetectionAreaBean>()
        // 不支持多区域时直接返回空列表
        if (mMQTTCamera?.querySupportByDPCode("multi_motion_area") != true) {
            _isSupportMultipleDetectionAreas.value = false
            _mItems.value = list
            return
        }

        try {
            val jsonArray = mMQTTCamera?.queryValueByDPCode("multi_motion_area", JSONArray::class.java)
            L.i(TAG, "getData: $jsonArray, isPolygon: $isPolygon, isMultiple: ${querySupportDetectionArea()}")
            // Only the entry at the last index is marked selected, even if an earlier entry fails
            // to build.
            jsonArray?.forEachIndexed { index, any ->
                val cameraMotionRegionBean = JSON.parseObject(
                    any.toString(),
                    CameraMotionRegionBean::class.java
                ).apply {
                    ispoly = if (isPolygon) 1 else 0
                }
                val item =
                    CameraPolygonDetectionAreaBean.initWithSize(width, height, cameraMotionRegionBean)
                if (item != null) {
                    val isSelect = index == jsonArray.size - 1
                    item.isSelected = isSelect
                    list.add(item)
                }
            }
        } catch (e: Exception) {
            L.i(TAG, "getData json parse error")
            e.printStackTrace()
        }
        // For example, with three entries where the third yields null, nothing is selected yet, so
        // the second item is selected here.
        if (list.isNotEmpty() && list.none { it.isSelected }) {
            list[list.size - 1].isSelected = true
        }
        // An empty or unparsable array still yields one default selected area, so the editor
        // always has an item when the device supports multiple areas.
        if (list.size == 0) {
            val cameraMotionRegionBean = CameraMotionRegionBean().apply {
                ispoly = if (isPolygon) 1 else 0
            }
            val item =
                CameraPolygonDetectionAreaBean.initWithSize(width, height, cameraMotionRegionBean)
            if (item != null) {
                item.isSelected = true
                list.add(item)
            }
        }
        _isSupportMultipleDetectionAreas.value = querySupportDetectionArea()
        _mItems.value = list
    }

    val mItems: LiveData<List<CameraPolygonDetectionAreaBean>>
        get() = _mItems
    val isSupportMultipleDetectionAreas: LiveData<Boolean>
        get() = _isSupportMultipleDetectionAreas

    /**
     * Keeps at least one area. If nothing is selected, the list is left unchanged.
     */
    fun removeItem() {
        if (_mItems.value?.size?:0 <= 1) return
        val list = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>
        val selectedItem = list.find { it.isSelected }
        if (selectedItem != null) {
            list.remove(selectedItem)
            // After removal, the last remaining area becomes selected.
            list[list.size - 1].isSelected = true
            _mItems.value = list
        }
    }

    /**
     * Serializes each bean's region with fastjson and re-parses it into an org.json array before
     * publishing.
     */
    fun save() {
        val list = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>? ?: return
        if (mMQTTCamera?.querySupportByDPCode("multi_motion_area") != true) {
            return
        }
        // An empty list publishes nothing and emits no update event.
        if (list.size > 0) {
            val jsonArray = org.json.JSONArray()
            for (bean in list) {
                val cameraMotionRegionBean = bean.cameraMotionRegionBean
                // Beans without a region are left out of the published array.
                if (cameraMotionRegionBean != null) {
                    val jsonString = JSON.toJSONString(cameraMotionRegionBean)
                    val jsonObject = JSONObject(jsonString)
                    jsonArray.put(jsonObject)
                }
            }
            L.i(TAG, "save:$jsonArray")
            mMQTTCamera?.publishDP(
                "multi_motion_area",
                jsonArray.toString(),
                object : IPublishDpsCallback {
                    override fun onPublishDpsSuccess() {
                        // viewModelScope runs on the main dispatcher, so the callback can set the
                        // LiveData value directly.
                        viewModelScope.launch {
                            _multiMotionAreaUpdated.value = true
                        }
                    }


                    override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                        viewModelScope.launch {
                            _multiMotionAreaUpdated.value = false
                        }

                    }
                }
            )
        }
    }
    val multiMotionAreaUpdated: LiveData<Boolean> get() = _multiMotionAreaUpdated


    fun selectItem(item: CameraPolygonDetectionAreaBean?) {
        if (item == null) return
        val list = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>? ?: return
        // Selects by equality and clears every other item. An item that isn't in the list leaves
        // nothing selected.
        list.forEach { it.isSelected = (it == item) }
        _mItems.value = list
    }

    private fun querySupportDetectionArea(): Boolean {
        return mMQTTCamera?.querySupportByDPCode("ipc_detection_area") == true
    }

}
