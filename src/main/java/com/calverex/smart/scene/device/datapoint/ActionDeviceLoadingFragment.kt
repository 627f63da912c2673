/*
 * Shows a bottom-anchored, transparent dialog with a loading indicator, optionally switches it to
 * a timeout error, and about one second after its view is created dismisses itself and finishes
 * the host activity. onCreateView styles the dialog window and inflates the binding. onViewCreated
 * then adapts the layout for landscape pads, makes a tap anywhere finish the activity, applies any
 * error state already recorded, and schedules the automatic close. setErrorView may be called
 * before or after the view exists, because the isNetError flag carries the state across.
 */
package com.calverex.smart.scene.device.datapoint

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.DeviceActionLoadingFragmentBinding
import com.calverex.smart.uispecs.component.util.DisplayUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActionDeviceLoadingFragment:ThgUrBaseBehaviorDialogFragment() {
    /**
     * Assigned in onCreateView, so fitPad and onViewCreated must run after it; setErrorView
     * touches it only while the fragment is visible.
     */
    private lateinit var binding:DeviceActionLoadingFragmentBinding
    /**
     * Bound to the main looper so the delayed close runs on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Set by setErrorView and read in onViewCreated, so an error reported before the view existed
     * is still shown.
     */
    private var isNetError = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs only when a dialog exists: it removes dimming, padding and background and pins a
        // full-width window, 650 dp high, to the bottom edge.
        dialog?.let { alertDialog ->
            alertDialog.window?.let {
                it.setDimAmount(.0f)
                val decorView = it.decorView
                decorView?.setPadding(0, 0, 0, 0)
                it.setBackgroundDrawableResource(R.color.transparent)
                val params = it.attributes
                if (params != null) {
                    params.height = UIUtil.dp2px(requireActivity(), 650f)
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.gravity = Gravity.BOTTOM
                    // Assigning the attributes back is what applies the edited params to the
                    // window.
                    dialog?.window?.attributes = params
                }
            }
        }
        binding = DeviceActionLoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * On a landscape pad the fixed 650 dp height is replaced: the window takes the pad popup width
     * and its height wraps the content; the isAdded check keeps requireContext from throwing once
     * detached.
     */
    private fun fitPad(){
        if(!isAdded){
            return
        }
        if(PadWrapperUtil.showAsNormalPad() && DisplayUtil.isLandscape(context)){
            val params = binding.root.layoutParams
            params.height=ViewGroup.LayoutParams.WRAP_CONTENT
            val size = PadWrapperUtil.getPadPopupSizeSpec(requireContext()) //通用方法计算
            dialog!!.window!!.setLayout(size[0], ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.root.layoutParams = params;
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fitPad()
        // A tap finishes the whole host activity, not just this dialog.
        binding.root.setOnClickListener { requireActivity().finish() }

        if(isNetError){
            binding.ivError.visibility = View.VISIBLE
            binding.pbSceneExecute.visibility = View.GONE
            binding.tvMessage.text = MicroContext.getApplication().getString(R.string.thing_scnene_fetching_dp_list_overtime)
        }

        // Clears any earlier pending close so a second onViewCreated does not stack two timers.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // The activity may be gone when the 1000 ms elapse, so it is checked before
            // dismissing.
            if(activity!=null&&!requireActivity().isFinishing&&!requireActivity().isDestroyed) {
                // make text changes for 1 seconds then close this page.
                dismiss()
                requireActivity().finish()
            }
        },1000)
    }

    /**
     * Always records the error; the views change here only while the fragment is visible,
     * otherwise onViewCreated applies the error later.
     */
    fun setErrorView(){
        isNetError=true;
        if(isVisible){
            binding.ivError.visibility = View.VISIBLE
            binding.pbSceneExecute.visibility = View.GONE
            binding.tvMessage.text = MicroContext.getApplication().getString(R.string.thing_scnene_fetching_dp_list_overtime)
        }
    }
    companion object{
        @JvmStatic
        fun newInstance():ActionDeviceLoadingFragment{
            return ActionDeviceLoadingFragment()
        }
    }
}
