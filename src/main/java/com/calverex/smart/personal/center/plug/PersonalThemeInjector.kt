/*
 * Applies home-theme styling to the personal center's views, status bar and list, driven by three
 * init values read once: the skin switch, the tint switch and the nav background colour. Each
 * apply method passes a view and a theme key to the home theme service. Many also pass a
 * transformer that picks text colours and a background from the style number and dark mode, with
 * styles 2 and 3 treated as the skinned ones. With no theme service, view methods do nothing,
 * while the status-bar methods set the colour directly.
 */
package com.calverex.smart.personal.center.plug

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.home.theme.api.DrawableTransformer
import com.calverex.smart.home.theme.api.HomeTheme
import com.calverex.smart.home.theme.api.PropertyTransformer
import com.calverex.smart.home.theme.api.ThemeDataHolder
import com.calverex.smart.home.theme.api.transformer.EmptyTransformer
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.ThingColorUtils
import com.calverex.smart.widget.ThingTextView
import kotlin.math.roundToInt

object PersonalThemeInjector {
    private val homeThemeService: AbsHomeThemeService? by lazy { PlugHelper.createHomeThemeService() }
    /**
     * True only when the init value reads as true, ignoring case; a missing value gives false.
     */
    internal val skinSwitch by lazy {
        (Smart.getInitValue("key_theme_skin_enable")?.toBoolean()) ?: false
    }
    internal val skinTintSwitch by lazy {
        (Smart.getInitValue("key_theme_skin_tint_enable")
            ?.toBoolean()) ?: false
    }

    /**
     * A missing or unparseable colour string falls back to white, and the parse error is logged.
     */
    internal val navBackgroundColor: Int by lazy {
        Smart.getInitValue("key_personal_nav_background_color")?.let {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                L.w(
                    "personal_center",
                    "personal parser navBackgroundColor $it error", e
                )
                Color.WHITE
            }
        } ?: Color.WHITE
    }

    fun applyProfileHeadIcon(view: ThingTextView) {
        // Captured before theming so that non-tinted styles can restore the view's own colours.
        val color = view.textColors
        homeThemeService?.applyTheme(
            view,
            "home_profile_toolbar_menu",
            object : DrawableTransformer {

                override fun transform(
                    theme: HomeTheme?,
                    style: Int,
                    darkMode: Boolean,
                    origin: Drawable?
                ): Drawable? {
                    // Only the skinned styles may tint the text; every other branch restores the
                    // captured colours, and the drawable is returned unchanged.
                    if (style == 2 || style == 3) {
                        if (skinTintSwitch) {
                            view.setTextColor(
                                ThingColorUtils.getColor("@Color(B1.N1)")
                            )
                        } else {
                            view.setTextColor(color)
                        }
                    } else {
                        view.setTextColor(color)
                    }
                    return origin
                }
            })
    }

    fun applyProfileHead(view: View, delegate: IProfilePictureView?) {
        // Both text views must exist, or no theme is applied at all.
        val tvNickName = delegate?.tvNickname ?: return
        val tvTel = delegate.tvTel ?: return

        val nickNameTextColors = tvNickName.textColors
        val tvTelTextColors = tvTel.textColors

        homeThemeService?.applyTheme(
            view,
            "home_profile_head",
            object : DrawableTransformer {

                override fun transform(
                    theme: HomeTheme?,
                    style: Int,
                    darkMode: Boolean,
                    origin: Drawable?,
                ): Drawable {
                    var bg: Int
                    // Styles 2 and 3 start transparent and take a nav-tinted colour only when the
                    // skin shows; any other style paints the plain nav colour and restores the
                    // captured text colours.
                    when (style) {
                        2 -> {
                            bg = 0
                            if (skinTintSwitch) {
                                tvNickName.setTextColor(
                                    ThingColorUtils.getColor("@Color(B1.N1)")
                                )
                                tvTel.setTextColor(
                                    ThingColorUtils.getColor("@Color(B1.N3)")
                                )
                            } else {
                                tvNickName.setTextColor(nickNameTextColors)
                                tvTel.setTextColor(tvTelTextColors)
                            }

                            if (skinSwitch) {
                                // Half alpha over the nav RGB: 0xff * 0.5 = 127.5 rounds to 128
                                // (0x80), which is shifted into the top byte, so a nav colour of
                                // 0xFF336699 becomes 0x80336699.
                                bg = (0xff * 0.5f).roundToInt()
                                    .shl(24) or (navBackgroundColor and 0x00ffffff)
                            }
                        }

                        3 -> {
                            bg = 0
                            if (skinTintSwitch) {
                                tvNickName.setTextColor(
                                    ThingColorUtils.getColor("@Color(B1.N1)")
                                )
                                tvTel.setTextColor(
                                    ThingColorUtils.getColor("@Color(B1.N3)")
                                )
                            } else {
                                tvNickName.setTextColor(nickNameTextColors)
                                tvTel.setTextColor(tvTelTextColors)
                            }

                            // In dark mode the header stays transparent even with the skin on.
                            if (skinSwitch && !darkMode) {
                                // Alpha comes from the theme and defaults to 1: alpha 1 gives 255
                                // (0xFF000000 after the shift), and alpha 0.25 gives 63.75, which
                                // rounds to 64 (0x40).
                                bg =
                                    (0xff * (theme?.alpha ?: 1f)).roundToInt().shl(24).or(
                                        navBackgroundColor and 0x00ffffff
                                    )
                            }
                        }

                        else -> {
                            tvNickName.setTextColor(nickNameTextColors)
                            tvTel.setTextColor(tvTelTextColors)
                            // Uses the nav colour with its own alpha, unlike the skinned branches.
                            bg = navBackgroundColor
                        }
                    }
                    return ColorDrawable(bg)
                }

            })
    }

    fun applyProfileRoot(view: View) {
        homeThemeService?.applyTheme(
            view,
            "home_profile_root",
            EmptyTransformer()
        )
    }

    fun applyProfileItem(view: View) {
        homeThemeService?.applyTheme(
            view,
            "home_profile_item"
        )
    }

    fun applyProfileToolbar(view: View) {
        homeThemeService?.applyTheme(
            view,
            "home_profile_toolbar",
            profileToolbarTransformer()
        )
    }

    fun applyProfileThirdService(view: View?) {
        // A null view is skipped before it reaches the service.
        view ?: return
        homeThemeService?.applyTheme(
            view,
            "home_profile_third_service"
        )
    }

    fun applyProfileThirdServiceItem(view: View) {
        homeThemeService?.applyTheme(
            view,
            "home_profile_third_service_item"
        )
    }

    fun applyProfileStatusBarEnter(activity: Activity) {
        // The run fallback executes when this chain yields null, which includes having no theme
        // service.
        homeThemeService?.initSystemBarColor(
            "thing_personal",
            profileStatusBarEnterListener()
        ) ?: run {
            // The last argument is the negation of ThingTheme.isDarkColor for the nav colour, so a
            // colour not judged dark passes true.
            val isLightMode = ThingTheme.isDarkColor(navBackgroundColor)
            CommonUtil.initSystemBarColor(
                activity,
                navBackgroundColor,
                true,
                !isLightMode
            )
        }
    }

    fun applyProfileStatusBarExit(activity: Activity) {
        // On leaving, the bar is reset to the theme colour b2 rather than the nav colour, either
        // through the service or directly.
        homeThemeService?.initSystemBarColor(
            "thing_personal",
            ContextCompat.getColor(activity, R.color.thing_theme_color_b2)
        )
            ?: run {
                val color = ContextCompat.getColor(activity, R.color.thing_theme_color_b2)
                val isLightMode = ThingTheme.isDarkColor(color)
                CommonUtil.initSystemBarColor(activity, color, true, !isLightMode)
            }
    }

    fun applyProfileList(
        list: MutableList<ArcherConfigGroupData>
    ): List<ArcherConfigGroupData> {
        // Appends a skin footer group only for style 3; the passed list is changed in place and
        // returned, so each such call adds another footer.
        if (homeThemeService is ThemeDataHolder &&
            (homeThemeService as? ThemeDataHolder)?.getStyle() == 3
        ) {
            // The footer group holds a single item whose cell type names the footer.
            list.add(ArcherConfigGroupData().also {
                it.name = "personal_center_skin_footer_group"
                it.items = listOf(ArcherConfigGroupData.Items().also { items ->
                    items.cellType = "personal_center_skin_footer"
                })
            })
        }
        return list
    }

    /**
     * The profile toolbar takes the nav colour; skinned styles (2, and 3 in light mode) leave it
     * transparent when the skin is on, so the skin shows through.
     */
    private fun profileToolbarTransformer(): DrawableTransformer = object : DrawableTransformer {
        override fun transform(theme: HomeTheme?, style: Int, darkMode: Boolean, origin: Drawable?): Drawable {
            return ColorDrawable(if (skinShows(style, darkMode)) Color.TRANSPARENT else navBackgroundColor)
        }
    }

    /** The status bar on entering the profile tab: as the toolbar, transparent over a skin. */
    private fun profileStatusBarEnterListener(): PropertyTransformer<Int> = object : PropertyTransformer<Int> {
        // The type argument carries the style number and is checked with the same rule as the
        // toolbar.
        override fun transform(theme: HomeTheme?, type: Int, isDarkMode: Boolean, origin: Int?): Int {
            return if (skinShows(type, isDarkMode)) Color.TRANSPARENT else navBackgroundColor
        }
    }

    /** Skinned styles (2, and 3 in light mode) show the skin when it is on. */
    private fun skinShows(style: Int, darkMode: Boolean) = skinSwitch && (style == 2 || (style == 3 && !darkMode))
}
