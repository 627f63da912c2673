/*
 * Handles child-view clicks on rows of the search-result community list and reacts to server
 * failures for that list. A click is acted on only when the position is still inside the adapter's
 * data and the login check returns true. A tap on the praise view then maps the row's belong type
 * and content type to a praise type. It passes that type, with the row position, id and current
 * praise flag, to the fragment's CommunityViewModel. A server failure only hides the fragment's
 * loading indicator.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.community.viewmodel.CommunityViewModel;
import com.belnovia.belnovia.business.login.CheckLoginUtil;

import java.util.Objects;

public final class CommunityItemListener implements BaseQuickAdapter.OnItemChildClickListener, BaseViewModel.IServerFailureObserver {
    /**
     * Fragment whose activity, view model and loading state both callbacks use; set once in the
     * constructor.
     */
    public final SearchResultCommunityListFragment fragment;

    public CommunityItemListener(SearchResultCommunityListFragment searchResultCommunityListFragment) {
        this.fragment = searchResultCommunityListFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SearchResultCommunityListFragment searchResultCommunityListFragment = this.fragment;
        Objects.requireNonNull(searchResultCommunityListFragment);
        // The size check drops clicks on positions the adapter no longer holds, so get(position)
        // cannot go out of range.
        if (baseQuickAdapter.data.size() > position && CheckLoginUtil.checkLogin(searchResultCommunityListFragment.activity)) {
            CommunityListBean.ListBean listBean = (CommunityListBean.ListBean) baseQuickAdapter.data.get(position);
            if (view.getId() == R.id.ll_praise) {
                CommunityViewModel communityViewModel = searchResultCommunityListFragment.communityViewModel;
                int belongType = listBean.getBelongType();
                int contentType = listBean.getContentType();
                // The default 3 survives only for belongType 0 with contentType 2. For example,
                // belongType 0 with contentType 1 gives 0, and belongType 1 with contentType 3
                // gives 5. Any nonzero belongType with a content type other than 1, 2 or 3 gives
                // 0.
                int praiseType = 3;
                if (belongType == 0) {
                    if (contentType != 2) {
                        praiseType = 0;
                    }
                } else if (contentType == 1) {
                    praiseType = 1;
                } else if (contentType == 2) {
                    praiseType = 2;
                } else if (contentType == 3) {
                    praiseType = 5;
                } else {
                    praiseType = 0;
                }
                communityViewModel.praise(position, praiseType, listBean.getId(), listBean.getIsPraise());
            }
        }
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        BaseFragment fragment = this.fragment;
        fragment.hideLoading();
    }
}
