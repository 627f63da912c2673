/*
 * Collects APN details (company, name, username, password) and hands them to the hotspot
 * connection step. The entered values are written into the activity-scoped
 * HotspotConnectViewModel, so HotspotConnectFragment, hosted by the same activity, gets the same
 * instance. The R.id.frame container is then swapped synchronously to that fragment. The toolbar's
 * close icon finishes the whole activity.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentApninfoInputBinding
import com.calverex.smart.activator.device.guide.viewmodel.HotspotConnectViewModel
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment

class APNInfoInputFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: ActivatorFragmentApninfoInputBinding

    private val TAG = "APNInfoInputFragment"

    /**
     * Scoped to the host activity, so the fragment that replaces this one gets the same instance
     * and the stored APN bean.
     */
    private val viewModel by activityViewModels<HotspotConnectViewModel>()

    companion object {
        fun newInstance() = APNInfoInputFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, so the root view's layout params are not taken from
        // the frame it is placed in.
        binding = ActivatorFragmentApninfoInputBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initView()
    }

    private fun initToolbar() {
        // The close icon is bound through ApnInfoInputClickListener with code 0; the next button
        // in initView uses code 1.
        binding.toolbar
            .addLeftAction(
                ToolbarBean(
                    ToolbarActionType.Icon,
                    ToolbarIcon.CLOSE.resId,
                    ApnInfoInputClickListener(this, 0)
                )
            )
            .hideTitleBarLine()
        binding.toolbar.setToolbarBackgroundColor(requireContext().getActivatorColor())
    }

    private fun initView() {
        binding.btnNext.setOnClickListener(ApnInfoInputClickListener(this, 1))
    }

    fun onCloseClick(view: View) {
        finishActivity()
    }

    /**
     * Fields are copied as typed with no validation, so empty inputs become empty strings in the
     * bean.
     */
    fun onNextClick(view: View) {
                viewModel.run {
                    this.apnInfoActiveBean = ApnInfoActiveBean(
                        apnCompany = binding.etCommpany.text.toString(),
                        apnName = binding.etApnname.text.toString(),
                        apnUsername = binding.etUsename.text.toString(),
                        apnPwd = binding.etPwd.text.toString()
                    )
                }
            // commitNow runs the replacement immediately and without a back stack entry, so back
            // navigation does not return to this form.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.frame, HotspotConnectFragment.newInstance()).commitNow()
    }

    /**
     * The TAG string doubles as the page name reported to BaseFragment.
     */
    override fun getPageName(): String {
        return TAG
    }

    override fun onResume() {
        super.onResume()
    }

}
