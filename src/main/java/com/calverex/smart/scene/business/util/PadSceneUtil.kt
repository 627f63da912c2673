/*
 * Works out how many columns the scene card grids show, from the screen width and each card type's
 * minimum width. A card's minimum width comes from the UI component service's feature bean, then
 * from a default view's feature, and last from a fixed dp value times the rounded display density.
 * P4 theme padding is taken from both sides, and one gap m is added to both the space and the card
 * width. Every result is at least 1.
 */
package com.calverex.smart.scene.business.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.utils.ThingScreenUtils
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.oneClickGo.ThingNativeOneClickGoItemView
import com.calverex.smart.uibizcomponents.oneClickGo.bean.OneClickGoItemViewFeatureBean
import com.calverex.smart.uibizcomponents.recommendCard.ThingNativeRecommendCardItemView
import com.calverex.smart.uibizcomponents.recommendCard.bean.RecommendCardItemFeatureBean
import com.calverex.smart.uibizcomponents.sceneAutoCard.ThingNativeSceneAutoCardView
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean
import kotlin.math.roundToInt

object PadSceneUtil {

    /**
     * Reads density from the default display's metrics.
     */
    private fun getDensity(context: Context): Float {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.density
    }

    /**
     * 获取智能推荐span count
     */
    fun getRecommendCardSpanCount(mContext: Context, isPad: Boolean): Int {
        //获取配置的推荐卡片minWidth
        val uiCompomentService = UIUtil.uiCompomentService
        var recommendCardFeature =
            uiCompomentService?.getFeatureBean(mContext, "sceneRecommend", RecommendCardItemFeatureBean::class.java)
        if(null == recommendCardFeature){
            recommendCardFeature = ThingNativeRecommendCardItemView(mContext).getFeature()
        }
        // Fallback width: the density is rounded before multiplying, so density 2.75 gives 300 * 3
        // = 900 on a phone. It is used only when no feature bean is found.
        var smartRecommendBenchMark = (if (isPad) 343 else 300) * getDensity(mContext).roundToInt()
        recommendCardFeature?.let {
            smartRecommendBenchMark = if(isPad) it.getPadMinWidth(mContext) else it.getMinWidth(mContext)
            L.i("SpanResolver", "$ smartRecommendBenchMark---->>>:" +smartRecommendBenchMark)
        }
        val screenWidth = ThingScreenUtils.getScreenWidth()
        val sceneDimen2px = ThingThemeUtil.dp2px(mContext, ThingTheme.getDimen("P4"))
        val m = if(isPad) 20 else 10
        // Adding m to both sides lets n cards with n - 1 gaps fit exactly when n * (width + m) <=
        // space + m. For example, screen 1080, P4 48 px, m 10: left = 994; a width of 900 gives
        // right = 910 and 994 / 910 = 1.
        val left = screenWidth - 2 * sceneDimen2px + m
        val right = smartRecommendBenchMark + m
        // Integer division always rounds down here, unlike getSpanCount, which may round up.
        var spanCount = left / right
        // 至少显示一列
        if (spanCount < 1) {
            spanCount = 1
        }
        return spanCount
    }

    /**
     * @param isPad                    是否已适配平板
     * @param needFixedWidth           true 时使用最大窗口宽度，否则使用安全区域宽度
     * @param spanCountTagFromCacheKey 为了区分 键的含义
     * @return sceneAuto和oneClick初次显示时的span count
     */
    fun getSpanCount(
        isPad: Boolean, activity: Activity, needFixedWidth: Boolean,
        spanCountTagFromCacheKey: String
    ): Int {
        // The width is the maximum window width when needFixedWidth is set, otherwise the
        // safe-area width; index 0 is the width.
        val screenWidth =
            if (needFixedWidth) LargeScreen.getMaxWindowSizeInt(activity)[0] else LargeScreen.getSafeAreaSize(activity)[0]
        return getSpanCount(isPad, activity, spanCountTagFromCacheKey, screenWidth)
    }

    /**
     * Both feature beans are resolved, but only one is used. The tag chooses between the one-click
     * and the auto-card minimum width.
     */
    fun getSpanCount(
        isPad: Boolean,
        activity: Activity,
        spanCountTagFromCacheKey: String,
        screenWidth: Int
    ): Int {
        //获取配置的OneClickGo Card minWidth
        val uiCompomentService = UIUtil.uiCompomentService
        var oneClickgoItemFeature = uiCompomentService?.getFeatureBean(
            activity, "sceneOneClick", OneClickGoItemViewFeatureBean::class.java
        )
        if(null == oneClickgoItemFeature){
            oneClickgoItemFeature = ThingNativeOneClickGoItemView(activity).getFeature()
        }

        val uiCompomentService1 = UIUtil.uiCompomentService
        var autoCardViewFeature = uiCompomentService1?.getFeatureBean(
            activity, "sceneAuto", SceneAutoCardViewFeatureBean::class.java
        )
        if(null == autoCardViewFeature){
            autoCardViewFeature = ThingNativeSceneAutoCardView(activity).getFeature()
        }

        L.i("SpanResolver", " screenWidth---->>>:" +screenWidth)

        var oneClickBenchMark = if (isPad) 220 else 160
        if (oneClickgoItemFeature != null) {
            oneClickBenchMark = if(isPad) oneClickgoItemFeature.getPadMinWidth(activity) else oneClickgoItemFeature.getMinWidth(activity)
            L.i("SpanResolver", "$spanCountTagFromCacheKey oneClickBenchMark---->>>:" +oneClickBenchMark)
        } else {
            // The density factor applies only to the fixed fallback. A feature bean's minimum
            // width is used as returned.
            oneClickBenchMark *= getDensity(activity).roundToInt()
        }

        var autoCardBenchMark = if (isPad) 343 else 300
        if (autoCardViewFeature != null) {
            autoCardBenchMark = if(isPad) autoCardViewFeature.getPadMinWidth(activity) else autoCardViewFeature.getMinWidth(activity)
            L.i("SpanResolver", "$spanCountTagFromCacheKey autoCardBenchMark---->>>:" +autoCardBenchMark)
        } else {
            autoCardBenchMark *= getDensity(activity).roundToInt()
        }

        //左右两侧 P4 间距
        val sceneDimen2px = ThingThemeUtil.dp2px(activity, ThingTheme.getDimen("P4"))
        val m = if(isPad) 20 else 10
        val left = screenWidth - 2 * sceneDimen2px + m
        var spanFloat = 0.0f
        // Only this exact key uses the one-click width; any other key uses the auto-card width.
        if ("homepage_scene_one_click_span_count" == spanCountTagFromCacheKey) {
            // Float division keeps the fraction for roundNumber. For example, left 994 with
            // one-click 160 * 3 = 480 and m 10 gives 994 / 490 = 2.03, so 2 columns.
            spanFloat = 1.0f * left / (oneClickBenchMark + m)
        } else{
            spanFloat = 1.0f * left / (autoCardBenchMark + m)
        }
        L.i("SpanResolver", " spanCount---->>>:" +spanFloat)
        L.i("SpanResolver", "$spanCountTagFromCacheKey get span count for the first time:$spanFloat, isPadMode? $isPad")
        // 至少显示一列
        if (spanFloat < 1.0f) {
            return 1
        }
        // Values of 1 or more are rounded by roundNumber, so 2.8 becomes 3 columns even though
        // only 2.8 cards of minimum width fit.
        return roundNumber(spanFloat)
    }

    // Rounds up only when the fractional part exceeds 0.7.
    private fun roundNumber(number: Float): Int {
        // For 2.75 the fraction is 0.75, which gives 3; for 2.7 the fraction is not above 0.7,
        // which gives 2.
        val decimalPart = number - number.toInt()
        return if (decimalPart > 0.7) {
            number.toInt() + 1
        } else {
            number.toInt()
        }
    }
}
