/*
 * Shows the screen that explains why device activation failed. On view creation it reads a failure
 * code, a gateway id and a third-party-shared flag from the fragment arguments. It then looks up
 * error details in ErrorCodeMappingController, keyed by that code and the activity-scoped view
 * model's link mode, and lays out the code, title and content list according to the returned
 * display type. The retry handler starts a scan route in Matter mode, or the device guide
 * otherwise, and then calls finishActivity. A contact-service link is shown only from inside the
 * service-URL callback.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.databinding.ActivatorFragmentActivatorFailureBinding
import com.calverex.smart.activator.search.result.ui.adapter.ActivateFailureAdapter
import com.calverex.smart.activator.search.result.ui.control.ErrorCodeMappingController
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.utils.CommonServiceManager
import com.calverex.smart.activator.ui.kit.utils.UrlUtil
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment

class ActivatorFailureFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so linkmode is read from the same view model instance that
     * the activity's other fragments use.
     */
    private val activityViewModel by activityViewModels<SearchActiveViewModel>()
    private lateinit var binding: ActivatorFragmentActivatorFailureBinding
    private var errorCodeText: String? = null
    private var gwId: String? = ""
    /**
     * When true, initView hides the retry button.
     */
    private var isThirdPartyShared = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ActivatorFragmentActivatorFailureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initBundle must run before initView, because initView reads errorCodeText and
        // isThirdPartyShared.
        initBundle()
        initView()
    }

    private fun initBundle() {
        // The "-1" default applies when the key is missing. A null arguments bundle leaves
        // errorCodeText null instead.
        errorCodeText = arguments?.getString("failure_code", "-1")
        gwId = arguments?.getString("config_gwid", "")
        // The elvis operator turns a null arguments bundle into false.
        isThirdPartyShared = arguments?.getBoolean("config_matter_third_party_shared", false) ?: false
    }

    private fun initView() {
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.CLOSE.resId,
                ActivatorFailureClickListener(this, 0)
            )
        )
        binding.activeAgainTv.setOnClickListener(ActivatorFailureClickListener(this, 1))
        initContractCustomService()
        if (isThirdPartyShared) {
            // isInvisible keeps the button's layout space, unlike isGone.
            binding.activeAgainTv.isInvisible = true
        }
        val errorInfoBean =
            ErrorCodeMappingController.getErrorInfoByCode(
                errorCodeText,
                activityViewModel.linkmode
            )
        // 0: title shown in the code slot, 1: title without code, 2: code and title
        when (errorInfoBean.displayType) {
            0 -> {
                binding.apply {
                    // Display type 0 restyles the code slot as a bold 22sp title and puts a
                    // generic check-reason string in the title slot.
                    errorCodeTv.setTextColor(resources.getColor(R.color.thing_theme_color_b3_n1))
                    errorCodeTv.textSize = 22.0f
                    errorCodeTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    errorCodeTv.text = errorInfoBean.errorTitle
                    errorTitleTv.text = getString(R.string.thing_activator_check_reason)
                }
            }
            1 -> {
                binding.apply {
                    // isGone removes the code view from layout, so the title takes its place.
                    errorCodeTv.isGone = true
                    errorTitleTv.text = errorInfoBean.errorTitle
                }
            }
            2 -> {
                binding.apply {
                    // For example, error code 1004 is shown as the localized "error" string
                    // followed by " 1004".
                    errorCodeTv.text = "${getString(R.string.error)} ${errorInfoBean.errorCode}"
                    errorTitleTv.text = errorInfoBean.errorTitle
                }
            }
        }
        // With no contents, the RecyclerView gets no adapter. This check also ensures that the !!
        // below sees a non-empty list.
        if (errorInfoBean.errorContents.isNullOrEmpty()) return
        val adapter =
            ActivateFailureAdapter(requireContext(), errorInfoBean.errorContents!!)
        binding.errorContentRv.adapter = adapter
        binding.errorContentRv.layoutManager = LinearLayoutManager(requireContext())
    }

    fun onCloseClick(view: View) = finishActivity()

    fun onActiveAgainClick(view: View) {
            // Matter mode goes to the scan route with the gateway id. Every other mode goes to the
            // device guide for the current target category.
            if (activityViewModel.linkmode == ConfigModeEnum.MATTER.type) {
                val intent = UrlRouter.makeBuilder(context, "scan")
                val bundle = Bundle()
                bundle.putBoolean("isShowKeyBoardItem", true)
                bundle.putString("source", "matter")
                // gwId comes from the arguments and may be an empty string.
                bundle.putString("gwId", gwId)
                UrlRouter.execute(intent.putExtras(bundle))
            } else
                RouterOperator.goToDeviceGuide(
                    requireContext(),
                    activityViewModel.linkmode,
                    ActivatorContext.targetActivatorCategory
                )
            // Called in both branches, after the next route has been started.
            finishActivity()
    }

    private fun initContractCustomService() {
        // The link becomes visible and clickable only inside this callback, and only when the app
        // check passes.
        CommonServiceManager.getCommonServiceUrl { url ->
            if (ThingCommonUtil.isThingCommonApp(requireContext())) {
                binding.contactCustomTv.isVisible = true
                // The fetched URL is handed to the listener together with index 0.
                binding.contactCustomTv.setOnClickListener(FragmentDataClickListener(this, url, 0))
            }
        }
    }

    override fun getPageName(): String = "ActivatorFailureFragment"

}
