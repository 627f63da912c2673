/*
 * Collects the Wi-Fi password for an SSID passed in the fragment arguments, then hands the SSID
 * and password to ActivatorInputWifiManager.quit. onViewCreated runs initData, setupToolbar,
 * initView and initListeners in that order, and initData must come first because initView reads
 * givenSsid and fromFreqType. The two companion functions take the fragment explicitly and work on
 * its binding and mIsShowPassword, so they need the view to be inflated already. Text watchers
 * keep the next button, lock icon, eye icon and length hint in step with the password field, and a
 * back press pops the navigation back stack.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.databinding.ActivatorFragmentWifiPasswordInputBinding
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.R as KitR
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.activator.ui.kit.theme.isDarkActivatorColor
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

class WifiPasswordInputFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivatorFragmentWifiPasswordInputBinding
    /**
     * Shared with the host activity; its fullScreenStyle flag decides between the card-style and
     * full-screen styling below.
     */
    private val activityViewModel by activityViewModels<InputWifiHomeViewModel>()

    /**
     * Read from the "ssid" argument; when it is null or empty, onNextClick returns without a
     * dialog or navigation.
     */
    private var givenSsid : String? = null
    /**
     * True only when the "from" argument equals "freqType"; a missing argument compares as not
     * equal.
     */
    private var fromFreqType = false

    /**
     * Starts true so it matches initView, which first shows the text as plain text.
     */
    private var mIsShowPassword = true

    companion object {
        @JvmStatic
        fun onSwitchClick(
            fragment: WifiPasswordInputFragment,
            view: View
        ) {
            // The branch follows the current state: visible text is masked and shows the hide
            // icon, masked text is unmasked and shows the look icon.
            val mIsShowPassword = fragment.mIsShowPassword
            if (mIsShowPassword) {
                //切换成隐藏文本
                fragment.binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                fragment.binding.ivSwitch.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
            } else {
                //切换成明文显示
                fragment.binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                fragment.binding.ivSwitch.setImageResource(R.drawable.config_choose_wifi_input_password_look)
            }
            //让文本框的光标置于文本的末尾
            fragment.binding.etPassword.text?.let {
                val length = it.length
                fragment.binding.etPassword.setSelection(length)
            }
            // Flipped only after the field and icon are updated, so the next call takes the other
            // branch.
            fragment.mIsShowPassword = !fragment.mIsShowPassword
        }

        @JvmStatic
        fun onNextClick(fragment: WifiPasswordInputFragment, view: View) {
            // The keyboard is hidden before any check, so it closes even when the SSID check
            // returns early.
            fragment.closeKeyboard()

            val pw = fragment.binding.etPassword.text.toString()
            val ssid = fragment.givenSsid

            if (TextUtils.isEmpty(ssid)) {
                return
            }

            // An empty password goes through a confirmation dialog, while a non-empty one proceeds
            // straight away.
            if (TextUtils.isEmpty(pw)) {
                fragment.showEmptyPwdDialog()
            } else {
                fragment.jumpToDispatchNavigation(pw)
            }

        }
    }

    private fun initData() {
        givenSsid = arguments?.getString("ssid")
        fromFreqType = TextUtils.equals(arguments?.getString("from"), "freqType")
    }

    private fun setupToolbar() {
        binding.leftActionIcon.apply {
            // Only the card style tints the back icon with the n6 color; a null drawable leaves
            // the icon as it is.
            if (!activityViewModel.fullScreenStyle) {
                drawable?.let {
                    setImageDrawable(
                        DrawableUtils.tintDrawable(
                            it,
                            ThingTheme.B4().n6
                        )
                    )
                }
            }

            setOnClickListener(WifiPasswordInputClickListener(this@WifiPasswordInputFragment, 0))
        }
    }

    private fun initView() {
        // Card style: the container gets its own background over a transparent window.
        if (!activityViewModel.fullScreenStyle) {
            binding.container.setBackgroundResource(R.drawable.bleconfig_bg_device_not_find)
            requireActivity().window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = binding.container.layoutParams as FrameLayout.LayoutParams
            // The top margin is thing_dp_50 minus thing_theme_dimen_c2, truncated by toInt, so
            // 50.0 minus 12.5 would give 37. The cast needs the container to sit in a FrameLayout.
            params.topMargin =
                (resources.getDimension(R.dimen.thing_dp_50) - resources.getDimension(R.dimen.thing_theme_dimen_c2)).toInt()
            binding.container.layoutParams = params
            binding.etPassword.setTextColor(ThingTheme.B4().n1)
            binding.etPassword.setHintTextColor(ThingTheme.B4().n4)
            binding.dividerLine.setBackgroundColor(ThingTheme.B4().n7)
            // The !! throws if the look drawable cannot be loaded.
            val drawable = DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.config_choose_wifi_input_password_look
                )!!, ThingTheme.M1().n1
            )
            binding.ivSwitch.setImageDrawable(drawable)
        } else {
            //全屏状态
            CommonUtil.initSystemBarColor(
                requireActivity(),
                requireContext().getActivatorColor(),
                true,
                requireContext().isDarkActivatorColor()
            )
        }

        logd("mIsShowPassword：$mIsShowPassword")
        // The field starts as plain text, which agrees with mIsShowPassword being true.
        binding.etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()

        givenSsid?.let {
            binding.tvSubtitle.text = getString(R.string.thing_activator_passwd_input_desc, it)
        }

        // The freqType entry replaces the title and also overwrites the subtitle set just above
        // with the current_wifi_name format filled with givenSsid.
        if (fromFreqType) {
            binding.tvTitle.text = getString(R.string.config_wifi_input_wifi_password_tip)
            String.format(
                getString(R.string.current_wifi_name),
                givenSsid
            )
                .also { binding.tvSubtitle.text = it }
        }

        // Refreshes the lock icon, eye icon and length hint after every edit.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateIvSwitchStatus(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Starts disabled; the watcher below enables it only while the field holds at least one
        // character.
        binding.btnNext.isEnabled = false
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.btnNext.isEnabled = s != null && s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Each listener gets this fragment and its own code: 0 for the back icon, 1 for next and 2
        // for the eye icon.
        binding.btnNext.setOnClickListener(WifiPasswordInputClickListener(this, 1))
        binding.ivSwitch.setOnClickListener(WifiPasswordInputClickListener(this, 2))
        // Run once here so the icons match the field's starting text before any edit happens.
        updateIvSwitchStatus(binding.etPassword.text)
    }

    private fun showEmptyPwdDialog() {
        activity?.run {
            ThingCommonDialog.Builder(this)
                .setTitle(getString(R.string.thing_add_network_nocode))
                .setPositiveButton(getString(R.string.thing_add_network_nocode_goon))
                .setNegativeButton(getString(R.string.cancel))
                .setOnButtonClickListener(object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        // Only which == 0 proceeds, using the default empty password; any other
                        // button just closes the dialog.
                        if (which == 0) {
                            jumpToDispatchNavigation()
                        }

                        dialog.dismiss()
                    }
                }).setDoubleButtonsOrientation(1)
                .setDialogType(1)
                .setShowCloseButton(false)
                .setDismissOnTouchOutside(true)
                .show()
        }
    }

    /**
     * With empty text, the lock is tinted with activator color 4 and the eye is hidden. Otherwise
     * the lock uses color 1 and the eye shows the look or hide icon according to mIsShowPassword.
     */
    private fun updateIvSwitchStatus(s: CharSequence?) {
        if (TextUtils.isEmpty(s)) {
            binding.ivLock.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), KitR.drawable.config_choose_wifi_input_password_lock)?.let {
                    DrawableUtils.tintDrawable(it, requireContext().getActivatorColor(4))
                }
            )
            binding.ivSwitch.visibility = View.GONE
        } else {
            binding.ivLock.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), KitR.drawable.config_choose_wifi_input_password_lock)?.let {
                    DrawableUtils.tintDrawable(it, requireContext().getActivatorColor(1))
                }
            )
            binding.ivSwitch.visibility = View.VISIBLE
            if (mIsShowPassword) {
                binding.ivSwitch.setImageResource(KitR.drawable.config_choose_wifi_input_password_look)
            } else {
                binding.ivSwitch.setImageResource(KitR.drawable.config_choose_wifi_input_password_hide)
            }
        }
        // The hint is cleared on every call and shown again once the text is 64 characters or
        // longer, so 63 keeps it hidden and 64 shows it.
        binding.tvPwdError.visibility = View.GONE
        s?.let {
            if(it.length >= 64){
                binding.tvPwdError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Leaving the page only pops the navigation back stack; nothing is passed on.
     */
    fun exitPage() {
        logd("exitPage","WifiPasswordInputFragment")
        findNavController().popBackStack()
    }

    private fun closeKeyboard() {

        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                activity?.window?.decorView?.windowToken,
                0
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = ActivatorFragmentWifiPasswordInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Initialize the click event, as well as some initialization actions after the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupToolbar()
        initView()

        initListeners()
    }

    private fun initListeners() {
        registerBackPressCallback()
    }

    private fun registerBackPressCallback() {
        // Enabled from the start, and it exits only while the fragment still has a view.
        val backPressed = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (view != null) {
                    exitPage()
                }
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // registered again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressed
        )

    }

    /**
     * The empty default is what the dialog path sends; both paths pass the current givenSsid along
     * with the password.
     */
    private fun jumpToDispatchNavigation(pw: String = "") {
        ActivatorInputWifiManager.quit(
            requireActivity(),
            givenSsid,
            pw
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
