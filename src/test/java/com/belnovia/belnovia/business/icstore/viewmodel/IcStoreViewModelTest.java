package com.belnovia.belnovia.business.icstore.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiGasVccPrimary;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.icstore.model.RequestCarryGasForm;
import com.belnovia.belnovia.business.icstore.model.ReportCarryGasForm;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Topping up a gas card: the waiting order is fetched, written and reported to the gas service. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IcStoreViewModelTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private IcStoreViewModel viewModel;
    private final String[] failure = new String[1];

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        // A fresh start of the app against this server: no service built for an earlier address.
        RetrofitExt.serviceCache.clear();
        ApiManager.initBaseUrls(app, HashMap::new);
        ApiGasVccPrimary.gasVccUrl = ApiManager.gasVccUrl;
        viewModel = new IcStoreViewModel(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void cardTopUpIsFetchedWrittenAndReported() throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("seq", "4009202612140001");
        query.put("orgCode", "org-1");
        query.put("cardNo", "1234567890");
        viewModel.fetchDetail(query, (e, code, msg) -> failure[0] = msg);
        waitFor(() -> viewModel.detailData.getValue() != null || failure[0] != null);
        assertNull(failure[0]);
        assertEquals("20", viewModel.detailData.getValue().getAmount());
        assertEquals("张三", viewModel.detailData.getValue().getSubsName());

        RequestCarryGasForm form = new RequestCarryGasForm();
        form.setCardNo("1234567890");
        form.setTransferAmount("20");
        form.setTransferCount("1");
        viewModel.requestCarryGas("4009202612140001", "org-1", form, (e, code, msg) -> failure[0] = msg);
        waitFor(() -> viewModel.carryGasData.getValue() != null || failure[0] != null);
        String transId = viewModel.carryGasData.getValue().getVccTransId();
        assertEquals("VCC4009202612140001", transId);

        ReportCarryGasForm report = new ReportCarryGasForm();
        report.setCardNo("1234567890");
        report.setVccTransId(transId);
        report.setResultCode("0");
        viewModel.reportCarryGas("4009202612140001", "org-1", report, (e, code, msg) -> failure[0] = msg);
        waitFor(() -> viewModel.reportData.getValue() != null || failure[0] != null);
        assertNull(failure[0]);
        assertEquals("1", server.icOrders.get(0).state);
    }

    @Test
    public void unknownCardReportsTheServersMessage() throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("cardNo", "999");
        viewModel.fetchDetail(query, (e, code, msg) -> failure[0] = msg);
        waitFor(() -> failure[0] != null);
        assertEquals("未查询到待圈存订单", failure[0]);
        assertNull(viewModel.detailData.getValue());
    }

    @Test
    public void longOrderIdsAreRebuiltWithCodeAndTime() {
        String id = "1234567890123456789012345";
        String built = viewModel.buildOrderId("4010", id);
        assertTrue(built.startsWith("04010"));
        assertEquals(24, built.length());
        assertTrue(built.endsWith("12345"));
        assertEquals("short", viewModel.buildOrderId("4010", "short"));
    }
}
