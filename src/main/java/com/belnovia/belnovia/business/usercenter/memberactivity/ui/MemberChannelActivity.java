/*
 * Screen reached through the route /view/memberActivity that lists member-center activities.
 * reloadData finds the views, attaches an adapter to the shared activitiesList, turns off
 * load-more, and sets up the empty view. It then gets the view model, starts observing its
 * activity data, and sends one request whose failures come back through a dispatcher bound to this
 * activity. A loading indicator is shown before the request starts.
 */
package com.belnovia.belnovia.business.usercenter.memberactivity.ui;

import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListRequestForm;
import com.belnovia.belnovia.business.usercenter.memberactivity.viewmodel.MemberChannelViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

@Route(path = "/view/memberActivity")
public class MemberChannelActivity extends AppBaseActivity {

    public MemberChannelViewModel viewModel;
    /**
     * A raw list handed to the adapter as the same instance, so the adapter shows whatever this
     * list holds.
     */
    public ArrayList activitiesList = new ArrayList();
    public MemberActivitiesListRequestForm requestForm = new MemberActivitiesListRequestForm();
    public ActivitiesListAdapter adapter;

    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_member_channel;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_member_activities;
    }

    @Override
    public final void reloadData() {
        // Views are looked up on each call, so the content view from getLayoutId must already be
        // in place.
        refreshLayout = findViewById(R.id.rl_app_activities_list_refresh);
        RecyclerView rv = findViewById(R.id.rv_app_activities_list);
        // Each call creates a new adapter over the same activitiesList.
        adapter = new ActivitiesListAdapter(this, activitiesList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        refreshLayout.B = false;
        // Load-more is off, and this class never asks for a second page.
        refreshLayout.setEnableLoadMore(false);

        //设置空数据视图
        emptyView = findViewById(R.id.ll_activities_empty);

        //设置viewModel数据变化监听者
        viewModel = new ViewModelProvider(this).get(MemberChannelViewModel.class);
        // The observer is tied to this activity's lifecycle and is registered before the request
        // below starts.
        viewModel.activitiesLiveData.observe(this, new ResultObserver(this, 6));

        //请求会员中心活动数据
        requestForm.setPosition("member_activity");
        showCommonLoading();
        // The dispatcher is passed as the view model's failure callback, so only failures come
        // back this way, while successes arrive through the LiveData observed above.
        viewModel.loadActivities(requestForm, new MultiCallbackDispatcher(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Only delegates to the superclass.
        super.onDestroy();
    }
}
