/*
 * Keeps up to four editable detection regions for a camera panel, reading them from a device data
 * point and publishing them back through the MQTT camera. getData must run first: it stores the
 * canvas width and height that addItem needs and loads the data point's JSON array into region
 * beans. Whenever that list is non-empty, getData leaves exactly one item selected. addItem,
 * removeItem and selectItem change the same list in place and then set it again so observers
 * redraw. save turns each region's motion bean back into JSON and reports the publish result on
 * multiMotionAreaUpdated. getBackgroundBitmap loads a snapshot off the main thread to draw behind
 * the regions.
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

class MultiCrossLineModel(devId: String) : BaseMQTTViewModel(devId) {
    companion object {
        private const val TAG = "MultiCrossLineModel"
    }

    //边框UI数据（多个）
    private val _mItems =
        MutableLiveData<List<CameraPolygonDetectionAreaBean>>()
    val mItems: LiveData<List<CameraPolygonDetectionAreaBean>> get() = _mItems
    private val _isSupportMultipleDetectionAreas = MutableLiveData<Boolean>()

    private val _backgroundBitmap = MutableLiveData<Bitmap?>()
    val backgroundBitmap: LiveData<Bitmap?> get() = _backgroundBitmap

    private val _multiMotionAreaUpdated = MutableLiveData<Boolean>()
    val multiMotionAreaUpdated: LiveData<Boolean> get() = _multiMotionAreaUpdated

    /**
     * Canvas size in pixels, stored by getData; while it stays zero, addItem does nothing.
     */
    private var mWidth:Int = 0
    private var mHeight:Int = 0

    private val isPolygon:Boolean = true

    /**
     * Data point code that getData and save both read, so setDpCode has to be called before them
     * to take effect.
     */
    private var dpCode = "out_bounds_mro_set"
    val isSupportMultipleDetectionAreas:LiveData<Boolean>
        get() {
         return _isSupportMultipleDetectionAreas
        }

    /**
     * Appends a default region sized to the canvas and makes it the only selected one; with four
     * items already present it returns without change.
     */
    fun addItem(){
        if (mWidth <= 0 || mHeight <= 0){
            return
        }
        val itemSize =
            if(_mItems.value == null) 0  else _mItems.value!!.size
        if (itemSize >= 4){return}

        val motion = CameraMotionRegionBean()
        motion.ispoly = if(isPolygon) 1 else 0
        val areaItem = CameraPolygonDetectionAreaBean.initWithSize(mWidth, mHeight ,motion)
        areaItem?.let { item ->
            val list = _mItems.value as MutableList
            list.add(item)
            // Selection is exclusive: the new item becomes selected and every earlier item is
            // cleared.
            list.forEach {
                val itemCondition = it == item
                it.isSelected = itemCondition
            }
            // Setting the same list instance again notifies observers, which the in-place add
            // alone does not do.
            _mItems.value = list
        }
    }

    fun getData( width: Int, height: Int) {
        mWidth = width
        mHeight = height

        val array = mutableListOf<CameraPolygonDetectionAreaBean>()
        // When the code is unsupported, the list is set to empty and support is flagged off, so no
        // default item is added.
        if(getMMQTTCamera()?.querySupportByDPCode(dpCode) != true){
            _isSupportMultipleDetectionAreas.value = false
            _mItems.value = array
            return
        }

        try {
            val jsonArray = getMMQTTCamera()?.queryValueByDPCode(dpCode, JSONArray::class.java)
            L.i(TAG, "getData: $jsonArray, isPolygon: $isPolygon, isMultiple: ${isSupportMultipleDetectionAreas()}")
            jsonArray?.run {
                // Each element is parsed again from its JSON string, and ispoly is overwritten
                // from isPolygon. Only the last index is selected, so three elements give indices
                // 0, 1 and 2 with only 2 selected.
                forEachIndexed { index, it ->
                    val json = it.toString()
                    val bean = JSON.parseObject(json, CameraMotionRegionBean::class.java)
                    bean.ispoly = if(isPolygon) 1 else 0
                    val item = CameraPolygonDetectionAreaBean.initWithSize(width, height, bean)
                    item?.apply {
                        isSelected = index == jsonArray.size - 1
                        array.add(this)
                    }
                }
            }
        } catch (e: Exception) {
            L.i(TAG, "getData json parse error")
            e.printStackTrace()
        }
        // If the last element produced no item, nothing is selected yet, so the last item that was
        // built gets selected instead.
        if (array.isNotEmpty() && array.none { it.isSelected }) {
            array[array.size - 1].isSelected = true
        }
        // With no stored regions, one default selected region is added so the canvas starts with
        // something to edit.
        if (array.size == 0) {
            val motion = CameraMotionRegionBean()
            motion.ispoly = if(isPolygon) 1 else 0
            CameraPolygonDetectionAreaBean.initWithSize(width, height, motion)?.let {
                it.isSelected = true
                array.add(it)
            }
        }
        // The private check returns a constant true, so support is always reported here.
        _isSupportMultipleDetectionAreas.setValue(isSupportMultipleDetectionAreas())
        _mItems.value = array
    }

    /**
     * Deletes the selected region and then selects the last remaining one; with one item or fewer
     * it returns, so at least one region stays. If no item is selected, nothing changes.
     */
    fun removeItem(){
        val itemSize = if(_mItems.value == null) 0 else _mItems.value!!.size
        if( itemSize <= 1 ){return}
        val list = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>
        val item = list.firstOrNull{it.isSelected}
        item?.also {
            list.remove(it)
            list[list.size-1].isSelected = true
            _mItems.value = list
        }
    }
    /**
     * Publishes every region's motion bean as one JSON array string, leaving out items that have
     * no bean; it returns early when the list is empty or the code is unsupported.
     */
    fun save(){
        val motionWarpAreaArray = mItems.value as MutableList<CameraPolygonDetectionAreaBean>? ?: return
        if(getMMQTTCamera()?.querySupportByDPCode(dpCode) != true || motionWarpAreaArray.size <= 0){
            return
        }
        val array = org.json.JSONArray()
        motionWarpAreaArray.forEach { model ->
            model.cameraMotionRegionBean?.let {
                val json = JSON.toJSONString(it)
                val jsonObject = JSONObject(json)
                array.put(jsonObject)
            }
        }
        L.i(TAG, "save:$array")
        getMMQTTCamera()?.publishDP(dpCode, array.toString(), object : IPublishDpsCallback {
            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                // The callback may arrive on another thread, so the value is set inside
                // viewModelScope, which runs on the main dispatcher.
                viewModelScope.launch {
                    _multiMotionAreaUpdated.value = false
                }
            }

            override fun onPublishDpsSuccess() {
                viewModelScope.launch {
                    _multiMotionAreaUpdated.value = true
                }
            }

        })
    }

    private fun isSupportMultipleDetectionAreas() = true

    /**
     * Marks only the item equal to the argument as selected and sets the list again; a null item
     * or a null list is ignored.
     */
    fun selectItem(item: CameraPolygonDetectionAreaBean?) {
        item ?: return
        val mItems = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>? ?: return
        mItems.forEach {
            val isSelected = it == item
            it.isSelected = isSelected
        }
        _mItems.value = mItems
    }

    fun getBackgroundBitmap() {
        ThreadEnv.computation().execute(Runnable { loadBackgroundBitmap() })
    }

    private fun loadBackgroundBitmap() {
        // Prefer the encrypted snapshot, fall back to the plain one
        val bmp: Bitmap? = kotlin.run {
            ImageEncryptionUtil.decryptImage(
                IPCCameraUtils.silenceSnapshotPath(mDevId) + "encrypt_thing_camera" + ".jpg",
                ImageEncryptionUtil.getK(mDevId)
            )
        }.run {
            // Both files are read from the same snapshot directory; if neither loads, bmp stays
            // null and null is posted.
            this
                ?: ImageUtils.getImage(IPCCameraUtils.silenceSnapshotPath(mDevId) + "thing_camera" + ".jpg")
        }
        // LiveData.value may only be set on the main thread, so the result is handed to the UI
        // executor.
        ThreadEnv.ui().execute(Runnable {
            _backgroundBitmap.value = bmp
        })
    }

    fun setDpCode(_dpCode: String) {
        dpCode = _dpCode
    }
}
