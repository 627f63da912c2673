/*
 * Shows a camera snapshot in landscape and lets the user edit polygon detection areas over it,
 * switching between them with a row of tabs. onCreate inflates the binding, sets up the views and
 * builds the view model for the device through a factory. It then registers the LiveData observers
 * and requests the background bitmap. The bitmap observer fits the image view to the picture and
 * then asks the view model for area data sized to that view. Item updates refresh both the drawing
 * view and the tabs, and the save result hides the loading indicator and either closes the screen
 * or shows a failure toast.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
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
import com.calverex.smart.ipc.panelmore.model.ScreenMultiNapShotViewModel
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView

public class CameraMultiScreenNapShotActivity : BaseCameraActivity() {

    /**
     * Assigned in onCreate before initView runs, so every listener and observer below can read it.
     */
    public lateinit var binding: CameraActivityMultiNapShotBinding

    /**
     * Stays null until the factory below runs, which happens after initView, so the listeners set
     * there reach it through safe calls.
     */
    public var mViewModel: ScreenMultiNapShotViewModel? = null

    /**
     * Kept so removeItem can refuse to open a second confirmation, and so onPause can dismiss it.
     */
    private var mRemoveDialog: IDialog?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding = CameraActivityMultiNapShotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        // The factory passes mDevId from the base activity. ViewModelProvider hands back the
        // existing instance for this owner if one is already stored.
        mViewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ScreenMultiNapShotViewModel(mDevId) as T
                }
            })[ScreenMultiNapShotViewModel::class.java]

        initLiveDataObserver()
        // Loading the bitmap starts the chain that ends in getData, which fills mItems.
        mViewModel?.getBackgroundBitmap()
    }

    public override fun onPause() {
        super.onPause()
        mRemoveDialog?.dismiss()
        mRemoveDialog = null
    }

    private fun initLiveDataObserver() {
        if (mViewModel != null) {
            // Each new list goes both to the polygon view and to the tab bar.
            mViewModel!!.mItems.observe(this) {
                binding.viewMultiScreenNapShot.updateItems(it)
                notifyDataSetChanged(it)
            }

            mViewModel!!.isSupportMultipleDetectionAreas.observe(this) {
                val state = it as Boolean
                binding.ivAreaAdd.visibleOrGone(state)
                binding.dtvNapshotDelete.visibleOrGone(state)
            }

            mViewModel!!.backgroundBitmap.observe(this) {
                val bitmap: Bitmap? = it
                L.d(TAG, "initLiveDataObserver: ${Thread.currentThread()}")

                // Requests the areas once the snapshot view has its final size
                val getData: () -> Boolean = {
                    binding.ivNapShot.post {
                        // Posting lets the layout change requested in the listener take effect
                        // before the view's width and height are read, so the areas get the fitted
                        // size.
                        mViewModel?.getData(binding.ivNapShot.width, binding.ivNapShot.height)
                    }
                }
                if (bitmap != null) {
                    val listener = object :ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself first, so the resize and the data
                            // request happen only once.
                            binding.clRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val params = binding.ivNapShot.layoutParams as ConstraintLayout.LayoutParams
                            val ivNapShotWidth = binding.ivNapShot.width.toFloat()
                            val ivNapShotHeight = binding.ivNapShot.height.toFloat()
                            val bmpWhRatio = bitmap.width.toFloat() / bitmap.height
                            val ivWhRatio: Float = ivNapShotWidth / ivNapShotHeight
                            binding.ivNapShot.layoutParams = params.apply {
                                bmpWhRatio.let {
                                    // The view shrinks on one axis to match the bitmap. For a
                                    // 1000x500 view (ratio 2.0) and a 16:9 bitmap (about 1.78),
                                    // the width becomes 500 * 1.78 = 888. For a 2.5 ratio bitmap,
                                    // the height becomes 1000 / 2.5 = 400.
                                    if(it > ivWhRatio) {
                                        height = (ivNapShotWidth / it).toInt()
                                    } else {
                                        width = (ivNapShotHeight * it).toInt()
                                    }
                                }
                            }

                            binding.ivNapShot.setImageBitmap(bitmap)
                            getData()
                        }
                    }
                    // If the root already has a size, the listener is called directly, because
                    // another global layout pass may never come.
                    if(binding.clRoot.width > 0) {
                        listener.onGlobalLayout()
                    } else {
                        binding.clRoot.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    }
                } else {
                    // Without a bitmap, the areas are still requested, using the image view's
                    // current size.
                    getData()
                }
                // Shows the no-picture toast only when the bitmap is null.
                bitmap ?: CameraToastUtil.shortToast(this, R.string.ipc_privacy_zone_set_no_pic_tip)
            }

            mViewModel!!.multiMotionAreaUpdated.observe(this) {
                val result = it as Boolean
                // The loading indicator started by the save button is hidden whatever the result.
                hideLoading()
                if (result) {
                    finishActivity()
                } else {
                    CameraToastUtil.shortToast(this, getString(R.string.fail))
                }
            }
        }
    }

    @SuppressLint
    private fun initView() {
        // Sets a fixed dark status bar and a fullscreen window; initSystemBarColor below clears
        // the same fullscreen flag.
        StatusBarCompat.setStatusBarColor(this, 0xFF161823.toInt())
        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).fitsSystemWindows = false
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.dtvNapshotCancel.setOnClickListener {
            finishActivity()
        }

        binding.dtvNapshotSave.setOnClickListener {
            showLoading()
            mViewModel?.save()
        }

        // Each child of clAreaBar is expected to be a TextView tab, and the cast fails otherwise.
        // Its tag stores its index, which is used as the position in mItems.
        val count = binding.clAreaBar.childCount
        for(i in 0 until count) {
            val view = binding.clAreaBar.getChildAt(i) as TextView
            view.tag = i
            view.setOnClickListener {
                L.i(TAG, "onSingleTapUp")
                mViewModel?.selectItem(getItem(view.tag as Int))
            }
        }

        binding.ivAreaAdd.setOnClickListener {
            mViewModel?.addItem()
        }

        binding.dtvNapshotDelete.setOnClickListener {
            removeItem()
        }

        // When the drawing view changes its selection, the tabs are redrawn so their selected
        // state matches it.
        binding.viewMultiScreenNapShot.setOnMultiScreenNapShotViewListener(object : MultiScreenNapShotView.OnMultiScreenNapShotViewListener{
            override fun onSelectedItem() {
                notifyDataSetChanged(mViewModel?.mItems?.value)
            }
        })
    }

    @SuppressLint
    private fun notifyDataSetChanged(items: List<CameraPolygonDetectionAreaBean>?) {
        // Tabs past the end of the list are hidden. pos counts only the filled tabs, so labels run
        // from 1 upward. With 3 items and 4 tabs, the tabs read area1 to area3, the fourth is
        // hidden, delete is shown and add stays enabled.
        items ?: return
        L.i(TAG,"notifyDataSetChanged：$items")
        val count = binding.clAreaBar.childCount
        var pos = 1
        for(i in 0 until count) {
            val view = binding.clAreaBar.getChildAt(i) as TextView
            val item: CameraPolygonDetectionAreaBean? = getItem(i)
            if(item != null) {
                view.text = "${getString(R.string.ipc_detection_area)}$pos"
                view.visible()
                view.isSelected = item.isSelected
                pos++
            } else {
                view.gone()
            }
        }
        binding.viewMultiScreenNapShot.notifyDataSetChanged()

        // Delete is offered only while more than one area exists.
        binding.dtvNapshotDelete.visibleOrGone( items.size > 1)

        // The number of tabs caps how many areas can be added. At 4 of 4, the add button is greyed
        // out.
        binding.ivAreaAdd.enableWithGray( items.size < binding.clAreaBar.childCount)
    }

    private fun getItem(index: Int): CameraPolygonDetectionAreaBean? {
        // getOrNull gives null for an index past the list, or when no list has been posted yet.
        return mViewModel?.mItems?.value?.getOrNull(index)
    }

    private fun removeItem() {
        val size: Int = mViewModel?.mItems?.value?.size ?: 0
        // At least one area is always kept, which matches hiding the delete button when only one
        // remains.
        if(size <= 1) {
            return
        }

        // A tap while the dialog is already showing does nothing.
        if(mRemoveDialog != null && mRemoveDialog!!.isShowing == true) {
            return
        }
        mRemoveDialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            this,
            getString(R.string.ipc_strong_prompt_title),
            getString(R.string.ipc_strong_prompt_content),
            getString(R.string.ipc_cloud_delete),
            getString(R.string.cancel),
            false,
            true
        ) { _, type ->
            if (DialogBuilder.CLICK.TYPE_CONFIRM == type) {
                // The area is removed only after the confirm button is pressed; cancel just closes
                // the dialog.
                mViewModel?.removeItem()
            }
            true
        }
        mRemoveDialog?.show()
    }

    override fun getPageName(): String = TAG

    override fun isDefaultScreenOrientation(): Boolean {
        return false;
    }

    override fun initSystemBarColor() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    public companion object {
        private const val TAG: String = "CameraMultiScreenNapShotActivity"
        /**
         * 获取启动意图
         */
        fun getScreenNapShotActivityIntent(devId: String?, context: Context?): Intent {
            val intent = Intent(context, CameraMultiScreenNapShotActivity::class.java)
            // The device id goes under the key extra_camera_uuid.
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }
}
