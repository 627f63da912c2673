/*
 * Shows a bottom-sheet style dialog of tips for when a Bluetooth scan finds no device, paging
 * between a device-not-found page and, when a help URL exists, an embedded web help page.
 * onViewCreated registers the fragment on the SDK event bus, builds the pager and wires the
 * clicks; onStart then styles the dialog window. Web title events update resetH5Title, which is
 * shown as the header title whenever a page past the first is selected. onDestroyView unregisters
 * from the event bus.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.databinding.ActivatorFragmentBlueScanNotFindTipBinding
import com.calverex.smart.activator.search.result.ui.adapter.BlueScanNotFindTipPagerAdapter
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo
import com.calverex.smart.jsbridge.base.webview.WebViewFragment
import com.calverex.smart.jsbridge.event.WebTitleChangeEventModel
import com.calverex.smart.sdk.ThingSdk

class BlueScanNotFindTipFragment : DialogFragment() {
    /**
     * The click handlers take the fragment instance explicitly and report each click to the
     * Sensors Data tracker after acting on it.
     */
    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        fun onCancelClicked(instance: BlueScanNotFindTipFragment, view: View) {
            instance.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * The back arrow steps one page back and dismisses only from the first page. The system
         * back button, by contrast, always dismisses (see initClick).
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onBackClicked(instance: BlueScanNotFindTipFragment, view: View) {
            if (instance.binding.viewpager.currentItem == 0) {
                instance.dismiss()
            } else {
                instance.binding.viewpager.currentItem = instance.binding.viewpager.currentItem - 1
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun showHelpPage(instance: BlueScanNotFindTipFragment) {
            // Index 1 is the web help page, which the adapter holds only when a help URL was
            // found.
            instance.binding.viewpager.currentItem = 1
        }
    }

    /**
     * Shared with the host activity, so linkmode reflects the pairing mode chosen before this
     * dialog opened.
     */
    private val activityViewModel by activityViewModels<SearchActiveViewModel>()
    /**
     * Set in onCreateView, so every other member here must run after it.
     */
    private lateinit var binding: ActivatorFragmentBlueScanNotFindTipBinding
    private var mAdapter: BlueScanNotFindTipPagerAdapter? = null
    /**
     * Holds the last title received from the web page. It stays null until a
     * WebTitleChangeEventModel arrives, in which case the header shows no text on the help page.
     */
    private var resetH5Title: String? = null

    /**
     * Returns null for a null or empty URL, which tells initView to build a single-page pager.
     */
    private fun getHelpUrlInFragment(url: String?, title: String?): WebViewFragment? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val browserFragment = WebViewFragment()
        val arguments = Bundle()
        // The WebViewFragment's own toolbar is turned off here. This dialog's header supplies the
        // title and back arrow instead.
        arguments.putBoolean("Toolbar", false)
        arguments.putString("Uri", url)
        arguments.putString("Title", title)
        browserFragment.arguments = arguments
        return browserFragment
    }

    private fun initClick() {
        binding.tvCancel.setOnClickListener { view -> onCancelClicked(this, view) }
        binding.ivBack.setOnClickListener { view -> onBackClicked(this, view) }
        // The callback is tied to viewLifecycleOwner, so it is removed when this view is destroyed
        // and does not keep intercepting back presses for the activity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun initView() {
        // The help URL depends on the link mode. For example, a mode with no URL leaves the pager
        // with only deviceNotFindFragment.
        val url = ResetDataRepo.dataProvider().getOldH5Url(activityViewModel.linkmode)
        val BrowserFragment = getHelpUrlInFragment(url, null)
        val deviceNotFindFragment = DeviceNotFoundFragment()
        // Tapping the device-state entry on the first page jumps straight to the help page.
        deviceNotFindFragment.setOnDeviceStateClickListener { showHelpPage(this) }

        // The page list is either one or two fragments. Index 0 is always the not-found page.
        if (BrowserFragment == null) {
            mAdapter = BlueScanNotFindTipPagerAdapter(
                childFragmentManager, arrayOf(
                    deviceNotFindFragment
                )
            )
        } else {
            mAdapter = BlueScanNotFindTipPagerAdapter(
                childFragmentManager, arrayOf(
                    deviceNotFindFragment, BrowserFragment
                )
            )
        }
        binding.viewpager.setAdapter(mAdapter)
        binding.viewpager.setLocked(true)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // The header tracks the page. The first page hides the back arrow (INVISIBLE keeps its
            // space) and shows a fixed string. Later pages show the arrow and the web title.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ivBack.visibility = View.INVISIBLE
                    binding.tvTitle.setText(R.string.thing_activator_pairing_more_device)
                } else {
                    binding.ivBack.visibility = View.VISIBLE
                    binding.tvTitle.text = resetH5Title
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    // Shows the dialog full width at the bottom of the screen
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initWindow() {
        binding.root.setPadding(0, 0, 0, 0)
        binding.root.setBackgroundResource(R.drawable.bleconfig_bg_device_not_find)
        // The dialog and its window can be null, so each is checked before the attributes are
        // changed.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent)
                window.setWindowAnimations(R.style.dialogBottomAnimation)
                val params = window.attributes
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.gravity = Gravity.BOTTOM
                // The attributes object is assigned back so that the width and gravity changes
                // apply to the window.
                window.attributes = params
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivatorFragmentBlueScanNotFindTipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ThingSdk.getEventBus().unregister(this)
    }

    /**
     * The window styling runs on every start, once the dialog's window exists.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onStart() {
        super.onStart()
        initWindow()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before initView so that title events from the web page can be
        // received. It is balanced by the unregister in onDestroyView.
        ThingSdk.getEventBus().register(this)
        initView()
        initClick()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * This is the event-bus callback. It only stores the title; the header picks it up on the next
     * page selection, not immediately.
     */
    fun onEvent(event: WebTitleChangeEventModel?) {
        event?.let {
            resetH5Title = event.title
        }
    }

    /**
     * The remaining overrides only forward lifecycle and visibility changes to the Sensors Data
     * tracker after calling super.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
