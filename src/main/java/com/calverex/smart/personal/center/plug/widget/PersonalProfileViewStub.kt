package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.uibizcomponents.profilePicture.ProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean

/**
 * Stands in the personal header's layout for the profile view: inflate() puts a profile picture
 * view (id profile_view) in its place, with its layout parameters, and returns it.
 */
class PersonalProfileViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    init {
        visibility = GONE
        setWillNotDraw(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    companion object {
        private const val NAME = "profilePicture"

        /** The profile head's feature settings, from the UI component service or the defaults. */
        val FEATURE: ProfilePictureFeatureBean = UiComponentHelper.getFeature(
            NAME,
            ProfilePictureFeatureBean::class.java
        ) { ProfilePictureFeatureBean() }
    }

    fun inflate(): View {
        val parent = parent as? ViewGroup
            ?: throw IllegalStateException("PersonalProfileViewStub must have a parent")
        val profileView = ProfilePictureView(context)
        profileView.id = R.id.profile_view
        val index = parent.indexOfChild(this)
        parent.removeViewInLayout(this)
        val params = layoutParams
        if (params != null) {
            parent.addView(profileView, index, params)
        } else {
            parent.addView(profileView, index)
        }
        return profileView
    }
}
