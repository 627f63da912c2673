/*
 * Fragment that shows the QR-code tip page of a mobile activation flow and starts device binding
 * from a scanned or typed code. onCreateView inflates the binding. onViewCreated then copies the
 * argument bundle into the ScanDeviceResetViewModel, setting the config mode, source tag and
 * presenter, before sizing up the view and wiring the listeners. Scan results come back through
 * onEvent, and manual entries through the input dialog. Both call the view model's startBind, and
 * failures open the failure page with the stored config mode.
 */
package com.calverex.smart.activator.device.guide.ui.fragment.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.FragmentActivatorQrcodeTipLayoutBinding
import com.calverex.smart.activator.device.guide.ui.contract.IDeviceScanView
import com.calverex.smart.activator.device.guide.ui.presenter.DeviceMobileScanConfigPresenter
import com.calverex.smart.activator.device.guide.viewmodel.ScanDeviceResetViewModel
import com.calverex.smart.activator.ui.kit.eventbus.model.QRCodeScanConfigEventModel
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.base.fragment.BaseFragment

/**
 * Scan QR code view layer
 *
 */
class MoblieScanDeviceQRCodeFragment : BaseFragment(), IDeviceScanView {

    private val mScanViewModel by viewModels<ScanDeviceResetViewModel>()

    private var _binding: FragmentActivatorQrcodeTipLayoutBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!


    private fun initListener() {
        binding.tvScanConfirm.setOnClickListener { mScanViewModel.startScan() }

        binding.tvEnterConfirm.setOnClickListener { showEnterInputDialog() }

        // Registration happens per view and is undone in onDestroyView, so onEvent is only
        // delivered while the view exists.
        ThingSdk.getEventBus().register(this)
    }

    private fun initView() {
        // Manual entry is hidden for the two QR-only modes (BT_QRCODE, QRCODE) and shown for GPRS,
        // NB and any other value.
        if (mScanViewModel.configMode == ConfigModeEnum.BT_QRCODE.type || mScanViewModel.configMode == ConfigModeEnum.QRCODE.type) {
            binding.tvEnterConfirm.visibility = View.GONE
        }else{
            binding.tvEnterConfirm.visibility = View.VISIBLE
        }
    }

    /**
     * Enter equipment number
     */
    private fun showEnterInputDialog() {
        FamilyDialogUtils.simpleInputDialog(
            activity,
            getString(R.string.thing_activator_qr_inputTips),
            "",
            mScanViewModel.mUuid,
            getString(R.string.cancel),
            getString(R.string.submit), object : FamilyDialogUtils.InputDialogListener {
                override fun onConfirm(text: String): Boolean {
                    // The typed text is kept in mUuid so reopening the dialog pre-fills it, then
                    // binding starts with mode -1 and a null mac.
                    mScanViewModel.mUuid = text
                    mScanViewModel.startBind(requireContext(), -1, text, null)
                    return true
                }

                override fun onCancel() {}
            }
        )
    }

    fun initBundle(bundle: Bundle?) {
        bundle?.let {
            // Bundle.getInt yields 0 when the key is absent; a mode matching none of the branches
            // leaves sourceFrom unchanged.
            mScanViewModel.configMode = it.getInt(MOBILE_DEV_TYPE)
            when (mScanViewModel.configMode) {
                ConfigModeEnum.GPRS.type -> {
                    mScanViewModel.sourceFrom = "gprs"
                }
                ConfigModeEnum.NB.type -> {
                    mScanViewModel.sourceFrom = "nb_iot"
                }
                ConfigModeEnum.BT_QRCODE.type -> {
                    mScanViewModel.sourceFrom = "bt_qrcode"
                }
                ConfigModeEnum.QRCODE.type -> {
                    mScanViewModel.sourceFrom = "qrcode"
                }
            }
        }
        // Runs even when the bundle is null; the presenter is given this fragment as its
        // IDeviceScanView.
        mScanViewModel.scanConfigPresenter =
            DeviceMobileScanConfigPresenter(activity, this)
    }

    override fun getPageName(): String = "MoblieScanDeviceQRCodeFragment"

    companion object {

        const val MOBILE_DEV_TYPE = "mobile_dev_type"

        /**
         * The type is stored under MOBILE_DEV_TYPE and read back by initBundle once the view is
         * created.
         */
        fun newInstance(type : Int): MoblieScanDeviceQRCodeFragment? {
            return MoblieScanDeviceQRCodeFragment().apply {
                val bundle = Bundle()
                bundle.putInt(MOBILE_DEV_TYPE, type)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivatorQrcodeTipLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistering before the binding is cleared stops late events from reaching a fragment
        // that has no view.
        ThingSdk.getEventBus().unregister(this)

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBundle(arguments)

        initView()

        initListener()
    }

    /**
     * Receives scan results posted on the SDK event bus and forwards their mode, uuid and mac to
     * binding.
     */
    fun onEvent(model: QRCodeScanConfigEventModel) {
        mScanViewModel.startBind(requireActivity(), model.mode, model.uuid, model.mac)
    }

    override fun showSuccessView() {
        
    }

    override fun showFailureView(failureMsg: String) {
        // Uses the configMode set in initBundle, so the failure page matches the mode that was
        // passed in.
        RouterOperator.goToFailurePage(requireContext(), mScanViewModel.configMode, failureMsg)
    }
}
