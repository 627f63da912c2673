package com.belnovia.belnovia.business.community;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.community.viewmodel.CommunityViewModel;
import com.belnovia.belnovia.databinding.AppFragmentCommunityListBinding;
import com.belnovia.belnovia.widget.nestrecyclerview.ChildRecyclerView;
import com.luck.picture.lib.camera.CallbackDispatcher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The community notes of one tag ("tag_id" argument), in two columns, twenty a page. It sits in a
 * page of the home list, whose pull-to-refresh is finished when a load of this list ends.
 */
public class CommunityListFragment extends BaseFragment<AppFragmentCommunityListBinding> {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_PAGE = 1;

    /** The tag the notes are filtered by, sent as the content category. */
    public String tagId;
    public int page = DEFAULT_PAGE;
    public CommunityViewModel viewModel;
    public CommunityListAdapter adapter;
    /** The pull-to-refresh of the page this list sits in; null until the list is attached. */
    public RefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_community_list;
    }

    @Override
    public AppFragmentCommunityListBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        ChildRecyclerView list = (ChildRecyclerView) inflater.inflate(R.layout.app_fragment_community_list, container, false);
        return new AppFragmentCommunityListBinding(list, list);
    }

    @Override
    public void initView2(View parentView) {
        if (getArguments() != null) {
            tagId = getArguments().getString("tag_id");
        }
        ChildRecyclerView list = binding.firstRecyclerView;
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CommunityListAdapter(getContext());
        list.setAdapter(adapter);
        adapter.E(() -> refresh(false), list);
        // The host's pull-to-refresh is found once the list is in the window.
        list.post(() -> refreshLayout = findRefreshLayout(list));
        viewModel = new ViewModelProvider(this).get(CommunityViewModel.class);
        viewModel.communityListLiveData.observe(getViewLifecycleOwner(), new CommunityListObserver(this, 0));
        refresh(true);
    }

    /** Loads the first page again (isRefresh) or the next page. */
    public final void refresh(boolean isRefresh) {
        if (isRefresh) {
            page = DEFAULT_PAGE;
        }
        viewModel.loadCommunityList(isRefresh, page, tagId, new CallbackDispatcher(this, 28));
    }

    /** The load in progress has ended: the list's load-more footer stops. */
    public final void onLoadFinished() {
        adapter.s();
    }

    private static RefreshLayout findRefreshLayout(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof RefreshLayout) {
                return (RefreshLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /** Shows one loaded page: a refresh replaces the notes, a next page is added after them. */
    public final class ListDataRunnable implements Runnable {
        public final CommunityListBean bean;

        public ListDataRunnable(CommunityListBean bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            if (bean.isRefreshTag()) {
                adapter.setNewData(bean.getList());
            } else if (bean.getList() != null) {
                adapter.a(bean.getList());
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            int shown = adapter.getData().size();
            if (bean.getList() == null || bean.getList().size() < 20 || shown >= bean.getTotal()) {
                adapter.t();
            } else {
                page = bean.getPage() + 1;
                adapter.s();
            }
        }
    }
}
