/*
 * Lets the user ask for a fresh QR code token. Tapping llRefresh starts the progress animation on
 * ivRefresh and calls createToken on a CameraQrCodeViewModel. That view model is scoped to the
 * host activity, so other fragments of the same activity share the instance. The animation is
 * cleared when the fragment's view is destroyed.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentQrcodeCameraLayoutNotokenBinding
import com.calverex.smart.activator.device.guide.viewmodel.CameraQrCodeViewModel
import com.calverex.smart.activator.input.wifi.R
import com.calverex.stencil.base.fragment.BaseFragment

class CameraQrCodeRefreshFragment : BaseFragment() {

    private lateinit var binding: ActivatorFragmentQrcodeCameraLayoutNotokenBinding
    override fun getPageName(): String = "CameraQrCodeRefreshFragment"
    
    /**
     * activityViewModels returns the host activity's instance, not a per-fragment one.
     */
    private val viewModel : CameraQrCodeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ActivatorFragmentQrcodeCameraLayoutNotokenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a refresh animation that may still be running before the view goes away.
        binding.ivRefresh?.clearAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.llRefresh.setOnClickListener { v ->
            var qrCodeRefreshAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_config_wifi_progress)
            // A linear interpolator makes the animation run at a constant rate.
            qrCodeRefreshAnimation.interpolator = LinearInterpolator()
            binding.ivRefresh?.startAnimation(qrCodeRefreshAnimation)
            viewModel.createToken()
        }
    }
}
