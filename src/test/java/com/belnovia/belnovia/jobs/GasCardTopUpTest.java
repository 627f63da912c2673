package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.icstore.ui.IcStoreActivity;
import com.belnovia.belnovia.business.icstore.ui.IcStoreDetailActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Top up an NFC gas meter: the gas top-up waiting at the shop opens on its detail page (/view/icStoreDetail,
 * as the gas web page opens it); "NFC write" opens the reading screen, the phone meets the meter, the app reads it,
 * asks the shop to carry the gas and for the encrypted write, writes the meter and reports the top-up written.
 * The meter is a device: a test-side meter answers the frames the nfcjar stand-in sends over IsoDep.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GasCardTopUpTest.Meter.class)
public class GasCardTopUpTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    /** The meter on the other side of IsoDep: frames 20 30 00 00 len | command payload | check 16. */
    @Implements(IsoDep.class)
    public static class Meter extends ShadowIsoDep {
        static long balance = 1200;
        static long totalBuy;
        static int times;
        static long pending = 5000;

        @Implementation
        @Override
        protected byte[] transceive(byte[] frame) {
            byte command = frame[5];
            if (command == 0x01) {
                byte[] answer = new byte[5 + 1 + 8 + 1 + 4 + 4];
                answer[5] = 1;
                answer[14] = (byte) times;
                put(answer, 15, totalBuy);
                put(answer, 19, balance);
                return answer;
            }
            // An encrypted write (0x03) or a pending write (0x02) loads the bought gas.
            balance += pending;
            totalBuy += pending;
            times++;
            byte[] answer = new byte[5 + 1 + 4];
            answer[5] = 1;
            put(answer, 6, balance);
            return answer;
        }

        private static void put(byte[] to, int at, long value) {
            to[at] = (byte) (value >> 24);
            to[at + 1] = (byte) (value >> 16);
            to[at + 2] = (byte) (value >> 8);
            to[at + 3] = (byte) value;
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void writeTheBoughtGasToTheMeter() throws Exception {
        ShopApiStandIn.IcOrder order = new ShopApiStandIn.IcOrder("Q100", "3301001", "ORG1", "王五", "5000", "1");
        host.shop().icOrders.add(order);
        // The phone has NFC and it is switched on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(ApplicationProvider.getApplicationContext())).setEnabled(true);
        host.startToMain(new boolean[1]);

        ARouter.getInstance().build("/view/icStoreDetail").withString("seq", "Q100").withString("token", "T100")
                .withString("orgCode", "ORG1").withString("cardNo", "3301001").navigation(host.current);
        host.run(30000, h -> h.current instanceof IcStoreDetailActivity && h.texts().contains("王五"));
        assertTrue(host.tap("btn_nfc_write_table"));
        host.run(30000, h -> h.current instanceof IcStoreActivity);

        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[]{3 /* TagTechnology.ISO_DEP */}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        ((IcStoreActivity) host.current).onNewIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        host.run(30000, h -> "1".equals(order.state) && h.shop().carryGasReports.size() == 1);

        assertEquals("1", order.state);
        assertEquals(6200, Meter.balance);
        assertEquals(1, host.shop().carryGasReports.size());
        assertTrue(host.texts().toString(), host.texts().toString().contains("62"));
    }
}
