package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.bean.ThirdPartyMultiBFeatureBean

/**
 * Stands in for one multi third-party service view: inflate() puts the UI component service's view
 * (component "thirdPartyMultiB") or else the app's own in its place.
 */
class PersonalThirdPartyMultiItemViewStub @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ComponentBaseRoot<IThirdPartyMultiBView>(context, attrs, defStyleAttr, NAME) {

    companion object {
        private const val NAME = "thirdPartyMultiB"

        /** The row's sizes, from the UI component service or the defaults. */
        val FEATURE: ThirdPartyMultiBFeatureBean = UiComponentHelper.getFeature(
            NAME,
            ThirdPartyMultiBFeatureBean::class.java
        ) { ThirdPartyMultiBFeatureBean() }
    }

    override fun makeNativeImplCreator(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): IThirdPartyMultiBView {
        return PersonalThirdPartyMultiItemView(context, attrs, defStyleAttr)
    }

    init {
        setDelegateViewFactory {
            val value = ApiFacade(
                context,
                attrComponentN,
                IThirdPartyMultiBView::class
            ) { _, _, _ -> makeNativeImplCreator(context, attrs, defStyleAttr) }.value
            delegate = value
            return@setDelegateViewFactory delegate as View?
        }
    }
}
