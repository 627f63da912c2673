/*
 * Provides a compound form for entering a Wi-Fi SSID and password, with tips for a missing
 * permission or missing network and tips for password errors. The layout is inflated once in init,
 * which then wires text watchers to the two fields. The password watcher keeps the lock icon, the
 * visibility toggle and the length error in sync. The SSID watcher recolours the Wi-Fi icon and
 * forwards changes to the host's callback. Colours come from getTintColor, which reads the
 * b4AsBaseColor attribute loaded in init, so that attribute must be read before any tinting
 * happens.
 */
package com.calverex.smart.activator.ui.kit.viewutil

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils

class WifiChooseAndInputPasswordView : LinearLayout, View.OnClickListener {

    /**
     * Set from the b4AsBaseColor XML attribute in init; when true, getTintColor draws colours from
     * the B4 theme palette instead of the activator colours.
     */
    private var b4AsBaseColor = false

    private var etPassword: EditText? = null
    private var etSSID: EditText? = null
    private var ivSwitch: ImageView? = null
    private var iv_lock: ImageView? = null
    private var ivChange: ImageView? = null
    private var ivWifi: ImageView? = null
    private var permissionTip: TextView? = null
    private var tvPwdError: TextView? = null
    private var tvPwdErrorTip: TextView? = null
    private var viewError: View? = null
    /**
     * Host callbacks set through the setOn…Listener methods; each stays null until set, and a null
     * callback is skipped silently.
     */
    private var mOnChangeWifiListener: (() -> Unit)? = null
    private var mOnClickOpenPermissionListener: (() -> Unit)? = null
    private var mOnPasswordChangeListener: (() -> Unit)? = null
    private var mOnSsidChangeListener: (() -> Unit)? = null

    /**
     * Read by initSwitchStatus and updateIvSwitchStatus to pick the toggle icon, and flipped by
     * onClickListener after each tap; while true, a tap masks the password.
     */
    var mIsShowPassword = true

    constructor(context: Context?) : this(context, null)


    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)


    /**
     * Property initializers, including onClickListener, run before this body, so init can attach
     * that listener to ivSwitch.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }


    private fun init(context: Context?, attrs: AttributeSet?) {
        // In the layout editor nothing is inflated, so every view field stays null and all later
        // safe calls do nothing.
        if (isInEditMode) {
            return
        }
        val view = View.inflate(context, R.layout.config_choosewifi_inputpassword_copy, this)
        ivSwitch = view.findViewById(R.id.ivSwitch)
        etPassword = view.findViewById(R.id.etPassword)
        etSSID = view.findViewById(R.id.etSSID)
        ivChange = view.findViewById(R.id.ivChange)
        iv_lock = view.findViewById(R.id.iv_lock)
        ivWifi = view.findViewById(R.id.ivWifi)
        permissionTip = view.findViewById(R.id.permissionTip)
        viewError = view.findViewById(R.id.viewError)
        tvPwdError = view.findViewById(R.id.tvPwdError)
        tvPwdErrorTip = view.findViewById(R.id.tvPwdErrorTip)

        context?.let { context ->
            val ta =
                context.obtainStyledAttributes(attrs, R.styleable.WifiChooseAndInputPasswordView)
            ta?.let {
                b4AsBaseColor =
                    it.getBoolean(R.styleable.WifiChooseAndInputPasswordView_b4AsBaseColor, false)
                // With the B4 palette, text uses level 1, hints level 4, icons level 6 and the
                // divider and error backgrounds level 7.
                if (b4AsBaseColor) {
                    etSSID?.setTextColor(getTintColor(1))
                    etSSID?.setHintTextColor(getTintColor(4))
                    ivChange?.setColorFilter(getTintColor(6))
                    view.findViewById<View>(R.id.view1).setBackgroundColor(getTintColor(7))

                    etPassword?.setTextColor(getTintColor(1))
                    etPassword?.setHintTextColor(getTintColor(4))
                    ivSwitch?.setColorFilter(getTintColor(6))
                    view.findViewById<View>(R.id.viewError).setBackgroundColor(getTintColor(7))
                }
                ta.recycle()
            }
        }
        // The visibility toggle uses its own listener, while ivChange is routed through this
        // class's onClick.
        ivSwitch?.setOnClickListener(onClickListener)
        ivChange?.setOnClickListener(this)
        etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Each password edit refreshes the lock icon, the toggle and the 64-character error.
        etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateIvSwitchStatus(s)
            }
        })
        // Any SSID edit, including the clear done by showNoWifiTip, hides the length error,
        // recolours the Wi-Fi icon and then notifies the host.
        etSSID?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideErrorTip()
                updateIvWifiStatus(s)
            }

            override fun afterTextChanged(s: Editable?) {
                mOnSsidChangeListener?.let {
                    it()
                }
            }
        })
        // Notifies the host during onTextChanged, before afterTextChanged has updated the icons.
        etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mOnPasswordChangeListener?.let {
                    it()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Both fields start with returns hidden and the text shown; initSwitchStatus may then
        // switch the password to masked.
        etSSID?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        initSwitchStatus(getPassword())
    }

    /**
     * Sets the first icon and mask state: an empty password gets a level-4 lock and no toggle.
     * Otherwise the lock is level 1 and the toggle is shown, masked with the look icon while
     * mIsShowPassword is true.
     */
    private fun initSwitchStatus(s: CharSequence?) {
        if (TextUtils.isEmpty(s)) {
            iv_lock?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_lock)
                    ?.let {
                        DrawableUtils.tintDrawable(
                            it, getTintColor(4)
                        )
                    }
            )
            ivSwitch?.visibility = View.GONE
        } else {
            iv_lock?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_lock)
                    ?.let {
                        DrawableUtils.tintDrawable(
                            it, getTintColor(1)
                        )
                    }
            )
            ivSwitch?.visibility = View.VISIBLE
            if (mIsShowPassword) {
                ivSwitch?.setImageResource(R.drawable.config_choose_wifi_input_password_look)
                etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                ivSwitch?.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
                etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
    }


    /**
     * Runs after every password edit and repeats the icon logic of initSwitchStatus without
     * touching the mask. A non-empty value also clears the server-style tip from setPwdTipError.
     */
    @SuppressLint("ResourceType")
    private fun updateIvSwitchStatus(s: CharSequence?) {
        if (TextUtils.isEmpty(s)) {
            iv_lock?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_lock)
                    ?.let {
                        DrawableUtils.tintDrawable(it, getTintColor(4))
                    }
            )
            ivSwitch?.visibility = View.GONE
        } else {
            iv_lock?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_lock)
                    ?.let {
                        DrawableUtils.tintDrawable(it, getTintColor(1))
                    }
            )
            ivSwitch?.visibility = View.VISIBLE
            if (mIsShowPassword) {
                ivSwitch?.setImageResource(R.drawable.config_choose_wifi_input_password_look)
            } else {
                ivSwitch?.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
            }
            hidePwdTipError()
        }
        // The length error is cleared first, then shown again only when the text still has 64 or
        // more characters. For example, 63 characters clears it and 64 shows it.
        hideErrorTip()

        if (s != null && s.length >= 64) {
            showErrorTip()
        }
    }

    /**
     * Uses the same grey-or-dark rule as the lock icon: level 4 when the SSID is empty, level 1
     * otherwise.
     */
    private fun updateIvWifiStatus(s: CharSequence?) {
        ivWifi?.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_wifi)
                ?.let {
                    DrawableUtils.tintDrawable(
                        it,
                        if (s.isNullOrEmpty()) getTintColor(4) else getTintColor(1)
                    )
                }
        )
    }

    /**
     * Hides the length error first, so the two password tips are not shown together.
     */
    fun setPwdTipError(str: String) {
        logd("setErrorTip: ")
        hideErrorTip()
        tvPwdErrorTip?.visibility = View.VISIBLE
        tvPwdErrorTip?.text = str
    }

    fun hidePwdTipError() {
        logd("setErrorTip: ")
        tvPwdErrorTip?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        if (v == ivChange) {
            mOnChangeWifiListener?.let {
                it()
            }
        }
    }

    /**
     * Setting the same value is skipped, so watchers and host callbacks do not fire and the cursor
     * stays where it is. Otherwise the cursor moves to the end.
     */
    public fun setPassword(value: String) {
        if (!getPassword().equals(value)) {
            etPassword?.setText(value)
            etPassword?.text?.let {
                etPassword?.setSelection(it.length)
            }
        }
    }

    /**
     * Unlike setPassword, this always rewrites the text, so SSID watchers fire even when the value
     * is unchanged.
     */
    public fun setSsid(value: String) {
        etSSID?.setText(value)
        etSSID?.text?.let {
            etSSID?.setSelection(it.length)
        }
    }

    /**
     * If the field was never inflated, Kotlin's nullable toString returns the text "null".
     */
    public fun getSsid(): String {
        return etSSID?.text.toString()
    }

    public fun getPassword(): String {
        return etPassword?.text.toString()
    }

    /**
     * 显示网络权限不足
     */
    @SuppressLint("ResourceType")
    public fun showNoPermissionTip(isShow: Boolean) {
        // The permission tip takes the place of the change-network button, and hiding the tip
        // brings the button back.
        if (isShow) {
            ivChange?.visibility = GONE
            permissionTip?.visibility = VISIBLE
            val openStr = context.getString(R.string.wifi_permission_tips) + " " +
                    context.getString(R.string.wifi_to_open_permission)
            // The trailing space gives the span an end point just before the last character. For
            // example, "AB" and "CD" give "AB CD " of length 6, and the span runs from index 2 to
            // 5, covering " CD".
            val spanText = SpannableString(openStr.trim() + " ")
            val startTagIndex = context.getString(R.string.wifi_permission_tips).length
            // If the second string is empty or only whitespace, trimming leaves no room for the
            // span. For example, "AB " has length 3 and the start index is 2, so the plain string
            // is shown instead.
            if (startTagIndex < spanText.length - 1) {
                spanText.setSpan(
                    ClickText(),
                    startTagIndex,
                    spanText.length - 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // LinkMovementMethod is what routes taps to ClickText, and a transparent highlight
                // hides the press tint.
                permissionTip?.movementMethod = LinkMovementMethod.getInstance()
                permissionTip?.highlightColor = Color.TRANSPARENT
                permissionTip?.text = spanText
            } else {
                permissionTip?.text = openStr
            }
        } else {
            permissionTip?.visibility = GONE
            ivChange?.visibility = VISIBLE
        }
    }

    /**
     * The tip view is shared with showNoPermissionTip, so whichever call runs last sets its text.
     * Clearing the SSID fires the SSID watcher and the host's SSID callback.
     */
    fun showNoWifiTip(isShow: Boolean) {
        if (isShow) {
            permissionTip?.visibility = VISIBLE
            val wifiStr = context.getString(R.string.thing_ez_current_no_wifi)
            permissionTip?.text = wifiStr
            etSSID?.setText("")
        } else {
            permissionTip?.visibility = GONE
        }
    }

    fun disableInputPassword() {
        etPassword?.isEnabled = false
    }

    fun disableInputSsid() {
        etSSID?.isEnabled = false
    }

    fun enableInputPassword() {
        etPassword?.isEnabled = true
    }

    fun enableInputSsid() {
        etSSID?.isEnabled = true
    }

    /**
     * Returns false when the SSID field was never inflated.
     */
    fun isETSsidEnable(): Boolean {
        return etSSID?.isEnabled ?: false
    }

    /**
     * Takes a View visibility constant such as GONE or VISIBLE and applies it to the
     * change-network button as given.
     */
    fun hideWifiChange(visibility: Int) {
        ivChange?.visibility = visibility
    }

    fun setOnChangeWifiListener(action: () -> Unit) {
        mOnChangeWifiListener = action
    }

    fun setOnClickPermissionListener(action: () -> Unit) {
        mOnClickOpenPermissionListener = action
    }

    fun setOnPasswordChangeListener(action: () -> Unit) {
        mOnPasswordChangeListener = action
    }

    fun setOnSsidChangeListener(action: () -> Unit) {
        mOnSsidChangeListener = action
    }

    /**
     * Controls only the 64-character length error; the tip from setPwdTipError is handled by
     * hidePwdTipError.
     */
    fun hideErrorTip() {
        tvPwdError?.visibility = View.GONE
    }

    fun showErrorTip() {
        tvPwdError?.visibility = View.VISIBLE
    }

    @ColorInt
    private fun getTintColor(level: Int): Int {
        if (b4AsBaseColor) {
            return when (level) {
                1 -> ThingTheme.B4().n1
                2 -> ThingTheme.B4().n2
                3 -> ThingTheme.B4().n3
                4 -> ThingTheme.B4().n4
                5 -> ThingTheme.B4().n5
                6 -> ThingTheme.B4().n6
                7 -> ThingTheme.B4().n7
                8 -> ThingTheme.B4().n8
                9 -> ThingTheme.B4().n9
                else -> throw IllegalArgumentException("no such level")
            }
        } else {
            return context.getActivatorColor(level)
        }
    }

    // Toggles password visibility and keeps the cursor at the end of the text.
    private val onClickListener = View.OnClickListener {
        // The cursor is reset because changing the transformation method can move it.
        if (mIsShowPassword) {
            etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
            ivSwitch?.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
        } else {
            etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivSwitch?.setImageResource(R.drawable.config_choose_wifi_input_password_look)
        }
        etPassword?.text?.let {
            etPassword?.setSelection(it.length)
        }
        mIsShowPassword = !mIsShowPassword
    }

    /**
     * The clickable part of the permission tip; a tap forwards to the host's open-permission
     * callback, if one is set.
     */
    inner class ClickText : ClickableSpan() {
        override fun onClick(widget: View) {
            mOnClickOpenPermissionListener?.let {
                it()
            }

        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Draws the link in the m4 theme colour with no underline, on top of the default link
            // styling.
            ds.color = ThingTheme.m4
            ds.isUnderlineText = false
        }
    }
}
