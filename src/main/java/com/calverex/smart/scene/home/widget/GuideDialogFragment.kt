/*
 * Shows a full-screen dialog that pages through guide banners in a ViewPager2, with one action
 * button that moves to the next page and closes the dialog on the last page. The banner list comes
 * from the activity-scoped SceneHomeViewModel and is kept in bannerList, which both the page
 * callback and the click handler read. The page callback is built in onCreateView, registered in
 * onViewCreated and unregistered in dismiss, so dismiss needs onCreateView to have run first.
 */
package com.calverex.smart.scene.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.GuideDialogFragmentBinding
import com.calverex.smart.scene.home.tab.SceneHomeViewModel
import com.calverex.smart.scene.model.ext.GuideBanner
import dagger.hilt.android.AndroidEntryPoint

@Deprecated(message = "unused")
@AndroidEntryPoint
class GuideDialogFragment : Hilt_GuideDialogFragment() {
    private lateinit var binding: GuideDialogFragmentBinding

    private val viewModel: SceneHomeViewModel by activityViewModels()

    private lateinit var viewpagerChangeCallback: OnPageChangeCallback

    /**
     * Starts empty and is replaced on every emission from the view model.
     */
    var bannerList: List<GuideBanner> = listOf()

    override fun getTheme(): Int {
        return R.style.FullDialog
    }

    override fun dismiss() {
        binding.vpContent.unregisterOnPageChangeCallback(viewpagerChangeCallback)
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuideDialogFragmentBinding.inflate(inflater, container, false)
        viewpagerChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The isNotEmpty check matters because an empty list has lastIndex -1. With 3
                // banners, page 2 shows the close icon and pages 0 and 1 show the next icon.
                if (bannerList.isNotEmpty() && position == bannerList.lastIndex) {
                    binding.ivActionButton.setImageResource(R.drawable.scene_ui_guide_close_icon)
                } else {
                    binding.ivActionButton.setImageResource(R.drawable.scene_ui_guide_next_icon)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GuideAdapter()
        binding.vpContent.adapter = adapter

        binding.vpContent.registerOnPageChangeCallback(viewpagerChangeCallback)

        // Collection pauses while the fragment is below STARTED and resumes when it is started
        // again.
        lifecycleScope.launchWhenStarted {
            viewModel.guideBannerList.collect() {
                // A null emission or a null list becomes empty, and an empty list is never
                // submitted, so the adapter keeps what it last showed.
                bannerList = it?.bannerLeadList ?: listOf()
                if (bannerList.isNotEmpty()) {
                    adapter.submitList(bannerList)
                }
            }
        }
        binding.ivActionButton.setOnClickListener {
            onActionButtonClick(this, it)
        }
    }

    companion object {
        @JvmStatic
        fun onActionButtonClick(fragment: GuideDialogFragment, view: View) {
            // With 3 banners, a click on page 2 dismisses and a click on page 0 or 1 moves forward
            // one page. With an empty list, lastIndex is -1, so a click asks for page 1.
            if (fragment.binding.vpContent.currentItem == fragment.bannerList.lastIndex) {
                fragment.dismiss()
            } else {
                fragment.binding.vpContent.setCurrentItem(fragment.binding.vpContent.currentItem + 1)
            }
        }
    }

}
