package com.calverex.smart.ipc.recognition.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.recognition.activity.FaceRecordDetailActivity
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.business.FaceBusiness
import com.calverex.smart.ipc.recognition.view.IFaceDetailView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Loads the records of one recognised person page by page (grouped by day for the page) and
 * carries out renaming and deleting the person or some of its records.
 */
class FaceDetailPresenter(
    private val context: Context,
    private val view: IFaceDetailView,
    private val devId: String?,
    private val item: FaceDetectItem,
) {
    var name: String = item.name ?: ""

    private val business = FaceBusiness()
    private var offset = 0
    private var loading = false
    private var noMore = false

    /** Loads the next page; the first page goes to initList, later ones to updateList. */
    fun getMoreFace() {
        if (loading || noMore) {
            return
        }
        loading = true
        business.getFaceRecords(devId, item.id, offset, PAGE_SIZE, object : Business.ResultListener<ArrayList<FaceRecordAllBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<FaceRecordAllBean>?, apiName: String?) {
                loading = false
                L.e(TAG, "getMoreFace failed: ${bizResponse?.errorMsg}")
                if (offset == 0) {
                    view.initList(mutableListOf())
                }
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<FaceRecordAllBean>?, apiName: String?) {
                loading = false
                val records = bizResult ?: arrayListOf()
                noMore = records.size < PAGE_SIZE
                val catalog = groupByDay(records)
                if (offset == 0) {
                    view.initList(catalog)
                } else {
                    view.updateList(catalog)
                }
                offset += records.size
            }
        })
    }

    /** The records by day (yyyy-MM-dd of their createTime in seconds), in their order. */
    private fun groupByDay(records: List<FaceRecordAllBean>): MutableList<FaceDetailCatalogBean> {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val days = LinkedHashMap<String, MutableList<FaceRecordAllBean>>()
        for (record in records) {
            val day = format.format(Date(record.createTime * 1000))
            days.getOrPut(day) { mutableListOf() }.add(record)
        }
        return days.map { FaceDetailCatalogBean(it.value, it.key) }.toMutableList()
    }

    fun gotoRecordActivity(activity: Activity, bean: FaceRecordAllBean, position: Int) {
        val intent = Intent(activity, FaceRecordDetailActivity::class.java)
            .putExtra(BaseCameraActivity.EXTRA_CAMERA_UUID, devId)
            .putExtra("bean", bean)
            .putExtra("name", name)
            .putExtra("position", position)
        activity.startActivity(intent)
    }

    fun renameFace(newName: String, faceId: Long) {
        business.renameFace(devId, faceId, newName, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                L.e(TAG, "renameFace failed: ${bizResponse?.errorMsg}")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                view.updateName(newName)
            }
        })
    }

    fun deleteFace(faceId: Long) {
        business.deleteFace(devId, faceId, logOnly("deleteFace"))
    }

    fun deleteRecord(records: List<FaceRecordAllBean>) {
        if (records.isEmpty()) {
            return
        }
        business.deleteRecords(devId, records.map { it.id }, logOnly("deleteRecord"))
    }

    private fun logOnly(what: String) = object : Business.ResultListener<Boolean> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            L.e(TAG, "$what failed: ${bizResponse?.errorMsg}")
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            L.i(TAG, "$what done")
        }
    }

    fun onDestroy() {
        business.onDestroy()
    }

    private companion object {
        const val TAG = "FaceDetailPresenter"
        const val PAGE_SIZE = 20
    }
}
