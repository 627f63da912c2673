/*
 * Builds and shows a dialog from an optional title, content and footer, each supplied by a manager
 * object, placed at the bottom or the center of the screen. The Builder writes the public flags
 * and managers of one instance, and show() reads them. show() inflates the shared layout, adds
 * each manager's view to its slot or hides the slot, and picks a background. It then calls
 * setDialogSize before setting gravity, animation and dim amount. setDialogSize sizes the window
 * and root view from the flags and the pad landscape state, and gives the spare height to one
 * slot. Unless exempted, it adds a listener that caps the height after layout.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.config.util.ColorUtil
import com.calverex.smart.uispecs.component.util.DisplayUtil
import com.calverex.smart.uispecs.component.util.Utils

open class IconStyleDialog {

    /**
     * Its view fills ll_content, and it is handed to the dialog and to the footer's handleData. A
     * SceneSceneContentViewpagerManager here skips the two-thirds height cap.
     */
    var mContentManager: ISceneContentManager? = null

    /**
     * When there is no content manager, the title slot takes the spare height instead.
     */
    var mTitleManager: ISceneTitleManager? = null

    var mFooterManager: IFooterManager? = null

    /**
     * Selects bottom gravity and animation, a window matched to the safe width, and optional side
     * and bottom margins; otherwise the dialog is centered.
     */
    var isBottom: Boolean = false

    /**
     * Passed to setCanceledOnTouchOutside after the dialog is shown.
     */
    var cancleAble: Boolean = false

    /**
     * Passed to setCancelable after the dialog is shown.
     */
    var backCancelAble: Boolean = true

    /**
     * True disables the two-thirds screen height cap.
     */
    var maxHeightFree = false

    /**
     * For bottom dialogs, true adds 15dp margins. False (off pad) selects the no-space background
     * and clears the minimum height.
     */
    var hasSpace: Boolean = true

    /**
     * Height in pixels applied to the root view when above zero; -1 or 0 keeps the inflated
     * height.
     */
    var fixedHeight: Int = -1

    /**
     * Scales the pad's maximum dialog width for centered dialogs in landscape.
     */
    private val padCenterDialogWidthFactor = 0.9F

    /**
     * Needs show() to call setContentView first, so the root view carries layout params from its
     * parent; those params are cast to MarginLayoutParams here.
     */
    private fun setDialogSize(dialog: Dialog, view: View, layoutContent: LinearLayout, layoutTitle: LinearLayout) {
        val showAsNormalPad = PadWrapperUtil.showAsNormalPad()
        val context = view.context
        if (isBottom) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // Widens the window itself; the margins below then inset the view inside it.
            setMatchWidthDialog(dialog)
            if (hasSpace) {
                layoutParams.leftMargin = UIUtil.dp2px(context, 15f)
                layoutParams.rightMargin = UIUtil.dp2px(context, 15f)
                layoutParams.bottomMargin = UIUtil.dp2px(context, 15f)
            }
            // A flush bottom dialog drops its minimum height so it can shrink to its content.
            if (isBottom && !hasSpace) {
                view.minimumHeight = 0
            }
            if (fixedHeight > 0) {
                layoutParams.height = fixedHeight
            }
            // In pad landscape, a bottom dialog is narrowed to the first value of the pad popup
            // size spec. Its bottom margin becomes 20dp, replacing the 15dp set above.
            if (showAsNormalPad) {
                if(DisplayUtil.isLandscape(context)) {
                    layoutParams.bottomMargin = Utils.convertDpToPixel(context, 20f)
                    val padPopupSizeSpec = PadWrapperUtil.getPadPopupSizeSpec(context)
                    dialog.window!!.setLayout(padPopupSizeSpec[0], ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            // Reassigning the params is what makes the margin and height changes take effect.
            view.layoutParams = layoutParams
        } else {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            if (fixedHeight > 0) {
                layoutParams.height = fixedHeight
            }
            if(showAsNormalPad && DisplayUtil.isLandscape(context)) {
                // For example, a pad maximum width of 1000px gives a 900px window at the 0.9
                // factor.
                if (padCenterDialogWidthFactor != 1.0F) {
                    val maxWidthForDialogOnPad = PadWrapperUtil.getMaxWidthForDialogOnPad(context)
                    dialog.window!!.setLayout(
                        (maxWidthForDialogOnPad * padCenterDialogWidthFactor).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            view.layoutParams = layoutParams
        }
        // Exactly one slot gets weight 1: content if present, else title. If neither manager is
        // set, the content slot that show() hid is made visible again as an empty weighted slot.
        if (mContentManager != null) {

            val layoutParams = layoutContent.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            layoutContent.layoutParams = layoutParams
        } else if (mTitleManager != null) {

            val layoutParams = layoutTitle.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            layoutTitle.layoutParams = layoutParams
        } else {

            val layoutParams = layoutContent.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            layoutContent.layoutParams = layoutParams
            layoutContent.visibility = View.VISIBLE
        }
        // Cap the dialog at two thirds of the screen height unless the content pages itself
        if (mContentManager !is SceneSceneContentViewpagerManager && !maxHeightFree) {
            // This runs on every layout pass. For example, on a 2400px screen the cap is 2400*2/3
            // = 1600, so a 1800px view is cut to 1600.
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val h = view.height
                val maxHeight = Utils.getScreenDispalyHeight(view.context) * 2 / 3
                if (h > maxHeight) {
                    // New FrameLayout params replace the old ones, dropping earlier margins and
                    // fixedHeight. That is why the margins for the bottom case are rebuilt below.
                    view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
                    if (isBottom && hasSpace) {
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        val minimumWidth = PadWrapperUtil.getSafeSizeForNormalActivity()[0]
                        // Safe width minus 30dp, with a 15dp left margin, leaves 15dp on each
                        // side. For example, at density 3 with a 1080px safe width: width 990,
                        // left margin 45.
                        layoutParams.width = minimumWidth - Utils.convertDpToPixel(view.context, 30f)
                        layoutParams.leftMargin = Utils.convertDpToPixel(view.context, 15f)
                        layoutParams.bottomMargin = Utils.convertDpToPixel(view.context, 15f)
                        view.layoutParams = layoutParams
                    }
                    // Reapplies the same slot weight chosen before layout.
                    if (mContentManager != null) {
                        val layoutParamsV = layoutContent.layoutParams as LinearLayout.LayoutParams
                        layoutParamsV.weight = 1f
                        layoutContent.layoutParams = layoutParamsV
                    } else if (mTitleManager != null) {
                        val layoutParamsV = layoutTitle.layoutParams as LinearLayout.LayoutParams
                        layoutParamsV.weight = 1f
                        layoutTitle.layoutParams = layoutParamsV
                    } else {
                        val layoutParamsV = layoutContent.layoutParams as LinearLayout.LayoutParams
                        layoutParamsV.weight = 1f
                        layoutContent.layoutParams = layoutParamsV
                        layoutContent.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Sets the window width to the first value of the safe size; nothing happens if the dialog has
     * no window.
     */
    private fun setMatchWidthDialog(dialog: Dialog) {
        if (dialog.window != null) {
            val window = dialog.window!!
            val layoutParams = window.attributes
            layoutParams.width = PadWrapperUtil.getSafeSizeForNormalActivity()[0]
            window.attributes = layoutParams
        }
    }

    /**
     * Returns null when given an Activity that is finishing. Otherwise it builds and shows a new
     * dialog on each call and returns it.
     */
    fun show(activity: Context): SceneCustomDialog? {
        if (activity is Activity) {
            if (activity.isFinishing) {
                return null
            }
        }
        val dialog = SceneCustomDialog(activity, R.style.FamilyDialog)
        val view = View.inflate(activity, R.layout.scene_layout_dialog, null)
        val layoutTitle = view.findViewById<LinearLayout>(R.id.ll_title)
        val layoutContent = view.findViewById<LinearLayout>(R.id.ll_content)
        val layoutFooter = view.findViewById<LinearLayout>(R.id.ll_footer)
        // The title view is stretched to fill its slot's height.
        if (mTitleManager != null) {
            val titleView = mTitleManager!!.getContentView()
            layoutTitle.addView(titleView)
            val layoutParams = titleView?.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            titleView?.layoutParams = layoutParams
        } else {
            layoutTitle.visibility = View.GONE
        }
        // Besides hosting the view, the manager is also handed to the dialog through
        // setContentViewPagerManager.
        if (mContentManager != null) {
            val contentView = mContentManager!!.getContentView(dialog)
            layoutContent.addView(contentView)
            dialog.setContentViewPagerManager(mContentManager)
            val layoutParams = contentView?.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            contentView?.layoutParams = layoutParams
        } else {
            layoutContent.visibility = View.GONE
        }
        // handleData runs after the footer view is added and receives the content manager, which
        // may be null.
        if (mFooterManager != null) {
            layoutFooter.addView(mFooterManager!!.getContentView(dialog))
            val layoutParams = layoutFooter.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutFooter.layoutParams = layoutParams
            mFooterManager!!.handleData(mContentManager)
        } else {
            layoutFooter.visibility = View.GONE
        }
        if (!hasSpace && !PadWrapperUtil.showAsNormalPad()) {
            view.setBackgroundResource(R.drawable.uispecs_bg_dialog_no_space)
        } else {
            view.setBackgroundResource(R.drawable.uispecs_bg_dialog_center)
        }
        // Must precede setDialogSize so the root view has parent layout params.
        dialog.setContentView(view)
        setDialogSize(dialog, view, layoutContent, layoutTitle)
        if (isBottom) {
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.dialogBottomAnimation)
        } else {
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setWindowAnimations(R.style.dialogCenterAnimation)
        }
        // Converts the theme colour's alpha to a 0–1 dim amount; for example, alpha 128 gives
        // about 0.5.
        dialog.window?.setDimAmount(ColorUtil.alpha(ThingTheme.B1().n8) / 255f)
        dialog.setIsCenter(!isBottom)
        dialog.show()
        // The cancel flags are applied after show().
        dialog.setCanceledOnTouchOutside(cancleAble)
        dialog.setCancelable(backCancelAble)

        return dialog
    }

    /**
     * Setters need an instance made by create(); a Builder from its bare constructor has no
     * dialog, so its setters throw on the non-null assertion.
     */
    class Builder {
        private var mFamilyDialogUtils: IconStyleDialog? = null

        companion object {
            fun create(): Builder {
                val familyDialog = IconStyleDialog()
                return Builder().init(familyDialog)
            }
        }

        private fun init(familyDialog: IconStyleDialog): Builder {
            mFamilyDialogUtils = familyDialog
            return this@Builder
        }

        fun contentBuild(manager: ISceneContentManager?): Builder {
            mFamilyDialogUtils!!.mContentManager = manager
            return this
        }

        fun titleBuild(manager: ISceneTitleManager?): Builder {
            mFamilyDialogUtils!!.mTitleManager = manager
            return this
        }

        fun footerBuild(manager: IFooterManager?): Builder {
            mFamilyDialogUtils!!.mFooterManager = manager
            return this
        }

        fun isFromBottom(fromBottom: Boolean): Builder {
            mFamilyDialogUtils!!.isBottom = fromBottom
            return this
        }

        fun cancelBuild(cancel: Boolean): Builder {
            mFamilyDialogUtils!!.cancleAble = cancel
            return this
        }

        fun backCancelBuild(backCancel: Boolean): Builder {
            mFamilyDialogUtils!!.backCancelAble = backCancel
            return this
        }

        fun hasSpace(hasSpace: Boolean): Builder {
            mFamilyDialogUtils!!.hasSpace = hasSpace
            return this
        }

        fun maxHeightFree(maxHeightFree: Boolean): Builder {
            mFamilyDialogUtils!!.maxHeightFree = maxHeightFree
            return this
        }

        /**
         * The value is in pixels; see fixedHeight.
         */
        fun setFixedHeight(fixedHeight: Int): Builder {
            mFamilyDialogUtils!!.fixedHeight = fixedHeight
            return this
        }

        fun setPadWidthFactor(padCenterDialogWidthFactor: Float): Builder {
            return this
        }

        /**
         * Returns the same instance the setters wrote to, so later builder calls still change it.
         */
        fun build(): IconStyleDialog? {
            return mFamilyDialogUtils
        }
    }

}
