package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView


/**
 * Stands in for one single third-party service view: inflate() puts the UI component service's view
 * (component "thirdPartySingleB") or else the app's own in its place.
 */
class PersonalThirdPartySingleItemViewStub @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ComponentBaseRoot<IThirdPartySingleBView>(context, attrs, defStyleAttr, NAME) {

    companion object {
        private const val NAME = "thirdPartySingleB"

    }

    override fun makeNativeImplCreator(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): IThirdPartySingleBView {
        return PersonalThirdPartySingleItemView(context, attrs, defStyleAttr)
    }

    init {
        setDelegateViewFactory {
            val value = ApiFacade(
                context,
                attrComponentN,
                IThirdPartySingleBView::class
            ) { _, _, _ -> makeNativeImplCreator(context, attrs, defStyleAttr) }.value
            delegate = value
            return@setDelegateViewFactory delegate as View?
        }
    }
}
