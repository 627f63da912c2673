/*
 * Builds the third-party view lazily: when the base class runs the delegate view factory, an
 * ApiFacade lookup keyed by attrComponentN and IThirdPartyView is tried first, and
 * PersonalThirdPartyView is created only when that lookup returns null. The same NAME is used both
 * for the base class and for the feature lookup.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.bean.ThirdPartyFeatureBean

class PersonalThirdPartyViewStub @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ComponentBaseRoot<IThirdPartyView>(context, attrs, defStyleAttr, NAME) {

    companion object {

        private const val NAME = "thirdParty"

        /**
         * Evaluated once, when the companion object initializes; falls back to a
         * default-constructed bean if no service supplies one.
         */
        val FEATURE: ThirdPartyFeatureBean = UiComponentHelper.getFeature(
            NAME,
            ThirdPartyFeatureBean::class.java
        ) { ThirdPartyFeatureBean() }
    }

    override fun makeNativeImplCreator(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): IThirdPartyView {
        return PersonalThirdPartyView(context, attrs, defStyleAttr)
    }

    init {
        setDelegateViewFactory {
            // Prefer an externally provided implementation, fall back to the native view
            val value = ApiFacade(
                context,
                attrComponentN,
                IThirdPartyView::class
            ).value
            delegate = value ?: makeNativeImplCreator(context, attrs, defStyleAttr)
            // If the chosen implementation is not a View, this cast throws ClassCastException.
            return@setDelegateViewFactory delegate as View?
        }
    }
}
