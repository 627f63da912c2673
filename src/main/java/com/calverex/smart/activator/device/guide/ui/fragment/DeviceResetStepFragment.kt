/*
 * Shows one step of a device reset guide, choosing the step from the INDEX argument. When the
 * arguments carry a guide-info bean with entries, that entry's title, content and image fill the
 * page. Otherwise the "config_mode" argument picks step data and a video URL from ResetDataRepo's
 * data provider. A step video URL is held until onResume hands it to gifPlayView and sets
 * playVideo, after which onPause, onResume and onDestroy pause, resume and destroy the player.
 * Click handlers open ConfigPlayVideoActivity or the electronic manual page, then report the click
 * to the Sensors Data tracker.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.activator.core.kit.bean.LinkModeStepBean
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentDeviceResetStepBinding
import com.calverex.smart.activator.device.guide.ui.activity.ConfigPlayVideoActivity
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.UrlUtil
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo
import com.calverex.stencil.base.fragment.BaseFragment

class DeviceResetStepFragment : BaseFragment() {

    private lateinit var binding: ActivatorFragmentDeviceResetStepBinding
    /**
     * Becomes true only in onResume, once a pending video URL has been given to the player; it
     * gates every later lifecycle call on gifPlayView.
     */
    private var playVideo = false
    /**
     * Pending step video set by setStepBean; onResume consumes and clears it, so the source is set
     * once rather than on every resume.
     */
    private var mVideoUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivatorFragmentDeviceResetStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Images started through startGifView or setGuideInfoBean never set playVideo, so they get
        // no destroy, pause or resume calls here.
        if (playVideo) {
            binding.gifPlayView.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (playVideo) {
            binding.gifPlayView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after setStepBean starts the video; later resumes find mVideoUrl null
        // and take the resume branch.
        if (!mVideoUrl.isNullOrEmpty()) {
            playVideo = true
            binding.gifPlayView.setSource("", mVideoUrl)
            mVideoUrl = null
        } else if (playVideo) {
            binding.gifPlayView.resume()
        }
    }

    override fun getPageName(): String {
        return "DeviceResetStepFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Missing arguments give position 0.
        val position = arguments?.getInt(INDEX) ?: 0
        val bean = arguments?.getSerializable(DeviceResetStepModeFragment.GUIDE_INFO_BEAN) as ThingPidGuideInfoBean?
        if (bean != null && bean.guideInfo != null) {
            // An out-of-range position leaves title and content unset, but setContent still runs
            // below.
            if (position < bean.guideInfo.size) {
                setGuideInfoBean(bean, position)
            }
        } else {
            val mode = arguments?.getInt("config_mode") ?: 0
            // Falls back to the activator_reset_first string when the target category has no
            // guideTopTitle.
            binding.tvTitle.text = ActivatorContext.targetActivatorCategory?.display?.guideTopTitle ?: getString(R.string.activator_reset_first)
            val videoUrl = ResetDataRepo.dataProvider().getVideoUrl(mode)
            binding.layoutImgVideo.visibility = if (videoUrl.isNotEmpty()) View.VISIBLE else View.GONE
            binding.layoutImgVideo.setOnClickListener {
                initViewVideoClick(this, videoUrl, it)
            }
            val list = ResetDataRepo.dataProvider().getStepData(mode)
            // With a list of 3 steps, position 3 fails the check and no step text, media or
            // indicator is set.
            if (list.isNotEmpty() && position < list.size) {
                setStepBean(list, position)
            }
        }
        setContent(position)
    }

    private fun setContent(position: Int) {
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvContent.isVerticalScrollBarEnabled = true

        // The manual link appears only on the first page and only when the provider enables it;
        // the safe calls allow layouts without this view.
        binding.tvStepElectronicManual?.visibility = if (ResetDataRepo.dataProvider().isShowStepPageElectronicManual && position == 0) View.VISIBLE else View.GONE
        binding.tvStepElectronicManual?.setOnClickListener {
            setContentManualClick(this, it)
        }
    }

    private fun setStepBean(list: List<LinkModeStepBean>, position: Int) {
        val bean = list[position]
        binding.tvContent.text = bean.title
        // A video takes precedence over an icon: the video waits for onResume through mVideoUrl,
        // while the icon GIF starts at once.
        if (!bean.videoUrl.isNullOrBlank()) {
            mVideoUrl = bean.videoUrl
            binding.gifPlayView.setOnClickListener {
                setStepBeanVideoClick(this, bean, it)
            }
        } else if (!bean.iconUrl.isNullOrBlank()) {
            binding.gifPlayView.startGifView(bean.iconUrl)
        }
        setStepIndicator(list.size, position)
    }

    private fun setGuideInfoBean(bean: ThingPidGuideInfoBean, position: Int) {
        val showConfigPidGuideBean = bean.guideInfo[position]
        binding.tvTitle.text = showConfigPidGuideBean.title
        binding.tvContent.text = showConfigPidGuideBean.content
        // The guide URL goes in the first setSource argument with an empty second, the reverse of
        // the video call in onResume; the video button is hidden because this path has no video.
        binding.gifPlayView.setSource(showConfigPidGuideBean.url, "")
        binding.layoutImgVideo.visibility = View.GONE
        setStepIndicator(bean.guideInfo.size, position)
    }

    private fun setStepIndicator(count: Int, position: Int) {
        // For count 4 and position 1, the second of four marks is selected.
        binding.indicatorStep.setCount(count)
        binding.indicatorStep.setSelected(position)
    }


    /**
     * The fragment is passed in explicitly as thisObj; navigation runs first and the clicked view
     * is reported to the tracker last.
     */
    @SensorsDataInstrumented
    private fun initViewVideoClick(
        thisObj: DeviceResetStepFragment,
        videoUrl: String,
        view: View
    ) {
        ConfigPlayVideoActivity.actionStart(
            thisObj.activity,
            videoUrl,
            thisObj.binding.tvContent
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun setContentManualClick(thisObj: DeviceResetStepFragment, view: View) {
        // With no attached activity, navigation is skipped but the click is still tracked.
        thisObj.activity?.let { activity ->
            UrlUtil.gotoWebUrl(
                activity,
                ResetDataRepo.dataProvider().getElectronicManualUrl(),
                thisObj.getString(R.string.activator_device_electronic_manual)
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun setStepBeanVideoClick(thisObj: DeviceResetStepFragment, bean: LinkModeStepBean, view: View) {
        ConfigPlayVideoActivity.actionStart(
            thisObj.activity,
            bean.videoUrl,
            thisObj.binding.tvContent
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {

        const val INDEX = "index"

        /**
         * A null bundle leaves the arguments empty, so initView shows step 0 of config mode 0.
         */
        fun getFragment(bundle: Bundle? = null) : DeviceResetStepFragment {
            val fragment = DeviceResetStepFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
