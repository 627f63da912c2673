/*
 * Lets the user edit several detection areas drawn over a camera snapshot, in a landscape screen.
 * onCreate inflates the layout, wires the click handlers, creates a MultiCrossLineModel for the
 * device and observes its LiveData before asking it for the background bitmap. When the bitmap
 * arrives, the image view is resized to the bitmap's aspect ratio, and only then is the area data
 * requested using the view's final size. Each item list update refreshes both the drawing view and
 * a fixed bar of text tabs. Saving shows a loading state until the model reports success, which
 * closes the screen, or failure, which shows a toast.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.uiview.extend.enableWithGray
import com.calverex.smart.camera.uiview.extend.gone
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.uiview.extend.visibleOrGone
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityMultiNapShotBinding
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.model.MultiCrossLineModel
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView

class CameraMultiCrossLineActivity : BaseCameraActivity() {
    lateinit var binding: CameraActivityMultiNapShotBinding
    var mViewModel: MultiCrossLineModel? = null
    private var mRemoveDialog: IDialog? = null
    companion object {

        private const val TAG = "CameraMultiScreenNapShotActivity"
        /**
         * Puts the device id under "extra_camera_uuid"; callers may also add a "dpCode" string
         * extra, which onCreate reads.
         */
        fun getMultiCrossLineActivityIntent(devId: String?, context: Context?): Intent {
            return Intent(
                context,
                CameraMultiCrossLineActivity::class.java
            ).putExtra("extra_camera_uuid", devId)
        }
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces landscape regardless of how the device is held.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding = CameraActivityMultiNapShotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView runs before mViewModel is assigned, but its click lambdas read mViewModel only
        // when clicked, so they reach the model once it exists.
        initView()
        // The factory hands mDevId to the model; the unchecked cast only holds because this
        // provider is asked for MultiCrossLineModel alone.
        mViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MultiCrossLineModel(mDevId) as T
            }
        })[MultiCrossLineModel::class.java]
        // The data point code is optional and is passed on before any data is requested.
        intent.getStringExtra("dpCode")?.let {
            mViewModel?.setDpCode(it)
        }

        // Observers are registered before getBackgroundBitmap so its result reaches the
        // backgroundBitmap observer.
        initLiveDataObserver()
        mViewModel?.getBackgroundBitmap()
    }

    private fun initLiveDataObserver() {
        mViewModel?.run {
            mItems.observe(this@CameraMultiCrossLineActivity) {
                binding.viewMultiScreenNapShot.updateItems(it)
                notifyDataSetChanged(it)
            }
            isSupportMultipleDetectionAreas.observe(this@CameraMultiCrossLineActivity) { isSupport ->
                binding.ivAreaAdd.visibleOrGone(isSupport)
                binding.dtvNapshotDelete.visibleOrGone(isSupport)
            }
            backgroundBitmap.observe(this@CameraMultiCrossLineActivity) { bmp ->
                L.d(TAG, "initLiveDataObserver: ${Thread.currentThread()}")
                // Posting to the image view defers reading its width and height until after the
                // layout pass that applies any new layout params, so the model gets the resized
                // dimensions.
                val getData = {
                    binding.ivNapShot.post {
                        getData(binding.ivNapShot.width, binding.ivNapShot.height)
                    }
                }
                bmp?.let { bitmap ->
                    // 由于ImageView采用FIT_CENTER, 在约束布局下，需要重新设置ImageView的宽高
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removing itself keeps the resize from running on every later layout
                            // pass.
                            binding.clRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // 按照一定的宽高比加载图片可以让图片更加清晰，如果这里设置比例的像素和图片不相等，系统会拉伸图片导致图片模糊
                            // 如何获取等比例的像素：比如1920 * 1080, 的宽高比是16 / 9, 那么为了等比例显示，宽为160则高为90
                            val layoutParams =
                                binding.ivNapShot.layoutParams as ConstraintLayout.LayoutParams
                            val targetWidth = binding.ivNapShot.width.toFloat()
                            val targetHeight = binding.ivNapShot.height.toFloat()
                            // Example: a 1920x1080 bitmap gives a ratio of about 1.78; in a
                            // 1000x700 view (ratio about 1.43) the bitmap is relatively wider, so
                            // height becomes 1000 / 1.78 = 562; in a 1600x700 view (ratio about
                            // 2.29) the width becomes 1.78 * 700 = 1244 instead.
                            val originRatio = bitmap.width / bitmap.height.toFloat()
                            val targetRatio = targetWidth / targetHeight
                            if (originRatio > targetRatio) {
                                // 需要设置高
                                val heightPx = targetWidth / originRatio;
                                layoutParams.height = (heightPx).toInt()
                            } else {
                                // 需要设置宽
                                val widthPx = originRatio * targetHeight;
                                layoutParams.width = (widthPx).toInt()
                            }
                            binding.ivNapShot.layoutParams = layoutParams
                            binding.ivNapShot.setImageBitmap(bitmap)
                            getData()
                        }
                    }.run {
                        // If the root already has a size, the resize runs at once; otherwise it
                        // waits for the first global layout.
                        if (binding.clRoot.width > 0) { // 尽量防止该方法调用两次，第一次获取clRoot.width为0
                            onGlobalLayout()
                        } else {
                            binding.clRoot.viewTreeObserver.addOnGlobalLayoutListener(this)
                        }
                    }
                } ?: run {
                    // Without a bitmap the data is still requested, using the image view's current
                    // size.
                    getData()
                }
                bmp ?: run {
                    CameraToastUtil.shortToast(this@CameraMultiCrossLineActivity, R.string.ipc_privacy_zone_set_no_pic_tip)
                }
            }
            // Carries the outcome of save(); hideLoading ends the state started by the save
            // button.
            multiMotionAreaUpdated.observe(this@CameraMultiCrossLineActivity) {
                hideLoading()
                if (it) {
                    finishActivity()
                } else {
                    CameraToastUtil.shortToast(
                        this@CameraMultiCrossLineActivity,
                        getString(com.calverex.smart.ipc.camera.ui.R.string.fail)
                    )
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun initView() {
        // Colours the status bar, stops the content root from reserving system-window insets, and
        // hides the status bar with the fullscreen flag.
        StatusBarCompat.setStatusBarColor(this, 0xff161823.toInt())
        (findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup)
            .getChildAt(0).fitsSystemWindows = false
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.apply {
            dtvNapshotCancel.setOnClickListener {
                finishActivity()
            }
            dtvNapshotSave.setOnClickListener {
                showLoading()
                mViewModel?.save()
            }
            // Every child of the area bar is cast to TextView and tagged with its index, so tab i
            // selects the item at position i; a tab past the end of the list passes null to
            // selectItem.
            for (i in 0 until binding.clAreaBar.childCount) {
                val v = binding.clAreaBar.getChildAt(i)
                val dtv = v as TextView
                dtv.tag = i
                dtv.setOnClickListener {
                    L.i(TAG, "onSingleTapUp")
                    mViewModel?.selectItem(getItem(dtv.tag as Int))
                }
            }
            ivAreaAdd.setOnClickListener {
                mViewModel?.addItem()
            }
            dtvNapshotDelete.setOnClickListener {
                removeItem()
            }
            // A selection made in the drawing view re-renders the tabs so their selected state
            // matches the items.
            viewMultiScreenNapShot.setOnMultiScreenNapShotViewListener(object : MultiScreenNapShotView.OnMultiScreenNapShotViewListener {
                override fun onSelectedItem() {
                    notifyDataSetChanged(mViewModel?.mItems?.value)
                }

            })
        }
    }

    @SuppressLint("ResourceType", "UseCompatLoadingForDrawables")
    private fun notifyDataSetChanged(items: List<CameraPolygonDetectionAreaBean>?) {
        items?.let { list ->
            L.i(TAG, "notifyDataSetChanged：$list")
            // Labels are numbered from 1 in list order. For example, with 3 items the first three
            // tabs read the area label followed by 1, 2 and 3, and the remaining tabs are hidden.
            var index = 1
            for (i in 0 until binding.clAreaBar.childCount) {
                val child = binding.clAreaBar.getChildAt(i)
                val child1 = child as TextView
                val item = getItem(i)
                if (item != null) {
                    child1.text = getString(R.string.ipc_detection_area) + index++
                    child1.visible()
                    // The tab's selected state mirrors the item's isSelected flag.
                    child1.isSelected = item.isSelected
                } else {
                    child1.gone()
                }
            }
            binding.viewMultiScreenNapShot.notifyDataSetChanged()
            // Delete is shown only while more than one area exists. Add stays enabled only while
            // the item count is below the number of tabs, so the tab count caps how many areas can
            // exist. These calls can override the visibility set by the
            // isSupportMultipleDetectionAreas observer.
            binding.dtvNapshotDelete.visibleOrGone(list.size > 1)
            binding.ivAreaAdd.enableWithGray(list.size < binding.clAreaBar.childCount)
        }
    }

    private fun removeItem() {
        val items = mViewModel?.mItems?.value
        val itemsSize = items?.size ?: 0
        // The last remaining area can never be removed from here.
        if (itemsSize <= 1) return
        // A second tap while the dialog is open does not stack another dialog.
        if (mRemoveDialog?.isShowing == true) return
        val multiCrossLineActivity = this@CameraMultiCrossLineActivity
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            multiCrossLineActivity,
            getString(com.calverex.smart.ipc.camera.ui.R.string.ipc_smart_crossline_frame_delete_strong_prompt_title),
            getString(com.calverex.smart.ipc.camera.ui.R.string.ipc_smart_crossline_frame_delete_strong_prompt_content),
            getString(com.calverex.smart.ipc.camera.ui.R.string.ipc_cloud_delete),
            getString(com.calverex.smart.ipc.camera.ui.R.string.cancel),
            false,
            true
        ) { dialog, type ->
            if (type == DialogBuilder.CLICK.TYPE_CONFIRM) mViewModel?.removeItem()
            true
        }.apply {
            mRemoveDialog = this
        }?.show()
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed when the screen pauses, and the reference is cleared so a later
        // delete tap can open a fresh dialog.
        mRemoveDialog?.apply {
            dismiss()
            mRemoveDialog = null
        }
    }

    private fun getItem(i: Int): CameraPolygonDetectionAreaBean? {
        // getOrNull makes an out-of-range index return null instead of throwing.
        return mViewModel?.mItems?.value?.getOrNull(i)
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun initSystemBarColor() {
        // Clears the fullscreen flag that initView adds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
