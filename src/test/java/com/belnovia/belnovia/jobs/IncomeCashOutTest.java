package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.coin.ui.CoinCashAccountApplyActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.CashOutResultActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.IncomeCashOutActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.MyIncomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Income cash-out: my income (the shop's link belnovia://view/myEarningsList) shows the cash the user
 * earned; its cash-out page (/view/earningsWithdraw) takes an amount, asks to bind WeChat first, and WeChat (on the
 * phone) hands the app an authorisation code through WXEntryActivity; the account page (/view/coinCashAccountApply)
 * shows the WeChat profile the shop got for the code, confirming binds it and cashes out; the result page
 * (/view/cashOutResult) shows the amount on its way to that WeChat account.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeCashOutTest {

    private static final String PHONE = "13800000028";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** WeChat's answer to an authorisation request, as WeChat starts the app's WXEntryActivity with it. */
    private static Intent weChatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "mqj";
        resp.errCode = 0;
        android.os.Bundle extras = new android.os.Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent().setClassName(ApplicationProvider.getApplicationContext(), WXEntryActivity.class.getName());
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_wxapi_command_type", 1);
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0x28000000);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"));
        return intent;
    }

    @Test
    public void earningsCashedOutToTheBoundWeChat() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.walletCash.earnCash(PHONE, 5000, "邀请好友奖励");
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/myEarningsList", "");
        host.run(30000, h -> h.current instanceof MyIncomeActivity && h.texts().contains("50.00") && h.texts().contains("邀请好友奖励"));
        assertTrue(host.tap("btn_income_cash_out"));
        host.run(30000, h -> h.current instanceof IncomeCashOutActivity && h.texts().contains("10"));
        assertTrue(host.tapText("10"));
        host.run(1000, h -> false);
        assertTrue(host.tap("btn_cash_out_can"));
        host.run(30000, h -> h.texts().contains("立即绑定微信"));
        assertTrue(host.tapText("立即绑定微信"));
        // WeChat opens with the app's authorisation request; the user agrees there
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        shop.walletCash.authorise("wx-code-28", "wx-open-28", "小陈");
        host.launch(weChatAnswer("wx-code-28"));

        host.run(30000, h -> h.current instanceof CoinCashAccountApplyActivity && h.texts().contains("小陈"));
        assertTrue(host.tap("btn_cash_apply_ok"));
        host.run(30000, h -> h.current instanceof CashOutResultActivity && h.texts().contains("10.00元"));
        assertTrue(host.texts().toString(), host.texts().contains("微信(小陈)") && UserScreens.shows(host, "1-3个工作日"));
        assertEquals("wx-open-28", shop.walletCash.boundWeChat.get(PHONE).getString("wx_open_id"));
        assertEquals(4000, shop.walletCash.cashWallets.get(PHONE).usable);
    }
}
