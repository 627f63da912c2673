/*
 * Shows a spinning loader until the activity-scoped view model publishes the router's connection
 * types, then lists up to three of them as rows the user can choose from. The chosen type is kept
 * in the view model's currentActivateType, so other fragments of the same activity see the same
 * value. The activate button routes by that type: PPPOE and STATIC_IP navigate to their input
 * screens, and DHCP asks the view model to check the connection info at once. While the view is
 * resumed, each value on errorInfoFlow is passed back to the view model's failureStep.
 */
package com.calverex.smart.activator.device.guide.ui.fragment.router_activate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.FragmentActivatorRouterActivateTypeBinding
import com.calverex.smart.activator.device.guide.databinding.ItemRouterConnectTypeBinding
import com.calverex.smart.activator.device.guide.viewmodel.RouterActivateViewModel
import com.calverex.smart.uispecs.component.util.Utils
import com.calverex.stencil.base.fragment.BaseFragment

/**
 * A fragment representing the type of activating device.
 */
internal class RouterActivateTypeFragment : BaseFragment() {

    /**
     * activityViewModels gives every fragment of the hosting activity the same instance, so state
     * set here outlives this fragment.
     */
    private val viewModel by activityViewModels<RouterActivateViewModel>()
    private val TAG = RouterActivateTypeFragment::class.java.simpleName
    private lateinit var binding: FragmentActivatorRouterActivateTypeBinding
    private var btnClickLastTime = 0L // the time of last button clicked
    /**
     * Stays null until the observer inflates the extra row, which is why changeConnectType reaches
     * it with safe calls.
     */
    private var thirdTypeItem: ItemRouterConnectTypeBinding? = null
    private var secondTypeItem: ItemRouterConnectTypeBinding? = null


    /**
     * 转换选择的type
     */
    fun changeConnectType(type: String, flag: Int) {
        // Choosing the type that is already current returns early and leaves the indicators as
        // they are. A flag other than 0, 1 or 2 still stores the new type but changes no
        // indicator.
        if (TextUtils.equals(type, viewModel.currentActivateType)) {
            return
        }
        viewModel.currentActivateType = type
        when (flag) {
            0 -> {
                binding.firstType.ivChoose.visibility = View.VISIBLE;
                secondTypeItem?.ivChoose?.visibility = View.INVISIBLE;
                thirdTypeItem?.ivChoose?.visibility = View.INVISIBLE;
            }
            1 -> {
                binding.firstType.ivChoose.visibility = View.INVISIBLE;
                secondTypeItem?.ivChoose?.visibility = View.VISIBLE;
                thirdTypeItem?.ivChoose?.visibility = View.INVISIBLE;
            }
            2 -> {
                binding.firstType.ivChoose.visibility = View.INVISIBLE;
                secondTypeItem?.ivChoose?.visibility = View.INVISIBLE;
                thirdTypeItem?.ivChoose?.visibility = View.VISIBLE;
            }
        }
    }

    /**
     * 转换类型
     */
    private fun getCurrentActiveType(currentActivateType: String): String {
        // Maps a raw type code to its display label. For example, "PPPOE" gives the PPPoE string,
        // and any unknown code gives an empty label.
        return when (currentActivateType) {
            "DHCP" -> {
                getString(R.string.thing_activator_router_dhcp_text)
            }
            "PPPOE" -> {
                getString(R.string.thing_activator_router_pppoe_text)
            }
            "STATIC_IP" -> {
                getString(R.string.thing_activator_router_staticip_text)
            }
            else -> {
                ""
            }
        }
    }


    private fun initView() {
        //初始化网络类型 数据
        showLoadingType(true)
        // The time check in this listener runs before anything else, so a blocked click also skips
        // navigation.
        binding.btnActivate.setOnClickListener {
            // A click within 2000 ms of the previous one returns without acting. The first
            // click always passes because the stored time starts at 0.
            if (System.currentTimeMillis() - btnClickLastTime <= 2000) {
                return@setOnClickListener
            }
            btnClickLastTime = System.currentTimeMillis();
            // A type other than these three only records the click time.
            when (viewModel.currentActivateType) {
                "PPPOE" -> {// went to input account。
                    Navigation.findNavController(it)
                        .navigate(R.id.action_type_to_board_band);
                }
                "STATIC_IP" -> {// went to static IP。
                    Navigation.findNavController(it)
                        .navigate(R.id.action_type_to_staticIp);
                }
                "DHCP" -> { // for dhcp, check the connection info directly
                    viewModel.checkConnectInfoAvailable(requireContext())
                }
            }
        }


        // The observer reads index 0 without a check, so each emitted broadConnType list must hold
        // at least one entry. Each emission appends new rows to llConnectType.
        viewModel.connectType.observe(viewLifecycleOwner) { connectType ->
            showLoadingType(false)
            binding.btnActivate.isEnabled = true
            binding.llConnectType.visibility = View.VISIBLE
            binding.firstType.tvConnectName.text = getCurrentActiveType(connectType.broadConnType[0])
            // Only the first row's indicator is set here, and currentActivateType is not changed
            // by this line.
            binding.firstType.ivChoose.visibility = View.VISIBLE
            binding.firstType.root.setOnClickListener(RouterActivateClickListener(this, connectType, 0))
            // For example, a list of two codes adds one row under the other-types title, and a
            // list of three adds two.
            if (connectType.broadConnType.size > 1) {
                binding.tvOtherTitle.visibility = View.VISIBLE
                secondTypeItem = ItemRouterConnectTypeBinding.inflate(layoutInflater, binding.llConnectType, false);
                secondTypeItem!!.tvConnectName.text = getCurrentActiveType(connectType.broadConnType[1])
                secondTypeItem!!.root.setOnClickListener(RouterActivateClickListener(this, connectType, 1))
                binding.llConnectType.addView(secondTypeItem!!.root);
            }
            if (connectType.broadConnType.size > 2) {
                binding.tvOtherTitle.visibility = View.VISIBLE
                // Passing the parent with attachToRoot false gives the root
                // LinearLayout.LayoutParams, which the cast below needs to set the 16 dp top
                // margin.
                thirdTypeItem = ItemRouterConnectTypeBinding.inflate(layoutInflater, binding.llConnectType, false);
                (thirdTypeItem!!.root.layoutParams as LinearLayout.LayoutParams).setMargins(
                    0,
                    Utils.convertDpToPixel(context, 16f),
                    0,
                    0,
                );
                thirdTypeItem!!.tvConnectName.text = getCurrentActiveType(connectType.broadConnType[2])
                thirdTypeItem!!.root.setOnClickListener(RouterActivateClickListener(this, connectType, 2))
                binding.llConnectType.addView(thirdTypeItem!!.root);
            }
        }
        // launchWhenResumed pauses collection whenever the view lifecycle leaves RESUMED. The
        // emitted value is ignored, and every emission calls failureStep.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.errorInfoFlow.collect {
                viewModel.failureStep(requireContext())
            }
        }
    }


    /**
     * show=true starts the rotation. show=false stops it, hides the loader and reveals the type
     * list.
     */
    private fun showLoadingType(show: Boolean) {
        if (show) {
            binding.ivLoading.visibility = View.VISIBLE
            val rotate: Animation = AnimationUtils.loadAnimation(
                context, R.anim.activator_anim_loading
            )
            binding.ivLoading.startAnimation(rotate)
        } else {
            binding.ivLoading.clearAnimation()
            binding.llConnectType.visibility = View.VISIBLE
            binding.ivLoading.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set before onViewCreated runs initView, because initView and
        // showLoadingType both read it.
        binding =
            FragmentActivatorRouterActivateTypeBinding.inflate(inflater, container, false);
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun getPageName(): String {
        // Uses the runtime class's simple name as the page name.
        return javaClass.simpleName
    }

}
