package com.belnovia.belnovia.business.goods.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.bargain.bargainlist.api.BargainListApi;
import com.belnovia.belnovia.business.bargain.bargainlist.api.BargainListForm;
import com.belnovia.belnovia.business.bargain.bargainlist.model.BargainListBean;
import com.belnovia.belnovia.business.collage.api.CollageApi;
import com.belnovia.belnovia.business.collage.api.CollageListForm;
import com.belnovia.belnovia.business.collage.model.CollageListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.api.GoodsDetailApi;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.GoodsDetailAddCartBean;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.ReqGoodsDetailAddCartForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqShopCartCountForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ShopCartCountBean;
import com.belnovia.belnovia.business.search.api.SearchApi;
import com.belnovia.belnovia.business.search.api.SearchRequestForm;
import com.belnovia.belnovia.business.search.model.SearchHotKeywordListBean;
import com.belnovia.belnovia.business.search.model.SearchListBean;
import com.belnovia.belnovia.business.seckill.seckilllist.api.SecKillListApi;
import com.belnovia.belnovia.business.seckill.seckilllist.api.SecKillListForm;
import com.belnovia.belnovia.business.seckill.seckilllist.api.SecKillListTabForm;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListBean;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListTabTitleBean;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillTabListBean;
import com.belnovia.belnovia.business.shop.home.api.ShopHomeApi;
import com.belnovia.belnovia.business.shop.home.api.ShopInfoForm;
import com.belnovia.belnovia.business.shop.home.model.ShopCategoryBean;
import com.belnovia.belnovia.business.shop.home.model.ShopHomeBean;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.exception.ServerException;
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
import java.util.List;

import io.reactivex.Observable;

/**
 * The shop's goods, shops, promotions and search as the part's API services read them
 * from the shop server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GoodsFromShopTest {

    private final ShopApiStandIn server = new ShopApiStandIn();

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RetrofitExt.serviceCache.clear();
        ApiManager.initBaseUrls(app, HashMap::new);
        server.sessions.put("token-1", "13800000000");
        RequestConstant.token = "token-1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T data(Observable<com.syverio.networklib.entity.GeneralEntity<T>> call) {
        return call.map(new GeneralResponseFunc<T>()).blockingFirst();
    }

    private static ReqGoodsDetailAddCartForm cartForm(long shopGoodsId, long qty) {
        ReqGoodsDetailAddCartForm.GoodsInfoBean line = new ReqGoodsDetailAddCartForm.GoodsInfoBean();
        line.setShopGoodsId(shopGoodsId);
        line.setQty(qty);
        ReqGoodsDetailAddCartForm form = new ReqGoodsDetailAddCartForm();
        form.setGoodsInfo(Collections.singletonList(line));
        form.setCartType(1);
        return form;
    }

    @Test
    public void goodsDetailThenAddToCartCountsTheCart() {
        GoodsDetailApi api = ApiPrimary.create(GoodsDetailApi.class);
        ReqGoodsDetailForm detailForm = new ReqGoodsDetailForm();
        detailForm.setShopGoodsId(1001);
        GoodsDetailBean detail = data(api.getGoodsDetail(detailForm));
        assertEquals("嵌入式双眼燃气灶", detail.getGoodsName());
        assertEquals("示例旗舰店", detail.getShopName());
        // its flash sale runs: the flash price
        assertEquals("999.00", detail.getCurrGoodsSku().getSellingPrice());

        GoodsDetailAddCartBean added = data(api.addToCart(cartForm(1001, 2)));
        assertEquals(2, added.getQty());
        ReqShopCartCountForm countForm = new ReqShopCartCountForm();
        countForm.setCartType("1");
        ShopCartCountBean count = data(api.getShopCartCount(countForm));
        assertEquals("1", count.getItemsQty());
        assertEquals("2", count.getQty());
    }

    @Test
    public void soldOutGoodsCannotGoIntoTheCart() {
        GoodsDetailApi api = ApiPrimary.create(GoodsDetailApi.class);
        try {
            data(api.addToCart(cartForm(1002, 1)));
            throw new AssertionError("added a sold-out goods");
        } catch (ServerException e) {
            assertEquals("商品已售罄", e.getDisplayMessage());
        }
        assertTrue(server.shop.cart.isEmpty());
    }

    @Test
    public void shopHomeShowsTheShopAndItsCategories() {
        ShopHomeApi api = ApiPrimary.create(ShopHomeApi.class);
        ShopInfoForm form = new ShopInfoForm();
        form.setShopId("2");
        ShopHomeBean home = data(api.getShopHome(form));
        assertEquals("厨房好物店", home.getName());
        assertEquals("400-000-0002", home.getCustomerServiceTelephone());
        List<ShopCategoryBean.ListBean> categories = data(api.getShopCategory(form)).getList();
        assertEquals(2, categories.size());
        assertEquals("厨房电器", categories.get(0).getName());
        assertEquals("热水器", categories.get(1).getName());
    }

    @Test
    public void flashSaleGroupBuyAndBargainListsComeFromRunningPromotions() {
        SecKillListApi secKill = ApiPrimary.create(SecKillListApi.class);
        SecKillTabListBean tabs = data(secKill.fetchTabList(new SecKillListTabForm()));
        assertEquals(2, tabs.getList().size());
        SecKillListTabTitleBean running = tabs.getList().get(0);
        assertEquals(4, running.getStatus());
        assertEquals(2, tabs.getList().get(1).getStatus());
        SecKillListForm secKillForm = new SecKillListForm();
        secKillForm.setMarketingId(running.getId());
        secKillForm.setPage(1);
        SecKillListBean sale = data(secKill.fetchSecKillList(secKillForm));
        assertEquals("嵌入式双眼燃气灶", sale.getList().get(0).getName());
        assertEquals(99900, sale.getList().get(0).getMarketingPrice());
        assertEquals("999.00", sale.getList().get(0).getMarketingPriceMoney());

        CollageListForm collageForm = new CollageListForm();
        collageForm.setPage(1);
        CollageListBean groups = data(ApiPrimary.create(CollageApi.class).getGroupGoodsList(collageForm));
        assertEquals(1, groups.getList().size());
        assertEquals("2299.00", groups.getList().get(0).getPrice());
        assertEquals(3, groups.getList().get(0).getGroupSize());

        BargainListForm bargainForm = new BargainListForm();
        bargainForm.setPage(1);
        BargainListBean bargains = data(ApiPrimary.create(BargainListApi.class).getBargainList(bargainForm));
        assertEquals("1599.00", bargains.getList().get(0).getMinPrice());
    }

    @Test
    public void searchSuggestsNamesAndHotWords() {
        SearchApi search = ApiPrimary.create(SearchApi.class);
        SearchRequestForm form = new SearchRequestForm();
        form.setKeyWord("热水器");
        SearchListBean suggestions = search.searchByKeyword(form).map(new GeneralResponseFunc<SearchListBean>()).blockingFirst();
        assertEquals("热水器", suggestions.getList().get(0).getKeyWord());
        assertEquals("燃气热水器", suggestions.getList().get(1).getKeyWord());
        SearchHotKeywordListBean hot = data(search.getHotKeywordList());
        assertEquals("燃气灶", hot.getList().get(0).getValue());
    }
}
