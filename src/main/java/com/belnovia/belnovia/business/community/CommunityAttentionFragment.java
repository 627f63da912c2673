/*
 * Shows a pull-to-refresh screen with two alternative lists. One is a two-column staggered feed of
 * posts whose header holds a horizontal row of recommended users and an empty-state view; the
 * other is a vertical list of the same users, shown when the follow list reports no entries.
 * initView2 wires adapters and click handlers, runs loadData, then observes CommunityViewModel
 * LiveData. The follow-list total picks the visible list, user data fills both user adapters, and
 * follow or praise results patch single rows in place. Login and logout bus events go to
 * AttentionObserver.
 */
package com.belnovia.belnovia.business.community;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityBloggerBean;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.community.entity.EditFollowResultBean;
import com.belnovia.belnovia.business.community.entity.FollowListBean;
import com.belnovia.belnovia.business.community.entity.PraiseEditResultBean;
import com.belnovia.belnovia.business.community.viewmodel.CommunityViewModel;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.widget.loadmore.HomeLoadMoreView;

import java.util.List;

/**
 * 社区-关注
 */
public class CommunityAttentionFragment extends BaseFragment {

    public static final int defaultTab = 0;
    public RecyclerView attentionRecycler;
    public RecyclerView bloggerRecycler;
    public CommunityViewModel viewModel;
    public CommunityListAdapter listAdapter;
    public CommunityBloggerAdapter bloggerAdapter;
    public CommunityBloggerHorizontalAdapter bloggerHorizontalAdapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * Empty-state view inside the feed header; initView2 and loadData only ever hide it, once a
     * non-empty featured list arrives.
     */
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_attention;
    }

    @Override
    public void initView2(@NonNull View view) {
        // Scoped to this fragment, so the LiveData observed below belong to the same instance that
        // loadData calls into.
        viewModel = new ViewModelProvider(this).get(CommunityViewModel.class);

        attentionRecycler = view.findViewById(R.id.rv_community_attention);
        listAdapter = new CommunityListAdapter(activity);
        listAdapter.imageSource = "社区首页";
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        attentionRecycler.setLayoutManager(staggeredGridLayoutManager);
        StaggeredDividerItemDecoration itemDecoration = new StaggeredDividerItemDecoration(activity, 5);
        attentionRecycler.addItemDecoration(itemDecoration);
        //上拉加载样式
        listAdapter.loadMoreView = new HomeLoadMoreView();
        // This header carries its own horizontal recycler and the empty view; adding it to
        // listAdapter shifts every feed row down by one adapter position.
        View attentionHeaderView = LayoutInflater.from(activity).inflate(R.layout.app_item_attention_header, null);
        RecyclerView headerRecycle = attentionHeaderView.findViewById(R.id.rv_attention);
        emptyView = attentionHeaderView.findViewById(R.id.ll_empty_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bloggerHorizontalAdapter = new CommunityBloggerHorizontalAdapter();
        headerRecycle.setAdapter(bloggerHorizontalAdapter);
        headerRecycle.setLayoutManager(layoutManager);
        bloggerHorizontalAdapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CheckLoginUtil.checkLogin(activity)) {
                    return;
                }
                CommunityBloggerBean.RecommendUserBean recommendUserBean = (CommunityBloggerBean.RecommendUserBean) adapter.data.get(position);
                // Any hasAttention value other than 1 becomes 0, e.g. 2 sends 0, so editFollow
                // always receives 1 or 0.
                final int isAttention = recommendUserBean.getHasAttention() == 1 ? 1 : 0;
                if (view.getId() == R.id.tv_attention) {
                    // Only the tv_attention child sends a request; this callback handles failure
                    // alone, showing the server message, while row state changes in the
                    // editFollowResultLiveData observer below.
                    viewModel.editFollow(recommendUserBean.getUserId(), isAttention, new BaseViewModel.IServerFailureObserver() {
                        @Override
                        public void onFailure2(Throwable throwable, int code, String msg) {
                            showToast(msg);
                        }
                    });
                }
            }
        };
        // This header is why feed positions in the praise observer are shifted by one when
        // notifying.
        listAdapter.addHeaderView(attentionHeaderView);
        attentionRecycler.setAdapter(listAdapter);

        listAdapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when position is not a valid index into data, before the login
                // check or the cast.
                if (adapter.data.size() <= position) {
                    return;
                }
                if (!CheckLoginUtil.checkLogin(activity)) {
                    return;
                }
                CommunityListBean.ListBean listBean = (CommunityListBean.ListBean) adapter.data.get(position);
                if (view.getId() == R.id.ll_praise) {
                    // position is the data index and is passed along so the praise result can find
                    // the same row; the current isPraise value is sent with a type from
                    // getPraiseType.
                    viewModel.praise(position, getPraiseType(listBean.getBelongType(), listBean.getContentType()), listBean.getId(), listBean.getIsPraise());
                }
            }
        };
        //热门博主
        bloggerRecycler = view.findViewById(R.id.rv_blogger);
        bloggerAdapter = new CommunityBloggerAdapter();
        // Same follow handling as the horizontal header adapter, so tapping follow in either list
        // sends the same request.
        bloggerAdapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CheckLoginUtil.checkLogin(activity)) {
                    return;
                }
                CommunityBloggerBean.RecommendUserBean recommendUserBean = (CommunityBloggerBean.RecommendUserBean) adapter.data.get(position);
                final int isAttention = recommendUserBean.getHasAttention() == 1 ? 1 : 0;
                if (view.getId() == R.id.tv_attention) {
                    viewModel.editFollow(recommendUserBean.getUserId(), isAttention, new BaseViewModel.IServerFailureObserver() {
                        @Override
                        public void onFailure2(Throwable throwable, int code, String msg) {
                            showToast(msg);
                        }
                    });
                }
            }
        };
        // This header occupies adapter position 0, which is why follow updates notify changeIndex
        // + 1 for this adapter.
        View bloggerHeaderView = LayoutInflater.from(activity).inflate(R.layout.app_item_blogger_header, null);
        bloggerAdapter.addHeaderView(bloggerHeaderView);
        bloggerRecycler.setLayoutManager(new LinearLayoutManager(activity));
        bloggerRecycler.setAdapter(bloggerAdapter);

        //默认展示关注列表，隐藏推荐博主
        attentionRecycler.setVisibility(View.VISIBLE);
        bloggerRecycler.setVisibility(View.GONE);

        //下拉刷新
        refreshLayout = view.findViewById(R.id.rl_refresh);
        // Pull-to-refresh reruns the full loadData sequence.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // 加载数据
        loadData();

        viewModel.followListLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                FollowListBean followListBean = (FollowListBean) o;
                // finishRefresh runs only here, so the refresh indicator stops when the follow
                // list arrives, whatever happens to bloggers or featured posts.
                refreshLayout.finishRefresh();
                // For example a total of 0 hides the feed and shows the recommended-user list
                // instead.
                if (followListBean.getTotal() > 0) {
                    attentionRecycler.setVisibility(View.VISIBLE);
                    bloggerRecycler.setVisibility(View.GONE);
                } else {
                    attentionRecycler.setVisibility(View.GONE);
                    bloggerRecycler.setVisibility(View.VISIBLE);
                }
            }
        });

        viewModel.bloggerLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                CommunityBloggerBean communityBloggerBean = (CommunityBloggerBean) o;
                // Both user adapters get the list returned by getRecommendUser, so an index in one
                // is taken to match the other; a null list leaves both unchanged.
                if (communityBloggerBean.getRecommendUser() != null) {
                    bloggerAdapter.setNewData(communityBloggerBean.getRecommendUser());
                    bloggerHorizontalAdapter.setNewData(communityBloggerBean.getRecommendUser());
                }
            }
        });

        viewModel.editFollowResultLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                EditFollowResultBean editFollowResultBean = (EditFollowResultBean) o;
                List<CommunityBloggerBean.RecommendUserBean> list = bloggerAdapter.data;
                if (list != null) {
                    // Searches bloggerAdapter by followUserId and stops at the first match; with
                    // no match changeIndex stays -1 and nothing is refreshed.
                    int changeIndex = -1;
                    for (int index = 0; index < list.size(); index++) {
                        CommunityBloggerBean.RecommendUserBean item = list.get(index);
                        if (item.getUserId() == editFollowResultBean.getFollowUserId()) {
                            // isCancel 1 sets hasAttention to 0; any other value sets it to 1.
                            item.setHasAttention(editFollowResultBean.getIsCancel() == 1 ? 0 : 1);
                            changeIndex = index;
                            break;
                        }
                    }
                    if (changeIndex < 0) {
                        return;
                    }
                    //列表含头部，位置需加一
                    bloggerAdapter.notifyItemChanged(changeIndex + 1);
                    // The horizontal adapter has no header, so it uses changeIndex directly; this
                    // relies on both adapters still holding their lists in the order set by the
                    // blogger observer.
                    bloggerHorizontalAdapter.data.get(changeIndex).setHasAttention(editFollowResultBean.getIsCancel() == 1 ? 0 : 1);
                    bloggerHorizontalAdapter.notifyItemChanged(changeIndex);
                }
            }
        });

        viewModel.featuredCommunityListLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                CommunityListBean bean = (CommunityListBean) o;
                // Only a non-empty list replaces the feed and hides the empty view; a null or
                // empty list leaves the earlier items and the empty view as they were.
                if (null != bean.getList() && bean.getList().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listAdapter.setNewData(bean.getList());
                }

            }
        });

        /** 注册登录状态通知 */
        LiveEventBus.get("event_bus_login", LoginEventBusBean.class)
                .observe(this, new AttentionObserver(this, 0));
        // Both bus events go to AttentionObserver with this fragment, told apart by the flag 0 for
        // login and 1 for logout.
        LiveEventBus.get("event_bus_logout", String.class)
                .observe(this, new AttentionObserver(this, 1));

        viewModel.praiseEditResultLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PraiseEditResultBean praiseEditResultBean = (PraiseEditResultBean) o;
                List<CommunityListBean.ListBean> list = listAdapter.data;
                // Skips results whose position no longer fits the feed data.
                if (list != null && list.size() > praiseEditResultBean.getPosition()) {
                    CommunityListBean.ListBean listBean = list.get(praiseEditResultBean.getPosition());
                    int total = listBean.getThumbsUpTotal();
                    // Status 1 adds a like; any other status removes one, floored at zero, e.g.
                    // total 0 with status 0 gives -1, clamped to 0.
                    if (praiseEditResultBean.getStatus() == 1) {
                        total++;
                    } else {
                        total--;
                        if (total < 0) {
                            total = 0;
                        }
                    }
                    listBean.setThumbsUpTotal(total);
                    // The new status is stored as isPraise so the next tap on this row sends it
                    // back to praise.
                    listBean.setIsPraise(praiseEditResultBean.getStatus());
                    //列表含头部，位置需加一
                    listAdapter.notifyItemChanged(praiseEditResultBean.getPosition() + 1);
                }
            }
        });
    }

    // 根据归属类型和内容类型得出点赞类型
    private int getPraiseType(int belongType, int contentType) {
        // belongType 0 maps contentType 2 to 3 and anything else to 0; any other belongType maps
        // contentType 1, 2, 3 to 1, 2, 5 and anything else to 0, e.g. belongType 1 with
        // contentType 3 gives 5.
        if (belongType == 0) {
            return contentType == 2 ? 3 : 0;
        }
        if (contentType == 1) {
            return 1;
        }
        if (contentType == 2) {
            return 2;
        }
        if (contentType == 3) {
            return 5;
        }
        return 0;
    }

    public final void loadData() {
        // The follow list and recommended users load whether or not a user is logged in; the
        // bloggers failure callback does nothing, so no message appears.
        viewModel.loadFollowList();
        viewModel.loadBloggers(new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int code, String msg) {

            }
        });
        // Featured posts are requested only for a logged-in user; otherwise the feed keeps
        // whatever it already shows.
        if (CheckLoginUtil.isLoggedIn(activity)) {
            viewModel.loadFeaturedCommunities(new BaseViewModel.IServerFailureObserver() {
                @Override
                public void onFailure2(Throwable throwable, int code, String msg) {

                }
            });
        }
    }


}
