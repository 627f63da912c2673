/*
 * Screen for typing a device setup code by hand. The Next button is enabled only while the field
 * holds text, and any edit hides an earlier error. Tapping Next checks the code's length and asks
 * the core kit's matter operate manager to parse it; either failure shows its own message in
 * tvError. A parsed payload is logged, the activity stored in ActivatorMatterUiApp.lauchContext is
 * finished and cleared, and MatterDeviceGuideActivity starts with the payload and the gateway and
 * source extras that actionStart put on the intent.
 */
package com.calverex.smart.activator.matter.ui.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.matter.ui.ActivatorMatterUiApp
import com.calverex.smart.activator.matter.ui.R
import com.calverex.smart.activator.matter.ui.databinding.ActivatorActivityInputManualCodeBinding
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils

class InputManualCodeActivity : BaseActivity() {
    /**
     * Also returned as this screen's page name.
     */
    private val TAG = "InputManualCodeActivity"
    private lateinit var binding: ActivatorActivityInputManualCodeBinding

    override fun getPageName(): String {
        return TAG
    }

    private fun initView() {
        openSoftKeyboard()
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both branches hide the error, so typing after a failed attempt clears the old
                // message.
                if (s.isNullOrEmpty()) {
                    binding.btnNext.isEnabled = false
                    binding.tvError.visibility = View.INVISIBLE
                } else {
                    binding.btnNext.isEnabled = true
                    binding.tvError.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnNext.setOnClickListener {
            val input = binding.etInput.text.toString()
            // The parse result is fetched before the length check, so the length error wins. For
            // example, a 10-character input shows the length message whatever the parse returned.
            val setupPayload: SetupPayload? =
                ThingActivatorCoreKit.getMatterOperateManager().checkMatterCodeInvalid(input)
            // Only 11- or 21-character inputs get past this check; a null payload is then reported
            // as an invalid code.
            if (input.length != 11 && input.length != 21) {
                binding.tvError.text = getString(R.string.thing_act_setup_code_length_error_msg)
                binding.tvError.visibility = View.VISIBLE
            } else if (setupPayload == null) {
                binding.tvError.text = getString(R.string.thing_act_setup_code_input_error_msg)
                binding.tvError.visibility = View.VISIBLE
            } else {
                logi(
                    StringBuilder("installCode parse result:productId = ")
                        .append(setupPayload.productId)
                        .append(",vendorId = ")
                        .append(setupPayload.vendorId)
                        .toString()
                )
                (ActivatorMatterUiApp.lauchContext as Activity?)?.finish()
                // Clearing the shared field drops the reference to the finished activity, so a
                // later success does not finish it again.
                ActivatorMatterUiApp.lauchContext = null

                // The gateway id and source come from the extras set in actionStart and are null
                // if they were not supplied; the remaining arguments are passed as fixed values.
                MatterDeviceGuideActivity.actionStart(
                    this,
                    setupPayload,
                    intent.getStringExtra(GATEWAY_ID),
                    null,
                    intent.getStringExtra(SOURCE_FROM),
                    false,
                    true
                )
            }
        }
    }

    private fun openSoftKeyboard() {
        binding.etInput.requestFocus()
        // Focus plus this mode makes the keyboard appear as soon as the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivatorActivityInputManualCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after binding is assigned, because initView reads the lateinit binding right
        // away.
        initView()
    }


    companion object {
        private const val GATEWAY_ID = "gateway_id"
        private const val SOURCE_FROM = "source_from"

        @JvmStatic
        fun actionStart(
            activity: Activity,
            gatewayId: String?,
            sourceFrom: String?
        ) {
            val intent = Intent(activity, InputManualCodeActivity::class.java)
            intent.putExtra(GATEWAY_ID, gatewayId)
            intent.putExtra(SOURCE_FROM, sourceFrom)
            // Null gatewayId or sourceFrom values are stored as extras and read back as null.
            BaseActivityUtils.startActivity(activity, intent, 0, false)
        }
    }
}
