/*
 * Shows a device's reset steps one page at a time in a ViewPager2, either as a bottom-sheet dialog
 * or as an ordinary fragment. The step list and the finish action come from the parent fragment's
 * DeviceResetViewModel; the link mode, SSID and password come from the activity-scoped
 * ActivatorResetViewModel. Swiping is turned off, so pages change only through goNext and goBack.
 * Each page change runs setPageStatus, which sets up the checkbox row, whether Next is enabled and
 * whether Back shows. A per-page cache keeps each confirmation box's state when the user moves
 * back and forth.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.activator.core.kit.bean.LinkModeStepBean
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentDeviceResetStepModeBinding
import com.calverex.smart.activator.device.guide.ui.activity.AssistGuideActivity
import com.calverex.smart.activator.device.guide.ui.activity.CheckBoxDetailActivity
import com.calverex.smart.activator.device.guide.ui.adapter.DeviceResetStepModeAdapter
import com.calverex.smart.activator.device.guide.viewmodel.ActivatorResetViewModel
import com.calverex.smart.activator.device.guide.viewmodel.DeviceResetViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.utils.openWebPage
import com.calverex.smart.activator.ui.kit.utils.setRichTextClick
import com.calverex.smart.base.utils.ThingBarUtils
import com.calverex.smart.base.utils.ThingScreenUtils

class DeviceResetStepModeFragment : DialogFragment() {

    companion object {
        val GUIDE_INFO_BEAN = "guide_info_bean"
        fun getFragment() = DeviceResetStepModeFragment()

        /** The step's "I have done this" box: while its row shows, Next follows it and the page remembers it. */
        @JvmStatic
        fun onAgreeChecked(fragment: DeviceResetStepModeFragment, isChecked: Boolean) {
            with(fragment.binding) {
                if (llCb.isVisible) {
                    tvNext.isEnabled = isChecked
                    fragment.cbCheckCache.put(fragment.currentPage, isChecked)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; every method here that touches a view reads it, so none of them
     * may run before the view is inflated.
     */
    private lateinit var binding: ActivatorFragmentDeviceResetStepModeBinding

    /**
     * Index of the last page that setPageStatus configured. It is used as the cache key in
     * onAgreeChecked and as the step index in goToAssistGuidePage. It only changes on the
     * dataProvider path, so while guideInfoBean is set it stays 0.
     */
    private var currentPage = 0

    // 获取引导的总个数
    private var totalSize = 1

    /**
     * Scoped to the host activity, so its linkmode, ssid and pass are shared with the activity
     * rather than owned by this fragment.
     */
    private val activityViewModel by activityViewModels<ActivatorResetViewModel>()

    // 父Viewmodel
    private val parentViewModel by viewModels<DeviceResetViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Maps page index to whether its box is ticked. A page with no entry reads as false, so Next
     * starts disabled on a confirmation page the user has not ticked yet.
     */
    private val cbCheckCache = SparseBooleanArray()

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            logi("onPageSelected : $position")
            setPageStatus(position)
        }
    }

    /**
     * Returns the runtime class's simple name.
     */
    fun getPageName(): String = this.javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment framework adds the returned root to the container.
        binding = ActivatorFragmentDeviceResetStepModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the binding from the most recent onCreateView, which still holds the ViewPager2 the
        // callback was registered on.
        binding.viewpager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    /**
     * Required because initWindow sets Window.statusBarColor, which exists only from API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onStart() {
        super.onStart()
        // Runs in onStart because by then the dialog's window exists and can be resized and
        // repositioned.
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 主要是兼容蓝牙点了找不到设备界面下面跳转过来的逻辑
        initData()
        // Must come after initData, because the adapter and the step count both read
        // activityViewModel.linkmode, which initData may overwrite from the arguments.
        initAdapter()
        initListener()
    }


    private fun initAdapter() {
        binding.viewpager.apply {
            // Disables swiping, so the analytics call and last-page handling in goNext cannot be
            // bypassed.
            this.isUserInputEnabled = false
            // If the parent holds a guideInfoBean, the bean's guideInfo list sets the page count
            // and is passed to the adapter. setPageStatus returns at once in this mode, so none of
            // its view changes are made.
            parentViewModel.guideInfoBean?.let {
                // 用户引导下的流程
                totalSize = it.guideInfo.size
                adapter = DeviceResetStepModeAdapter(
                    this@DeviceResetStepModeFragment,
                    activityViewModel.linkmode,
                    it.guideInfo.size,
                    it
                )
            } ?: run {
                // 服务引导获一般流程
                totalSize =
                    parentViewModel.dataProvider.getStepData(activityViewModel.linkmode).size
                // Otherwise the page count is the size of the dataProvider's step list for the
                // current link mode, and the adapter receives only that count.
                adapter =
                    DeviceResetStepModeAdapter(
                        this@DeviceResetStepModeFragment,
                        activityViewModel.linkmode,
                        totalSize
                    )
            }

            // Registered after the adapter is set, so page selections report positions in the new
            // adapter.
            registerOnPageChangeCallback(onPageChangeCallback)
        }
    }

    private fun initData() {
        // The flag is true only when this screen is opened from the Bluetooth "device not found"
        // page. Comparing with true also covers a missing arguments Bundle.
        if (arguments?.getBoolean("is_form_ble_not_find_page") == true) {
            parentViewModel.isFormBleNotFindPage = true
            // 从参数中获取linkmode
            arguments?.getInt("linkmode")?.let {
                // Bundle.getInt returns 0 when the key is absent, so a missing "linkmode" argument
                // sets the mode to 0.
                activityViewModel.linkmode = it
            }
            // Hides the top bar and its close button. In dialog mode, initWindow runs later in
            // onStart and sets this bar visible again.
            binding.rlTop.visibility = View.GONE
        }
    }

    fun goBack() {
        // Smooth-scrolls one page back. The Back button is hidden on page 0, so this is not
        // reached from the first page through that button.
        binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1, true)
    }

    fun goNext() {

        // Sends the click analytics event for the current index and the total count before the
        // page changes.
        ThingActivatorEventPointsUploadKit.getInstance().clickDeviceGuidePageNextStep(
            ActivatorContext.targetActivatorCategory,
            binding.viewpager.currentItem,
            totalSize,
            "mult",
            activityViewModel.linkmode
        )

        // The final page finishes the flow instead of advancing. For example, with totalSize 3,
        // items 0 and 1 move forward and item 2 finishes. With an empty list every item counts as
        // last.
        if (binding.viewpager.currentItem >= totalSize - 1) {
            // When opened from the "device not found" page, the parent is dismissed instead of
            // continuing setup. The cast throws if the parent is not a DialogFragment.
            if (parentViewModel.isFormBleNotFindPage == true) {
                parentFragment?.let {
                    (it as DialogFragment).dismiss()
                }
            } else {
                // 最后一页
                parentViewModel.goNext(
                    activityViewModel.linkmode,
                    activityViewModel.ssid,
                    activityViewModel.pass
                )
            }
        } else {
            binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
        }
    }

    // 跳转到指导页面
    fun goToAssistGuidePage() {
        // Always reads the dataProvider list at currentPage, even in guideInfoBean mode. The cast
        // throws if that element is not a LinkModeStepBean.
        val singleLead =
            parentViewModel.dataProvider.getStepData(activityViewModel.linkmode)[currentPage] as LinkModeStepBean
        // Type 1 opens the native guide with the category's button labels, type 2 opens guideH5Url
        // in a web page, and any other value is only logged.
        when (singleLead.guideType) {
            1 -> {
                AssistGuideActivity.openPage(
                    requireActivity(),
                    singleLead.guideTitle,
                    ActivatorContext.targetActivatorCategory?.display?.guidePreStep,
                    ActivatorContext.targetActivatorCategory?.display?.guideNextStep,
                    ActivatorContext.targetActivatorCategory?.display?.guideConfirm,
                    singleLead.guideList
                )
            }
            2 -> {
                openWebPage(
                    requireContext(), singleLead.guideH5Url
                )
            }
            else -> {
                loge("goToAssistGuidePage singleLead.guideType = " + singleLead.guideType + " error")
            }
        }
    }

    /**
     * Flipping the box fires its checked-change listener, so a tap on the row goes through
     * onAgreeChecked just like a tap on the box.
     */
    fun onCheckboxAreaClick() {
                binding.checkbox.setChecked(
                    !binding.checkbox.isChecked(),
                    true
                )
    }

    private fun initListener() {
        with(binding) {
            // 下一步
            tvNext.setOnClickListener(DeviceResetStepModeClickListener(this@DeviceResetStepModeFragment, 0))

            // 上一步
            tvBack.setOnClickListener(DeviceResetStepModeClickListener(this@DeviceResetStepModeFragment, 1))

            // Next, Back, the row, the close icon and the switch-step link each get the same
            // listener class with their own integer code.
            llCb.setOnClickListener(DeviceResetStepModeClickListener(this@DeviceResetStepModeFragment, 2))

            // CB选中
            checkbox.setOnCheckedChangeListener { _, isChecked -> onAgreeChecked(this@DeviceResetStepModeFragment, isChecked) }

            // The close icon is looked up inside the top bar, which initData hides in "device not
            // found" mode.
            rlTop.findViewById<ImageView>(R.id.img_close).setOnClickListener(DeviceResetStepModeClickListener(this@DeviceResetStepModeFragment, 3))

            tvSwitchStep.setOnClickListener(DeviceResetStepModeClickListener(this@DeviceResetStepModeFragment, 4))


            // 监听back键, 统一处理dialog和普通fragment的逻辑
            val onBackPressedCallBack = object : OnBackPressedCallback(true) {
                // Back closes only the dialog when the fragment is shown as one; otherwise it
                // finishes the whole host activity.
                override fun handleOnBackPressed() {
                    if (showsDialog) {
                        dismiss()
                    } else {
                        requireActivity().finish()
                    }
                }
            }
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressedCallBack
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initWindow() {
        // Only the dialog presentation gets window changes; when embedded, the layout's own
        // padding and background stay.
        if (showsDialog) {
            // Dialog无默认边距
            binding.rlRoot.setPadding(0, 0, 0, 0)
            // Dialog圆角
            binding.rlRoot.setBackgroundResource(R.drawable.activator_shape_b3_c2)

            binding.rlTop.visibility = View.VISIBLE
            dialog?.window?.run {
                setBackgroundDrawableResource(R.color.transparent)

                setWindowAnimations(R.style.dialogBottomAnimation)
                val params = attributes
                // -1 is MATCH_PARENT. The height is the screen height minus the status and
                // navigation bars; for example, 2400 - 80 - 120 = 2200 px. Bottom gravity places
                // the sheet against the bottom edge.
                params?.width = -1
                params?.height =
                    (ThingScreenUtils.getScreenHeight() - ThingBarUtils.getStatusBarHeight() - ThingBarUtils.getNavBarHeight())
                params?.gravity = Gravity.BOTTOM
                // Assigning the attributes back is what makes the window apply the changed width,
                // height and gravity.
                attributes = params

                // 状态栏颜色设置
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    @SuppressLint
    private fun setPageStatus(page: Int) {
        // Exits in guideInfoBean mode or when the page is beyond the provider's list; in either
        // case currentPage keeps its old value.
        if (parentViewModel.guideInfoBean != null ||
            parentViewModel.dataProvider.getStepData(activityViewModel.linkmode).size <= page
        ) {
            return
        }
        currentPage = page
        // Read as nullable, so a null list entry falls through to the dataProvider button-text
        // branch below.
        val singleLead =
            parentViewModel.dataProvider.getStepData(activityViewModel.linkmode)[page] as LinkModeStepBean?
        val display = ActivatorContext.targetActivatorCategory?.display
        val addBtText = parentViewModel.dataProvider.getBtnText(activityViewModel.linkmode)
        // Hidden for every page first, so the link shows only on pages whose step sets
        // isGuideFlag.
        binding.tvSwitchStep.visibility = View.GONE
        singleLead?.let {
            // CheckBox区域
            when {
                // This branch is checked first, so on the last page it wins over isRadioFlag
                // whenever checkEzOrApStatus is true. For example, with totalSize 4, page 3 gets
                // no checkbox and an enabled Next.
                page == totalSize - 1 && parentViewModel.checkEzOrApStatus(activityViewModel.linkmode) -> {
                    binding.llCb.visibility = View.GONE
                    binding.tvNext.isEnabled = true
                }
                it.isRadioFlag -> {
                    binding.llCb.visibility = View.VISIBLE
                    // Restores Next from the cache, so a box ticked earlier on this page keeps
                    // Next enabled on return.
                    binding.tvNext.isEnabled = cbCheckCache[page]
                    // The tip becomes rich text with a clickable part only when the step has an
                    // explanation and the category's radioViewDetail is non-empty. Tapping that
                    // part opens the explanation page.
                    if (it.isRadioExplainFlag && display?.radioViewDetail.isNullOrEmpty().not()) {
                        binding.tvCbTip.setRichTextClick(
                            it.addBtText,
                            display!!.radioViewDetail,
                        ) {
                            CheckBoxDetailActivity.openPage(
                                requireActivity(),
                                it.radioExplainTitle,
                                it.radioExplainDesc,
                                it.radioExplainIconVideoUrl
                            )
                        }
                    } else {
                        binding.tvCbTip.text = it.addBtText
                    }
                }
                else -> {
                    binding.llCb.visibility = View.GONE
                    binding.tvNext.isEnabled = true
                }
            }

            // 底部多次引导入口
            if (it.isGuideFlag) {
                binding.tvSwitchStep?.visibility = View.VISIBLE
                binding.tvSwitchStep?.text = it.guideEntranceText
            }
        } ?: run {
            // A null step uses the provider's button text. With empty text the row is hidden;
            // otherwise the row shows and Next starts disabled.
            if (addBtText.isEmpty()) {
                binding.llCb.visibility = View.GONE
                binding.tvNext.isEnabled = true
            } else {
                binding.tvCbTip.text = addBtText
                binding.tvNext.isEnabled = false
                binding.llCb.visibility = View.VISIBLE
            }
        }

        // 复选框选中回退
        binding.checkbox.setChecked(cbCheckCache[page])

        // 上一步文字区域 首页不显示上一步
        if (page == 0) {
            binding.tvBack.visibility = View.GONE
            binding.viewMiddle.visibility = View.GONE
        } else {
            // From page 1 onward, both Back and the divider between the two buttons show.
            binding.tvBack.visibility = View.VISIBLE
            binding.viewMiddle.visibility = View.VISIBLE
        }
    }
}
