/*
 * Handles two observed data streams for the classification fragment, chosen by the type given at
 * construction. Type 0 receives a ClassificationBean and fills both the catalog list and the
 * content pager from its list. Any other type receives hot search keywords and shows one of them,
 * picked at random, in the search box. The fragment's adapters, pager, indicator and search text
 * are read directly as fields, so the fragment must create them before any update arrives.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.search.model.SearchHotKeywordListBean;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class ClassificationFragmentObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 means classification data, and every other value means a
     * keyword list.
     */
    public final int type;
    public final ClassificationFragment fragment;

    public ClassificationFragmentObserver(ClassificationFragment classificationFragment, int type) {
        this.type = type;
        this.fragment = classificationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ClassificationFragment classificationFragment = this.fragment;
                ClassificationBean classificationBean = (ClassificationBean) obj;
                classificationFragment.hideLoading();
                ClassificationCatalogAdapter classificationCatalogAdapter = classificationFragment.catalogAdapter;
                List<ClassificationBean.ListBean> list = classificationBean.getList();
                // Old catalog entries are always cleared, so a null or empty list leaves the
                // catalog empty, but notifyDataSetChanged runs only when new entries are added.
                if (classificationCatalogAdapter.items.size() > 0) {
                    classificationCatalogAdapter.items.clear();
                }
                if (list != null && list.size() != 0) {
                    classificationCatalogAdapter.items.addAll(list);
                    // Marking the first entry clicked highlights catalog item 0, which matches
                    // pager page 0; a failure here is only logged and the refresh still happens.
                    try {
                        ((ClassificationBean.ListBean) classificationCatalogAdapter.items.get(0)).setClicked(true);
                    } catch (Exception unused) {
                        Logger.d("初始化第一条条目异常");
                    }
                    classificationCatalogAdapter.notifyDataSetChanged();
                }
                ClassificationContentSensitiveFragmentStatePagerAdapter classificationContentSensitiveFragmentStatePagerAdapter = classificationFragment.contentPagerAdapter;
                List<ClassificationBean.ListBean> pagerBeans = classificationBean.getList();
                Objects.requireNonNull(classificationContentSensitiveFragmentStatePagerAdapter);
                // Unlike the catalog, the pager keeps its old pages when the new list is null or
                // empty.
                if (pagerBeans != null && pagerBeans.size() != 0) {
                    classificationContentSensitiveFragmentStatePagerAdapter.beans.clear();
                    classificationContentSensitiveFragmentStatePagerAdapter.beans.addAll(pagerBeans);
                    // The adapter's single observer is notified while holding the adapter's lock,
                    // and then the observable notifies every registered observer.
                    synchronized (classificationContentSensitiveFragmentStatePagerAdapter) {
                        DataSetObserver dataSetObserver = classificationContentSensitiveFragmentStatePagerAdapter.observer;
                        if (dataSetObserver != null) {
                            dataSetObserver.onChanged();
                        }
                    }
                    classificationContentSensitiveFragmentStatePagerAdapter.dataSetObservable.notifyChanged();
                }
                // The indicator is shown even when the bean has no list.
                classificationFragment.indicatorView.setVisibility(View.VISIBLE);
                if (classificationBean.getList() != null) {
                    // The offscreen limit equals the category count, so pages stay alive once
                    // created; for example, 8 categories keep up to 8 pages on each side of the
                    // current one.
                    classificationFragment.contentPager.setOffscreenPageLimit(classificationBean.getList().size());
                }
                return;
            default:
                ClassificationFragment classificationFragment2 = this.fragment;
                List keywords = (List) obj;
                Objects.requireNonNull(classificationFragment2);
                // A null or empty keyword list leaves the search text unchanged.
                if (keywords == null || keywords.size() <= 0) {
                    return;
                }
                // nextInt(size) yields 0 to size-1, for example 0 to 4 for five keywords, so any
                // entry can be shown and the text may differ between updates.
                SearchHotKeywordListBean.SearchHotKeywordBean searchHotKeywordBean = (SearchHotKeywordListBean.SearchHotKeywordBean) keywords.get(new Random().nextInt(keywords.size()));
                if (searchHotKeywordBean == null || TextUtils.isEmpty(searchHotKeywordBean.getValue())) {
                    return;
                }
                classificationFragment2.searchText.setText(searchHotKeywordBean.getValue());
                return;
        }
    }
}
