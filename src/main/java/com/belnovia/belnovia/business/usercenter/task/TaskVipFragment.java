/*
 * Shows a list of member activities for the VIP tab. createViewBinding checks five required views
 * and builds a binding with the empty block, the title bar, the refresh layout and the list.
 * initView2 sets the title, attaches ActivitiesListAdapter to the shared activities list and turns
 * off load-more on the refresh layout. It then obtains a MemberChannelViewModel, observes its
 * activities LiveData and requests activities with the position "member_activity". A loading view
 * is shown before the request, and the result comes back through the observer and a callback, each
 * built with this fragment and an int selector.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.databinding.CommonTitleBarNormalBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListRequestForm;
import com.belnovia.belnovia.business.usercenter.memberactivity.ui.ActivitiesListAdapter;
import com.belnovia.belnovia.business.usercenter.memberactivity.viewmodel.MemberChannelViewModel;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MultiActionClickListener;
import com.belnovia.belnovia.databinding.FragmentTaskVipBinding;

import java.util.ArrayList;

/**
 * 任务赚钱——会员
 *
 */
public class TaskVipFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public static final int initialTab = 0;

    /**
     * Created in initView2 with the activities list below.
     */
    public ActivitiesListAdapter activitiesAdapter;
    /**
     * Handed to ActivitiesListAdapter when the adapter is created in initView2.
     */
    public final ArrayList activities = new ArrayList<>();
    /**
     * Reused for the activities request; initView2 sets its position to "member_activity" before
     * the call.
     */
    public final MemberActivitiesListRequestForm requestForm = new MemberActivitiesListRequestForm();


    /**
     * Returns 0; the layout is inflated in createViewBinding instead.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    /**
     * Each required child is looked up in order, with id recording the view being checked. The
     * empty description text is only checked for presence. The title bar child is wrapped in its
     * own CommonTitleBarNormalBinding.
     */
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_task_vip, parent, false);
        int id = R.id.ll_activities_empty;
        LinearLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.ll_activities_empty);
        if (emptyLayout != null) {
            id = R.id.normal_title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, R.id.normal_title_bar);
            if (titleBarView != null) {
                CommonTitleBarNormalBinding titleBarBinding = CommonTitleBarNormalBinding.bind(titleBarView);
                id = R.id.rl_app_activities_list_refresh;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.rl_app_activities_list_refresh);
                if (refreshLayout != null) {
                    id = R.id.rv_app_activities_list;
                    RecyclerView activitiesRecyclerView = ViewBindings.findChildViewById(view, R.id.rv_app_activities_list);
                    if (activitiesRecyclerView != null) {
                        id = R.id.tv_common_empty_desc;
                        if (ViewBindings.findChildViewById(view, R.id.tv_common_empty_desc) != null) {
                            // The root is cast to RelativeLayout, so the fragment_task_vip root
                            // must be one or this cast throws.
                            return new FragmentTaskVipBinding((RelativeLayout) view, emptyLayout, titleBarBinding, refreshLayout, activitiesRecyclerView);
                        }
                    }
                }
            }
        }
        // id still names the first view whose lookup returned null. For example, if the list is
        // missing, the message names rv_app_activities_list.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The back icon gets a MultiActionClickListener with selector 8. The right icon is hidden, and
     * the title text is fixed here rather than read from resources.
     */
    @Override
    public final void initView2(View view) {
        ((FragmentTaskVipBinding) binding).titleBar.leftIcon.setOnClickListener(new MultiActionClickListener(this, 8));
        ((FragmentTaskVipBinding) binding).titleBar.rightIcon.setVisibility(View.GONE);
        ((FragmentTaskVipBinding) binding).titleBar.label.setText("会员活动");

        // Built before the request so the observer has an adapter to update when results arrive.
        activitiesAdapter = new ActivitiesListAdapter(activity, activities);
        ((FragmentTaskVipBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((FragmentTaskVipBinding) binding).recyclerView.setAdapter(activitiesAdapter);

        ((FragmentTaskVipBinding) binding).refreshLayout.B = false;
        ((FragmentTaskVipBinding) binding).refreshLayout.setEnableLoadMore(false);

        // 请求数据
        MemberChannelViewModel memberChannelViewModel = new ViewModelProvider(this).get(MemberChannelViewModel.class);
        // The observer is registered before loadActivities is called, so the fragment is already
        // listening when the request starts; selector 22 picks the handler.
        memberChannelViewModel.activitiesLiveData.observe(this, new ResultObserver(this, 22));
        // The activities request is filtered by this fixed position value.
        requestForm.setPosition("member_activity");
        showLoading();
        // The callback built with selector 20 receives the request outcome, besides the LiveData
        // observer registered above.
        memberChannelViewModel.loadActivities(requestForm, new com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher(this, 20));
    }

}
