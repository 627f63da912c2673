/*
 * Shows one face-recognition record received through the "bean" intent extra: its decrypted face
 * image, the name from a separate "name" extra, the device name and the capture time. onCreate
 * inflates the binding, sets up the toolbar, reads the record and starts the decrypted load into
 * divFace, then resizes divFace when the final image arrives. The companion onImageSet repeats
 * that resize from outside and reads binding, so it may only run after onCreate.
 */
package com.calverex.smart.ipc.recognition.activity

import android.os.Bundle
import android.text.TextUtils
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.image.ImageInfo
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityNewFaceDetailBinding
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.utils.WidgetUtil
import com.calverex.smart.utils.WidgetUtils
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils

/**
 * 查看人脸详情页
 */
class FaceRecordDetailActivity : BaseActivity() {

    companion object {
        /** The face image loaded: it is stretched to the screen width, keeping the image's aspect ratio. */
        @JvmStatic
        fun onImageSet(activity: FaceRecordDetailActivity, info: ImageInfo) {
            // Assigning layoutParams back, rather than only mutating the object, makes the view
            // request a new layout.
            activity.binding.divFace.layoutParams =
                activity.binding.divFace.layoutParams.also {
                    it.width = WidgetUtils.getScreenWidth(activity)
                    // Integer math, multiplied before dividing: a 640x480 image on a 1080-wide
                    // screen gives 480 * 1080 / 640 = 810.
                    it.height = info.height * it.width / info.width
                }
        }
    }

    private lateinit var binding: CameraActivityNewFaceDetailBinding
    private var bean: FaceRecordAllBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraActivityNewFaceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        // A missing extra yields null; an extra of another type throws ClassCastException at the
        // cast.
        bean = intent.getSerializableExtra("bean") as FaceRecordAllBean?

        binding.divFace.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FOCUS_CROP
        // The image loads only when the record, its encryption and its path are all non-null;
        // otherwise divFace stays empty.
        if (bean != null) {
            bean?.encryption?.let { encryption ->
                bean?.path?.let { path ->
                    WidgetUtil.setDecryptImage(
                        encryption, path, binding.divFace
                    )
                }
            }
        }

        // Stretch the face image to screen width, keeping the loaded image's aspect ratio
        binding.divFace.setOnFinalImageSetListener { info: ImageInfo ->
            binding.divFace.layoutParams =
                binding.divFace.layoutParams.also {
                    it.width = WidgetUtils.getScreenWidth(this)
                    it.height = info.height * it.width / info.width
                }
        }
        // The name comes from its own extra, not from the record; a null or empty name falls back
        // to the unnamed label.
        binding.tvFaceName.text =
            if (TextUtils.isEmpty(intent.getStringExtra("name"))) getString(R.string.ipc_ai_fr_list_person_unnamed) else intent.getStringExtra(
                "name"
            )
        binding.tvDeviceName.text = bean?.devName
        // The time row is left unset when no record was passed.
        bean?.let { binding.tvTime.text = WidgetUtil.parseTime(it.createTime) }
    }

    override fun getPageName(): String {
        return "FaceRecordDetailActivity"
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.ipc_ai_fr_record_list_title))
        setDisplayHomeAsUpEnabled({ onBackClick() })
    }

    private fun onBackClick() {
        ActivityUtils.back(this)
    }

    override fun isAdaptTheme(): Boolean {
        return false
    }

}
