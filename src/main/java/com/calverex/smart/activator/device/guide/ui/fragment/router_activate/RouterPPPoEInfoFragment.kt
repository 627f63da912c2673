package com.calverex.smart.activator.device.guide.ui.fragment.router_activate

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.FragmentActivatorRouterPppoeInfoBinding
import com.calverex.smart.activator.device.guide.viewmodel.RouterActivateViewModel
import com.calverex.smart.home.sdk.builder.ThingBroadbandConfigBuilder
import com.calverex.smart.widget.toast.ThingToastManager
import com.calverex.stencil.base.fragment.BaseFragment

/**
 * The PPPoE step of router broadband activation: the broadband account and password the provider
 * gave are typed in and the router is set up with them.
 */
class RouterPPPoEInfoFragment : BaseFragment() {

    private val viewModel by activityViewModels<RouterActivateViewModel>()
    private lateinit var binding: FragmentActivatorRouterPppoeInfoBinding
    private var passwordShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivatorRouterPppoeInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConnect.setOnClickListener(RouterPPPoEClickListener(this, 0))
        binding.ivPasswordShow.setOnClickListener(RouterPPPoEClickListener(this, 1))
    }

    override fun getPageName(): String {
        return javaClass.simpleName
    }

    companion object {
        /** The connect button: the router is set up with the account and password typed in. */
        @JvmStatic
        fun handleFirstClick(fragment: RouterPPPoEInfoFragment, view: View) {
            val account = fragment.binding.etAccount.text.toString().trim()
            val password = fragment.binding.etPassword.text.toString()
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                ThingToastManager.newBuilder(fragment.requireContext())
                    .content(fragment.getString(R.string.thing_activator_router_pppoe_empty)).show()
                return
            }
            fragment.viewModel.checkConnectInfoAvailable(
                fragment.requireContext(),
                ThingBroadbandConfigBuilder().setPppoeAccount(account, password)
            )
        }

        /** The eye beside the password shows or hides it. */
        @JvmStatic
        fun handleSecondClick(fragment: RouterPPPoEInfoFragment, view: View) {
            fragment.passwordShown = !fragment.passwordShown
            fragment.binding.etPassword.transformationMethod = if (fragment.passwordShown) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            fragment.binding.etPassword.setSelection(fragment.binding.etPassword.text.length)
        }
    }
}
