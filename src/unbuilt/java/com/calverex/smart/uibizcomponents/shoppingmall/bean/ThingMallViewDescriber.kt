/*
 * Keeps the display state of a shopping-mall component and pushes each change straight into the
 * view it wraps. Each property setter stores the value, then writes it to the title, subtitle,
 * recycler view or adapter. If the view is null, the value is only stored. The three "more"
 * properties all go through one private refresh that rebuilds the more view from their combined
 * values. The lazily loaded feature bean supplies the icon font style for that refresh.
 */
package com.calverex.smart.uibizcomponents.shoppingmall.bean

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.MicroContext
import com.calverex.smart.uibizcomponents.iconfonts.TypefaceManager
import com.calverex.smart.uibizcomponents.shoppingmall.ThingShoppingMall
import com.calverex.smart.uibizcomponents.shoppingmall.api.IThingMallDescriber
import com.calverex.smart.uibizcomponents.shoppingmalldetail.adapter.AbsShopMallDetailAdapter
import com.calverex.smart.uibizcomponents.shoppingmalldetail.bean.MallDetailDataBean
import com.calverex.smart.uibizcomponents.shoppingmalldetail.listener.OnShoppingMallItemClickListener
import com.calverex.smart.uibizcomponents.shoppingmalldetail.listener.OnShoppingMallItemExposeListener
import com.calverex.smart.uibizcomponents.shoppingmalldetail.util.RVItemExposureListener
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil

class ThingMallViewDescriber(val view: ThingShoppingMall?) : IThingMallDescriber {


    override var titleText: CharSequence?=""
        set(value) {
            field = value
            view?.titleView?.text = value
        }

    override var subTitleText: CharSequence?=""
        set(value) {
            field = value
            view?.subTitleView?.text = value
        }

    override var mallGoodsData: List<MallDetailDataBean>? = null
        set(value) {
            // The adapter must be an AbsShopMallDetailAdapter or null; a null view, recycler view
            // or adapter skips the update but keeps the stored list.
            field = value
            (view?.recyclerView?.adapter as AbsShopMallDetailAdapter?)?.updateData(value)
        }

    override var mallDetailClickListener: OnShoppingMallItemClickListener? = null
        set(value) {
            field = value
            (view?.recyclerView?.adapter as AbsShopMallDetailAdapter?)?.setItemClickListener(value)
        }

    override var mallItemExposeListener: OnShoppingMallItemExposeListener? = null
        set(value) {
            field = value
            (view?.recyclerView?.adapter as AbsShopMallDetailAdapter?)
                ?.setItemExposeListener(value)
        }

    override var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            // Reading the property here gives the value just stored in the field.
            view?.recyclerView?.layoutManager = layoutManager
        }

    override var moreViewText: CharSequence? = ""
        set(value) {
            field = value
            updateMoreView()
        }

    override var moreViewIconFontKey: String = ""
        set(value) {
            field = value
            updateMoreView()
        }

    override var moreViewClickListener: View.OnClickListener?=null
        set(value) {
            field=value
            updateMoreView()
        }


    /**
     * 动态配置选项单独获取
     */
    override val featureBean: ThingShoppingMallFeatureBean? by lazy { 
        // Computed once, on first access, from the view's component name at that moment; later
        // name changes are not seen.
        UIConfigUtil.getFeatureBean(view?.componentName, ThingShoppingMallFeatureBean::class.java)
    }

    @SuppressLint
    private fun updateMoreView() {
        // Null or empty text hides the view whatever the icon key is. The text and listener are
        // cleared, and INVISIBLE keeps the view's layout space.
        if (TextUtils.isEmpty(moreViewText)) {
            //如果没有文本则隐藏更多视图
            view?.moreView?.text = ""
            view?.moreView?.setOnClickListener(null)
            view?.moreView?.visibility=View.INVISIBLE
            return
        }
        view?.moreView?.visibility=View.VISIBLE
        // Without an icon key the text is shown as is; with one, the icon's value is appended
        // after a space, so text "More" plus glyph g shows "More g".
        if (TextUtils.isEmpty(moreViewIconFontKey)) {
            view?.moreView?.text = moreViewText
        } else {
            val iconfontValue = TypefaceManager.instance(MicroContext.getApplication())
                .getIconfontValue(featureBean?.iconfontStyle, moreViewIconFontKey)
            // The typeface is applied only when the manager returns one for the feature bean's
            // style.
            TypefaceManager.instance(MicroContext.getApplication())
                .getTypeface(featureBean?.iconfontStyle)?.let {
                    view?.moreView?.setTypeface(it)
                }
            view?.moreView?.text = "$moreViewText $iconfontValue"
        }
        // The click listener is attached only when there is text to show.
        view?.moreView?.setOnClickListener(moreViewClickListener)
    }

     override fun getRVItemExposureListener(
        itemExposeListener: OnShoppingMallItemExposeListener?,
        dataList: List<MallDetailDataBean>
    ): RVItemExposureListener? {
        // Returns null when the view or its recycler view is missing.
        view?.recyclerView?.let {
            return RVItemExposureListener(it, object : RVItemExposureListener.IOnExposureListener {
                override fun onUpload(exposureList: MutableList<Int>?): Boolean {
                    // Each exposed position is used as an index into dataList, so positions must
                    // lie within its bounds.
                    exposureList?.forEach {
                        itemExposeListener?.onItemExpose(it, dataList[it])
                    }
                    return true
                }

                // No action is taken per position; reporting happens in batches in onUpload.
                override fun onExposure(position: Int) {

                }

            })
        }
        return null
    }
}
