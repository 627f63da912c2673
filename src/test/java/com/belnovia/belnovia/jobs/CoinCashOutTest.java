package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.coin.ui.BankInfoActivity;
import com.belnovia.belnovia.business.usercenter.coin.ui.BankInfoDialogFragment;
import com.belnovia.belnovia.business.usercenter.coin.ui.CoinCashActivity;
import com.belnovia.belnovia.business.usercenter.coin.ui.CoinCashResultActivity;
import com.belnovia.belnovia.business.usercenter.coin.ui.MyCoinActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Coin cash-out: from my coins an employee cashes out more coins than WeChat takes at once; the shop's
 * pre-check asks for a bank card, the user fills in the card (holder, ID, validity, bank, branch city) and confirms
 * it, the shop keeps the card and freezes the coins, the result page opens and my coins shows the cash-out.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinCashOutTest {

    private static final String PHONE = "13800000011";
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
    public void coinsAreCashedOutToANewBankCard() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.employees.add(PHONE);
        shop.earnCoins(PHONE, 80000, "分享订单佣金");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> h.texts().contains("80000"));
        assertTrue(host.tap("ll_user_center_gold_coin"));
        host.run(30000, h -> h.current instanceof MyCoinActivity && ((MyCoinActivity) h.current).myCoinBean != null);
        assertTrue(host.tap("btn_coin_invalid_cash"));
        host.run(30000, h -> h.current instanceof CoinCashActivity && h.shop().requestLog.toString().contains("getBindInfo"));

        assertTrue(host.type("et_coin_cash_amount", "60000"));
        assertTrue(host.tap("tv_cash_btn"));
        host.run(30000, h -> UserScreens.shows(h, "需提现到银行卡"));
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> h.current instanceof BankInfoActivity && ((BankInfoActivity) h.current).selectedCities != null);
        BankInfoActivity page = (BankInfoActivity) host.current;

        assertTrue(host.type("et_user_name", "张三"));
        assertTrue(host.type("et_id_card", "310101199001011234"));
        assertTrue(host.type("et_phone_no", PHONE));
        assertTrue(host.type("et_bank_no", "6222 0200 0000 0001"));
        assertTrue(host.tap("start_time_arr_container"));
        host.run(5000, h -> page.editTimeDialog.timeFragment != null && page.editTimeDialog.timeFragment.wheelManager != null);
        assertTrue(host.tap("confirm"));
        host.run(2000, h -> page.province != null);
        assertTrue(host.tap("end_time_arr_container"));
        host.run(5000, h -> page.editTimeDialog.timeFragment != null && page.editTimeDialog.timeFragment.wheelManager != null
                && page.editTimeDialog.isResumed());
        // The user turns the year wheel ten years on.
        page.editTimeDialog.timeFragment.wheelManager.firstWheel.setCurrentItem(
                page.editTimeDialog.timeFragment.wheelManager.getFirstIndex() + 10);
        assertTrue(host.tap("confirm"));
        host.run(2000, h -> page.city != null);
        assertTrue(host.tap("bank_name_arr_container"));
        host.run(5000, h -> page.bankSelectedDialog.wheelFragment != null && page.bankSelectedDialog.wheelFragment.wheelManager != null);
        assertTrue(host.tap("confirm"));
        host.run(2000, h -> page.bankAddress != null);
        assertTrue(host.tap("bank_address_arr_container"));
        host.run(5000, h -> page.bankAddressDialog.isResumed());
        host.run(1000, h -> false);
        assertTrue(host.tap("confirm"));
        host.run(2000, h -> page.branchName != null);

        assertTrue(host.tap("tv_cash_btn"));
        host.run(5000, h -> page.getSupportFragmentManager().findFragmentByTag("------") != null
                && page.getSupportFragmentManager().findFragmentByTag("------").isResumed());
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> h.current instanceof CoinCashResultActivity);
        // the confirm dialog is gone from the card page beneath, so going back cannot send the cash-out again
        host.run(2000, h -> page.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BankInfoDialogFragment));
        assertTrue(page.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BankInfoDialogFragment));
        JSONObject card = shop.walletBanks.boundCards.get(PHONE);
        assertEquals("中国工商银行", card.getString("bank_name"));
        assertEquals("6222020000000001", card.getString("bank_number"));
        assertEquals("上海市", card.getString("city_name"));
        assertEquals(60000, shop.coinWallets.get(PHONE).frozen);
        assertTrue(UserScreens.shows(host, "预计1-3个工作日到账"));

        assertTrue(host.tap("btn_cash_apply_result"));
        host.run(30000, h -> h.current instanceof MyCoinActivity && h.texts().contains("-60000"));
        assertTrue("the cash-out in the coin log", host.texts().contains("-60000"));
    }
}
