/*
 * Shows the full-mode device reset guide page: a GIF or image with step text, an optional video
 * entry, a bottom link to extra guidance, and a Next button that may be gated by a confirmation
 * checkbox. Content comes from the data provider of the parent fragment's DeviceResetViewModel,
 * keyed by the linkmode held in the activity-scoped ActivatorResetViewModel. PID guide data, when
 * present, takes precedence for the description and image URL. onViewCreated runs initWidget,
 * which fills the views and then wires the listeners. The public click handlers and onAgreeChecked
 * read binding, so they only work after onCreateView has run.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.calverex.smart.activator.core.kit.bean.SingleLeadBean
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentDeviceResetFullModeBinding
import com.calverex.smart.activator.device.guide.ui.activity.AssistGuideActivity
import com.calverex.smart.activator.device.guide.ui.activity.CheckBoxDetailActivity
import com.calverex.smart.activator.device.guide.ui.activity.ConfigPlayVideoActivity
import com.calverex.smart.activator.device.guide.ui.view.viewutil.SimpleDraweeViewUtil
import com.calverex.smart.activator.device.guide.viewmodel.ActivatorResetViewModel
import com.calverex.smart.activator.device.guide.viewmodel.DeviceResetViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.activator.ui.kit.utils.UrlUtil
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo
import com.calverex.smart.activator.ui.kit.utils.getScreenWidth
import com.calverex.smart.activator.ui.kit.utils.openWebPage
import com.calverex.smart.activator.ui.kit.utils.setRichTextClick
import com.calverex.stencil.base.fragment.BaseFragment

class DeviceResetFullModeFragment : BaseFragment() {

    /**
     * Activity-scoped, so linkmode, ssid and pass are shared with other screens of the same
     * activity.
     */
    private val activityViewModel: ActivatorResetViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment; requireParentFragment throws if this fragment is not hosted
     * inside another fragment.
     */
    private val parentViewModel: DeviceResetViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Assigned in onCreateView; every method that reads it must run after that.
     */
    private lateinit var binding: ActivatorFragmentDeviceResetFullModeBinding

    /**
     * Reports the runtime class's simple name as the page name.
     */
    override fun getPageName(): String = javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivatorFragmentDeviceResetFullModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidget()
    }

    /**
     * Builds the page in a fixed order: content source, video entry, bottom guide link, checkbox
     * and Next state, title, listeners, then image sizing and texts. Later steps set some views
     * again; for example, the title taken from PID data is replaced at the title step.
     */
    private fun initWidget() {
        var desStr = ""
        var url = ""
        //PID 引导页表数据
        val thingPidGuideConfigBean = parentViewModel.guideInfoBean?.guideInfo?.takeIf { list -> list.isNotEmpty() }?.get(0)
        // Only the first guideInfo entry is used. A missing or empty list uses the full-mode
        // fallback below for the description and URL.
        if (thingPidGuideConfigBean != null) {
            binding.tvTitle.setText(thingPidGuideConfigBean.title)
            desStr = thingPidGuideConfigBean.content
            url = thingPidGuideConfigBean.url
            // initBottomGuideButton and initCheckBoxAndConfirmButton run after this block and set
            // these views again from the data provider.
            binding.tvSwitchStep.visibility = View.GONE
            binding.llCb.visibility = View.GONE
            binding.btnNext.isEnabled = true
        }
        val linkmode = activityViewModel.linkmode
        val dataProvider = parentViewModel.dataProvider
        // Without PID guide data, fall back to the full-mode description and icon
        if (thingPidGuideConfigBean == null) {
            desStr = dataProvider.getFullDesc(linkmode)
            url = dataProvider.getFullIconUrl(linkmode)
        }

        // The video entry is hidden when the linkmode has no video URL; playGuideVideo reads the
        // same URL.
        if (dataProvider.getVideoUrl(linkmode).isBlank()) {
            binding.layoutImgVideo?.visibility = View.GONE
        }
        initBottomGuideButton()
        initCheckBoxAndConfirmButton()
        val guideTopTitle = ActivatorContext.targetActivatorCategory?.display?.guideTopTitle
        // A category-specific top title is used when present; a null or empty one falls back to
        // the default reset string.
        binding.tvTitle.text = if (guideTopTitle.isNullOrEmpty()) {
            getString(R.string.activator_reset_first)
        } else {
            guideTopTitle
        }
        initListener()
        val context = requireContext()
        var maxWidth = 0
        // Bounds the image width: pads shown as normal pads use the popup max width, other devices
        // use the full screen width.
        if (ActivatorLargeScreenWrapper.showAsNormalPad(context)) {
            maxWidth = ActivatorLargeScreenWrapper.getMaxWidthForPopup(context)
        } else {
            maxWidth = context.getScreenWidth()
        }
        val dimen = resources.getDimension(R.dimen.thing_theme_dimen_p8).toInt()
        // The margin is removed from both sides: with maxWidth 1080 px and a dimen of 24 px, the
        // player gets 1032 px.
        SimpleDraweeViewUtil.startPlay(binding.cvGif, binding.gifPlayView, url, (maxWidth - dimen * 2))
        binding.tvStep.setText(desStr)
        // The Next text is auto-sized on one line, between the t4 and t6 sizes in 2 px steps.
        binding.btnNext.setSingleLine(false)
        binding.btnNext.setMaxLines(1)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.btnNext,
            resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t4),
            resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t6),
            2,
            TypedValue.COMPLEX_UNIT_PX
        )

        // When an ellipsize mode is set, the button instead allows two lines at a fixed t4 size.
        if (binding.btnNext.getEllipsize() != null) {
            binding.btnNext.setMaxLines(2)
            binding.btnNext.setTextSize(resources.getDimension(R.dimen.thing_theme_dimen_t4))
        }
        // Visibility comes from the global ResetDataRepo provider rather than from the linkmode;
        // openElectronicManual reads its URL from the same provider.
        binding.tvElectronicManual?.visibility =
            if (ResetDataRepo.dataProvider().isShowFullPageElectronicManual) View.VISIBLE else View.GONE
    }

    /**
     * Decides whether the confirmation row shows and whether Next starts enabled. While the row
     * shows, Next stays disabled until onAgreeChecked enables it. When no target category is set,
     * the method returns and leaves the views as they are.
     */
    private fun initCheckBoxAndConfirmButton() {
        val thirdBean = ActivatorContext.targetActivatorCategory ?: return
        val singleLead: SingleLeadBean? = parentViewModel.dataProvider.getSingleLead(activityViewModel.linkmode)
        val nextButtonText = parentViewModel.dataProvider.getBtnText(activityViewModel.linkmode)
        val checkEzOrApStatus = parentViewModel.checkEzOrApStatus(activityViewModel.linkmode)
        // The EZ/AP status takes priority over the single-lead config: the checkbox is hidden,
        // Next is enabled, and the fallback title is used when the provider's text is empty.
        if (checkEzOrApStatus) {
            binding.tvCbTip.text = nextButtonText
            binding.llCb.visibility = View.GONE
            binding.btnNext.isEnabled = true
            binding.btnNext.text =
                if (TextUtils.isEmpty(nextButtonText)) getString(R.string.thing_activator_linkmode_prepare_simple_next_button_title) else nextButtonText
        } else if (singleLead != null) {
            // The radio flag means the user must confirm before going on; the tip text comes from
            // the single lead.
            if (singleLead.isRadioFlag) {
                binding.llCb.visibility = View.VISIBLE
                binding.btnNext.isEnabled = false
                // With the explain flag and a non-empty detail label, the tip gets a clickable
                // part. That part opens CheckBoxDetailActivity with the lead's explain title,
                // description and icon or video URL.
                if (singleLead.isRadioExplainFlag && !thirdBean.display.radioViewDetail.isNullOrEmpty()) {
                    binding.tvCbTip.setRichTextClick(
                        singleLead.addBtText,
                        thirdBean.display.radioViewDetail,
                        {
                            CheckBoxDetailActivity.openPage(
                                requireActivity(),
                                singleLead.radioExplainTitle,
                                singleLead.radioExplainDesc,
                                singleLead.radioExplainIconVideoUrl
                            )
                        }
                    )
                    return
                } else {
                    binding.tvCbTip.text = singleLead.addBtText
                }
            } else {
                // Without the radio flag, Next is enabled and takes the provider's text only when
                // that text is non-empty.
                if (nextButtonText.isNotEmpty()) {
                    binding.btnNext.text = nextButtonText
                }
                binding.btnNext.isEnabled = true
                binding.llCb.visibility = View.GONE
            }

        } else {
            // With no single lead, a non-empty button text becomes the checkbox tip and gates
            // Next. An empty text means no checkbox: for example, "" hides the row and enables
            // Next.
            if (nextButtonText.isEmpty()) {
                binding.llCb.visibility = View.GONE
                binding.btnNext.isEnabled = true
            } else {
                binding.tvCbTip.text = nextButtonText
                binding.llCb.visibility = View.VISIBLE
                binding.btnNext.isEnabled = false
            }
        }

    }

    /**
     * Chooses which extra guidance the bottom link opens, and its label, in priority order. The
     * single guide wins when its flag is set, then step guidance when step data exists, then the
     * new H5 URL, then the old H5 URL. When none is configured, the link is hidden.
     */
    private fun initBottomGuideButton() {
        //单个引导页数据
        val singleLead: SingleLeadBean? = parentViewModel.dataProvider.getSingleLead(activityViewModel.linkmode)
        //单步引导页数据
        val canHandleMultipleSteps = parentViewModel.dataProvider.getStepData(activityViewModel.linkmode).isNotEmpty()
        //新H5地址
        val newUrl = singleLead?.guideH5Url
        //老H5地址
        val oldUrl = parentViewModel.dataProvider.getOldH5Url(activityViewModel.linkmode)
        //  1. 优先显示单个引导，如果单个引导有配置，忽略其他引导方式
        //  2.若产品后台仅配置了老的链接指引,需要需显示老的帮助链接

        //页面配置显示，默认显示
        binding.tvSwitchStep.visibility = View.VISIBLE
        //按钮显示标题
        var showTitle: CharSequence? = singleLead?.guideEntranceText
        //按钮跳转类型
        var contentType = 0
        //定义：1：单个引导， 2：老H5 3:单步引导 4：新H5
        if (singleLead?.isGuideFlag == true) {
            //单个引导页
            contentType = 1
        } else if (canHandleMultipleSteps) {
            //单步引导流程
            contentType = 3
            // Step guidance keeps the lead's entrance text and uses the default step label only
            // when that text is empty.
            if (showTitle.isNullOrEmpty()) {
                showTitle = getString(R.string.thing_activator_linkmode_prepare_simple_step_button_title)
            }
        } else if (!newUrl.isNullOrEmpty() || oldUrl.isNotEmpty()) {
            //单个引导没配，配了新H5 或一个都没配就是配了老H5
            contentType = if (!newUrl.isNullOrEmpty()) 4 else 2
            //默认显示 帮助文档
            val singleStepHelpTip = ActivatorContext.targetActivatorCategory?.display?.singleStepHelpTip
            // Both H5 cases replace the entrance text with the category's help tip or the default
            // help string. For example, an empty newUrl with a non-empty oldUrl gives type 2 with
            // this label.
            showTitle = if (singleStepHelpTip.isNullOrEmpty()) {
                getString(R.string.activator_reset_device_help_url_text)
            } else {
                singleStepHelpTip
            }
        } else {
            //三个都没有直接隐藏按钮
            binding.tvSwitchStep.visibility = View.GONE
        }
        //设置标题
        binding.tvSwitchStep.setText(showTitle)

        // The listener reads contentType and the URLs as they stand after the choice above. When
        // the link is hidden, contentType stays 0 and only reaches the log branch.
        binding.tvSwitchStep.setOnClickListener {
            when (contentType) {
                1 -> {
                    // Type 1 is set only when singleLead is non-null, so the let block runs in
                    // this branch.
                    singleLead?.let { leadInfo -> goToAssistGuidePage(leadInfo) }
                }
                //老的H5
                2 -> {
                    gotoOldH5Page(oldUrl)
                }
                //3 步骤指引逻辑
                3 -> {
                    gotoStepAction()
                }
                //4 新H5
                4 -> {
                    // Type 4 is chosen only when newUrl is non-empty, so the non-null assertion
                    // holds here.
                    openWebPage(requireContext(), newUrl!!)
                }
                else -> {
                    loge("initBottomGuideButton currentType = ${contentType} errror")
                }
            }
        }

    }

    /**
     * Opens the old help URL through UrlUtil with an empty title; does nothing while the fragment
     * has no activity.
     */
    private fun gotoOldH5Page(url: String) {
        activity?.let {
            UrlUtil.gotoHelpUrl(
                it,
                url, ""
            )
        }

    }

    private fun gotoStepAction() {
        // Signals through stepModelLiveData on the parent-scoped view model; postValue dispatches
        // the value to observers later on the main thread.
        parentViewModel.stepModelLiveData.postValue(true)
    }

    /**
     * guideType 1 opens the native assist guide with the lead's title and list, plus the
     * category's previous, next and confirm labels, which may be null. Type 2 opens the lead's H5
     * page, and any other type is only logged.
     */
    private fun goToAssistGuidePage(singleLead: SingleLeadBean) {
        when (singleLead.getGuideType()) {
            1 -> {
                AssistGuideActivity.openPage(
                    requireActivity(),
                    singleLead.getGuideTitle(),
                    ActivatorContext.targetActivatorCategory?.display?.guidePreStep,
                    ActivatorContext.targetActivatorCategory?.display?.guideNextStep,
                    ActivatorContext.targetActivatorCategory?.display?.guideConfirm,
                    singleLead.getGuideList()
                )
            }
            2 -> {
                openWebPage(requireContext(), singleLead.getGuideH5Url())
            }
            else -> {
                loge("goToAssistGuidePage singleLead.guideType = ${singleLead.getGuideType()} error")
            }
        }
    }

    /**
     * Each clickable view gets a DeviceResetFullModeClickListener built with this fragment and a
     * distinct code from 0 to 3. The checkbox instead routes its state changes straight to
     * onAgreeChecked.
     */
    private fun initListener() {
        binding.layoutImgVideo.setOnClickListener(DeviceResetFullModeClickListener(this, 0))
        binding.btnNext.setOnClickListener(DeviceResetFullModeClickListener(this, 1))
        binding.llCb.setOnClickListener(DeviceResetFullModeClickListener(this, 2))
        binding.checkbox.setOnCheckedChangeListener { _, checked -> onAgreeChecked(this, checked) }
        binding.tvElectronicManual?.setOnClickListener(DeviceResetFullModeClickListener(this, 3))
    }

    /**
     * Starts the video player with the linkmode's video URL and the GIF view.
     */
    fun playGuideVideo(view: View) {
            ConfigPlayVideoActivity.actionStart(
                activity,
                parentViewModel.dataProvider.getVideoUrl(activityViewModel.linkmode), binding.gifPlayView
            )
    }

    fun onNextClick(view: View) {
            // Records the next-step click with the target category and linkmode before going on.
            ThingActivatorEventPointsUploadKit.getInstance().clickDeviceGuidePageNextStep(
                ActivatorContext.targetActivatorCategory,
                1,
                1,
                "single",
                activityViewModel.linkmode
            )
            // Passes the activity's linkmode, ssid and pass to goNext on the parent view model.
            parentViewModel.goNext(activityViewModel.linkmode, activityViewModel.ssid, activityViewModel.pass)
    }

    fun toggleCheckbox(view: View) {
            // Flipping the state fires the checked-change listener set in initListener, so Next
            // follows it through onAgreeChecked.
            binding.checkbox.setChecked(!binding.checkbox.isChecked, true)
    }

    fun openElectronicManual(view: View) {
            // Skipped while the fragment has no activity; the page title is the electronic manual
            // string.
            if (activity != null) {
                UrlUtil.gotoWebUrl(
                    activity, ResetDataRepo.dataProvider().electronicManualUrl,
                    getString(R.string.activator_device_electronic_manual)
                )
            }
    }

    companion object {
        /** The "I have done this" box: while its row shows, Next follows it. */
        @JvmStatic
        fun onAgreeChecked(fragment: DeviceResetFullModeFragment, checked: Boolean) {
            // When the row is hidden, Next keeps the state chosen by initCheckBoxAndConfirmButton,
            // so a check change cannot disable it.
            if (fragment.binding.llCb.visibility == View.VISIBLE) {
                fragment.binding.btnNext.isEnabled = checked
            }
        }

        /**
         * Returns a new instance with no arguments; all content comes from the view models and
         * ActivatorContext.
         */
        fun getFragment(): DeviceResetFullModeFragment {
            return DeviceResetFullModeFragment()
        }
    }
}
