package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.search.ui.SearchActivity;
import com.belnovia.belnovia.business.shop.home.ui.ShopHomeActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Visit a shop: its home shows the shop the shop API holds and its goods; its goods tab lists its categories;
 * its order tab lists the signed-in user's orders the shop holds. Its goods tab shows the categories beside
 * the goods, and its search box searches the shop's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        GoodsScreens.printRequests(host);
        host.stopServers();
    }

    @Test
    public void theShopShowsItsHomeAndCategories() throws Exception {
        host.shop().shop.placeOrder(201, 1);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000027"));
        ARouter.getInstance().build("/view/shop").withString("shop_id", "2").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "厨房好物店"));
        assertTrue("the shop's name", GoodsScreens.shows(host, "ShopHomeActivity", "厨房好物店"));
        host.run(3000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "侧吸式油烟机"));
        assertTrue("its goods", GoodsScreens.shows(host, "ShopHomeActivity", "侧吸式油烟机"));
        assertTrue(host.tap("rl_tab_goods_container"));
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "热水器"));
        // Shop 2 sells a range hood (厨房电器) and a water heater (热水器).
        assertTrue("its categories", GoodsScreens.shows(host, "ShopHomeActivity", "厨房电器")
                && GoodsScreens.shows(host, "ShopHomeActivity", "热水器"));

        assertTrue(host.tap("rl_tab_user_container"));
        // The order placed at this shop (a 不粘锅, 28cm) shows once the shop has answered the order list.
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "不粘锅"));
        assertTrue("its orders", GoodsScreens.shows(host, "ShopHomeActivity", "不粘锅"));

        theGoodsTabSearchesTheShop();
        aShopWithoutGoodsHasAnEmptyGoodsTab();
        theOrderTabListsAgainWhenItsViewIsMadeAgain();
    }

    /**
     * The order tab's view destroyed and made again while the tab itself is kept (detached and attached, as a
     * back-stack return does): its pager holds its four lists again and the user's order shows.
     */
    private static void theOrderTabListsAgainWhenItsViewIsMadeAgain() throws Exception {
        ARouter.getInstance().build("/view/shop").withString("shop_id", "2").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "厨房好物店"));
        assertTrue(host.tap("rl_tab_user_container"));
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "不粘锅"));
        ShopHomeActivity shop = (ShopHomeActivity) host.current;
        shop.getSupportFragmentManager().beginTransaction().detach(shop.orderListFragment).commitNow();
        shop.getSupportFragmentManager().beginTransaction().attach(shop.orderListFragment).commitNow();
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "不粘锅"));
        assertEquals("its four lists", 4, shop.orderListFragment.viewPager.getAdapter().getCount());
        assertTrue("its orders again", GoodsScreens.shows(host, "ShopHomeActivity", "不粘锅"));
    }

    /** A shop with no goods yet has no categories: its goods tab shows neither catalog nor goods pages. */
    private static void aShopWithoutGoodsHasAnEmptyGoodsTab() throws Exception {
        host.shop().shops.add(new ShopApiStandIn.Shop(3, "新开小店", "尚未上架商品", "400-000-0003"));
        ARouter.getInstance().build("/view/shop").withString("shop_id", "3").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "新开小店"));
        int mark = host.shop().requestLog.size();
        assertTrue(host.tap("rl_tab_goods_container"));
        host.run(30000, h -> h.shop().requestLog.subList(mark, h.shop().requestLog.size()).stream()
                .anyMatch(r -> r.startsWith("/goods/v1/shop/category ")));
        host.run(1000, h -> false);
        assertTrue("no categories", shown("rv_app_main_classification_catalog") == null
                && shown("rv_app_main_classification_content") == null);
    }

    /**
     * The goods tab shows its categories at the left of the goods; its search box opens the search with the
     * shop's id, where a word lists only this shop's goods.
     */
    private static void theGoodsTabSearchesTheShop() throws Exception {
        assertTrue(host.tap("rl_tab_goods_container"));
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "侧吸式油烟机"));
        View catalog = shown("rv_app_main_classification_catalog");
        View goods = shown("rv_app_main_classification_content");
        Rect left = onScreen(catalog), right = onScreen(goods);
        assertTrue("the categories beside the goods", ProgramHost.seen(ProgramHost.row((ViewGroup) catalog, "厨房电器"))
                && ProgramHost.seen(ProgramHost.findText(goods, "侧吸式油烟机"))
                && left.right <= right.left && right.top < left.bottom);

        assertTrue(host.tap("ll_search"));
        host.run(3000, h -> h.current instanceof SearchActivity);
        assertEquals("the shop's id", "2", ((SearchActivity) host.current).shopId);
        // 燃气 names two stoves of shop 1 and this shop's water heater.
        EditText word = ((SearchActivity) host.current).searchEditText.getEditext();
        word.setText("燃气");
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", "恒温燃气热水器 16L"));
        assertTrue(GoodsScreens.shows(host, "SearchResultActivity", "恒温燃气热水器 16L"));
        assertFalse(host.texts().toString(), GoodsScreens.shows(host, "SearchResultActivity", "台式燃气灶"));
    }

    private static View shown(String idName) {
        return ProgramHost.findShown(host.current.getWindow().getDecorView(), GoodsScreens.id(host, idName));
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
