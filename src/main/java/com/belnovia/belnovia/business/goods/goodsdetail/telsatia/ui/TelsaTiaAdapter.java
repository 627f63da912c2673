/*
 * Renders one row per SKU spec group: the group name above a TagFlowLayout of its values. Tapping
 * a value toggles it between 1 (picked) and 0 and clears any other pick in the same group, so at
 * most one value per group is 1. It then refreshes the tags and reports to changeListener. Values
 * with status 2 ignore taps. The status objects belong to the bound GoodsSkuPackageBean, so every
 * change here lands in the shared model.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.view.View;

import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;

import java.util.List;

/**
 * 商品sku选择器主列表页面适配器
 */
public class TelsaTiaAdapter extends BaseQuickAdapter {

    /**
     * Must be set before the first tap, because onTagClick calls it without a null check.
     */
    public ITelsaTiaSeletedChangeListener changeListener;

    public TelsaTiaAdapter(@Nullable List<GoodsDetailBean.GoodsSkuPackageBean> data) {
        super(R.layout.app_item_sku_picker_list, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        // The cast relies on the data list holding only GoodsSkuPackageBean, which is what the
        // constructor takes.
        GoodsDetailBean.GoodsSkuPackageBean bean = (GoodsDetailBean.GoodsSkuPackageBean) item;
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_app_sku_picker_type, bean.getValue());
        TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_app_sku_picker_content);

        // A new tag adapter is built on every bind over the bean's own item list, so status edits
        // reach the model directly.
        final TelsaTiaListAdapter adapter = new TelsaTiaListAdapter(n,bean.getItems());
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(int position) {
                GoodsDetailBean.GoodsSkuPackageBean.ItemsBean currentBean = adapter.getItem(position);
                // Status 2 marks a value with no sku compatible with the other picks; the tap is
                // ignored and no listener fires.
                if(currentBean.getCurrentStatus() == 2){
                    //不能选择
                    return false;
                }
                // Single choice within a group. Example: with values A(1), B(0) and C(0), tapping
                // B makes A 0 and B 1; tapping B again makes it 0.
                for (int i = 0; i < adapter.getCount(); i++) {
                    GoodsDetailBean.GoodsSkuPackageBean.ItemsBean itemsBean = adapter.getItem(i);
                    if (i == position) {
                        if (itemsBean.getCurrentStatus() == 1) {
                            itemsBean.setCurrentStatus(0);
                        } else if (itemsBean.getCurrentStatus() == 0) {
                            itemsBean.setCurrentStatus(1);
                        }
                    } else {
                        if (itemsBean.getCurrentStatus() == 1) {
                            itemsBean.setCurrentStatus(0);
                        }
                    }
                }
                //判断是否是最后一列
                if (holder.getAdapterPosition() == q.size() - 1 && currentBean.getCurrentStatus() == 1) {
                    currentBean.getKey();
                }
                adapter.notifyDataChanged();
                //告诉上一级数据更新了
                if(currentBean.getCurrentStatus()!=2) {
                    changeListener.onItemSelected(bean, currentBean, currentBean.getCurrentStatus() == 1);
                }
                return false;
            }
        });
    }

    /**
     * Implemented by TelsaTiaContentSkuListFragment, which uses it to keep selectedSpecs and the
     * statuses of all items in step.
     */
    public interface ITelsaTiaSeletedChangeListener {

        /**
         * 选中改变了
         */
        void onItemSelected(GoodsDetailBean.GoodsSkuPackageBean bean,GoodsDetailBean.GoodsSkuPackageBean.ItemsBean itemsBean,boolean select);

    }

}
