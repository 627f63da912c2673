/*
 * Observes two kinds of LiveData for the shop classification fragment, choosing the kind by a type
 * fixed at construction. Type 0 receives category data: it hides the loading state and puts an
 * "all goods" entry at the front of the list. It then fills both the catalog list and the content
 * pager with that list and marks the first entry selected. Any other type receives a hot-keyword
 * list and shows one keyword, picked at random, in the fragment's search field.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.search.model.SearchHotKeywordListBean;
import com.belnovia.belnovia.business.shop.home.model.ShopCategoryBean;

import java.util.List;
import java.util.Random;

/**
 * 商铺分类数据与热搜关键词观察者
 */
public final class ShopClassificationObserver implements Observer {
    /**
     * 0：分类数据，其他：热搜关键词
     */
    public final int type;
    /**
     * The fragment whose adapters and views each branch writes into directly.
     */
    public final ShopClassificationFragment fragment;

    public ShopClassificationObserver(ShopClassificationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                ShopCategoryBean bean = (ShopCategoryBean) o;
                // Runs before the null-list check, so loading ends even when the bean has no list.
                fragment.hideLoading();
                if (bean.getList() != null) {
                    //追加首部
                    List<ShopCategoryBean.ListBean> list = bean.getList();
                    // The header is inserted into the list returned by getList, so the catalog and
                    // pager both start with it at index 0.
                    ShopCategoryBean.ListBean listBean = new ShopCategoryBean.ListBean();
                    listBean.setName("全部商品");
                    list.add(0, listBean);

                    //分类设置选中
                    ShopClassificationCatalogAdapter catalogAdapter = fragment.catalogAdapter;
                    if (catalogAdapter.dataList.size() > 0) {
                        catalogAdapter.dataList.clear();
                    }
                    // After the insert the list holds at least one entry, so this check and the
                    // one below always pass.
                    if (list.size() != 0) {
                        catalogAdapter.dataList.addAll(list);
                        // Guards the cast and selection of the first item; a failure only logs and
                        // the list still refreshes.
                        try {
                            ((ShopCategoryBean.ListBean) catalogAdapter.dataList.get(0)).setClicked(true);
                        } catch (Exception e) {
                            Logger.d("初始化第一条条目异常");
                        }
                        catalogAdapter.notifyDataSetChanged();
                    }
                    //内容设置
                    ShopClassificationContentSensitiveFragmentStatePagerAdapter contentAdapter = fragment.contentAdapter;
                    if (list.size() != 0) {
                        // Clears before adding so a repeated delivery replaces the pages instead
                        // of appending.
                        contentAdapter.categoryList.clear();
                        contentAdapter.categoryList.addAll(list);
                        contentAdapter.notifyDataSetChanged();
                    }
                    //分类指示器
                    fragment.indicatorView.setVisibility(View.VISIBLE);
                    //预处理数量
                    fragment.contentViewPager.setOffscreenPageLimit(list.size());
                }
                return;
            }
            default: {
                //随机展示一个热搜关键词
                List list = (List) o;
                if (list != null && list.size() > 0) {
                    SearchHotKeywordListBean.SearchHotKeywordBean keywordBean =
                            (SearchHotKeywordListBean.SearchHotKeywordBean) list.get(new Random().nextInt(list.size()));
                    // A null bean or an empty value leaves the previous search text unchanged.
                    if (keywordBean != null && !TextUtils.isEmpty(keywordBean.getValue())) {
                        fragment.searchKeywordView.setText(keywordBean.getValue());
                    }
                }
                return;
            }
        }
    }

}
