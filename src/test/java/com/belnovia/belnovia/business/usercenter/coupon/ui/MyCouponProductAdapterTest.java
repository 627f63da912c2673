package com.belnovia.belnovia.business.usercenter.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MyCouponProductAdapterTest {

    private static CouponProductListBean.CouponProductBean product(String promotion) {
        CouponProductListBean.CouponProductBean bean = new CouponProductListBean.CouponProductBean();
        if (promotion != null) {
            CouponProductListBean.PromotionBean p = new CouponProductListBean.PromotionBean();
            p.setName(promotion);
            bean.setPromotions(Collections.singletonList(p));
        }
        return bean;
    }

    private static MyCouponProductAdapter.CouponProductViewHolder bind(MyCouponProductAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(adapter.context);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return (MyCouponProductAdapter.CouponProductViewHolder) holder;
    }

    @Test
    public void showsAtMostSixGoodsAndACheckMoreCellThatCallsTheListener() {
        List<CouponProductListBean.CouponProductBean> products = new ArrayList<>();
        for (int i = 0; i < 9; i++) products.add(product(null));
        MyCouponProductAdapter adapter = new MyCouponProductAdapter(ApplicationProvider.getApplicationContext(), products);
        assertEquals(7, adapter.getItemCount());
        boolean[] clicked = {false};
        adapter.checkListener = () -> clicked[0] = true;

        MyCouponProductAdapter.CouponProductViewHolder last = bind(adapter, 6);
        assertEquals(View.VISIBLE, last.checkMoreButton.getVisibility());
        last.checkMoreButton.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void goodsCellShowsItsFirstPromotionAsTag() {
        List<CouponProductListBean.CouponProductBean> products = new ArrayList<>();
        products.add(product("满减"));
        products.add(product(null));
        MyCouponProductAdapter adapter = new MyCouponProductAdapter(ApplicationProvider.getApplicationContext(), products);
        assertEquals(3, adapter.getItemCount());

        MyCouponProductAdapter.CouponProductViewHolder first = bind(adapter, 0);
        assertEquals(View.GONE, first.checkMoreButton.getVisibility());
        assertEquals(View.VISIBLE, first.promotionTag.getVisibility());
        assertEquals("满减", first.promotionTag.getText().toString());
        assertEquals(View.GONE, bind(adapter, 1).promotionTag.getVisibility());
    }
}
