/*
 * Shows one guide step built from a GuideListItemBean passed in through newInstance: a title, a
 * description and a media view, each hidden when its text is empty. Media ending in ".mp4" is
 * stored in videoUrl and only handed to gifPlayView on the next onResume. Tapping that media opens
 * ConfigPlayVideoActivity. Any other media URL is set on the view at once. The pause, resume and
 * destroy callbacks forward to gifPlayView so playback follows the fragment lifecycle.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.activator.core.kit.bean.GuideListItemBean
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentAssistGuideStepBinding
import com.calverex.smart.activator.device.guide.ui.activity.ConfigPlayVideoActivity
import com.calverex.stencil.base.fragment.BaseFragment

class AssistGuideStepFragment: BaseFragment() {

    private lateinit var binding: ActivatorFragmentAssistGuideStepBinding
    /**
     * Holds an mp4 URL waiting for onResume; an empty value means nothing is pending, so onResume
     * only resumes the player.
     */
    private var videoUrl: String? = ""
    private lateinit var guideItemBean: GuideListItemBean
    override fun getPageName(): String = "AssistGuideStepFragment"
    
    companion object{
        @JvmStatic
        fun newInstance(guideItemBean: GuideListItemBean): AssistGuideStepFragment{
            val fragment = AssistGuideStepFragment()
            val bundle = Bundle()
            // The key "guideItemBean" must match the one read back in onViewCreated.
            bundle.putSerializable("guideItemBean", guideItemBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivatorFragmentAssistGuideStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.gifPlayView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.gifPlayView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Example: a bean with "step.mp4" fills videoUrl in onViewCreated. The first onResume
        // passes it as the second setSource argument and clears it, so later resumes only call
        // resume().
        if (videoUrl.isNullOrEmpty()) {
            binding.gifPlayView.resume()
        } else {
            // A pending video source is applied once the fragment is visible
            binding.gifPlayView.setSource("", videoUrl)
            videoUrl = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on newInstance having stored the bean under this key before the fragment was
        // added.
        guideItemBean = arguments?.getSerializable("guideItemBean") as GuideListItemBean
        if (guideItemBean.guideStepTitle.isNullOrEmpty()) {
            binding.tvStepTitle.visibility = View.GONE
        } else {
            binding.tvStepTitle.text = guideItemBean.guideStepTitle
        }
        if (guideItemBean.guideStepDesc.isNullOrEmpty()) {
            binding.tvStepContent.visibility = View.GONE
        } else {
            binding.tvStepContent.text = guideItemBean.guideStepDesc
        }
        if (guideItemBean.guideStepIconVideoUrl.isNullOrEmpty()) {
            binding.cvGif.visibility = View.GONE
        } else {
            // Non-mp4 media goes in setSource's first argument right away, while an mp4 goes in
            // the second argument, deferred until onResume.
            if (guideItemBean.guideStepIconVideoUrl.endsWith(".mp4")) {
               videoUrl = guideItemBean.guideStepIconVideoUrl
            } else {
               binding.gifPlayView   
                       .setSource(guideItemBean.guideStepIconVideoUrl, "")
            }
            // Only mp4 media gets a tap handler; it passes the URL and the view itself to the full
            // video screen.
            if (guideItemBean.guideStepIconVideoUrl.endsWith(".mp4")) {
                binding.gifPlayView.setOnClickListener { v ->
                    ConfigPlayVideoActivity.actionStart(
                        activity, guideItemBean.guideStepIconVideoUrl,
                        binding.gifPlayView
                    )
                }
            }
        }

    }
}
