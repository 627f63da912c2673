package com.belnovia.belnovia.business.classification.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.classification.api.ClassificationApi;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.ui.holder.OneLevelClassificationViewHolder;
import com.belnovia.belnovia.business.classification.ui.holder.TwoLevelClassificationViewHolder;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;

/** Browsing categories: the category tree from the shop, its rows, and a category's goods. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClassificationBrowseTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private Application app;
    private ClassificationApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RetrofitExt.serviceCache.clear();
        ApiManager.initBaseUrls(app, HashMap::new);
        api = ApiPrimary.create(ClassificationApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void categoryTreeShowsFirstLevelAndSelectsFirstSubCategory() {
        ClassificationBean tree = api.listCategoryTree().map(new GeneralResponseFunc<ClassificationBean>()).blockingFirst();
        FrameLayout parent = new FrameLayout(app);

        OneLevelClassificationAdapter oneLevel = new OneLevelClassificationAdapter(app);
        oneLevel.datas.addAll(tree.getList());
        tree.getList().get(0).setClicked(true);
        OneLevelClassificationViewHolder first = (OneLevelClassificationViewHolder) oneLevel.onCreateViewHolder(parent, 0);
        oneLevel.onBindViewHolder(first, 0);
        assertEquals(2, oneLevel.getItemCount());
        assertEquals("厨房电器", first.titleText.getText().toString());
        assertEquals(Color.WHITE, first.titleText.getCurrentTextColor());
        int[] clicked = {-1};
        oneLevel.onItemClickListener = pos -> clicked[0] = pos;
        OneLevelClassificationViewHolder second = (OneLevelClassificationViewHolder) oneLevel.onCreateViewHolder(parent, 0);
        oneLevel.onBindViewHolder(second, 1);
        assertEquals("热水器", second.titleText.getText().toString());
        second.rootLayout.performClick();
        assertEquals(1, clicked[0]);

        TwoLevelClassificationAdapter twoLevel = new TwoLevelClassificationAdapter();
        twoLevel.setDatas(tree.getList().get(0).getChild());
        TwoLevelClassificationViewHolder sub = (TwoLevelClassificationViewHolder) twoLevel.onCreateViewHolder(parent, 0);
        twoLevel.onBindViewHolder(sub, 0);
        assertEquals("燃气灶", sub.titleText.getText().toString());
        assertEquals("热卖", sub.tagText.getText().toString());
        assertEquals(View.VISIBLE, sub.indicatorView.getVisibility());
        twoLevel.onBindViewHolder(sub, 1);
        assertEquals("油烟机", sub.titleText.getText().toString());
        assertEquals(View.INVISIBLE, sub.indicatorView.getVisibility());
    }

    @Test
    public void categoryGoodsComeFromTheCategoryAndItsChildren() {
        ReqGoodsListFrom form = new ReqGoodsListFrom();
        form.setCategoryId(Collections.singletonList(11));
        form.setPage(1);
        form.setPageSize(10);
        GoodsListBean all = api.searchGoods(form).map(new GeneralResponseFunc<GoodsListBean>()).blockingFirst();
        assertEquals(2, all.getTotal());

        form.setInStock(1);
        GoodsListBean inStock = api.searchGoods(form).map(new GeneralResponseFunc<GoodsListBean>()).blockingFirst();
        assertEquals(1, inStock.getList().size());
        assertEquals("嵌入式双眼燃气灶", inStock.getList().get(0).getGoodsName());
    }
}
