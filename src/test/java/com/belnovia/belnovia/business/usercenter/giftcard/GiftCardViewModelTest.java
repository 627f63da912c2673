package com.belnovia.belnovia.business.usercenter.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardAddRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListBean;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.viewmodel.GiftCardViewModel;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Binding a gift card by its secret and seeing it among the available cards. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardViewModelTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private GiftCardViewModel viewModel;
    private final AtomicReference<String> failure = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", "13800000001");
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
        viewModel = new GiftCardViewModel(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the answer has come back from the io thread. */
    private static void await(BooleanSupplier done) {
        long end = SystemClock.uptimeMillis() + 10000;
        while (!done.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void bind(String secret) {
        GiftCardAddRequestForm form = new GiftCardAddRequestForm();
        form.setSecret(secret);
        viewModel.addGiftCard(form, (t, code, msg) -> failure.set(msg));
    }

    @Test
    public void boundCardIsListedAsAvailable() {
        bind("GC-1000-0001");
        await(() -> viewModel.addResult.getValue() != null || failure.get() != null);
        assertNull(failure.get());

        GiftCardListRequestForm form = new GiftCardListRequestForm();
        form.setPage(1);
        form.setPageize(10);
        form.setStatus("A");
        viewModel.loadGiftCardList(form, (t, code, msg) -> failure.set(msg));
        await(() -> viewModel.listData.getValue() != null || failure.get() != null);
        GiftCardListBean list = viewModel.listData.getValue();
        assertEquals(1, list.getTotal());
        assertEquals("g1", list.getList().get(0).getId());
        assertEquals(10000, list.getList().get(0).getLeftAmount());
    }

    @Test
    public void cardBoundTwiceIsRefused() {
        bind("GC-5000-0002");
        await(() -> viewModel.addResult.getValue() != null);
        viewModel.addResult.setValue(null);
        bind("GC-5000-0002");
        await(() -> failure.get() != null);
        assertEquals("该卡已被绑定", failure.get());
        assertNull(viewModel.addResult.getValue());
    }

    @Test
    public void wrongSecretIsRefused() {
        bind("GC-0000-0000");
        await(() -> failure.get() != null);
        assertEquals("卡密错误", failure.get());
    }
}
