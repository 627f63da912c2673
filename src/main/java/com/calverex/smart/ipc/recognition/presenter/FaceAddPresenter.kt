package com.calverex.smart.ipc.recognition.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.uiview.view.ProgressLine
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.business.FaceBusiness
import com.calverex.smart.ipc.recognition.model.CameraFaceDetectModel
import com.calverex.smart.ipc.recognition.utils.WidgetUtil
import com.calverex.smart.ipc.recognition.view.IFaceAddView

/**
 * The add page's presenter: the new faces the library page found waiting, one per pager page; each is
 * added to the library as a new person or refused in the cloud, then the next one shows.
 */
class FaceAddPresenter(private val context: Context, private val view: IFaceAddView) {
    private val business = FaceBusiness()
    private val devId = CameraFaceDetectModel.waitingDevId
    private val faces = mutableListOf<FaceDetectItem>()
    private var pager: ViewPager? = null

    fun initList() {
        faces.addAll(CameraFaceDetectModel.waitingFaces)
        if (faces.isEmpty()) {
            view.closeActivity()
        } else {
            view.initViewPager()
        }
    }

    fun initViewPager(viewPager: ViewPager, progressLine: ProgressLine) {
        pager = viewPager
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = faces.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = DecryptImageView(context)
                WidgetUtil.setDecryptImage(faces[position], image)
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPlace(position)
        })
        showPlace(0)
    }

    private fun showPlace(position: Int) {
        view.setStringCount(position + 1, faces.size)
        view.setLineProgress((position + 1) * 100 / faces.size)
    }

    /** The shown face added to the library (agree) or refused. */
    fun agreeOrRefuseAdd(agree: Boolean) {
        val position = pager?.currentItem ?: return
        val face = faces.getOrNull(position) ?: return
        business.handleCandidate(devId, face.id, agree, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                val message = bizResponse?.errorMsg
                if (message.isNullOrEmpty()) view.showError() else view.showErrorStr(message)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                CameraFaceDetectModel.waitingFaces.remove(face)
                view.scrollToNext()
            }
        })
    }

    fun closePage() {
        view.closeActivity()
    }

    fun onDestroy() {
        business.onDestroy()
    }
}
