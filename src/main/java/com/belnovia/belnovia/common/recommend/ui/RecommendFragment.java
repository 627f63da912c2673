/*
 * Shows a recommendation feed of the kind named by the recommend_kind argument in a two-column
 * staggered list. createViewBinding inflates a layout whose root is itself the list. initView2
 * attaches a spacing decoration and a RecommendAdapter over the fragment's items, sets a
 * HomeLoadMoreView, subscribes to recommendInfoLiveData and requests page 1.
 */
package com.belnovia.belnovia.common.recommend.ui;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.common.recommend.viewmodel.RecommendViewModel;
import com.belnovia.belnovia.databinding.AppFragmentRecommendBinding;
import com.belnovia.belnovia.widget.loadmore.HomeLoadMoreView;
import com.belnovia.belnovia.widget.nestrecyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class RecommendFragment extends BaseFragment {

   public static final int DEFAULT_MODE = 0;

   public RecommendViewModel viewModel;
   public RecommendAdapter adapter;
   public int page = 1;
   public ArrayList items = new ArrayList();
   /**
    * 推荐类别
    */
   public String kind;//内容类型

   public interface LoadMoreListener {
   }

   @Override
   public final void initView2(View rootView) {
      BaseBundle args = getArguments();
      if (args != null) {
         kind = args.getString("recommend_kind");
      }
      viewModel = new ViewModelProvider(this).get(RecommendViewModel.class);
      StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      ((AppFragmentRecommendBinding) binding).secondRecyclerView.setLayoutManager(manager);

      StaggeredDividerItemDecoration decoration = new StaggeredDividerItemDecoration(activity, 5);
      ((AppFragmentRecommendBinding) binding).secondRecyclerView.addItemDecoration(decoration);
      // The adapter gets an empty kind; the fragment's kind is passed only to the view-model
      // request.
      adapter = new RecommendAdapter(items, activity, "");
      adapter.bindToRecyclerView(((AppFragmentRecommendBinding) binding).secondRecyclerView);
      adapter.loadMoreView = new HomeLoadMoreView();
      viewModel.recommendInfoLiveData.observe(this, new ResultObserver(this, 29));
      // page is reset to 1, and the request below passes the literal 1, so both agree on the first
      // page.
      page = 1;
      viewModel.loadRecommendInfo(kind, 1, new MultiCallbackDispatcher(this, 26));
   }

   @Override
   public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(R.layout.app_fragment_recommend, container, false);
      Objects.requireNonNull(view, "rootView");
      // The layout root must be a ChildRecyclerView or this cast throws; the same view serves as
      // binding root and as secondRecyclerView.
      ChildRecyclerView recyclerView = (ChildRecyclerView) view;
      return new AppFragmentRecommendBinding(recyclerView, recyclerView);
   }

   @Override
   public final int getLayoutId() {
      return 0;
   }
}
