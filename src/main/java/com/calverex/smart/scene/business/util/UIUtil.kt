/*
 * Collects the scene module's UI helpers in one singleton: screen and status-bar sizes, system bar
 * colours, confirm and tint dialogs, toasts, click guarding and a theme-change hook. Most methods
 * pass straight through to shared utility classes or to the ThingCommonDialog builder. The text
 * dialogs share one rule: a null or blank title moves the content into the title slot and leaves
 * the message empty. Two services are looked up lazily through MicroContext and may be null. The
 * theme callback is shared state: registerThemeCallback creates at most one, and
 * unregisterThemeCallback clears it so a later call can build a new one.
 */
package com.calverex.smart.scene.business.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.base.utils.ThingBarUtils
import com.calverex.smart.base.utils.ThingScreenUtils
import com.calverex.smart.base.utils.ThingSizeUtils
import com.calverex.smart.scene.business.pack.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.api.AbsThemeService
import com.calverex.smart.theme.api.ThemeCallback
import com.calverex.smart.theme.util.NightModeUtil
import com.calverex.smart.uibizcomponents.FacadeUiConfigLoader
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.calverex.smart.uispecs.component.util.ViewUtil
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toast.ThingCommonToastManager
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum

/**
 * The suggested usages:
 *      1.putting all the UI view utils or UI related functions here.
 *      2.if some functions here need to update, try to give them a decent deprecated suggestion.
 *
 * Tips:
 *      1.reference ThingTheme module.
 */
object UIUtil {
    private const val TAG = "UIUtil"

    /**
     * Resolved once, on first access. It stays null when no implementation is registered, so every
     * use goes through safe calls.
     */
    private val themeService: AbsThemeService? by lazy {
        MicroContext.findServiceByInterface<AbsThemeService>(AbsThemeService::class.java.name)
    }

    /**
     * Public and lazily resolved like themeService. It can also be null, so callers must handle
     * that case.
     */
    val uiCompomentService: AbsUiBizCmpService? by lazy {
        MicroContext.findServiceByInterface<AbsUiBizCmpService>(AbsUiBizCmpService::class.java.name)
    }

    /**
     * Holds the one callback built by registerThemeCallback. Null means none has been built yet,
     * or it has been unregistered.
     */
    private var themeCallback: ThemeCallback? = null

    fun getStatusBarHeight(): Int {
        return ThingBarUtils.getStatusBarHeight()
    }

    @Deprecated(
        "maybe wrong when landscape. use getScreenHeight(activity) instead",
        replaceWith = ReplaceWith("getScreenHeight(activity)")
    )
    fun getScreenHeight(): Int {
        return ThingScreenUtils.getScreenHeight()
    }

    @Deprecated(
        "maybe wrong when landscape. use getScreenWidth(activity) instead",
        replaceWith = ReplaceWith("getScreenWidth(activity)")
    )
    fun getScreenWidth(): Int {
        return ThingScreenUtils.getScreenWidth()
    }

    /**
     * Reads Display.getRealSize, which gives the full display size in the current orientation,
     * with nothing subtracted for system bars.
     */
    fun getScreenHeight(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        return display.getRealSizeForDisplay().y
    }

    fun getScreenWidth(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        return display.getRealSizeForDisplay().x
    }

    /**
     * Fills a new Point on every call, so callers may keep or change the result.
     */
    private fun Display.getRealSizeForDisplay(): Point {
        val size = Point()
        getRealSize(size)
        return size
    }

    fun dp2px(context: Context, dp: Float): Int {
        return ThingSizeUtils.dip2px(context, dp)
    }

    fun transparentSystemBar(activity: Activity) {
        ThingBarUtils.transparentStatusBar(activity)
    }

    /**
     * 判断是否是深色模式
     */
    private fun isDarkMode(): Boolean {
        // App UI mode 1 forces dark. Mode 3 follows the system night setting. Any other value
        // counts as light.
        return when (ThingTheme.getAppUiMode()) {
            1 -> true
            3 -> NightModeUtil.isSystemNightYesMode()
            else -> false
        }
    }

    /**
     * Touching outside does not dismiss the dialog, so the user must press a button. With title
     * null, content "Delete?" shows "Delete?" as the title and no message. With title "Warning",
     * it shows that title with "Delete?" as the message. The negative button is always shown, even
     * when cancelCallback is null.
     */
    fun showConfirmDialog(
        context: Context,
        content: String,
        title: String? = null,
        confirmText: Int = R.string.thing_confirm,
        cancelText: Int = R.string.cancel,
        confirmCallback: () -> Unit,
        cancelCallback: (() -> Unit)? = null
    ) {
        ThingCommonDialog.Builder(context)
            .setDialogType(0)
            .setDismissOnTouchOutside(false)
            .setMessage(if (title.isNullOrBlank()) null else content)
            .setTitle(if (title.isNullOrBlank()) content else title)
            .setPositiveButton(
                context.getString(confirmText),
                IThingCommonDialog.OnClickListener { dialog, which ->
                    confirmCallback.invoke()
                })
            .setNegativeButton(
                context.getString(cancelText),
                IThingCommonDialog.OnClickListener { dialog, which ->
                    cancelCallback?.invoke()
                })
            .show()
    }

    /**
     * Single-button variant. With no callback, a null listener is passed, so the button only acts
     * as the builder does by default.
     */
    fun showTintDialog(
        context: Context,
        content: String,
        title: String? = null,
        confirmText: Int = R.string.thing_confirm,
        confirmCallback: (() -> Unit)? = null
    ) {
        ThingCommonDialog.Builder(context)
            .setDialogType(0)
            .setDismissOnTouchOutside(false)
            .setMessage(if (title.isNullOrBlank()) null else content)
            .setTitle(if (title.isNullOrBlank()) content else title)
            .setPositiveButton(
                context.getString(confirmText),
                if (confirmCallback == null) null else IThingCommonDialog.OnClickListener { dialog, which ->
                    confirmCallback.invoke()
                }
            )
            .show()
    }

    /**
     * Light mode is set first, from ThingTheme's judgement of whether the colour is light, so the
     * icon style matches the new background.
     */
    fun initSystemBarColor(activity: Activity, @ColorInt color: Int) {
        ThingBarUtils.setStatusBarLightMode(
            activity,
            ThingTheme.isLightColor(color)
        )
        ThingBarUtils.setStatusBarColor(activity, color)
    }

    /**
     * Hands the work to CommonUtil, which accepts a null activity.
     */
    fun initSystemBarColorForDialogActivity(activity: Activity?, color: Int) {
        CommonUtil.initSystemBarColor(activity, color)
    }

    /**
     * True unless FacadeUiConfigLoader marks the component as having no specified style.
     */
    fun isUiTemplateEnabled(componentName: String): Boolean {
        return !FacadeUiConfigLoader.isUnSpecifiedStyleComp(componentName)
    }

    /**
     * register listener once at most.
     */
    fun registerThemeCallback(callBack: () -> Unit) {
        // A callback is built only when none exists. Later calls keep the first callBack lambda,
        // and any new lambda is ignored until unregisterThemeCallback runs.
        if (themeCallback == null) {
            themeCallback = object : ThemeCallback {
                // Runs the caller's lambda before the default handling. It logs at error level on
                // every mode change.
                override fun onUiModeChanged(isNightMode: Boolean) {
                    L.e(UIUtil::class.java.name, "uiModeChanged")
                    callBack.invoke()
                    super.onUiModeChanged(isNightMode)
                }

                override fun beforeViewUpdated(activity: Activity, isNightMode: Boolean) {
                    super.beforeViewUpdated(activity, isNightMode)
                }
            }
        }
        themeCallback?.let {
            // The contains check stops the same callback being registered twice. If themeService
            // or its callback list is null, the comparison with false fails and nothing is
            // registered.
            if (themeService?.themeCallbacks?.contains(it) == false) {
                themeService?.registerThemeCallback(it)
            }
        }
    }

    fun unregisterThemeCallback() {
        // Unregisters, then clears the field so the next registerThemeCallback builds a callback
        // around the new lambda.
        themeCallback?.let {
            themeService?.unregisterThemeCallback(it)
            themeCallback = null
        }
    }

    fun showCustomViewTintDialog(
        context: Context,
        content: View,
        title: String? = null,
        confirmText: Int = R.string.thing_confirm,
        confirmCallback: (() -> Unit)? = null
    ) {
        // The caller's view replaces the message. The title is passed as given, so it may be null,
        // and content is never moved into it.
        ThingCommonDialog.Builder(context)
            .setDialogType(0)
            .setDismissOnTouchOutside(false)
            .setCustomView(content)
            .setTitle(title)
            .setPositiveButton(
                context.getString(confirmText),
                if (confirmCallback == null) null else IThingCommonDialog.OnClickListener { dialog, which ->
                    confirmCallback.invoke()
                }
            )
            .show()
    }

    /**
     * Same as the other showTintDialog but adds a message gravity. The gravity only has an effect
     * when the title is non-blank, because otherwise no message is set.
     */
    fun showTintDialog(
        context: Context,
        content: String,
        title: String? = null,
        confirmText: Int = R.string.thing_confirm,
        confirmCallback: (() -> Unit)? = null, messageGravity: Int = Gravity.START
    ) {
        ThingCommonDialog.Builder(context)
            .setDialogType(0)
            .setDismissOnTouchOutside(false)
            .setMessage(if (title.isNullOrBlank()) null else content)
            .setMessageGravity(messageGravity)
            .setTitle(if (title.isNullOrBlank()) content else title)
            .setPositiveButton(
                context.getString(confirmText),
                if (confirmCallback == null) null else IThingCommonDialog.OnClickListener { dialog, which ->
                    confirmCallback.invoke()
                }
            )
            .show()
    }

    /**
     * Uses the ALARM style unless the caller picks another.
     */
    fun showToast(
        context: Context,
        content: String,
        toastStyle: ThingCommonToastStyleEnum = ThingCommonToastStyleEnum.ALARM
    ) {
        ThingCommonToastManager.newBuilder(context)
            .style(toastStyle)
            .content(content)
            .show()
    }

    /**
     * Hands the work to ViewUtil, which wraps the listener to guard against repeated taps.
     */
    fun preventRepeatedClick(@NonNull mView: View, @NonNull listener: View.OnClickListener) {
        ViewUtil.preventRepeatedClick(mView, listener)
    }
}
