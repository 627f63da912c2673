/*
 * Builds and fills the third-party service section of the personal center. That section is a title
 * row that contains either one single-service card or a row of equal-width service tiles. The
 * constructor inflates the nested layouts once and works out the column count and margins from the
 * screen width and the companion sizes. It also wires up the title click. `update` then resets
 * every view and fills one layout, chosen by `ThirdVoiceServiceBean.type`. Each click first goes
 * through the temporary-user check in `ThirdServiceUtils`. Only tile clicks and the title click
 * report statistics; the single card does not.
 */
package com.calverex.smart.personal.center.plug.plug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.RouterConstants
import com.calverex.smart.personal.center.plug.databinding.PersonalItemThirdServiceBinding
import com.calverex.smart.personal.center.plug.databinding.PersonalItemThirdServiceMultiBinding
import com.calverex.smart.personal.center.plug.databinding.PersonalItemThirdServiceSingleBinding
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.personal.center.plug.util.ThirdServiceUtils
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyMultiItemViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyViewStub
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.SingleServiceBean
import com.calverex.smart.personal.core.config.PersonalLinkConfig
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder
import com.calverex.smart.android.common.utils.ThingCommonUtil

class ThirdServiceViewHolder(itemView: View): AbsTextViewHolder<ThirdVoiceServiceBean>(itemView) {

    /**
     * Tiles per row, computed once in `init` from the screen width. It also caps how many services
     * `update` shows in the multi layout.
     */
    private var column: Int = 1
    /**
     * Margin applied on all four sides of every tile. It is 0 when `column` is 1; see
     * `getPerPadding`.
     */
    private var perPadding: Int = 0
    private var speechSkillAuthManager: SpeechSkillAuthManager? = SpeechSkillAuthManager()
    private var layoutThirdTitle: View? = null

    private var thirdTitleDelegate: IThirdPartyView? = null

    /**
     * Inflated inside the title view in `init`. It stays null if that view is not a `ViewGroup`,
     * and then the safe calls in `update` do nothing.
     */
    private var layoutSingle: ViewGroup? = null

    private var singleItemView: View? = null

    private var singleItemDelegate: IThirdPartySingleBView? = null

    private var layoutMulti: ViewGroup? = null

    init {
        PersonalItemThirdServiceBinding.bind(itemView).run {
            // The inflated title view becomes the parent of both the single layout and the multi
            // layout below.
            layoutThirdTitle = layoutThirdTitleStub.inflate()
            thirdTitleDelegate = layoutThirdTitle as? IThirdPartyView
            layoutThirdTitle.let {
                if (it is ViewGroup) {
                    val layoutInflater = LayoutInflater.from(itemView.context)
                    // With `attachToRoot` set to true, each layout is added straight to the title
                    // view. Both stay in the hierarchy, and `update` only toggles their
                    // visibility.
                    PersonalItemThirdServiceSingleBinding.inflate(
                        layoutInflater,
                        it,
                        true
                    ).run {
                        layoutSingle = layoutThirdSingle
                        singleItemView = thirdSingleStub.inflate()
                        singleItemDelegate = singleItemView as? IThirdPartySingleBView
                    }
                    layoutMulti = PersonalItemThirdServiceMultiBinding.inflate(
                        layoutInflater,
                        it,
                        true
                    ).layoutThirdMultipart
                }
            }
        }
        column = getColumn(itemView.context)
        perPadding = getPerPadding(column)
        val margin = TabCellViewHolder.feature.getSectionSpace(itemView.context).toInt()
        // This reads the companion `outMargin`. It must come before the local `outMargin` declared
        // next, which shadows it.
        val outMarginDP = outMargin.toInt()
        var outMargin = 0
        // Only when the companion margin is larger than `TabCellViewHolder`'s padding for this
        // column count is the difference used as the item's side margins, with that padding set on
        // the title's sides. Otherwise the side margins stay 0 and only the top margin is set.
        if(outMarginDP > TabCellViewHolder.getPerPadding(column)) {
            outMargin = outMarginDP - TabCellViewHolder.getPerPadding(column)
            layoutThirdTitle?.setPadding(TabCellViewHolder.getPerPadding(column),layoutThirdTitle!!.paddingTop,TabCellViewHolder.getPerPadding(column),layoutThirdTitle!!.paddingBottom)
        }
        itemView.layoutParams?.let {
            if(it is ViewGroup.MarginLayoutParams) {
                it.setMargins(outMargin,margin,outMargin,0)
            }
        }
        PersonalThemeInjector.applyProfileThirdService(layoutThirdTitle)
        thirdTitleDelegate?.run {
            itemName = itemView.context.getString(R.string.more_service_thirdparty_service)
            moreServiceTitle = itemView.context.getString(R.string.action_more)
        }
        // Setting a listener makes the title clickable. `update` turns clickability off again on
        // every bind, except for `ThirdType.MORE`.
        layoutThirdTitle?.setOnClickListener {
            onMoreTitleClick()
        }

        singleItemView?.run {
            PersonalThemeInjector.applyProfileThirdServiceItem(this)
            if (this is IThirdPartySingleBView) {
                badgeName = itemView.context.getString(R.string.personal_service_new)
            }
        }
    }

    private fun trackEvent(data: SingleServiceBean) {
        // Only these three attribute keys produce an event. Any other key maps to an empty string
        // and returns before reporting.
        val typeStr = when (data.attributeKey) {
            "ECHO_SUPPORT" -> "alexa"
            "GOOGLE_HOME_SUPPORT" -> "googleAssistant"
            "SMARTTHINGS_SUPPORT" -> "smartThings"
            else -> ""
        }
        if (typeStr.isEmpty()) {
            return
        }
        StatUtils.event("thing_sfsosqdgaht1ps7uh45lx1jyh5k4glkz", HashMap<String, String>().apply {
            put("position", typeStr)
        })
    }

    /**
     * Every bind first removes old tiles and hides both layouts and the "more" label, arrow and
     * click. This matters because the holder may be bound again with data of another type. A null
     * or empty list returns here and leaves the section hidden.
     */
    override fun update(dataBean: ThirdVoiceServiceBean) {
        super.update(dataBean)
        layoutMulti?.removeAllViews()
        layoutSingle?.visibility = View.GONE
        layoutMulti?.visibility = View.GONE
        thirdTitleDelegate?.showMoreServiceTitle = false
        thirdTitleDelegate?.showArrowRightIcon = false
        layoutThirdTitle?.isClickable = false
        val list = dataBean.list ?: return
        if (list.isEmpty()) return

        // The `SINGLE` case uses only this first entry; any later entries are ignored.
        val bean = list[0]

        when (dataBean.type) {
            ThirdType.SINGLE -> {
                layoutSingle?.isVisible = true
                // 设置图标
                val iconUrl = bean.icon
                // A null or empty icon or title keeps whatever the delegate already shows, because
                // the setter is skipped rather than cleared.
                if (!iconUrl.isNullOrEmpty()) {
                    singleItemDelegate?.setIconImageViewAlexa(iconUrl)
                }

                singleItemDelegate?.showBadge = bean.isDiscounts

                val name = bean.title
                if (!name.isNullOrEmpty()) {
                    singleItemDelegate?.setItemNameViewAlexa(name)
                }
                // 设置点击事件
                layoutSingle?.setOnClickListener {
                    onSingleServiceClick(bean)
                }
            }
            // `MORE` works like `MULTIPLY`, and additionally shows the "more" label and arrow and
            // makes the title clickable.
            ThirdType.MULTIPLY, ThirdType.MORE -> {
                layoutMulti?.isVisible = true
                if (dataBean.type == ThirdType.MORE) {
                    thirdTitleDelegate?.showMoreServiceTitle = true
                    thirdTitleDelegate?.showArrowRightIcon = true
                    layoutThirdTitle?.isClickable = true
                }

                // Services beyond one row are dropped. For example, with `column` 3 and five
                // services, only the first three get tiles.
                val perLineList = if (list.size > column) {
                    list.subList(0, column)
                } else {
                    list
                }

                perLineList.forEach {
                    val multipleViewStub = PersonalThirdPartyMultiItemViewStub(itemView.context)
                    // A width of 0 with weight 1 gives each tile an equal share of the row's
                    // width.
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
                    params.setMargins(perPadding, perPadding, perPadding, perPadding)
                    layoutMulti?.addView(multipleViewStub, params)

                    // A new stub is built, added to `layoutMulti` and only then inflated, once for
                    // each shown service on each bind.
                    val multiView = multipleViewStub.inflate()
                    val multiDelegate = multiView as? IThirdPartyMultiBView
                    PersonalThemeInjector.applyProfileThirdServiceItem(multiView)
                    // 设置图标
                    val iconUrl = it.icon
                    if (!iconUrl.isNullOrEmpty()) {
                        multiDelegate?.setIconImageViewAlexa(iconUrl)
                    }
                    multiDelegate?.setBadgeName(itemView.context.getString(R.string.personal_service_new))

                    multiDelegate?.showBadge = it.isDiscounts

                    val name = it.title
                    if (!name.isNullOrEmpty()) {
                        multiDelegate?.setItemNameViewAlexa(name)
                    }

                    // 设置点击事件
                    multiView.setOnClickListener { _ ->
                        onSingleServiceClickWithTrack(it)
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Used by the single card. Unlike `onSingleServiceClickWithTrack`, it reports no statistic.
     */
    private fun onSingleServiceClick(bean: SingleServiceBean) {
        if (ThirdServiceUtils.isTemporaryUser()) {
            ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
        } else {
            ThirdServiceUtils.jumpThirdService(bean, itemView.context)
        }
    }

    /**
     * Temporary users are sent to complete their profile instead, and no event is tracked for
     * them.
     */
    private fun onSingleServiceClickWithTrack(bean: SingleServiceBean) {
        if (ThirdServiceUtils.isTemporaryUser()) {
            ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
        } else {
            ThirdServiceUtils.jumpThirdService(bean, itemView.context)
            trackEvent(bean)
        }
    }

    private fun onMoreTitleClick() {
        if (ThirdServiceUtils.isTemporaryUser()) {
            ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            return
        }
        // The more-services page is opened only when `dealWithOpenSkillListPage` returns false. A
        // true result skips the route.
        if (speechSkillAuthManager?.dealWithOpenSkillListPage(itemView.context) == false) {
            val uri = PersonalCore.dynamicLinkConfig(PersonalLinkConfig.MORE_SERVICE, RouterConstants.getUri(ACTIVITY_MORE_SERVICE))
            // The route carries service type 1 under `EXTRA_SERVICE_TYPE`.
            val bundle = bundleOf(EXTRA_SERVICE_TYPE to 1)
            UrlRouter.execute(itemView.context, uri.link, bundle)
        }
        // Reported for every click from a non-temporary user, whether or not the route above ran.
        StatUtils.event("thing_i79lsdvb3nsgtlzahcwvcs6lr72wlghl")
    }

    companion object {
        const val EXTRA_SERVICE_TYPE = "extra_service_type"
        const val ACTIVITY_MORE_SERVICE = "more_service"

        /**
         * These sizes are read once from the application context when the companion is first used.
         * Later orientation or pad-mode changes do not update them, including the choice of
         * `minWidth` below.
         */
        private val thirdPartViewFeature = PersonalThirdPartyViewStub.FEATURE
        val outMargin = thirdPartViewFeature.getPadding(MicroContext.getApplication())
        private val multiplyFeature = PersonalThirdPartyMultiItemViewStub.FEATURE
        val innerPadding = multiplyFeature.getItemSpace(MicroContext.getApplication())
        val minWidth: Float = if (ThingPadUtil.isPadLandScapeMode()) {
            multiplyFeature.getPadMinWidth(MicroContext.getApplication())
        } else {
            multiplyFeature.getMinWidth(MicroContext.getApplication())
        }
        /**
         * Example: width 1080 px, `outMargin` 48 and `minWidth` 300 give (1080 - 96) / 300 = 3.28,
         * truncated to 3 columns.
         */
        fun getColumn(context: Context): Int {
            return ((ThingCommonUtil.getDisplayMetrics(context).widthPixels - outMargin * 2) / minWidth).toInt()
        }
        /**
         * For a column count above 1 this reduces to `innerPadding` / 2; for example, 16 gives 8.
         * For a column count of 1 it computes 0f / 0, which is NaN, and `toInt` turns that into 0.
         */
        fun getPerPadding(column: Int): Int {
            return ((innerPadding * (column - 1)) * 1.0F / ((column - 1) * 2)).toInt()
        }

    }
}
