/*
 * Works out which spec values in the SKU picker can still be chosen, given the values already
 * picked. Both methods take selectedSpecs, which maps a group's value (its spec name) to the
 * picked item value, together with the list of spec groups. matchSkuLists turns each pick into
 * that item's skuId list. updateItemStatus calls matchSkuLists and then, for each group,
 * intersects the lists of every other picked group. It writes each item's status in place: 1 for
 * picked, 2 for not selectable and 0 for selectable.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia;

import android.text.TextUtils;

import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页SKU选择器数据处理类
 */
public class SkuMatchingHandler {

    /**
     * 根据已选项，获取每个已选规格对应的 skuId 列表
     */
    public static HashMap<String, List<Long>> matchSkuLists(HashMap<String, String> selectedSpecs, List<GoodsDetailBean.GoodsSkuPackageBean> skuPackages) {
        HashMap<String, List<Long>> skuIdMap = new HashMap<>(8);
        List<GoodsDetailBean.GoodsSkuPackageBean.ItemsBean> items;
        for (GoodsDetailBean.GoodsSkuPackageBean packageBean : skuPackages) {
            // Groups with no pick are skipped, so the map only has keys for picked groups; an
            // empty selection returns an empty map.
            if (!selectedSpecs.containsKey(packageBean.getValue())) {
                continue;
            }
            items = packageBean.getItems();
            for (GoodsDetailBean.GoodsSkuPackageBean.ItemsBean itemsBean : items) {
                // TextUtils.equals treats two nulls as equal, and the first matching item in the
                // group wins because of the break below.
                if (TextUtils.equals(selectedSpecs.get(packageBean.getValue()), itemsBean.getValue()))  {
                    skuIdMap.put(packageBean.getValue(), itemsBean.getSkuList());
                    break;
                }
            }
        }
        return skuIdMap;
    }

    /**
     * 根据已选项，获取 skuList 并更新其列表项的可选状态
     */
    public static void updateItemStatus(HashMap<String, String> selectedSpecs, List<GoodsDetailBean.GoodsSkuPackageBean> skuPackages) {
        HashMap<String, List<Long>> skuIdMap = matchSkuLists(selectedSpecs, skuPackages);
        String specKey;
        List<Long> skuList;
        List<GoodsDetailBean.GoodsSkuPackageBean.ItemsBean> items;
        // skuId 交集
        List<Long> resultList;
        for (GoodsDetailBean.GoodsSkuPackageBean pack : skuPackages) {
            specKey = pack.getValue();
            // Reset for each group so that one group's intersection never carries over into the
            // next group.
            resultList = null;
            // 先遍历获得的 skuList 求交集
            for (Map.Entry<String, List<Long>> entry : skuIdMap.entrySet()) {
                String specKey2 = entry.getKey();
                List<Long> skuList2 = entry.getValue();
                // 剔除同类, resultList 为 null 时取其第一个 sku_id 集合
                if (specKey2.equals(specKey)) {
                    continue;
                }
                if (resultList == null) {
                    // The list is copied so that retainAll narrows the copy and never the item's
                    // own skuList.
                    resultList = new ArrayList<>(skuList2);
                } else {
                    resultList.retainAll(skuList2);
                }
            }
            // 更新所有选项状态
            items = pack.getItems();
            //选择器初始化为空
            if(null == items || TextUtils.isEmpty(pack.getValue())){
                // Groups with no items or an empty name are skipped only after the intersection
                // above, which is then unused for them.
                continue;
            }
            for (GoodsDetailBean.GoodsSkuPackageBean.ItemsBean item : items) {
                skuList = item.getSkuList();
                //更新当前选择的状态
                if(selectedSpecs.containsKey(pack.getValue()) && TextUtils.equals(item.getValue(),selectedSpecs.get(pack.getValue()))){
                    // The picked value is marked 1 before the sku checks run, so it stays 1 even
                    // if its skuList is empty.
                    item.setCurrentStatus(1);
                    continue;
                }
                //更新不能选择的状态
                if (null == skuList || skuList.size()==0) {
                    //不能选择的状态
                    item.setCurrentStatus(2);
                    continue;
                }
                // When no other spec is selected, resultList is null and every item with skus
                // stays selectable.
                if (resultList == null) {
                    //未选择跟过的时候
                    item.setCurrentStatus(0);
                    continue;
                }
                // Status 2 is written for each sku that misses and is then overwritten by 0 on the
                // first hit. For example, skus [5,2] with resultList [2] end as 0, and [5,7] end
                // as 2.
                for (Long skuId : skuList) {
                    if (resultList.contains(skuId)) {
                        //可以选择的状态
                        item.setCurrentStatus(0);
                        break;
                    }
                    (item).setCurrentStatus(2);
                }
            }
        }
    }
}
