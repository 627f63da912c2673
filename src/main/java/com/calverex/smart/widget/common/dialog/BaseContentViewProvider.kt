/*
 * Builds the body view of a common dialog from the fields of an IThingCommonDialog. getContentView
 * inflates a fixed content layout, shows or hides the close button, title, message, custom view
 * and divider according to which fields are set, and then appends a buttons layout chosen by the
 * subclass. Subclasses supply showCloseButton, showDivider and getButtonsLayoutId, and may
 * override customButtonHeightPixels. Each button click calls that button's own listener first,
 * then the shared onButtonClickListener with index 0, 1 or 2, and finally dismisses the dialog if
 * dismissOnAction is set.
 */
package com.calverex.smart.widget.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.config.type.DimenType
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.ThingButton
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import androidx.annotation.LayoutRes

abstract class BaseContentViewProvider(
    val dialog: IThingCommonDialog
) : IContentViewProvider {

    /**
     * Each flag is true only when its text is neither null nor empty. The flags are evaluated once
     * at construction, so getButtonsLayoutId sees the texts as they were when the provider was
     * created.
     */
    internal val hasPositiveButton = !dialog.positiveButton.isNullOrEmpty()
    internal val hasNegativeButton = !dialog.negativeButton.isNullOrEmpty()
    internal val hasNeutralButton = !dialog.neutralButton.isNullOrEmpty()

    /**
     * getContentView also uses this to choose the top padding of the first text: P3 when the close
     * button is shown, P8 when it is not.
     */
    abstract val showCloseButton: Boolean

    abstract val showDivider: Boolean

    /**
     * Returning -1 omits the buttons row. Otherwise the inflated layout may contain any of
     * positiveButton, negativeButton and neutralButton, and each is looked up as nullable.
     */
    @LayoutRes
    abstract fun getButtonsLayoutId(): Int

    /**
     * -1 keeps the heights given in the buttons layout. Any other value is applied as the pixel
     * height of every button that is found.
     */
    open fun customButtonHeightPixels(context: Context): Int {
        return -1
    }

    // 点击逻辑处理

    private fun onPositiveButtonClicked(view: View) {
        // The shared listener tells the buttons apart only by index: 0 here, 1 for negative and 2
        // for neutral.
        dialog.onPositiveButtonClickListener?.onClick(dialog, 0)
        dialog.onButtonClickListener?.onClick(dialog, 0)
        dismissOnAction()
    }

    private fun onNegativeButtonClicked(view: View) {
        dialog.onNegativeButtonClickListener?.onClick(dialog, 1)
        dialog.onButtonClickListener?.onClick(dialog, 1)
        dismissOnAction()
    }

    private fun onNeutralButtonClicked(view: View) {
        dialog.onNeutralButtonClickListener?.onClick(dialog, 2)
        dialog.onButtonClickListener?.onClick(dialog, 2)
        dismissOnAction()
    }

    /**
     * This runs after both listeners, so they fire while the dialog is still showing. The close
     * button ignores this flag and always dismisses.
     */
    private fun dismissOnAction() {
        if (dialog.dismissOnAction) {
            dialog.dismiss()
        }
    }

    private fun onCloseButtonClicked(view: View) {
        dialog.dismiss()
    }

    /**
     * Each call inflates a new tree with no parent, so the result must be attached by the caller.
     */
    override fun getContentView(context: Context): View {
        val rootView = View.inflate(
            context, R.layout.thing_common_dialog_content_layout, null
        ) as LinearLayout

        val closeButton: ThingImageView = rootView.findViewById(R.id.closeButton)
        val titleView: ThingTextView = rootView.findViewById(R.id.titleView)
        val messageView: ThingTextView = rootView.findViewById(R.id.messageView)
        val messageScrollView: ScrollView = rootView.findViewById(R.id.messageScrollView)
        val customViewContainer: FrameLayout = rootView.findViewById(R.id.customViewContainer)

        val hasTitle = !dialog.title.isNullOrEmpty()
        val hasMessage = !dialog.message.isNullOrEmpty()
        val hasCustomView = dialog.customView != null

        // 关闭按钮
        if (showCloseButton) {
            closeButton.visibility = View.VISIBLE
        } else {
            closeButton.visibility = View.GONE
        }
        // The listener is set even while the button is hidden.
        closeButton.setOnClickListener(::onCloseButtonClicked)

        // 标题
        val defaultPadding = ThingThemeUtil.dp2px(
            context,
            ThingTheme.getDimen(if (showCloseButton) DimenType.P3 else DimenType.P8)
        )
        // The title takes defaultPadding as its top margin. When there is no title, the message
        // takes it instead, unless a custom view is present.
        if (hasTitle) {
            titleView.visibility = View.VISIBLE
            titleView.text = dialog.title
            val layoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
            // 设置顶部边距
            layoutParams.topMargin = defaultPadding
            // 设置底部边距
            if (hasCustomView) {
                // A custom view below the title gets a P4 gap. With neither a custom view nor a
                // message, the gap is P6. With only a message, the layout's own margin stays.
                layoutParams.bottomMargin = ThingThemeUtil.dp2px(context, ThingTheme.getDimen(DimenType.P4))
            } else if (!hasMessage) {
                layoutParams.bottomMargin = ThingThemeUtil.dp2px(context, ThingTheme.getDimen(DimenType.P6))
            }
            titleView.layoutParams = layoutParams
        } else {
            titleView.visibility = View.GONE
        }

        // 自定义视图
        customViewContainer.removeAllViews()
        // The container is emptied first so that repeated calls do not stack views. The custom
        // view must not already have a parent, because addView rejects such a child.
        if (hasCustomView) {
            customViewContainer.addView(dialog.customView)
        }

        // 消息
        messageView.gravity = dialog.messageGravity
        // Gravity is applied even when the message is hidden.
        if (hasMessage) {
            messageScrollView.visibility = View.VISIBLE
            messageView.text = dialog.message
            // For example, title plus custom view plus message gives the title a P4 bottom margin
            // and the message a P2 top margin. A message alone gets defaultPadding as its top
            // margin.
            if (hasCustomView) {
                val scrollViewLayoutParams = messageScrollView.layoutParams as ViewGroup.MarginLayoutParams
                scrollViewLayoutParams.topMargin = ThingThemeUtil.dp2px(context, ThingTheme.getDimen(DimenType.P2))
                messageScrollView.layoutParams = scrollViewLayoutParams
            } else if (!hasTitle) {
                val scrollViewLayoutParams = messageScrollView.layoutParams as ViewGroup.MarginLayoutParams
                scrollViewLayoutParams.topMargin = defaultPadding
                messageScrollView.layoutParams = scrollViewLayoutParams
            }
        } else {
            messageScrollView.visibility = View.GONE
        }

        // 按钮上面的分隔线
        val buttonsDivider: View = rootView.findViewById(R.id.buttonsDivider)
        if (showDivider) {
            buttonsDivider.visibility = View.VISIBLE
        } else {
            buttonsDivider.visibility = View.GONE
        }

        // 按钮
        val buttonsLayoutId = getButtonsLayoutId()
        if (buttonsLayoutId != -1) {
            // Inflating against rootView without attaching it gives the buttons LinearLayout
            // params. It is added last, below the divider.
            val buttonsRootView =
                LayoutInflater.from(context).inflate(buttonsLayoutId, rootView, false)
            val positiveButton: ThingButton? = buttonsRootView.findViewById(R.id.positiveButton)
            positiveButton?.text = dialog.positiveButton
            positiveButton?.setOnClickListener(::onPositiveButtonClicked)
            val negativeButton: ThingButton? = buttonsRootView.findViewById(R.id.negativeButton)
            negativeButton?.text = dialog.negativeButton
            negativeButton?.setOnClickListener(::onNegativeButtonClicked)
            // Negative and neutral buttons are hidden when their text is empty. The positive
            // button keeps the visibility set in its layout.
            negativeButton?.visibility = if (hasNegativeButton) View.VISIBLE else View.GONE
            val neutralButton: ThingButton? = buttonsRootView.findViewById(R.id.neutralButton)
            neutralButton?.text = dialog.neutralButton
            neutralButton?.setOnClickListener(::onNeutralButtonClicked)
            neutralButton?.visibility = if (hasNeutralButton) View.VISIBLE else View.GONE

            // 自定义按钮高度
            val customButtonHeightPixels = customButtonHeightPixels(context)
            // The same height is given to every button present in the inflated layout.
            if (customButtonHeightPixels != -1) {
                positiveButton?.let { button ->
                    val layoutParams = button.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = customButtonHeightPixels
                    button.layoutParams = layoutParams
                }
                negativeButton?.let { button ->
                    val layoutParams = button.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = customButtonHeightPixels
                    button.layoutParams = layoutParams
                }
                neutralButton?.let { button ->
                    val layoutParams = button.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = customButtonHeightPixels
                    button.layoutParams = layoutParams
                }
            }

            // 添加到rootView
            rootView.addView(buttonsRootView)
        }

        return rootView
    }
}
