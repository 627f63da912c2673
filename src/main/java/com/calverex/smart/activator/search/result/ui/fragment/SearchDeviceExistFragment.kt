/*
 * Tells the user that a scanned device already exists, using a device id, a family-change flag and
 * a family name from the fragment arguments. Once the view is created, the toolbar is set up
 * first, then the arguments are read, then the texts are chosen from them. With no family change
 * and a known device id, the screen offers to confirm and open the device panel. Otherwise it
 * names the other family and offers to go back. The button always finishes the activity, and in
 * the panel case it also asks a panel caller service from MicroContext to open that device's
 * panel.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.databinding.ActivatorFragmentSearchDeviceExistBinding
import com.calverex.smart.api.MicroContext
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment

class SearchDeviceExistFragment : BaseFragment() {
    private lateinit var binding: ActivatorFragmentSearchDeviceExistBinding
    var familyChange : Boolean = false
    /**
     * The service is looked up only on first access; a null result means the panel call is
     * skipped.
     */
    private val absPanelCallerLazy = lazy<AbsPanelCallerService?> {
        MicroContext.findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)
    }
    private var devId: String = ""
    var familyName: String = ""
    private val absPanelCaller: AbsPanelCallerService?
        get() = absPanelCallerLazy.value

    override fun getPageName(): String {
        return "SearchDeviceExistFragment"
    }

    companion object{
        private const val ICON_FONT = "iconfont.ttf"
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivatorFragmentSearchDeviceExistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Must run before initView, because isOpenPanel reads devId and familyChange.
        initBundle()
        initView()
    }

    private fun initBundle() {
        // Missing arguments become "" or false, so an absent device_id makes isOpenPanel return
        // false.
        devId = arguments?.getString("device_id").orEmpty()
        familyChange = arguments?.getBoolean("device_family_change") ?: false
        familyName = arguments?.getString("device_family_name").orEmpty()
    }

    private fun initToolbar() {
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.CLOSE.resId,
                SearchDeviceExistClickListener(this, 0)
            )
        )
    }

    fun onCloseClick(view: View) = finishActivity()

    private fun initView() {
        if (isOpenPanel()) {
            binding.content.text = getString(R.string.thing_activator_duplicate_scan_title)
            binding.tvCheck.text = getString(R.string.thing_activator_duplicate_confirm_text)
        } else {
            // familyName fills the string's placeholder and is empty if the argument was missing.
            binding.content.text =
                getString(R.string.thing_activator_device_in_other_family, familyName)
            binding.tvCheck.text = getString(R.string.thing_activator_backHome)
        }
        // The asset font is needed so the character set below draws as an icon glyph.
        binding.ivIcon.typeface = Typeface.createFromAsset(
            context?.assets,
            ICON_FONT
        )
        binding.ivIcon.text = "\uf157"
        binding.tvCheck.setOnClickListener(SearchDeviceExistClickListener(this, 1))
    }

    fun onCheckClick(view: View) {
                finishActivity()
                // Same check as initView, so the action matches the text that was shown.
                if (isOpenPanel()) {
                    absPanelCaller?.goPanelWithCheckAndTip(requireActivity(), devId)
                }
    }

    /**
     * 不需要更新家庭并且可以获取到具体的devId的时候才打开面板。
     */
    private fun isOpenPanel(): Boolean {
        // For example, familyChange=false with devId="abc" gives true, while devId="" gives false
        // whatever the flag is.
        return !familyChange && !TextUtils.isEmpty(devId)
    }
}
