/*
 * Holds the header texts, the "more" link and the goods list for a shopping-mall block, and pushes
 * each value into the matching child view of a ThingShoppingMallNative as it is set. Every setter
 * stores the value first and then writes it to the view through safe calls, so with a null view
 * the values are kept but nothing is drawn. Text, icon key and click listener for the "more" view
 * all flow through one refresh routine, so they can be set in any order. List data and item
 * listeners reach the RecyclerView only when its adapter is an AbsShopMallDetailAdapter.
 */
package com.calverex.smart.uibizcomponents.shoppingmall.bean

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.MicroContext
import com.calverex.smart.uibizcomponents.iconfonts.TypefaceManager
import com.calverex.smart.uibizcomponents.shoppingmall.ThingShoppingMallNative
import com.calverex.smart.uibizcomponents.shoppingmall.api.IThingMallDescriber
import com.calverex.smart.uibizcomponents.shoppingmalldetail.adapter.AbsShopMallDetailAdapter
import com.calverex.smart.uibizcomponents.shoppingmalldetail.bean.MallDetailDataBean
import com.calverex.smart.uibizcomponents.shoppingmalldetail.listener.OnShoppingMallItemClickListener
import com.calverex.smart.uibizcomponents.shoppingmalldetail.listener.OnShoppingMallItemExposeListener
import com.calverex.smart.uibizcomponents.shoppingmalldetail.util.RVItemExposureListener

class ThingMallViewDescriberNative(
    val view: ThingShoppingMallNative?
): IThingMallDescriber {
    /**
     * Each field keeps the last value passed to its setter, and each getter returns that field
     * rather than reading the view back.
     */
    private var titleText: CharSequence? = ""

    private var subTitleText: CharSequence? = ""

    private var moreViewText: CharSequence? = ""

    private var moreViewIconFontKey: String = ""

    private var moreViewClickListener: View.OnClickListener? = null

    private var mallGoodsData: List<MallDetailDataBean>? = null

    private var mallItemExposeListener: OnShoppingMallItemExposeListener? = null

    private var mallDetailClickListener: OnShoppingMallItemClickListener? = null

    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Created on the first getFeatureBean call, after which that same instance is returned every
     * time.
     */
    private val featureBeanDelegate = lazy<ThingShoppingMallFeatureBean?> { ThingShoppingMallFeatureBean() }

    /**
     * Hides the "more" view when it has no text; otherwise shows the text,
     * followed by the icon-font glyph when an icon key is set.
     */
    @SuppressLint
    private fun updateMoreView() {
        // TextUtils.isEmpty is true for both null and "", so either one hides the view.
        if (TextUtils.isEmpty(getMoreViewText())) {
            view?.moreView?.text = ""
            view?.moreView?.setOnClickListener(null)
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            view?.moreView?.visibility = View.INVISIBLE
        } else {
            view?.moreView?.visibility = View.VISIBLE
            if (TextUtils.isEmpty(getMoreViewIconFontKey())) {
                view?.moreView?.text = getMoreViewText()
                // A listener given while the text is empty is only stored, and it is attached here
                // once text arrives.
                view?.moreView?.setOnClickListener(getMoreViewClickListener())
            } else {
                val icon = TypefaceManager.instance(MicroContext.getApplication())
                    .getIconfontValue(
                        getFeatureBean()?.iconfontStyle,
                        getMoreViewIconFontKey()
                    )
                // The typeface is changed only when a non-null typeface is found for the style.
                TypefaceManager.instance(MicroContext.getApplication())
                    .getTypeface(getFeatureBean()?.iconfontStyle)
                    ?.let { view?.moreView?.typeface = it }
                // With text "More" and icon value X, the view shows "More X".
                view?.moreView?.text = "${getMoreViewText()} $icon"
                view?.moreView?.setOnClickListener(getMoreViewClickListener())
            }
        }
    }

    override fun setTitleText(value: CharSequence?) {
        titleText = value
        view?.titleView?.text = value
    }

    override fun getTitleText(): CharSequence? = titleText

    override fun setSubTitleText(value: CharSequence?) {
        subTitleText = value
        view?.subTitleView?.text = value
    }

    override fun getSubTitleText(): CharSequence? = subTitleText

    override fun setMoreViewText(value: CharSequence?) {
        moreViewText = value
        updateMoreView()
    }

    override fun getMoreViewText(): CharSequence? = moreViewText

    override fun setMoreViewIconFontKey(value: String) {
        moreViewIconFontKey = value
        updateMoreView()
    }

    override fun getMoreViewIconFontKey(): String = moreViewIconFontKey

    override fun setMoreViewClickListener(value: View.OnClickListener?) {
        moreViewClickListener = value
        updateMoreView()
    }

    override fun getMoreViewClickListener(): View.OnClickListener? = moreViewClickListener

    override fun setMallGoodsData(value: List<MallDetailDataBean>?) {
        mallGoodsData = value
        (view?.recyclerView?.adapter as? AbsShopMallDetailAdapter)?.updateData(value)
    }

    override fun getMallGoodsData(): List<MallDetailDataBean>? = mallGoodsData

    override fun getRVItemExposureListener(
        itemExposeListener: OnShoppingMallItemExposeListener?,
        dataList: List<MallDetailDataBean>
    ): RVItemExposureListener? {
        // Without a view or RecyclerView there is nothing to watch, so the caller gets null.
        val recyclerView = view?.recyclerView ?: return null
        return RVItemExposureListener(
            recyclerView,
            object : RVItemExposureListener.IOnExposureListener {
                override fun onUpload(exposureList: MutableList<Int>?): Boolean {
                    exposureList?.let {
                        for (position in it) {
                            // Each reported position is used as an index into dataList, so
                            // positions must lie in 0 until dataList.size.
                            itemExposeListener?.onItemExpose(position, dataList[position])
                        }
                    }
                    // Returns true whether or not any positions were reported.
                    return true
                }

                override fun onExposure(position: Int) {
                }
            })
    }

    override fun setMallItemExposeListener(value: OnShoppingMallItemExposeListener?) {
        mallItemExposeListener = value
        (view?.recyclerView?.adapter as? AbsShopMallDetailAdapter)
            ?.setItemExposeListener(value)
    }

    override fun getMallItemExposeListener(): OnShoppingMallItemExposeListener? = mallItemExposeListener

    override fun setMallDetailClickListener(value: OnShoppingMallItemClickListener?) {
        mallDetailClickListener = value
        (view?.recyclerView?.adapter as? AbsShopMallDetailAdapter)
            ?.setItemClickListener(value)
    }

    override fun getMallDetailClickListener(): OnShoppingMallItemClickListener? = mallDetailClickListener

    override fun setLayoutManager(value: RecyclerView.LayoutManager?) {
        layoutManager = value
        // Passing null stores null and also clears the RecyclerView's layout manager.
        view?.recyclerView?.layoutManager = getLayoutManager()
    }

    override fun getLayoutManager() = layoutManager

    override fun getFeatureBean(): ThingShoppingMallFeatureBean? =
        featureBeanDelegate.getValue()
}
