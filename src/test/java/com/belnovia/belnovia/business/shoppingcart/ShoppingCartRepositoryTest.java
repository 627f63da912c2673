package com.belnovia.belnovia.business.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartCancelForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartChangeCountForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartListForm;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListBean;
import com.belnovia.belnovia.business.shoppingcart.repository.ShoppingCartRepository;
import com.belnovia.belnovia.shopapi.ShopApiClient;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.GeneralResponseFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartRepositoryTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private ShoppingCartRepository repository;

    @Before
    public void setUp() throws Exception {
        ShopApiClient.start(server);
        repository = new ShoppingCartRepository();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ShoppingCartListBean loadCart() {
        return repository.api.listCartGoods(new ShoppingCartListForm()).map(new GeneralResponseFunc<>()).blockingFirst();
    }

    private ShoppingCartChangeCountForm countForm(String cartSeq, int qty) {
        ShoppingCartChangeCountForm.CartInfoBean info = new ShoppingCartChangeCountForm.CartInfoBean();
        info.setCartSeq(cartSeq);
        info.setQty(String.valueOf(qty));
        ShoppingCartChangeCountForm form = new ShoppingCartChangeCountForm();
        form.setCartInfo(Collections.singletonList(info));
        return form;
    }

    @Test
    public void cartShowsShopsAndTotalsThatFollowQuantityAndSelection() {
        String stove = server.shop.addToCart(101, 1);
        String alarm = server.shop.addToCart(102, 2);

        ShoppingCartListBean cart = loadCart();
        assertEquals("3", cart.getNum());
        assertEquals("1697.00", cart.getTotalPrice());
        ShoppingCartGoodsBean shop = cart.getValid().get(0);
        assertEquals("示例旗舰店", shop.getShop().getShopName());
        assertEquals(stove + "," + alarm, repository.getCartSeqs(shop.getGoodList()));
        assertEquals("规格：黑色 ", repository.formatSkuSpec(shop.getGoodList().get(0).getSkuSpecCopy()));

        repository.api.updateCartCount(countForm(alarm, 3)).map(new GeneralResponseFunc<>()).blockingFirst();
        ShoppingCartCancelForm cancel = new ShoppingCartCancelForm();
        cancel.setCartSeq(stove);
        assertEquals("597.00", repository.api.cancelCart(cancel).map(new GeneralResponseFunc<>()).blockingFirst().getTotalPrice());
        assertEquals("3", loadCart().getNum());
    }

    @Test
    public void quantityAboveStockIsRefusedAndKeepsTheOldCount() {
        String pan = server.shop.addToCart(201, 1);
        try {
            repository.api.updateCartCount(countForm(pan, 6)).map(new GeneralResponseFunc<>()).blockingFirst();
            fail("stock is 5");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("库存不足"));
        }
        assertEquals("89.00", loadCart().getTotalPrice());
    }
}
