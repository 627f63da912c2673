/*
 * Shows a camera snapshot full screen, draws polygon detection areas over it, and offers cancel
 * and save buttons. onCreate inflates the binding, creates CameraOutOffBoundsSetPresenter with
 * this activity as its view, and then wires the buttons. Pause, resume and destroy are passed on
 * to the presenter. When setRenderBitmap is called, the snapshot view is resized to the bitmap's
 * aspect ratio once layout is done. Then the view's pixel size is handed to the presenter's
 * getData. Area lists given back through updateItems replace the overlay's items and redraw it.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityOutOffBoundsSetBinding
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract

class CameraOutOffBoundsSetActivity : BaseCameraActivity(), CameraOutOffBoundsSetContract.View {
    var mPresenter: CameraOutOffBoundsSetPresenter? = null
    lateinit var binding: CameraActivityOutOffBoundsSetBinding
    /**
     * Holds the most recent areas and is assigned only in updateItems.
     */
    private var mItems: List<CameraPolygonDetectionAreaBean> = ArrayList()

    @SuppressLint
    private fun initView() {
        StatusBarCompat.setStatusBarColor(this, -15329245)
        val view = findViewById<View>(android.R.id.content) as ViewGroup
        // Turning off fitsSystemWindows on the root content child, along with FLAG_FULLSCREEN,
        // stops the layout from adding padding for the status bar.
        view.getChildAt(0).fitsSystemWindows = false
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Cancel closes the screen without asking the presenter to save.
        binding.dtvNapshotCancel.setOnClickListener { clickedView ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
        binding.dtvNapshotSave.setOnClickListener { clickedView ->
            mPresenter?.save()
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned before initView or setRenderBitmap touch it;
        // otherwise the access throws.
        binding = CameraActivityOutOffBoundsSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity is passed both as the context and as the contract view.
        mPresenter = CameraOutOffBoundsSetPresenter(this, mDevId, this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun setRenderBitmap(bitmap: Bitmap?) {
        // Requests the area data once the snapshot view has its final size
        val getData = Runnable {
            // The presenter is copied into a local val so the null check applies to the value
            // actually used, even if the field changes later.
            binding.ivNapShot.post {
                val presenter = mPresenter
                if (presenter != null) {
                    presenter.getData(binding.ivNapShot.width, binding.ivNapShot.height)
                }
            }
        }
        if (bitmap != null) {
            // The listener removes itself on its first callback, so the resizing runs once per
            // bitmap.
            binding.clRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.clRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val ivNapShotLp =
                        binding.ivNapShot.layoutParams as ConstraintLayout.LayoutParams
                    val containerW = binding.ivNapShot.width.toFloat()
                    val containerH = binding.ivNapShot.height.toFloat()
                    // Example: a 1920x1080 bitmap has a ratio of about 1.78; a 1000x800 view has
                    // 1.25. The bitmap is wider, so the height becomes 1000/1.78 ≈ 562 and the
                    // width stays the same. A taller bitmap keeps the height and sets width =
                    // containerH × ratio.
                    val bitmapScale = bitmap.width.toFloat() / bitmap.height.toFloat()
                    if (bitmapScale > containerW / containerH) {
                        ivNapShotLp.height = (containerW / bitmapScale).toInt()
                    } else {
                        ivNapShotLp.width = (containerH * bitmapScale).toInt()
                    }
                    binding.ivNapShot.layoutParams = ivNapShotLp
                    binding.ivNapShot.setImageBitmap(bitmap)
                    getData.run()
                }
            })
        } else {
            // With no bitmap, nothing is resized, and data is requested using the view's current
            // size.
            getData.run()
        }
    }

    override fun updateItems(items: List<CameraPolygonDetectionAreaBean>) {
        mItems = items
        // The overlay gets the new list, then notifyDataSetChanged redraws it.
        binding.viewMultiScreenNapShot.updateItems(items)
        binding.viewMultiScreenNapShot.notifyDataSetChanged()
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun initSystemBarColor() {
        // Clears the FLAG_FULLSCREEN that initView adds; whichever of the two runs last decides
        // the window's state.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "CameraOutOffBoundsSetActivity"
        @JvmStatic
        fun getCameraOutOffBoundsSetActivityIntent(devId: String?, context: Context?): Intent {
            val intent = Intent(context, CameraOutOffBoundsSetActivity::class.java)
            // The device id is stored under "extra_camera_uuid".
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }
}
