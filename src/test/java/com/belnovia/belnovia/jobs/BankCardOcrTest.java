package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.coin.ui.BankInfoActivity;
import com.belnovia.belnovia.databinding.ActivityBankInfoBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Card OCR: on the bank card page of a user with no card, the scan button gets OCR credentials from
 * the shop and hands them to the OCR SDK before it scans; the SDK (a stand-in with no recognition engine) answers
 * that recognition failed, and the page asks for the card to be typed, leaving the fields empty.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardOcrTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aFailedScanFallsBackToTyping() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000004"));
        ARouter.getInstance().build("/view/bankInfo").withLong("coin_cash_usable_coin_key", 100L).navigation(host.current);
        host.run(30000, h -> h.current instanceof BankInfoActivity && ((BankInfoActivity) h.current).selectedCities != null);
        BankInfoActivity page = (BankInfoActivity) host.current;
        assertTrue("a user with no card can add one", page.isOcrEnabled);

        assertTrue(host.tap("bank_scan"));
        host.run(30000, h -> "识别失败,请手动输入".equals(toastText()));
        assertEquals(1, host.shop().walletBanks.ocrCredentials.size());
        assertEquals("识别失败,请手动输入", toastText());
        ActivityBankInfoBinding binding = (ActivityBankInfoBinding) page.binding;
        assertEquals("", ((TextView) binding.bankNumberInput).getText().toString());
    }

    /** The text of the latest toast (the page's toasts carry their own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || !(toast instanceof CommonToast)) return null;
        return ((CommonToast) toast).textView.getText().toString();
    }
}
