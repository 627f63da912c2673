/*
 * Displays a horizontal strip of recommended foods for one FoodsBean and opens an ingredient
 * detail web page when a food is tapped. newInstance stores the bean in the arguments under
 * "key_data", and initView2 reads it back. initView2 then creates FoodsAdapter over an empty list
 * and fills it with the bean's food list. setFoods lets the host swap in a new list later. The
 * click listener records a tracking event before it launches the web activity.
 */
package com.belnovia.belnovia.business.platformhome;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

public class HealthFoodsFragment extends BaseFragment {
    public static final int defaultIndex = 0;

    public FoodsAdapter foodsAdapter;
    public HealthFoodsBean.FoodsBean foodsBean;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_health_foods;
    }


    /**
     * Pairs with initView2: the bean is stored under the same "key_data" key that initView2 reads
     * back as a Parcelable.
     */
    public static HealthFoodsFragment newInstance(HealthFoodsBean.FoodsBean foodsBean) {
        HealthFoodsFragment fragment = new HealthFoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data", foodsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView2(View rootView) {
        if (getArguments() != null) {
            foodsBean = getArguments().getParcelable("key_data");
        }
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_health_foods);
        // The adapter starts with an empty list, so it is valid even when the bean or its food
        // list is null.
        foodsAdapter = new FoodsAdapter(new ArrayList<HealthFoodsBean.FoodsBean.FoodListBean>());
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(foodsAdapter);
        if (null != foodsBean && null != foodsBean.getFoodList()) {
            foodsAdapter.setNewData(foodsBean.getFoodList());
        }
        foodsAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, int position) {
                HealthFoodsBean.FoodsBean.FoodListBean bean = (HealthFoodsBean.FoodsBean.FoodListBean) adapter.data.get(position);
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("food_recommend_click", bean.getFoodName());
                sensorsHelper.track2("FoodRecommend");
                // The food name is joined straight onto ingredientDetailUrl and followed by
                // &content=nutrition. For example, the name Apple gives ingredientDetailUrl +
                // "Apple&content=nutrition".
                WebActivityJumpProxy.startWebActivity(activity, H5Path.ingredientDetailUrl + bean.getFoodName() + "&content=nutrition");
            }
        };
    }

    /**
     * Call this only after initView2 has created foodsAdapter. A null bean or a null food list
     * leaves the current items unchanged.
     */
    public final void setFoods(HealthFoodsBean.FoodsBean foodsBean) {
        if (null != foodsBean && null != foodsBean.getFoodList()) {
            foodsAdapter.setNewData(foodsBean.getFoodList());
        }
    }

    public class FoodsAdapter extends BaseQuickAdapter {

        public FoodsAdapter(@Nullable List data) {
            super(R.layout.app_item_content_health_foods, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            // Every item is cast to FoodListBean, so lists given to setNewData must hold only that
            // type.
            HealthFoodsBean.FoodsBean.FoodListBean bean = (HealthFoodsBean.FoodsBean.FoodListBean) item;

            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = helper.getView(R.id.iv_health_food);
            builder.url = bean.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            builder.build().load();

            helper.setText(R.id.tv_foods_name, bean.getFoodName());
            // The energy text is the kilocalorie value followed by 千卡; for example, 120 is shown
            // as 120千卡.
            helper.setText(R.id.tv_foods_energy, bean.getKilocalorie() + "千卡");
        }
    }
}
