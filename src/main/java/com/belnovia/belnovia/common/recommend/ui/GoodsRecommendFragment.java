/*
 * Shows recommended goods in a two-column staggered list under a title bar whose icons, text color
 * and background come from the arguments built by newInstance. initView2 reads those arguments,
 * wires the list, its spacing decoration and adapter, subscribes a ResultObserver to the view
 * model's recommendLiveData and requests the first page. loadGoods picks the request from kind.
 * loadNextPage advances page only while hasMoreData finds fewer loaded goods than the reported
 * total.
 */
package com.belnovia.belnovia.common.recommend.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.common.recommend.model.RecommendBean;
import com.belnovia.belnovia.common.recommend.viewmodel.RecommendViewModel;

import java.util.ArrayList;

public class GoodsRecommendFragment extends BaseFragment {

   public static final int DEFAULT_MODE = 0;

   public RecommendViewModel viewModel;

   public GoodsRecommendAdapter adapter;

   public RecyclerView goodsRecyclerView;
   public LinearLayout titleLayout;
   public AppCompatImageView titleLeftIcon;
   public TextView titleText;
   public AppCompatImageView titleRightIcon;
   public View rootLayout;

   public int titleLeftIconId;
   public int titleRightIconId;
   public int titleTextColor;

   public int itemColorId;
   public int backgroundId;
   /**
    * One-based page number sent with every request; loadNextPage raises it before requesting.
    */
   public int page = 1;

   /**
    * While null, hasMoreData reports that no further pages exist.
    */
   public RecommendBean recommendData;

   public String kind;

   public GoodsRecommendFragment() {
   }

   /**
    * 已加载的商品
    */
   public ArrayList goodsList = new ArrayList();

   /**
    * item_color_id is always written as 0, so cards built through this factory keep the layout's
    * background.
    */
   public static GoodsRecommendFragment newInstance(int titleLeftIconId, int titleRightIconId, int titleTextColor, int backgroundId) {
      GoodsRecommendFragment fragment = new GoodsRecommendFragment();
      Bundle args = new Bundle();
      args.putInt("title_left_icon_id", titleLeftIconId);
      args.putInt("title_right_icon_id", titleRightIconId);
      args.putInt("item_color_id", 0);
      args.putInt("title_text_color", titleTextColor);
      args.putInt("back_ground_id", backgroundId);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public final void initView2(View rootView) {

      viewModel = new ViewModelProvider(this).get(RecommendViewModel.class);

      Bundle args = getArguments();
      // Without arguments every id stays 0, which each check below treats as not supplied.
      if (args != null) {
         titleLeftIconId = args.getInt("title_left_icon_id");
         titleRightIconId = args.getInt("title_right_icon_id");
         titleTextColor = args.getInt("title_text_color");
         itemColorId = args.getInt("item_color_id");
         backgroundId = args.getInt("back_ground_id");
      }

      goodsRecyclerView = rootView.findViewById(R.id.rv_app_goods_recommend);

      titleLayout = rootView.findViewById(R.id.ll_app_goods_recommend_title);
      titleLeftIcon = rootView.findViewById(R.id.iv_app_goods_recommend_title_left);
      titleText = rootView.findViewById(R.id.tv_app_goods_recommend_title);
      titleRightIcon = rootView.findViewById(R.id.iv_app_goods_recommend_title_right);

      rootLayout = rootView.findViewById(R.id.ll_root);


      // Icons become visible only when an id was given; otherwise they keep the visibility set in
      // the layout.
      if (titleLeftIconId != 0) {
         titleLeftIcon.setImageResource(titleLeftIconId);
         titleLeftIcon.setVisibility(View.VISIBLE);
      }

      if (titleRightIconId != 0) {
         titleRightIcon.setImageResource(titleRightIconId);
         titleRightIcon.setVisibility(View.VISIBLE);
      }

      if (titleTextColor != 0) {
         // Used directly as a color value, unlike itemColorId, which the adapter resolves as a
         // resource id.
         titleText.setTextColor(titleTextColor);
      }

      if (backgroundId != 0) {
         rootLayout.setBackground(getResources().getDrawable(backgroundId));
      }


      StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      goodsRecyclerView.setLayoutManager(manager);

      StaggeredDividerItemDecoration decoration = new StaggeredDividerItemDecoration(activity, 5);
      goodsRecyclerView.addItemDecoration(decoration);

      adapter = new GoodsRecommendAdapter(activity, itemColorId);
      goodsRecyclerView.setAdapter(adapter);
      goodsRecyclerView.setNestedScrollingEnabled(false);

      viewModel.recommendLiveData.observe(this, new ResultObserver(this, 28));

      loadGoods();
   }

   @Override
   public final int getLayoutId() {
      return R.layout.app_fragment_goods_recommend;
   }

   /**
    * With a total of 25, 20 loaded goods mean more pages remain, while 25 mean none.
    */
   public final boolean hasMoreData() {
      if (recommendData == null) {
         return false;
      }
      int total = recommendData.getTotal();
      // 已加载的数据量少于total时还有更多数据
      return goodsList.size() < total;
   }

   /**
    * 加载商品
    */
   public final void loadGoods() {
      // An empty or missing kind, or any value other than pintuan001, loads the recommend list
      // with mode 1; pintuan001 loads the collage list with mode 0.
      if (TextUtils.isEmpty(kind)) {
         viewModel.loadRecommendList(page, new GoodsRecommendFailureObserver(this, 1));
      } else {
         if (kind.equals("pintuan001")) {
            viewModel.loadCollageList(page, new GoodsRecommendFailureObserver(this, 0));
         } else {
            viewModel.loadRecommendList(page, new GoodsRecommendFailureObserver(this, 1));
         }
      }
   }

   /**
    * load the next page of goods
    */
   public final void loadNextPage() {
      if (!hasMoreData()) {
         return;
      }
      // The page advances before the request is made, so a failed load still leaves page one
      // higher.
      page++;
      loadGoods();
   }
}
