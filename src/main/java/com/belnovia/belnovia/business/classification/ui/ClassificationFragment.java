/*
 * Builds the category screen: a vertical catalog of top-level categories and a vertical pager with
 * one page per category, plus a search entry that shows hot keywords. Category and keyword data
 * arrive through LiveData observed by ClassificationFragmentObserver, which is given case 0 and
 * case 1 respectively; catalog taps and load completion go to ClassificationFragmentCallback. When
 * the pager settles on a page, the listener scrolls the catalog to that row and moves the clicked
 * flag onto it, so the two lists stay in step.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.verticalviewpager.VerticalViewPager;
import com.aldetec.hanwei.common.widgets.viewpager.SensitiveViewPager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.viewmodel.ClassificationViewModel;
import com.belnovia.belnovia.business.search.viewmodel.SearchViewModel;

import java.util.ArrayList;

import app.bargain.listeners.ActionDispatcher;

public class ClassificationFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;

    public RecyclerView catalogRecycler;
    public VerticalViewPager contentPager;
    public ClassificationCatalogAdapter catalogAdapter;
    public ClassificationContentSensitiveFragmentStatePagerAdapter contentPagerAdapter;
    public ClassificationViewModel catalogViewModel;
    public SearchViewModel searchViewModel;
    public TextView searchText;
    public View indicatorView;
    public LinearLayoutManager catalogLayoutManager;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_classification;
    }

    @Override
    public final void initView2(View rootView) {
        // Both view models are scoped to this fragment, so they last as long as it does and are
        // not shared with the host activity.
        catalogViewModel = new ViewModelProvider(this).get(ClassificationViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        catalogRecycler = rootView.findViewById(R.id.rv_app_main_classification_catalog);
        contentPager = rootView.findViewById(R.id.rv_app_main_classification_content);
        indicatorView = rootView.findViewById(R.id.v_app_main_classification_indicator);
        searchText = rootView.findViewById(R.id.tv_app_home_search);
        // The index given to FragmentClickListener separates the search bar (0) from the title
        // bar's left icon (1).
        rootView.findViewById(R.id.col_app_home_search).setOnClickListener(new FragmentClickListener(this, 0));
        rootView.findViewById(R.id.common_title_bar_normal_left_icon).setOnClickListener(new FragmentClickListener(this, 1));
        // The catalog uses a plain LinearLayoutManager, so smoothScrollToPosition only brings a
        // row into view.
        catalogLayoutManager = new LinearLayoutManager(getActivity());
        catalogLayoutManager.setOrientation(RecyclerView.VERTICAL);
        catalogAdapter = new ClassificationCatalogAdapter(getActivity());
        catalogRecycler.setLayoutManager(catalogLayoutManager);
        catalogRecycler.setAdapter(catalogAdapter);

        //viewPager
        contentPagerAdapter = new ClassificationContentSensitiveFragmentStatePagerAdapter(getChildFragmentManager());
        // The pager adapter uses the child fragment manager, so its page fragments are nested
        // inside this fragment.
        contentPager.setAdapter(contentPagerAdapter);

        // One observer class serves both streams: case 0 for categories and case 1 for hot
        // keywords.
        catalogViewModel.categoryLiveData.observe(this, new ClassificationFragmentObserver(this, 0));
        searchViewModel.hotKeywords.observe(this, new ClassificationFragmentObserver(this, 1));
        showLoading();
        catalogViewModel.loadCategories(new ClassificationFragmentCallback(this));

        // ACTION_2 is passed through to the keyword request unchanged.
        searchViewModel.loadHotKeywords(ActionDispatcher.ACTION_2);

        // The same callback class that receives the category load result also receives catalog
        // taps.
        catalogAdapter.itemClickListener = new ClassificationFragmentCallback(this);
        // The pager's listener list may still be null, so it is created here before this listener
        // is added.
        SensitiveViewPager pager = contentPager;
        SensitiveViewPager.OnPageChangeListener pageChangeListener = new SensitiveViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStarted() {
            }

            @Override
            public void onPageScrollFinished() {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the catalog row for the shown page on screen.
                catalogRecycler.smoothScrollToPosition(position);
                // Exactly one item ends up flagged, the one at position; if position is past the
                // end of the catalog, no item is flagged.
                for (int i = 0; i < catalogAdapter.items.size(); i++) {
                    if (i == position) {
                        ((ClassificationBean.ListBean) catalogAdapter.items.get(i)).setClicked(true);
                    } else {
                        ((ClassificationBean.ListBean) catalogAdapter.items.get(i)).setClicked(false);
                    }
                }
                // A full refresh is used because at least two rows change, the old selection and
                // the new one.
                catalogAdapter.notifyDataSetChanged();
            }
        };
        if (pager.pageChangeListeners == null) {
            pager.pageChangeListeners = new ArrayList<>();
        }
        pager.pageChangeListeners.add(pageChangeListener);

        catalogRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() { //滑动过程
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change on the catalog resets pendingScroll to false.
                if (pendingScroll) {
                    pendingScroll = false;
                }
            }
        });
    }

    public boolean pendingScroll;
}
