/*
 * Builds a card container whose child views sit in one inner ConstraintLayout and are placed from
 * a per-component layout config. During construction, fields marked with @SubComponent are created
 * by reflection and added in level order. resolveConstraints then turns each entry's left, right,
 * top, bottom, centerX and centerY offsets into ConstraintLayout links, groups mutually linked
 * views into horizontal and vertical chains, and gives match-constraint sizes to views still left
 * without a width or height. The chain lists, the center and bias sets and viewMap are shared by
 * these passes and are cleared and refilled on each resolveConstraints call. Fill colour, corner
 * radii and border are kept in fields, and updateBackground draws them together into one
 * GradientDrawable, whether they come from the container config or from the public setters.
 */
package com.calverex.smart.uibizcomponents.basecontainer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.alibaba.fastjson.JSON
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.config.type.DimenType
import com.calverex.smart.theme.util.AppUtil
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.basecontainer.bean.ContainerConfigBean
import com.calverex.smart.uibizcomponents.basecontainer.bean.LayoutBean
import com.calverex.smart.uibizcomponents.bean.AttributesBean
import com.calverex.smart.uibizcomponents.external.ViewBaseApi
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.utils.ThingColorUtils
import com.calverex.smart.utils.ThingDimenUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import java.lang.reflect.Constructor
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * CardView subclass that is also a pre-draw listener; JvmOverloads gives Java and XML inflation
 * the one-, two- and three-argument constructors.
 */
abstract class UIBizCmpBaseContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), IUiBizBase, ViewBaseApi,
    ViewTreeObserver.OnPreDrawListener {

    /**
     * Border width in pixels, border colour, uniform corner radius in pixels, optional per-corner
     * radii and fill colour; updateBackground reads all of them together, and 0 stands for unset
     * until the config or a setter writes a value.
     */
    private var borderWidth = 0
    private var borderColor = 0
    private var cornerRadius = 0f
    /**
     * When this is non-null it takes priority over cornerRadius; setCornerRadius clears it, and
     * setCornerRadii(null) also resets cornerRadius to 0.
     */
    private var cornerRadii: FloatArray? = null
    private var backgroundColor = 0

    /**
     * Name-to-view lookup used by every constraint pass; besides the sub-components it holds a
     * view under "super" with id 0, which is ConstraintLayout's parent id, so configs can
     * constrain to the container itself.
     */
    private val viewMap: MutableMap<String, View> = mutableMapOf()

    /**
     * Written to this container's own layout height in onAttachedToWindow; stays WRAP_CONTENT
     * unless the layout config supplies a height.
     */
    private var componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Parsed on first access from the layout object of the component config; null when there is no
     * config for componentName, and then resolveConstraints does nothing.
     */
    private val layoutBean: LayoutBean? by lazy {
        UIConfigUtil.getComponentConfigBean(componentName)?.let {
            JSON.toJavaObject(it.layout, LayoutBean::class.java)
        }
    }

    /**
     * The single direct child of the card; the addView overrides forward every other child into
     * it, including helper views.
     */
    private val constraintLayout: ConstraintLayout by lazy {
        ConstraintLayout(context)
    }

    /**
     * 水平方向chains，存放一组view
     */
    private val horizontalChains = mutableListOf<ArrayList<View>>()

    /**
     * 垂直方向chains，存放一组view
     */
    private val verticalChains = mutableListOf<ArrayList<View>>()

    /**
     * 已经设置centerX的view列表
     */
    private val hasCenterXViews = mutableSetOf<View>()

    /**
     * 已经设置centerY的view列表
     */
    private val hasCenterYViews = mutableSetOf<View>()

    /**
     * 已经设置水平bias的view列表
     */
    private val hBiasSetViews = mutableSetOf<View>()

    /**
     * 已经设置垂直bias的view列表
     */
    private val vBiasSetViews = mutableSetOf<View>()

    /**
     * key: view, value: chain中的权重
     */
    private val weightHMap = mutableMapOf<View, Int>()
    /**
     * Vertical counterpart of weightHMap, filled from each entry's weightV.
     */
    private val weightVMap = mutableMapOf<View, Int>()

    /**
     * 暂存是centerX绑定的view列表，后续会根据这些列表生成chains
     */
    private val centerXBindList = mutableListOf<List<String>>()

    /**
     * Runs after the CardView constructor but before any subclass property initializer, so config
     * is read and sub-components are built at that point.
     */
    init {
        init()
    }

    /**
     * resolveContainerProperties must run before updateBackground because it fills the fields that
     * the first drawable is built from; elevation is zeroed through both ViewCompat and
     * cardElevation so the card draws no shadow.
     */
    private fun init() {
        ViewCompat.setElevation(this, 0f)
        cardElevation = 0f
        // Goes through the pass-through branch of the addView override and fills the card.
        addView(constraintLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bindSubComponents()
        resolveContainerProperties()
        updateBackground()
        ThingUiBizThemeConfig.themeBind(this)
    }

    /**
     * 为view设置约束
     * @return 是否已设置约束
     */
    private fun addConstraint(
        attributesBean: AttributesBean,
        viewMap: Map<String, View>,
        currentName: String,
        layoutParams: ConstraintLayout.LayoutParams,
        startSide: ConstraintSide,
        margin: Int,
    ): Boolean {
        // Returns false and leaves lp untouched when the target name is missing or matches no
        // view, or when the side is empty or is not a ConstraintSide constant (matched after
        // uppercasing).
        val to = attributesBean.to
        if (to == null || to.isEmpty()) {
            return false
        }
        val targetView = viewMap[to.toString()] ?: return false
        val targetId = targetView.id
        // The target's params are read to see whether it already links back to the current view;
        // that mutual link is what turns a pair into a chain.
        val targetLP = targetView.layoutParams as ConstraintLayout.LayoutParams?
        val side = attributesBean.side
        if (side.isNullOrEmpty()) {
            return false
        }
        val endSide = kotlin.runCatching { ConstraintSide.valueOf(attributesBean.side!!.uppercase(Locale.US)) }.getOrNull() ?: return false
        val bind = attributesBean.bind ?: emptyList()
        // A centerX-to-centerX with a bind list is not applied here. It queues [target, current, bind...]
        // for makeChainsFromCenterXBindList and returns false, so the view does not enter
        // hasCenterXViews.
        if (startSide == ConstraintSide.CENTERX && endSide == ConstraintSide.CENTERX && bind.isNotEmpty()) {
            // Example: to "super", current "a", bind ["b","c"] queues ["super","a","b","c"].
            val list = bind.toMutableList().apply { add(0, currentName); add(0, to.toString()) }
            centerXBindList.add(list)
            return false
        }
        // From here on the result is true whenever the current view exists, even when the side
        // pair matches no branch; in that case only the margin of the start side is written.
        val currentView = viewMap[currentName] ?: return false
        val currentId = currentView.id
        when (startSide) {
            // Left side: left-left aligns the starts, left-right places the view after the target,
            // and left-centerX places it after a 1x1 helper at the target's centre; the offset
            // becomes marginStart.
            ConstraintSide.LEFT -> {
                when (endSide) {
                    ConstraintSide.LEFT -> {
                        layoutParams.startToStart = targetId
                    }
                    ConstraintSide.RIGHT -> {
                        layoutParams.startToEnd = targetId
                        // A chain is recorded only for a mutual link, where the target's end
                        // already points at this view. Example: A.right→B.left is processed first,
                        // then B.left→A.right finds A.endToStart == B.id and stores [A, B]; a
                        // chain that already holds either view is extended in place so it stays in
                        // start-to-end order.
                        if (targetLP?.endToStart == currentId) {
                            val chainList = horizontalChains.firstOrNull { it.contains(targetView) || it.contains(currentView) }
                            if (chainList == null) {
                                horizontalChains.add(arrayListOf(targetView, currentView))
                            } else if (chainList.contains(targetView)) {
                                chainList.add(chainList.indexOf(targetView) + 1, currentView)
                            } else if (chainList.contains(currentView)) {
                                chainList.add(chainList.indexOf(currentView), targetView)
                            }
                        }
                    }
                    ConstraintSide.CENTERX -> {
                        val centerHelperViewId = createCenterHelperView(targetId)
                        layoutParams.startToEnd = centerHelperViewId
                    }
                    else -> {
                    }
                }
                layoutParams.marginStart = margin
            }
            // Offsets are signed along the axis, so right and bottom offsets are negated into
            // margins: a right offset that resolves to -12 gives marginEnd 12, which pulls the
            // view 12 px in from its anchor.
            ConstraintSide.RIGHT -> {
                when (endSide) {
                    ConstraintSide.LEFT -> {
                        layoutParams.endToStart = targetId
                        // Mirror of the left-right case; the chain is stored as [current, target]
                        // because the current view sits before the target.
                        if (targetLP?.startToEnd == currentId) {
                            val chainList = horizontalChains.firstOrNull { it.contains(targetView) || it.contains(currentView) }
                            if (chainList == null) {
                                horizontalChains.add(arrayListOf(currentView, targetView))
                            } else if (chainList.contains(targetView)) {
                                chainList.add(chainList.indexOf(targetView), currentView)
                            } else if (chainList.contains(currentView)) {
                                chainList.add(chainList.indexOf(currentView) + 1, targetView)
                            }
                        }
                    }
                    ConstraintSide.RIGHT -> {
                        layoutParams.endToEnd = targetId
                    }
                    ConstraintSide.CENTERX -> {
                        val centerHelperViewId = createCenterHelperView(targetId)
                        layoutParams.endToStart = centerHelperViewId
                    }
                    else -> {
                    }
                }
                layoutParams.marginEnd = -margin
            }
            // Top mirrors left on the vertical axis and builds verticalChains in top-to-bottom
            // order.
            ConstraintSide.TOP -> {
                when (endSide) {
                    ConstraintSide.TOP -> {
                        layoutParams.topToTop = targetId
                    }
                    ConstraintSide.BOTTOM -> {
                        layoutParams.topToBottom = targetId
                        if (targetLP?.bottomToTop == currentId) {
                            val chainList = verticalChains.firstOrNull { it.contains(targetView) || it.contains(currentView) }
                            if (chainList == null) {
                                verticalChains.add(arrayListOf(targetView, currentView))
                            } else if (chainList.contains(targetView)) {
                                chainList.add(chainList.indexOf(targetView) + 1, currentView)
                            } else if (chainList.contains(currentView)) {
                                chainList.add(chainList.indexOf(currentView), targetView)
                            }
                        }
                    }
                    ConstraintSide.CENTERY -> {
                        // 距离目标view的高度的1/2
                        val centerHelperViewId = createCenterHelperView(targetId)
                        layoutParams.topToBottom = centerHelperViewId
                    }
                    else -> {
                    }
                }
                layoutParams.topMargin = margin
            }
            // Bottom mirrors right: a bottom-top link can start a vertical chain [current,
            // target], and the offset is negated into bottomMargin.
            ConstraintSide.BOTTOM -> {
                when (endSide) {
                    ConstraintSide.TOP -> {
                        layoutParams.bottomToTop = targetId
                        if (targetLP?.topToBottom == currentId) {
                            val chainList = verticalChains.firstOrNull { it.contains(targetView) || it.contains(currentView) }
                            if (chainList == null) {
                                verticalChains.add(arrayListOf(currentView, targetView))
                            } else if (chainList.contains(targetView)) {
                                chainList.add(chainList.indexOf(targetView), currentView)
                            } else if (chainList.contains(currentView)) {
                                chainList.add(chainList.indexOf(currentView) + 1, targetView)
                            }
                        }
                    }
                    ConstraintSide.BOTTOM -> {
                        layoutParams.bottomToBottom = targetId
                    }
                    ConstraintSide.CENTERY -> {
                        // 距离目标view的高度的1/2
                        val centerHelperViewId = createCenterHelperView(targetId)
                        layoutParams.bottomToTop = centerHelperViewId
                    }
                    else -> {
                    }
                }
                layoutParams.bottomMargin = -margin
            }
            // Centring binds both horizontal edges to the same anchor, so ConstraintLayout centres
            // the view on the target's left edge, on its right edge, or between its two edges.
            ConstraintSide.CENTERX -> {
                if (endSide == ConstraintSide.LEFT) {
                    layoutParams.startToStart = targetId
                    layoutParams.endToStart = targetId
                } else if (endSide == ConstraintSide.RIGHT) {
                    layoutParams.startToEnd = targetId
                    layoutParams.endToEnd = targetId
                } else if (endSide == ConstraintSide.CENTERX) {
                    layoutParams.startToStart = targetId
                    layoutParams.endToEnd = targetId
                }
                // A centred view moves by half the difference of its two margins, so the offset is
                // doubled onto one side. Offset 5 gives marginStart 10 and moves the centre 5 px
                // toward the end; offset -5 gives marginEnd 10 and moves it 5 px toward the start;
                // offset 0 leaves both margins at 0.
                if (margin > 0) {
                    layoutParams.marginStart = 2 * margin
                    layoutParams.marginEnd = 0
                } else {
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = -2 * margin
                }
            }
            // Same doubling rule on the vertical axis: a positive offset becomes a doubled
            // topMargin, and zero or a negative offset becomes a doubled bottomMargin.
            ConstraintSide.CENTERY -> {
                if (endSide == ConstraintSide.TOP) {
                    layoutParams.topToTop = targetId
                    layoutParams.bottomToTop = targetId
                } else if (endSide == ConstraintSide.BOTTOM) {
                    layoutParams.topToBottom = targetId
                    layoutParams.bottomToBottom = targetId
                } else if (endSide == ConstraintSide.CENTERY) {
                    layoutParams.topToTop = targetId
                    layoutParams.bottomToBottom = targetId
                }
                if (margin > 0) {
                    layoutParams.topMargin = 2 * margin
                    layoutParams.bottomMargin = 0
                } else {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = -2 * margin
                }
            }
        }
        return true
    }

    /**
     * Plain view with a newly generated id; callers give it 1x1 params and add it themselves.
     */
    private fun createHelperView(): View {
        return View(context).apply {
            id = generateViewId()
        }
    }

    /**
     * Returns the id of a 1x1 helper pinned to all four edges of the target, so it sits at the
     * target's centre. It is added at once through addView and so ends up inside the
     * ConstraintLayout. Each call adds a new helper, even for the same target.
     */
    private fun createCenterHelperView(targetViewId: Int): Int {
        // 位于目标view中心的1x1辅助view
        val centerView = View(context)
        centerView.id = generateViewId()
        val params = ConstraintLayout.LayoutParams(1, 1).apply {
            startToStart = targetViewId
            endToEnd = targetViewId
            topToTop = targetViewId
            bottomToBottom = targetViewId
        }
        addView(centerView, params)
        return centerView.id
    }

    /**
     * Adds views in ascending level order, so higher levels are added later and drawn above lower
     * ones; a view with no entry in the layout content is not added but still goes into viewMap.
     * Views with NO_ID (-1) get a generated id, because constraints refer to views by id.
     */
    private fun addSubComponents(viewMap: Map<String, View>) {
        val sortedList = layoutBean?.content?.map {
            it.key to it.value.level
        }?.sortedBy { it.second }
        sortedList?.forEach {
            viewMap[it.first]?.let { view ->
                if (view.id < 0) {
                    view.id = generateViewId()
                }
                beforeSubcomponentAdd(it.first, view)
                addView(view)
                afterSubcomponentAdd(it.first, view)
            }
        }
        // The "super" entry is never added as a child; it only serves as the id-0 anchor that
        // means the parent.
        this.viewMap.putAll(viewMap)
        this.viewMap["super"] = View(context).apply {
            id = 0
        }
        // Runs only after every view is a child, because addView is what gave each of them
        // ConstraintLayout params.
        resolveConstraints()
    }

    open fun beforeSubcomponentAdd(name: String, view: View) {}

    open fun afterSubcomponentAdd(name: String, view: View) {}

    /**
     * Resolves the layout in three steps: direct constraints for each entry, then chains, then
     * match-constraint sizes for views whose width or height is still negative. On a pad, a
     * non-empty padWidth or padHeight replaces width or height, both for sub-views and for the
     * container height.
     */
    private fun resolveConstraints() {
        val layoutBean = layoutBean ?: return
        val content = layoutBean.content
        val isPad = AppUtil.isPad()
        val heightExpr = if (isPad) layoutBean.padHeight.takeUnless { it.isNullOrEmpty() } ?: layoutBean.height else layoutBean.height
        // componentHeight takes getSize's value truncated to Int, so "@Min(x)" or "@Max(x)" gives
        // the bound, while an "@Range" expression gives 0.
        heightExpr?.let { componentHeight = getSize(it).value.toInt() }
        if (content == null) {
            return
        }
        // All step state is rebuilt from scratch so that a repeated call does not keep chains or
        // flags from an earlier one.
        horizontalChains.clear()
        verticalChains.clear()
        hasCenterXViews.clear()
        hasCenterYViews.clear()
        hBiasSetViews.clear()
        vBiasSetViews.clear()
        weightHMap.clear()
        weightVMap.clear()
        centerXBindList.clear()
        content.forEach {
            val name = it.key ?: return@forEach
            val subView = viewMap[name] ?: return@forEach
            val viewParams = it.value ?: return@forEach
            weightHMap[subView] = viewParams.weightH
            weightVMap[subView] = viewParams.weightV
            val viewWidth: String? = if (isPad) (viewParams.padWidth.takeUnless { it.isNullOrEmpty() } ?: viewParams.width) else viewParams.width
            val viewHeight: String? = if (isPad) (viewParams.padHeight.takeUnless { it.isNullOrEmpty() } ?: viewParams.height) else viewParams.height
            // Children added by addView already carry ConstraintLayout params, so lp is normally
            // the live object and is edited in place; the new WRAP_CONTENT set is only a fallback.
            val lp = subView.layoutParams as ConstraintLayout.LayoutParams? ?: ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            if (!viewWidth.isNullOrEmpty()) {
                applySubcomponentSize(getSize(viewWidth), lp, true)
            }
            if (!viewHeight.isNullOrEmpty()) {
                applySubcomponentSize(getSize(viewHeight), lp, false)
            }

            // 第一步：把能设置的约束都设置上
            var leftMode: SizeMode = SizeMode.EXACTLY
            // Only the MIN or MAX mode of an offset feeds the bias below; its value is still used
            // as a plain margin.
            viewParams.left?.let { attributeBean ->
                val size = getSize(attributeBean.offset)
                leftMode = size.mode
                addConstraint(
                    attributeBean,
                    viewMap,
                    name,
                    lp,
                    ConstraintSide.LEFT,
                    size.value.roundToInt()
                )
            }
            var rightMode: SizeMode = SizeMode.EXACTLY
            viewParams.right?.let { attributeBean ->
                val size = getSize(attributeBean.offset)
                rightMode = size.mode
                addConstraint(
                    attributeBean,
                    viewMap,
                    name,
                    lp,
                    ConstraintSide.RIGHT,
                    size.value.roundToInt()
                )
            }
            // The bias sets where the view sits when it has more room than it needs: @Min on the
            // left with @Max on the right centres it (0.5), @Min on the left alone pushes it to
            // the end (1), and @Max on the right alone pushes it to the start (0). Views that get
            // a bias are recorded so step three keeps it.
            if (leftMode == SizeMode.MIN && rightMode == SizeMode.MAX) {
                lp.horizontalBias = 0.5f
                hBiasSetViews.add(subView)
            } else if (leftMode == SizeMode.MIN) {
                lp.horizontalBias = 1f
                hBiasSetViews.add(subView)
            } else if (rightMode == SizeMode.MAX) {
                lp.horizontalBias = 0f
                hBiasSetViews.add(subView)
            }
            var topMode: SizeMode = SizeMode.EXACTLY
            viewParams.top?.let { attributeBean ->
                val size = getSize(attributeBean.offset)
                topMode = size.mode
                addConstraint(
                    attributeBean,
                    viewMap,
                    name,
                    lp,
                    ConstraintSide.TOP,
                    size.value.roundToInt()
                )
            }
            var bottomMode: SizeMode = SizeMode.EXACTLY
            viewParams.bottom?.let { attributeBean ->
                val size = getSize(attributeBean.offset)
                bottomMode = size.mode
                addConstraint(
                    attributeBean,
                    viewMap,
                    name,
                    lp,
                    ConstraintSide.BOTTOM,
                    size.value.roundToInt()
                )
            }
            // Vertical version: 0.5 centres the view, 1 pushes it to the bottom and 0 to the top.
            if (topMode == SizeMode.MIN && bottomMode == SizeMode.MAX) {
                lp.verticalBias = 0.5f
                vBiasSetViews.add(subView)
            } else if (topMode == SizeMode.MIN) {
                lp.verticalBias = 1f
                vBiasSetViews.add(subView)
            } else if (bottomMode == SizeMode.MAX) {
                lp.verticalBias = 0f
                vBiasSetViews.add(subView)
            }
            // Only a constraint that was really applied marks the view as centred; a queued bind
            // list returns false and stays out of hasCenterXViews.
            viewParams.centerX?.let { attributeBean ->
                val size = getSize(attributeBean.offset)
                val result = addConstraint(attributeBean, viewMap, name, lp, ConstraintSide.CENTERX, size.value.roundToInt())
                if (result) {
                    hasCenterXViews.add(subView)
                }
            }
            viewParams.centerY?.let { attributeBean ->
                val size = getSize(attributeBean.offset)
                val result = addConstraint(attributeBean, viewMap, name, lp, ConstraintSide.CENTERY, size.value.roundToInt())
                if (result) {
                    hasCenterYViews.add(subView)
                }
            }
            // Setting the params again makes the view request a new layout with them.
            subView.layoutParams = lp
        }

        // Must run before resolveChains because it appends the bind chains to horizontalChains.
        makeChainsFromCenterXBindList()

        // 第二步，设置chains
        resolveChains()

        // 第三步：把没有能够设置宽高的设置上
        viewMap.values.forEach { view ->
            val lp = view.layoutParams as ConstraintLayout.LayoutParams? ?: return@forEach
            // 过滤已设置好宽高的view
            if (lp.width < 0 && !hasCenterXViews.contains(view)) {
                // chain中的view已在resolveChains中处理，这里只处理不在chain中的view
                val chainList = horizontalChains.firstOrNull { it.contains(view) }
                // The width becomes match-constraint only when both start and end are linked:
                // start-to-start with end-to-end spreads the view to fill the span, and any other
                // pair wraps its content inside the span with bias 0 unless a bias was already
                // set. A view linked on one side only keeps its negative width; the "super" view
                // has no params and is skipped above.
                if (chainList == null) {
                    val missStart = lp.startToStart < 0 && lp.startToEnd < 0
                    val missEnd = lp.endToEnd < 0 && lp.endToStart < 0
                    if (!missStart && !missEnd) {
                        lp.width = 0
                        if (lp.startToStart >= 0 && lp.endToEnd >= 0) {
                            // 两边都有约束
                            lp.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                        } else {
                            lp.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                            if (!hBiasSetViews.contains(view)) {
                                // 只有当没有bias属性约束时，自适应的距离才设为靠左
                                lp.horizontalBias = 0f
                            }
                        }
                    }
                }
            }
            // 过滤已设置好宽高的view
            if (lp.height < 0 && !hasCenterYViews.contains(view)) {
                // chain中的view已在resolveChains中处理，这里只处理不在chain中的view
                val chainList = verticalChains.firstOrNull { it.contains(view) }
                // Same rule for height: top-to-top with bottom-to-bottom spreads, and any other
                // pair wraps with bias 0 unless a bias was set.
                if (chainList == null) {
                    val missTop = lp.topToTop < 0 && lp.topToBottom < 0
                    val missBottom = lp.bottomToBottom < 0 && lp.bottomToTop < 0
                    if (!missTop && !missBottom) {
                        lp.height = 0
                        if (lp.topToTop >= 0 && lp.bottomToBottom >= 0) {
                            lp.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                        } else {
                            lp.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                            if (!vBiasSetViews.contains(view)) {
                                // 只有当没有bias属性约束时，自适应的距离才设为靠上
                                lp.verticalBias = 0f
                            }
                        }
                    }
                }
            }
            view.layoutParams = lp
        }
    }

    /**
     * Turns each queued list [target, a, b, ...] into a chain centred on the target. Neighbours
     * are linked end-to-start and start-to-end, the first view's start binds to the target's start
     * with bias 0.5, and the last view's end binds to the target's end. A list is dropped if the
     * target or any member is not in viewMap.
     */
    private fun makeChainsFromCenterXBindList() {
        if (centerXBindList.isEmpty()) {
            return
        }
        centerXBindList.forEach { list ->
            val targetId = viewMap[list[0]]?.id ?: return@forEach
            val chain = arrayListOf<View>()
            list.drop(1).forEach { name ->
                val subView = viewMap[name]
                if (subView != null) {
                    chain.add(subView)
                }
            }
            val chainSize = chain.size
            // Example: ["super","a","x"] with no view named "x" gives a chain [a] of size 1
            // against 2 expected, so nothing is linked.
            if (chainSize != list.size - 1) {
                return@forEach
            }
            chain.forEachIndexed { index, currentView ->
                val lp = currentView.layoutParams as ConstraintLayout.LayoutParams? ?: ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                if (index + 1 < chainSize) {
                    val nextView = chain[index + 1]
                    if (lp.endToStart != nextView.id) {
                        lp.endToStart = nextView.id
                    }
                }
                if (index - 1 >= 0) {
                    val prevView = chain[index - 1]
                    if (lp.startToEnd != prevView.id) {
                        lp.startToEnd = prevView.id
                    }
                }
                if (index == 0) {
                    lp.startToStart = targetId
                    lp.horizontalBias = 0.5f
                }
                if (index == chainSize - 1) {
                    lp.endToEnd = targetId
                }
                currentView.layoutParams = lp
            }
            // resolveChains later makes this chain packed and adds helpers at its ends.
            horizontalChains.add(chain)
        }
    }

    /**
     * Moves the chain head's start anchor onto a new 1x1 helper. The helper takes the head's start
     * link and marginStart, the head is linked to the helper's end, and the head's own margin is
     * cleared. If the head has no start link, nothing is added. When the anchor is a sub-view
     * rather than the parent (id 0), the helper's goneStartMargin is copied from that view's
     * marginStart.
     */
    private fun addHelperViewForHChainHead(lp: ConstraintLayout.LayoutParams) {
        val helperView = createHelperView()
        val helperLP = ConstraintLayout.LayoutParams(1, 1)
        var anchorId = -1
        when {
            lp.startToStart != ConstraintLayout.LayoutParams.UNSET -> {
                helperLP.startToStart = lp.startToStart
                anchorId = lp.startToStart
            }
            lp.startToEnd != ConstraintLayout.LayoutParams.UNSET -> {
                helperLP.startToEnd = lp.startToEnd
                anchorId = lp.startToEnd
            }
        }
        if (anchorId == -1) {
            return
        }
        if (anchorId > 0) {
            viewMap.values.firstOrNull { it.id == anchorId }?.let { anchorView ->
                val anchorLP = anchorView.layoutParams as ConstraintLayout.LayoutParams?
                helperLP.goneStartMargin = anchorLP?.marginStart ?: 0
            }
        }
        helperLP.marginStart = lp.marginStart
        addView(helperView, helperLP)
        lp.startToEnd = helperView.id
        // -1 is ConstraintLayout's UNSET, so only the link to the helper is left.
        lp.startToStart = -1
        lp.marginStart = 0
    }

    /**
     * Tail counterpart: the end link and marginEnd move to a 1x1 helper, end-to-start is checked
     * before end-to-end, and goneEndMargin comes from the anchor view's marginEnd.
     */
    private fun addHelperViewForHChainTail(lp: ConstraintLayout.LayoutParams) {
        val helperView = createHelperView()
        val helperLP = ConstraintLayout.LayoutParams(1, 1)
        var anchorId = -1
        when {
            lp.endToStart != ConstraintLayout.LayoutParams.UNSET -> {
                helperLP.endToStart = lp.endToStart
                anchorId = lp.endToStart
            }
            lp.endToEnd != ConstraintLayout.LayoutParams.UNSET -> {
                helperLP.endToEnd = lp.endToEnd
                anchorId = lp.endToEnd
            }
        }
        if (anchorId == -1) {
            return
        }
        if (anchorId > 0) {
            viewMap.values.firstOrNull { it.id == anchorId }?.let { anchorView ->
                val anchorLP = anchorView.layoutParams as ConstraintLayout.LayoutParams?
                helperLP.goneEndMargin = anchorLP?.marginEnd ?: 0
            }
        }
        helperLP.marginEnd = lp.marginEnd
        addView(helperView, helperLP)
        lp.endToStart = helperView.id
        lp.endToEnd = -1
        lp.marginEnd = 0
    }

    /**
     * Vertical head counterpart, using top links, topMargin and goneTopMargin.
     */
    private fun addHelperViewForVChainHead(lp: ConstraintLayout.LayoutParams) {
        val helperView = createHelperView()
        val helperLP = ConstraintLayout.LayoutParams(1, 1)
        var anchorId = -1
        when {
            lp.topToTop != ConstraintLayout.LayoutParams.UNSET -> {
                helperLP.topToTop = lp.topToTop
                anchorId = lp.topToTop
            }
            lp.topToBottom != ConstraintLayout.LayoutParams.UNSET -> {
                helperLP.topToBottom = lp.topToBottom
                anchorId = lp.topToBottom
            }
        }
        if (anchorId == -1) {
            return
        }
        if (anchorId > 0) {
            viewMap.values.firstOrNull { it.id == anchorId }?.let { anchorView ->
                val anchorLP = anchorView.layoutParams as ConstraintLayout.LayoutParams?
                helperLP.goneTopMargin = anchorLP?.topMargin ?: 0
            }
        }
        helperLP.topMargin = lp.topMargin
        addView(helperView, helperLP)
        lp.topToBottom = helperView.id
        lp.topToTop = -1
        lp.topMargin = 0
    }

    /**
     * Vertical tail counterpart, using bottom links, bottomMargin and goneBottomMargin.
     */
    private fun addHelperViewForVChainTail(lp: ConstraintLayout.LayoutParams) {
        val helperView = createHelperView()
        val helperLP = ConstraintLayout.LayoutParams(1, 1)
        var anchorId = -1
        when {
            lp.bottomToTop != ConstraintLayout.LayoutParams.UNSET -> {
                helperLP.bottomToTop = lp.bottomToTop
                anchorId = lp.bottomToTop
            }
            lp.bottomToBottom != ConstraintLayout.LayoutParams.UNSET -> {
                helperLP.bottomToBottom = lp.bottomToBottom
                anchorId = lp.bottomToBottom
            }
        }
        if (anchorId == -1) {
            return
        }
        if (anchorId > 0) {
            viewMap.values.firstOrNull { it.id == anchorId }?.let { anchorView ->
                val anchorLP = anchorView.layoutParams as ConstraintLayout.LayoutParams?
                helperLP.goneBottomMargin = anchorLP?.bottomMargin ?: 0
            }
        }
        helperLP.bottomMargin = lp.bottomMargin
        addView(helperView, helperLP)
        lp.bottomToTop = helperView.id
        lp.bottomToBottom = -1
        lp.bottomMargin = 0
    }

    /**
     * Chains with fewer than two views are ignored. The head gets CHAIN_PACKED, which
     * ConstraintLayout reads from the first view of a chain, and each end gets a helper. Members
     * without a fixed width become match-constraint wrap so they can shrink inside the chain.
     * Example: in chain [A, B] with A wrap and B 40 px, A becomes width 0 wrap and B keeps 40.
     */
    private fun resolveChains() {
        horizontalChains.forEach {
            if (it.size < 2) {
                return@forEach
            }
            val size = it.size
            it.forEachIndexed { index, view ->
                val lp = view.layoutParams as ConstraintLayout.LayoutParams
                if (index == 0) {
                    lp.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    addHelperViewForHChainHead(lp)
                }
                if (index == size - 1) {
                    addHelperViewForHChainTail(lp)
                }
                if (lp.width < 0) {
                    lp.width = 0
                    lp.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                }
                view.layoutParams = lp
            }
        }

        // Same handling on the vertical axis, using heights.
        verticalChains.forEach {
            if (it.size < 2) {
                return@forEach
            }
            val size = it.size
            it.forEachIndexed { index, view ->
                val lp = view.layoutParams as ConstraintLayout.LayoutParams
                if (index == 0) {
                    lp.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    addHelperViewForVChainHead(lp)
                }
                if (index == size - 1) {
                    addHelperViewForVChainTail(lp)
                }
                if (lp.height < 0) {
                    lp.height = 0
                    lp.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                }
                view.layoutParams = lp
            }
        }
    }

    /**
     * Reads the container config for componentName, and only the values present in it replace the
     * defaults. Colours go through ThingColorUtils, border width through getSize, and corner
     * radius through ThingDimenUtils.getCorner and then ThingThemeUtil.dp2px.
     */
    private fun resolveContainerProperties() {
        val containerConfig = UIConfigUtil.getContainerBean(componentName, ContainerConfigBean::class.java)
        if (containerConfig != null) {
            containerConfig.backgroundColor?.also {
                backgroundColor = ThingColorUtils.getColor(it)
            }
            containerConfig.cornerRadius?.also {
                cornerRadius = ThingThemeUtil.dp2px(context, ThingDimenUtils.getCorner(it)).toFloat()
            }
            containerConfig.borderWidth?.also {
                borderWidth = getSize(it).value.roundToInt()
            }
            containerConfig.borderColor?.also {
                borderColor = ThingColorUtils.getColor(it)
            }
        }
    }

    /**
     * Reuses a GradientDrawable that is already the background, so repeated calls keep updating
     * one drawable. Otherwise a new one is made, and the colour of a plain ColorDrawable
     * background is taken over when no fill colour has been set yet.
     */
    private fun updateBackground() {
        var drawable: GradientDrawable? = background as? GradientDrawable
        if (drawable == null) {
            val bg = background
            if (bg is ColorDrawable && backgroundColor == 0) {
                backgroundColor = bg.color
            }
            drawable = GradientDrawable()
        }
        // The stored radii hold one value per corner and are expanded into GradientDrawable's
        // 8-value form, an x/y pair per corner in top-left, top-right, bottom-right, bottom-left
        // order; missing entries stay 0. Example: [4, 8] becomes [4,4,8,8,0,0,0,0].
        val cornerRadiiLTRB = cornerRadii
        if (cornerRadiiLTRB != null) {
            val cornerRadii = FloatArray(8)
            if (cornerRadiiLTRB.isNotEmpty()) {
                cornerRadii[0] = cornerRadiiLTRB[0]
                cornerRadii[1] = cornerRadiiLTRB[0]
            }
            if (cornerRadiiLTRB.size > 1) {
                cornerRadii[2] = cornerRadiiLTRB[1]
                cornerRadii[3] = cornerRadiiLTRB[1]
            }
            if (cornerRadiiLTRB.size > 2) {
                cornerRadii[4] = cornerRadiiLTRB[2]
                cornerRadii[5] = cornerRadiiLTRB[2]
            }
            if (cornerRadiiLTRB.size > 3) {
                cornerRadii[6] = cornerRadiiLTRB[3]
                cornerRadii[7] = cornerRadiiLTRB[3]
            }
            drawable.cornerRadii = cornerRadii
        } else {
            drawable.cornerRadius = cornerRadius
        }
        drawable.setColor(backgroundColor)
        drawable.setStroke(borderWidth, borderColor)
        super.setBackground(drawable)
    }

    /**
     * Each addView overload forwards children into the inner ConstraintLayout, and only the
     * ConstraintLayout itself reaches CardView, so config-driven children and helpers all live in
     * it.
     */
    override fun addView(child: View?) {
        if (child == constraintLayout) {
            super.addView(child)
            return
        }
        constraintLayout.addView(child)
    }

    override fun addView(child: View?, index: Int) {
        if (child == constraintLayout) {
            super.addView(child, index)
            return
        }
        constraintLayout.addView(child, index)
    }

    /**
     * Any params passed here go to the ConstraintLayout, so they must be a kind it accepts.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child == constraintLayout) {
            super.addView(child, params)
            return
        }
        constraintLayout.addView(child, params)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child == constraintLayout) {
            super.addView(child, index, params)
            return
        }
        constraintLayout.addView(child, index, params)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (child == constraintLayout) {
            super.addView(child, width, height)
            return
        }
        constraintLayout.addView(child, width, height)
    }

    /**
     * When the config marks the component as unspecified style, the container is hidden with zero
     * margins and height 0; otherwise its height becomes componentHeight. This runs on every
     * attach and replaces any height set on the params before it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = layoutParams
        val unSpecifiedStyleComp = UIConfigUtil.isUnSpecifiedStyleComp(componentName)
        if (unSpecifiedStyleComp) {
            visibility = GONE
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.setMargins(0, 0, 0, 0)
            }
        }
        val height = if (unSpecifiedStyleComp) {
            0
        } else {
            componentHeight
        }
        lp.height = height
        layoutParams = lp
    }

    /**
     * Removes itself on the first pre-draw and lets the draw go ahead.
     */
    override fun onPreDraw(): Boolean {
        viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }

    override fun getTemplateNo(): Int? {
        return TemplateUtils.getTemplateNo(context, componentName)
    }

    override fun isNativeImpl(): Boolean {
        return false
    }

    /**
     * Reports the inner ConstraintLayout's limits, not the card's.
     */
    fun getMaxWidth(): Int {
        return constraintLayout.maxWidth
    }

    fun getMaxHeight(): Int {
        return constraintLayout.maxHeight
    }

    /**
     * Goes through updateBackground so the colour is drawn into the shared GradientDrawable
     * together with the radius and border.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        backgroundColor = color
        updateBackground()
    }

    /**
     * Example: 8 dip on a density-2 screen stores 16 px. Clearing cornerRadii lets this uniform
     * radius take effect.
     */
    @JvmOverloads
    fun setCornerRadius(value: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) {
        cornerRadius = TypedValue.applyDimension(unit, value, resources.displayMetrics)
        cornerRadii = null
        updateBackground()
    }

    fun setCornerRadius(name: String) {
        val dsl = getSize(name).value
        setCornerRadius(dsl, TypedValue.COMPLEX_UNIT_PX)
    }

    /**
     * Each name is resolved with getSize and the values are passed on as pixel radii; null names
     * clear the per-corner radii.
     */
    fun setCornerRadii(names: Array<out String>?) {
        val radii = names?.mapIndexed { _, name ->
            val size = getSize(name)
            size.value
        }?.toFloatArray()
        setCornerRadii(radii, TypedValue.COMPLEX_UNIT_PX)
    }

    /**
     * Uses the enum constant's name as the size expression.
     */
    fun setCornerRadius(dimenType: DimenType) {
        setCornerRadius(dimenType.name)
    }

    fun setCornerRadii(dimenTypes: Array<out DimenType>?) {
        val names = dimenTypes?.mapIndexed { _, dimenType ->
            dimenType.name
        }?.toTypedArray()
        setCornerRadii(names)
    }

    /**
     * Converts a copy so the caller's array is not changed; null clears the per-corner radii and
     * also resets cornerRadius to 0, which gives square corners.
     */
    @JvmOverloads
    fun setCornerRadii(radii: FloatArray?, unit: Int = TypedValue.COMPLEX_UNIT_DIP) {
        val converted = radii?.copyOf()
        cornerRadii = converted
        if (converted == null) {
            cornerRadius = 0f
        } else {
            for (i in converted.indices) {
                converted[i] = TypedValue.applyDimension(unit, converted[i], resources.displayMetrics)
            }
        }
        updateBackground()
    }

    /**
     * Rounded to whole pixels: 0.5 dip at density 3 is 1.5 px, which is stored as 2.
     */
    fun setBorderWidth(value: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) {
        borderWidth = TypedValue.applyDimension(unit, value, resources.displayMetrics).roundToInt()
        updateBackground()
    }

    fun setBorderWidth(dimenType: DimenType) {
        setBorderWidth(dimenType.name)
    }

    /**
     * Resolves the expression through getSize and passes the value on as PX.
     */
    fun setBorderWidth(name: String) {
        val size = getSize(name)
        setBorderWidth(size.value, TypedValue.COMPLEX_UNIT_PX)
    }

    fun setBorderColor(@ColorInt color: Int) {
        borderColor = color
        updateBackground()
    }

    private fun getSize(name: String?): Size {
        var mode: SizeMode = SizeMode.EXACTLY
        var value: Float = 0.0f
        var minValue: Float = 0.0f
        var maxValue: Float = 0.0f
        if (name != null) {
            try {
                val patten: Pattern = Pattern.compile(SIZE_MIN_REGEX)
                val matcher: Matcher = patten.matcher(name)
                // Example: "@Min(12)" captures "12", and value becomes its pixel evaluation;
                // "@Min()" fails the .+ group and falls through to the next form.
                if (matcher.find() && !matcher.group(1).isNullOrEmpty()) {
                    mode = SizeMode.MIN
                    value = UIBizComponentUtils.calculateDimenExpressionPixel(matcher.group(1))
                }
            } catch (ignored: Exception) {
            }
            if (mode == SizeMode.EXACTLY) {
                try {
                    val patten: Pattern = Pattern.compile(SIZE_MAX_REGEX)
                    val matcher: Matcher = patten.matcher(name)
                    if (matcher.find() && !matcher.group(1).isNullOrEmpty()) {
                        mode = SizeMode.MAX
                        value = UIBizComponentUtils.calculateDimenExpressionPixel(matcher.group(1))
                    }
                } catch (ignored: Exception) {
                }
            }
            if (mode == SizeMode.EXACTLY) {
                try {
                    // Range groups use .*, so either bound may be empty: "@Range(,16)" becomes MAX
                    // with the value of 16, and "@Range(8,)" becomes MIN with the value of 8.
                    // Greedy matching splits at the last comma. With both bounds empty, the whole
                    // text goes to the plain-expression path.
                    val patten: Pattern = Pattern.compile(SIZE_RANGE_REGEX)
                    val matcher: Matcher = patten.matcher(name)
                    var hasG1 = false
                    var hasG2 = false
                    if (matcher.find()) {
                        if (!matcher.group(1).isNullOrEmpty()) {
                            minValue = UIBizComponentUtils.calculateDimenExpressionPixel(matcher.group(1))
                            hasG1 = true
                        }
                        if (!matcher.group(2).isNullOrEmpty()) {
                            maxValue = UIBizComponentUtils.calculateDimenExpressionPixel(matcher.group(2))
                            hasG2 = true
                        }
                        // RANGE leaves value at 0 and keeps the bounds only in range.
                        if (hasG1 && hasG2) {
                            mode = SizeMode.RANGE
                        } else if (hasG1) {
                            value = minValue
                            mode = SizeMode.MIN
                        } else if (hasG2) {
                            value = maxValue
                            mode = SizeMode.MAX
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            if (mode == SizeMode.EXACTLY){
                value = UIBizComponentUtils.calculateDimenExpressionPixel(name)
            }
        }
        return Size(mode, value, Pair(minValue, maxValue))
    }

    private fun applySubcomponentSize(size: Size, lp: ConstraintLayout.LayoutParams, isWidth: Boolean) {
        val side = size.mode
        val px = size.value.roundToInt()
        if (side == SizeMode.EXACTLY) {
            if (isWidth) lp.width = px else lp.height = px
        } else {
            if (isWidth) {
                lp.width = 0
                lp.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
            } else {
                lp.height = 0
                lp.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
            }
            when (side) {
                SizeMode.MIN -> {
                    if (isWidth) lp.matchConstraintMinWidth = px else lp.matchConstraintMinHeight = px
                }
                SizeMode.MAX -> {
                    if (isWidth) lp.matchConstraintMaxWidth = px else lp.matchConstraintMaxHeight = px
                }
                else -> {
                    val (minExpression, maxExpression) = size.range
                    val min = minExpression.roundToInt()
                    val max = maxExpression.roundToInt()
                    if (isWidth) {
                        lp.matchConstraintMinWidth = min
                        lp.matchConstraintMaxWidth = max
                    } else {
                        lp.matchConstraintMinHeight = min
                        lp.matchConstraintMaxHeight = max
                    }
                }
            }
        }
    }

    /**
     * 初始化容器中的子组件，在子类中通过@SubComponent注解
     */
    private fun bindSubComponents() {
        val map = mutableMapOf<String, View>()
        // declaredFields lists only the fields declared on the runtime class itself, not those of
        // its superclasses, so annotated fields must be on the concrete class.
        val fields = javaClass.declaredFields
        for (field in fields) {
            if (View::class.java.isAssignableFrom(field.type) &&
                field.isAnnotationPresent(SubComponent::class.java)
            ) {
                val annotation = field.getAnnotation(SubComponent::class.java) ?: continue
                val key = annotation.key
                try {
                    // Each annotated View type needs a public constructor that takes only a
                    // Context; a missing constructor or a failing construction prints the stack
                    // trace and skips that field.
                    val constructor: Constructor<*> =
                        field.type.getConstructor(Context::class.java)
                    val subComponentView = constructor.newInstance(context)
                    if (!field.isAccessible) {
                        field.isAccessible = true
                    }
                    // This runs inside the base init, before the subclass's own property
                    // initializers, so an initializer on an annotated field would replace the
                    // reflected view after it has already been added.
                    field[this] = subComponentView
                    map[key] = subComponentView as View
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // With no sub-components nothing is added and resolveConstraints never runs, so the height
        // config is not read and componentHeight stays WRAP_CONTENT.
        if (map.isEmpty()) {
            return
        }
        addSubComponents(map)
    }

    companion object {
        private const val SIZE_RANGE_REGEX = "^@Range\\((.*),(.*)\\)$"
        private const val SIZE_MIN_REGEX = "^@Min\\((.+)\\)$"
        private const val SIZE_MAX_REGEX = "^@Max\\((.+)\\)$"
    }
}
