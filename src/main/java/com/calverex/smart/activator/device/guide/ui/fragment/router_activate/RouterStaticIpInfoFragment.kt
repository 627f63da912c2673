package com.calverex.smart.activator.device.guide.ui.fragment.router_activate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.FragmentActivatorRouterStaticIpInfoBinding
import com.calverex.smart.activator.device.guide.ui.presenter.RouterStaticIpInfoPresenter
import com.calverex.smart.activator.device.guide.viewmodel.RouterActivateViewModel
import com.calverex.smart.home.sdk.builder.ThingBroadbandConfigBuilder
import com.calverex.smart.widget.toast.ThingToastManager
import com.calverex.stencil.base.fragment.BaseFragment

/**
 * The static IP step of router broadband activation: the address, mask, gateway and DNS server the
 * provider assigned are typed in, checked, and the router is set up with them.
 */
class RouterStaticIpInfoFragment : BaseFragment() {

    private val viewModel by activityViewModels<RouterActivateViewModel>()
    private val presenter = RouterStaticIpInfoPresenter()
    private lateinit var binding: FragmentActivatorRouterStaticIpInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivatorRouterStaticIpInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConnect.setOnClickListener {
            val ip = binding.etIpAddress.text.toString().trim()
            val mask = binding.etSubnetMask.text.toString().trim()
            val gateway = binding.etGateway.text.toString().trim()
            val dns = binding.etDns.text.toString().trim()
            if (!presenter.check(ip) || !presenter.check(mask) || !presenter.check(gateway) || !presenter.check(dns)) {
                ThingToastManager.newBuilder(requireContext())
                    .content(getString(R.string.thing_activator_router_static_ip_invalid)).show()
                return@setOnClickListener
            }
            viewModel.checkConnectInfoAvailable(
                requireContext(),
                ThingBroadbandConfigBuilder().setStaticIp(ip, mask, gateway, dns)
            )
        }
    }

    override fun getPageName(): String {
        return javaClass.simpleName
    }
}
