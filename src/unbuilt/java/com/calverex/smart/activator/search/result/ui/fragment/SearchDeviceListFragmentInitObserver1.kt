/*
 * This shows the more-guide entry button when the guide bean has non-empty entrance text, fitting
 * that text to one line. Clicks open the product info through the view model's getter. Otherwise
 * it only logs an error and leaves the button as it was.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.widget.TextViewCompat
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.search.result.R

/**
 *更多新增配网引导入口文案观察
 *
 */
internal fun SearchDeviceListFragment.initObserver1(successGuideBean: SuccessDeviceMoreInfoBean) {
    when (successGuideBean.moreConfigGuide?.guideEntranceText.isNullOrEmpty()) {
        false -> {
            binding.btnProductUse.apply {
                setSingleLine(true)
                setMaxLines(1)
                // The text auto-sizes uniformly between the two theme dimensions in 1-pixel steps,
                // with sizes read as pixel offsets.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    this@initObserver1.resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t2_f),
                    this@initObserver1.resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t6),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
                ellipsize = TextUtils.TruncateAt.END
                visibility = View.VISIBLE
                text = successGuideBean.moreConfigGuide?.guideEntranceText
                // The listener keeps this bean, so a later call replaces both the text and the
                // listener with the newer guide.
                setOnClickListener {
                    onProductUseClick(successGuideBean)
                }
            }
        }

        true -> {
            loge("successGuideBean is null or guideEntranceText is null !!")
        }
    }
}

/**
 * This only forwards to showProductUse, which calls requireContext, so the fragment must be
 * attached when the click happens.
 */
private fun SearchDeviceListFragment.onProductUseClick(successGuideBean: SuccessDeviceMoreInfoBean) =
    showProductUse(successGuideBean)

private fun SearchDeviceListFragment.showProductUse(successGuideBean: SuccessDeviceMoreInfoBean) {
    mSearchViewModel.productMoreInfoGetter.showProductInfo(requireContext(), successGuideBean)
}
