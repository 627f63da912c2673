package com.calverex.smart.scene.home.optimize

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.calverex.smart.android.common.utils.L

/**
 * The page of one scene list in the scene home: the list fragment in a container, covered by a
 * shimmering skeleton until the list has its first data.
 */
internal class HomeListSkeleton(private val tag: String) {

    private var skeletonView: LottieAnimationView? = null

    /** The page: a container for the list with the skeleton over it. */
    fun createView(context: Context, containerId: Int, animation: Pair<String, String>): View {
        val root = FrameLayout(context)
        val container = FrameLayout(context).apply { id = containerId }
        root.addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val skeleton = LottieAnimationView(context).apply {
            // A missing or broken animation only takes the skeleton away.
            setFailureListener { e ->
                L.e(this@HomeListSkeleton.tag, "skeleton animation failed: ${e.message}")
                hide()
            }
            setImageAssetsFolder(animation.first)
            repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
            setAnimation(animation.first + animation.second)
            playAnimation()
        }
        root.addView(skeleton, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        skeletonView = skeleton
        return root
    }

    /** Puts the list fragment in the container once (it is restored with the page afterwards). */
    fun addList(fragmentManager: FragmentManager, containerId: Int, create: () -> Fragment) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction().replace(containerId, create(), tag).commitNow()
        }
    }

    fun hide() {
        skeletonView?.let {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    fun release() {
        skeletonView = null
    }
}
