/*
 * Shows the SKU spec list and the service tags for one product in the picker. initView2 builds the
 * list over skuPackages and seeds selectedSpecs from the product's current SKU. It then marks item
 * status through SkuMatchingHandler. After that, every pick or unpick coming from TelsaTiaAdapter
 * updates selectedSpecs, recomputes the statuses and tells statusListener whether each group has a
 * value and which skuId matches. goodsDetail must be set before initView2 runs, since
 * buildSelectedSpecs reads it without a null check.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.SkuMatchingHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品sku选择器
 */
public class TelsaTiaContentSkuListFragment extends BaseFragment {

    /**
     * sku列表
     */
    public ArrayList skuPackages;

    /**
     * May stay null; both places that call it check for null first.
     */
    public TelsaTiaStatusListener statusListener;

    public RecyclerView skuListView;

    public TelsaTiaAdapter skuAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * 商品选中组合
     */
    public HashMap<String, String> selectedSpecs;

    /**
     * 商品基本信息
     */
    public GoodsDetailBean goodsDetail;

    /**
     * 商品服务容器
     */
    public RelativeLayout serviceContainer;

    /**
     * 商品服务列表
     */
    public TagFlowLayout serviceLayout;

    public TelsaTiaContentSkuListFragment() {
        // The same list instance is handed to the adapter and to SkuMatchingHandler, so all of
        // them read one set of groups and statuses.
        skuPackages = new ArrayList();
    }

    @Override
    public final void initView2(View view) {

        skuListView = view.findViewById(R.id.rv_app_goods_detail_sku_pick_sku_list);
        serviceContainer = view.findViewById(R.id.rl_app_sku_picker_service_content);
        serviceLayout = view.findViewById(R.id.tfl_app_sku_picker_service_list);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        skuListView.setLayoutManager(layoutManager);
        // The adapter gets the list itself rather than a copy, so notifyDataSetChanged shows
        // status edits made by SkuMatchingHandler.
        skuAdapter = new TelsaTiaAdapter(skuPackages);
        skuListView.setAdapter(skuAdapter);

        //初始化所有选项
        selectedSpecs = buildSelectedSpecs();

        //更新不能选择状态
        SkuMatchingHandler.updateItemStatus(selectedSpecs, skuPackages);

        // Statuses are already set from the default selection before this listener is attached, so
        // the first draw shows the right states.
        skuAdapter.changeListener = new TelsaTiaAdapter.ITelsaTiaSeletedChangeListener() {

            @Override
            public void onItemSelected(GoodsDetailBean.GoodsSkuPackageBean parentBean, GoodsDetailBean.GoodsSkuPackageBean.ItemsBean bean, boolean select) {


                // Picking puts the value under the group's name and unpicking removes that key, so
                // the map holds at most one value per group.
                if (select) {
                    //选择了其中的item
                    selectedSpecs.put(parentBean.getValue(), bean.getValue());
                } else {
                    //取消选中
                    selectedSpecs.remove(parentBean.getValue());
                }
                // The choice counts as complete once there are as many picks as groups. Example:
                // with Color and Size both picked, 2 == 2.
                if (selectedSpecs.size() == skuPackages.size()) {
                    //根据规格组合获得的 sku id 取其交集
                    HashMap<String, List<Long>> skuIdMap = SkuMatchingHandler.matchSkuLists(selectedSpecs, skuPackages);
                    // Intersects the skuId lists of all picks. Example: Red [11,12] and M [12,13]
                    // leave [12], so defaultSkuId becomes 12.
                    ArrayList<Long> resultList = new ArrayList<>();
                    boolean firstList = true;
                    for (Map.Entry<String, List<Long>> entry : skuIdMap.entrySet()) {
                        List<Long> skuList2 = entry.getValue();
                        // 仅在遍历第一个 sku_id 集合时取其全部
                        if (firstList) {
                            resultList.addAll(skuList2);
                            firstList = false;
                        } else {
                            resultList.retainAll(skuList2);
                        }
                    }
                    // Stays -1 when the picks share no sku, and that value is still reported with
                    // complete set to true.
                    long defaultSkuId = -1;
                    if (resultList.size() > 0) {
                        defaultSkuId = resultList.get(0);
                    }
                    //选择完成!
                    if (null != statusListener) {
                        // This local variable shadows the field; it is the same list, typed so its
                        // elements can be read as GoodsSkuPackageBean.
                        ArrayList<GoodsDetailBean.GoodsSkuPackageBean> skuPackages = TelsaTiaContentSkuListFragment.this.skuPackages;
                        if (null != skuPackages && skuPackages.size() > 0) {
                            //如果最后一项已经选择，则获取最后一项 skuKey
                            GoodsDetailBean.GoodsSkuPackageBean lastSkuPackage = skuPackages.get(skuPackages.size() - 1);
                            List<GoodsDetailBean.GoodsSkuPackageBean.ItemsBean> items = lastSkuPackage.getItems();
                            for (GoodsDetailBean.GoodsSkuPackageBean.ItemsBean itemsBean : items) {
                                if (selectedSpecs.containsValue(itemsBean.getValue())) {
                                    itemsBean.getKey();
                                    break;
                                }
                            }
                        }
                        // In this branch the listener runs before the statuses are refreshed,
                        // which is the reverse of the incomplete branch.
                        statusListener.onStatusChanged(true, defaultSkuId);
                    }
                    // 更新不能选择状态
                    SkuMatchingHandler.updateItemStatus(selectedSpecs, skuPackages);
                } else {
                    // 更新不能选择状态
                    SkuMatchingHandler.updateItemStatus(selectedSpecs, skuPackages);
                    //选择未完成!
                    if (null != statusListener) {
                        // An incomplete choice always reports -1 as the skuId.
                        statusListener.onStatusChanged(false, -1);
                    }
                }
                //刷新整个列表
                skuAdapter.notifyDataSetChanged();

            }
        };

        // The service section is hidden when there is no goodsDetail or its service list is null
        // or empty.
        if (null == goodsDetail || null == goodsDetail.getService()
                || goodsDetail.getService().size() <= 0) {
            serviceContainer.setVisibility(View.GONE);
        } else {
            List<GoodsDetailBean.ServiceBean> serviceList = goodsDetail.getService();
            serviceContainer.setVisibility(View.VISIBLE);
            final TelsaTiaServiceListAdapter serviceAdapter = new TelsaTiaServiceListAdapter(getActivity(), serviceList);
            serviceLayout.setAdapter(serviceAdapter);
            serviceLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(int position) {
                    // Only the tapped tag is toggled between 0 and 1, and the others are left
                    // alone, so several services can be on at once.
                    for (int i = 0; i < serviceAdapter.getCount(); i++) {
                        GoodsDetailBean.ServiceBean bean = serviceAdapter.getItem(i);
                        if (i == position) {
                            if (bean.getStatus() == 1) {
                                bean.setStatus(0);
                            } else if (bean.getStatus() == 0) {
                                bean.setStatus(1);
                            }
                        }
                    }
                    serviceAdapter.notifyDataChanged();
                    return false;
                }
            });
        }
    }


    /**
     * Maps each spec name of the product's current SKU to its value, and a later duplicate name
     * overwrites an earlier one. With no current SKU the map is empty, so every value with skus
     * starts as selectable.
     */
    public final HashMap<String, String> buildSelectedSpecs() {
        HashMap<String, String> specs = new HashMap<>(8);
        GoodsDetailBean.CurrGoodsSkuBean currentGoodsSku = goodsDetail.getCurrGoodsSku();
        if (currentGoodsSku == null) {
            return specs;
        }
        List<GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean> networkSpecs = currentGoodsSku.getGoodsSkuPackage();
        //遍历默认的select
        for (GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean spec : networkSpecs) {
            specs.put(spec.getSpecName(), spec.getSpecValue());
        }
        return specs;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_sku_pick_dialog_content_list;
    }

    /**
     * Reports complete together with the matched skuId, or false with -1 when any group is still
     * unpicked.
     */
    public interface TelsaTiaStatusListener {

        void onStatusChanged(boolean complete, long skuId);

    }
}
