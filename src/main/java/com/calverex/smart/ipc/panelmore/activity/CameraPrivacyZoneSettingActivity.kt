/*
 * Shows a camera snapshot with privacy zones drawn over it and lets the user pick, add, delete and
 * save zones. setRenderBitmap resizes the snapshot view to the bitmap's aspect ratio, then posts a
 * runnable that asks the presenter for data sized to that view. The zones come back through
 * updateItems. mItems is shared by the tab bar (the TextView children of clAreaBar) and the
 * overlay view, and notifyDataSetChanged redraws both from it. onCreate must inflate the binding
 * before initView and initPresenter, because both read it.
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
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityPrivacyZoneSettingBinding
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract
import com.calverex.smart.ipc.panelmore.presenter.CameraPrivacyZoneSettingPresenter
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

class CameraPrivacyZoneSettingActivity : BaseCameraActivity(),
    CameraMultiScreenNapShotContract.View {
    lateinit var binding: CameraActivityPrivacyZoneSettingBinding

    var mPresenter: CameraPrivacyZoneSettingPresenter? = null

    /**
     * Replaced as a whole by updateItems; it starts empty, so every tab stays hidden until the
     * first list arrives.
     */
    private var mItems: List<CameraPolygonDetectionAreaBean> = ArrayList()

    /**
     * Returns null for positions past the end instead of throwing, so the fixed set of tab
     * children can be walked when there are fewer zones than tabs; negative positions are not
     * checked.
     */
    private fun getItem(position: Int): CameraPolygonDetectionAreaBean? {
        return if (position < mItems.size) {
            mItems[position]
        } else {
            null
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initView() {
        StatusBarCompat.setStatusBarColor(this, -0xe9e7dd)
        val rootView = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        rootView.getChildAt(0).fitsSystemWindows = false
        // initSystemBarColor clears this same flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.dtvNapshotCancel.setOnClickListener({ v: View? ->
            finish()
        })
        // The save request reaches the presenter only after the user confirms the dialog; both
        // callbacks return true.
        binding.dtvNapshotSave.setOnClickListener({ v: View? ->
            FamilyDialogUtils.showConfirmAndCancelDialog(this@CameraPrivacyZoneSettingActivity,
                    getString(R.string.ipc_private_area_tips),
                    "", getString(R.string.thing_confirm), getString(R.string.action_cancel), true,
                    object : BooleanConfirmAndCancelListener {
                        override fun onCancel(any: Any?): Boolean {
                            return true
                        }

                        override fun onConfirm(any: Any?): Boolean {
                            mPresenter?.save()
                            return true
                        }
                    })
        })
        // Each tab keeps its index in its tag. A tap marks as selected only the beans equal to the
        // zone at that index, then redraws.
        for (i in 0..<binding.clAreaBar.childCount) {
            val childView = binding.clAreaBar.getChildAt(i) as TextView
            childView.tag = i
            childView.setOnClickListener({ v: View? ->
                L.i(TAG, "onSingleTapUp")
                for (bean in mItems) {
                    bean.isSelected = bean == getItem(childView.tag as Int)
                }
                notifyDataSetChanged()
            })
        }
        binding.ivAreaAdd.setOnClickListener({ v: View? ->
            mPresenter?.addItem()
        })
        binding.dtvNapshotDelete.setOnClickListener({ v: View? -> mPresenter?.removeItem() })
        // The overlay reports selection changes made on it, so the tab bar is redrawn to match.
        binding.viewMultiScreenNapShot.setOnMultiScreenNapShotViewListener(object :
            MultiScreenNapShotView.OnMultiScreenNapShotViewListener {
            override fun onSelectedItem() {
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Tab i shows zone i, numbered from 1, and tabs without a zone are hidden. Example: 2 zones
     * and 4 tabs give labels ending 1 and 2 on tabs 0 and 1, hide tabs 2 and 3, show delete (2 >
     * 1), and enable add (2 < 4). With 4 zones, add is disabled and drawn at alpha 0.5.
     */
    override fun notifyDataSetChanged() {
        L.i(TAG, "notifyDataSetChanged\uff1a$mItems")
        var showIndex = 1
        for (i in 0..<binding.clAreaBar.childCount) {
            val childView = binding.clAreaBar.getChildAt(i) as TextView
            val item = getItem(i)
            if (item != null) {
                childView.text = getString(R.string.ipc_multiple_privacy_zone) + showIndex++
                childView.visibility = View.VISIBLE
                childView.isSelected = item.isSelected
            } else {
                childView.visibility = View.GONE
            }
        }
        binding.viewMultiScreenNapShot.notifyDataSetChanged()
        // Delete appears only when more than one zone exists, so this button cannot remove the
        // last zone.
        binding.dtvNapshotDelete.visibility =
            (if (mItems.size > 1) View.VISIBLE else View.GONE)
        // The number of tab children is the cap on how many zones can be added.
        binding.ivAreaAdd.isEnabled = mItems.size < binding.clAreaBar.childCount
        binding.ivAreaAdd.alpha = if (binding.ivAreaAdd.isEnabled) 1.0f else 0.5f
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and initPresenter run.
        binding = CameraActivityPrivacyZoneSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initPresenter()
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

    /**
     * Sets add and delete together; a later notifyDataSetChanged sets delete again from the zone
     * count.
     */
    override fun setMultipleDetectionAreasViewVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivAreaAdd.visibility = visibility
        binding.dtvNapshotDelete.visibility = visibility
    }

    /**
     * Posted to the snapshot view so requestData runs after the queued layout, once the new size
     * has been applied.
     */
    private inner class GetDataRunnable() : Runnable {
        override fun run() {
            requestData()
        }
    }

    override fun setRenderBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            // Waits for the next layout pass and removes itself there, so the resize and data
            // request happen once per bitmap.
            binding.clRoot.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.clRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // fit the snapshot view to the bitmap's aspect ratio
                    val layoutParams =
                        binding.ivNapShot.layoutParams as ConstraintLayout.LayoutParams
                    val viewWidth = binding.ivNapShot.width.toFloat()
                    val viewHeight = binding.ivNapShot.height.toFloat()
                    val bitmapWidth = bitmap.width.toFloat()
                    val bitmapHeight = bitmap.height.toFloat()
                    val bitmapRatio = bitmapWidth / bitmapHeight
                    val viewRatio = viewWidth / viewHeight
                    // Example: view 1000x500 (ratio 2.0) and bitmap 1600x900 (ratio about 1.78).
                    // The bitmap is narrower, so the width becomes 500 × 1.78 = 888 and the height
                    // is kept. A wider bitmap shrinks the height instead.
                    if (bitmapRatio > viewRatio) {
                        layoutParams.height = (viewWidth / bitmapRatio).toInt()
                    } else {
                        layoutParams.width = (viewHeight * bitmapRatio).toInt()
                    }
                    binding.ivNapShot.layoutParams = layoutParams
                    binding.ivNapShot.setImageBitmap(bitmap)
                    binding.ivNapShot.post(GetDataRunnable())
                }
            })
        } else {
            // With no bitmap the data request still goes out, using the view's current size.
            binding.ivNapShot.post(GetDataRunnable())
        }
    }

    override fun updateItems(items: List<CameraPolygonDetectionAreaBean>) {
        mItems = items
        // The overlay gets the same list instance that mItems now holds.
        binding.viewMultiScreenNapShot.updateItems(items)
        notifyDataSetChanged()
    }

    private fun requestData() {
        // The snapshot view's current pixel size goes to the presenter.
        mPresenter?.getData(binding.ivNapShot.width, binding.ivNapShot.height)
    }

    private fun initPresenter() {
        mPresenter = CameraPrivacyZoneSettingPresenter(this, mDevId, this)
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun initSystemBarColor() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return false
    }

    companion object {
        private const val TAG: String = "CameraMultiScreenNapShotActivity"

        /**
         * The device id, which may be null, goes under "extra_camera_uuid".
         */
        fun getCameraPrivacyZoneSettingActivityIntent(devId: String?, context: Context?): Intent {
            val intent = Intent(context, CameraPrivacyZoneSettingActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }
}
