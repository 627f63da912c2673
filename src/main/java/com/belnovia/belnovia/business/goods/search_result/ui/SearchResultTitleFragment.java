/*
 * Title bar of the search results. It shows the keyword, reopens the search page with that
 * keyword, finishes the activity on back and toggles between list and grid layouts. A toggle flips
 * listStatus and reports it to titleListener. The toggle icon is shown only when the hosting
 * SearchResultActivity has a searchResultModel other than -1. A result with request code 1
 * replaces both the keyword and the shown title.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.search.ui.SearchActivity;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultTitleBinding;

/**
 * 搜索结果标题栏
 */
public class SearchResultTitleFragment extends BaseFragment {

    /**
     * Constant 0, assigned in the static block below.
     */
    public static final int NO_MODE;

    static {
        NO_MODE = 0;
    }

    /**
     * Mode 3 makes initView2 show fixed text instead of the keyword; every other value shows the
     * keyword.
     */
    public int titleMode;

    /**
     * 搜索关键词
     */
    public String keyWord;
    /**
     * 列表状态
     */
    public TitleEvent.ListStatus listStatus = TitleEvent.ListStatus.LIST_STATUS;

    /**
     * May be null; then a toggle click neither flips listStatus nor reports anything.
     */
    public TitleEvent titleListener;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_search_result_title;
    }

    @Override
    public final void initView2(View view) {
        if (titleMode == 3) {
            ((AppFragmentSearchResultTitleBinding) binding).titleText.setText("在以下商品中搜索");
        } else {
            ((AppFragmentSearchResultTitleBinding) binding).titleText.setText(keyWord);
        }

        ((AppFragmentSearchResultTitleBinding) binding).toolbarLayout.setOnClickListener(v -> {
            // 传递参数，跳转到搜索页（用来跳转时搜索框带出上次搜索词）
            SearchActivity.start(getActivity(), keyWord);
        });

        // 开启切换列表状态的功能
        if (((SearchResultActivity) activity).searchResultModel != -1){
            ((AppFragmentSearchResultTitleBinding) binding).actionIconText.setVisibility(View.VISIBLE);
        }
        // 列表状态切换点击事件
        ((AppFragmentSearchResultTitleBinding) binding).actionIconText.setOnClickListener(v -> {
            if (null != titleListener){
                // Flips between the two states; for example, LIST_STATUS becomes GRID_STATUS and
                // changes back on the next click.
                listStatus = listStatus == TitleEvent.ListStatus.LIST_STATUS ? TitleEvent.ListStatus.GRID_STATUS : TitleEvent.ListStatus.LIST_STATUS;
                titleListener.onListStatusChanged(listStatus);
            }
        });

        //返回按钮相应点击事件
        ((AppFragmentSearchResultTitleBinding) binding).backIconText.setOnClickListener(v -> activity.finish());
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.app_fragment_search_result_title, null, false);
        // Same lookup pattern as the tab bar: missingId tracks the child being sought, so the
        // exception names the first absent one.
        int missingId = R.id.back;
        IconFontTextView back = ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            missingId = R.id.search;
            TextView search = ViewBindings.findChildViewById(view, R.id.search);
            if (search != null) {
                missingId = R.id.search_container;
                ConstraintLayout searchContainer = ViewBindings.findChildViewById(view, R.id.search_container);
                if (searchContainer != null) {
                    missingId = R.id.search_icon;
                    // search_icon is only checked for presence and is not passed to the binding.
                    if (ViewBindings.findChildViewById(view, R.id.search_icon) != null) {
                        missingId = R.id.status;
                        IconFontTextView status = ViewBindings.findChildViewById(view, R.id.status);
                        if (status != null) {
                            // The inflated root must be a RelativeLayout for this cast.
                            return new AppFragmentSearchResultTitleBinding((RelativeLayout) view, back, search,
                                    searchContainer, status);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both request code 1 and a non-null Intent; any other result leaves the keyword
        // unchanged.
        if (requestCode == 1 && data != null) {
            // The key_word extra becomes the stored keyword, which later toolbar clicks pass on,
            // and the shown title.
            keyWord = data.getStringExtra("key_word");
            ((AppFragmentSearchResultTitleBinding) binding).titleText.setText(keyWord);
        }
    }
}
