/*
 * Base screen that stacks a styled Toolbar above each subclass's content in a vertical
 * LinearLayout. onCreate calls installToolbar to configure the toolbar and add it to container,
 * then makes container the content view and colors the system bar. Subclasses call super.onCreate
 * first and then add their views to container, so those views sit below the toolbar.
 * NetDiagnosisConfig decides the toolbar's background, navigation icon, title alignment and
 * height, and themed defaults fill in whatever it leaves unset.
 */
package com.calverex.netdiagnosis.ui

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.calverex.netdiagnosis.NetDiagnosisConfig
import com.calverex.netdiagnosis.R
import com.calverex.netdiagnosis.util.OSUtils
import com.calverex.netdiagnosis.util.tint
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.utils.CommonUtil

open class BaseToolbarActivity: AppCompatActivity() {

    /**
     * Built on first access and shared with subclasses, which add their content views to it after
     * super.onCreate.
     */
    val container: LinearLayout by lazy {
        LinearLayout(this)
    }

    /**
     * Wrapped in NetDiagnosisTheme so the toolbar's styled attributes come from that theme rather
     * than from the activity's theme.
     */
    val toolbar: Toolbar by lazy {
        Toolbar(ContextThemeWrapper(this, R.style.NetDiagnosisTheme))
    }

    private fun initSystemBarColor() {
        setSystemBarColorAboveL(this, Color.WHITE, true)
        OSUtils.setCustomStatusbar(window, true)
    }

    private fun installToolbar() {
        setSupportActionBar(toolbar)
        toolbar.id = R.id.net_diagnosis_toolbar_id
        if (NetDiagnosisConfig.toolbarThemeBackground != null) {
            toolbar.background = NetDiagnosisConfig.toolbarThemeBackground
        } else {
            toolbar.setBackgroundColor(ThingTheme.getColor(this, R.color.thing_theme_color_b2))
        }
        toolbar.popupTheme = R.style.NetDiagnosisTheme_Popup
        toolbar.setTitleTextAppearance(this, R.style.NetDiagnosisTheme_Title)
        toolbar.elevation = resources.getDimensionPixelSize(R.dimen.thing_dp_1).toFloat()
        // A negative navigationIconRes means no custom icon, so the default back arrow is used,
        // tinted with b2_n5. Any other value is loaded as a drawable id without a tint.
        if (NetDiagnosisConfig.navigationIconRes < 0) {
            toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.net_diagnosis_ic_back)
                ?.tint(ThingTheme.getColor(this, R.color.thing_theme_color_b2_n5))
        } else {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, NetDiagnosisConfig.navigationIconRes))
        }
        // Tapping the navigation icon behaves like the system back action.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The title is a separate child view, so it is drawn in addition to any title set through
        // the action bar.
        val titleView = TextView(this)
        titleView.setBackgroundColor(ThingTheme.getColor(this, android.R.color.transparent))
        titleView.setTextColor(ThingTheme.getColor(this, R.color.thing_theme_color_b2_n1))
        // The size is given in px from a dimen, so the user's font scale is not applied to it.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.thing_dp_18).toFloat())
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
        titleView.gravity = Gravity.CENTER
        titleView.setText(R.string.network_diagnosis)
        val layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With titleCenter the title is centered on both axes; otherwise it is only centered
        // vertically and placed at the toolbar's start.
        layoutParams.gravity = if (NetDiagnosisConfig.titleCenter) Gravity.CENTER else Gravity.CENTER_VERTICAL
        toolbar.addView(titleView, layoutParams)
        // NetDiagnosisConfig.toolbarHeight holds a dimen resource id, and a negative value means
        // the toolbar wraps its content.
        val toolbarHeight: Int = if (NetDiagnosisConfig.toolbarHeight >= 0) {
            resources.getDimensionPixelSize(NetDiagnosisConfig.toolbarHeight)
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val toolbarParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight)
        val containerParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.layoutParams = containerParams
        container.orientation = LinearLayout.VERTICAL
        // The toolbar is the first child, so anything added to container later stacks beneath it.
        container.addView(toolbar, toolbarParams)
    }

    /**
     * Applies the change to the window's current attributes and then reassigns them, because the
     * window only picks up the change on that assignment.
     */
    @TargetApi(19)
    private fun setTranslucentStatus(activity: Activity, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setSystemBarColorAboveL(activity: Activity, color: Int, fitWindow: Boolean) {
        val window = activity.window
        // The status bar color is drawn only while translucent status is off and the window draws
        // system bar backgrounds, so both flags are set before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val contentView = activity.findViewById<View>(
                Window.ID_ANDROID_CONTENT) as ViewGroup
        // The first child of the content frame is the activity's root view. It is null before
        // setContentView runs, and then only the window color changes.
        val rootView = contentView.getChildAt(0)
        if (rootView != null) {
            // Lays content out under the status bar; fitWindow true makes the root pad itself back
            // out of the bar's area.
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            rootView.fitsSystemWindows = fitWindow
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView so that container already has its layout params and the
        // toolbar when it becomes the content view.
        installToolbar()
        setContentView(container)
        // Uses the same b2 color as the default toolbar background, and also passes whether
        // ThingTheme judges that color to be light.
        CommonUtil.initSystemBarColor(this, ThingTheme.getColor(this, R.color.thing_theme_color_b2),
                true, ThingTheme.isLightColor(ThingTheme.getColor(this, R.color.thing_theme_color_b2)));
    }
}
